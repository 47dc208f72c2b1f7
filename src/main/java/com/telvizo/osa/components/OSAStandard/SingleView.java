/*
 * Draws a single live trace with its markers, zoom, pan and hover effects, and turns mouse
 * gestures into instrument settings sent through m_osaBroker. Trace and marker data arrive via
 * TraceMeasurement and MarkerMeasurement, are mapped to screen coordinates, and are painted into
 * the inherited offscreen buffer, which paint then copies to the screen. Zoom and pan first
 * animate display offsets on a java.util.Timer and then send the final start, stop, reference
 * level and scale to the broker. Marker changes that need the broker run on short worker threads
 * that disable the view until they finish. The view and the TabMarker panel keep their marker
 * state in step in both directions.
 */
package com.telvizo.osa.components.OSAStandard;

import com.telvizo.osa.OSAServer.MarkerMeasurement;
import com.telvizo.osa.OSAServer.NoiseMarkerInfo;
import com.telvizo.osa.OSAServer.OSNRMarkerInfo;
import com.telvizo.osa.OSAServer.TraceMeasurement;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.Date;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * Methods that touch trace arrays or marker positions synchronize on this, and trace data can
 * arrive while Swing and Timer threads read it, so new code that reads m_screenExes, m_traceExes
 * or newWyes should take the same lock.
 */
public class SingleView extends OSAView implements DragSourceListener, DragGestureListener {


    /**
     * Holds the display settings in force before one zoom-in, so zoomOut can go back to them; the
     * m_startWav and m_stopWav fields are filled from m_startFrequency and m_stopFrequency.
     */
    public class ZoomStackNode {
        public double m_startWav = 0;
        public double m_stopWav = 0;
        public double m_refLevel = 0;
        public double m_scaleDiv = 0;

        public ZoomStackNode(double start, double stop, double refLevel, double scaleDiv) {
            super();
            m_startWav = start;
            m_stopWav = stop;
            m_refLevel = refLevel;
            m_scaleDiv = scaleDiv;
        }
    }


    /**
     * Replaced by the system clipboard the first time sendTraceToClipboard runs.
     */
    private Clipboard clipboard = new Clipboard("a"); // build an empty clipboard
    /**
     * Shown on a popup trigger released while the trace is hovered, and holds only the copy item.
     */
    JPopupMenu m_contextMenu = new JPopupMenu();
    JMenuItem m_menuItemClipboard = new JMenuItem("Copy Trace Data");

    /**
     * Period in milliseconds of the zoom and pan timers.
     */
    private int zoomInterval = 20;

    /**
     * Counts updateZoom ticks; frames are drawn while it is 0 to steps, and the new settings are
     * sent on the tick after that.
     */
    private int myCounter = 0;

    /**
     * Number of animation intervals in a zoom. With 4, frames show 0, 25, 50, 75 and 100 percent
     * of the offsets, and the sixth tick sends the result, about 100 ms after the start at 20 ms
     * per tick.
     */
    private int steps = 4;

    /**
     * Zoom deltas from the current settings to the target; the frequency pair is scaled by 1e9,
     * and scale and ref level are in their own units.
     */
    private double m_zoomLeftOffset;
    private double m_zoomRightOffset;
    private double m_zoomScaleDivOffset;
    private double m_zoomRefLevelOffset;
    /**
     * Holds ZoomStackNode entries; zoomIn pushes one and zoomOut pops one, so zoomStackCount tells
     * how many zoom-outs are possible.
     */
    private Stack m_zoomStack = new Stack();

    private Polygon m_selectedPoly = new Polygon();

    /**
     * The zoom selection in screen pixels, already normalized so width and height are never
     * negative.
     */
    private java.awt.Rectangle m_selectedRect = new java.awt.Rectangle();

    /**
     * True only for the three zoom tools, so a pan drag never draws the dotted rectangle.
     */
    private boolean m_bDrawSelectedRect = false;
    // cursor related data
    private Point m_mouseLocation = new Point();
    /**
     * Press point, kept for the whole drag and used as the anchor for zoom, pan and the ghost
     * marker's first index.
     */
    private int m_mouseStartX;
    private int m_mouseStartY;
    /**
     * Latest drag point, clamped to the trace area by dspMouseDragged.
     */
    private int m_mouseEndX;
    private int m_mouseEndY;
    /**
     * Set on press for Pan and on drag for zoom tools; on release it decides whether a zoom or pan
     * is completed.
     */
    private boolean m_bMouseDrag = false;
    /**
     * Both are filled by initCursors and stay null if that fails or is never called.
     */
    private Cursor m_zoomCursor;
    private Cursor m_panCursor;
    private Cursor m_previousCursor = null;

    /**
     * The two standard markers use tab ids 1 and 2, but the noise and OSNR markers use broker ids
     * 1 and 2 (set in the no-argument constructor), while the tab reports them as NOISE and OSNR.
     */
    public MarkerStd m_marker1 = new MarkerStd();
    public MarkerStd m_marker2 = new MarkerStd();
    public MarkerNoise m_noiseMarker1 = new MarkerNoise();
    public MarkerNoise m_noiseMarker2 = new MarkerNoise();
    public MarkerOSNR m_osnrMarker = new MarkerOSNR();

    /**
     * The standard marker being dragged, or the ghost marker standing in for a noise or OSNR
     * marker; null when a press hit no marker.
     */
    public MarkerStd m_activeMarker = null;

    /**
     * A ghost is a temporary standard marker dragged in place of a noise or OSNR marker;
     * m_ghostMarkerReference is that marker, drawn in the foreground color until the broker call
     * ends.
     */
    public boolean m_bGhostMarkerEnabled = false;
    public MarkerStd m_ghostMarker = new MarkerStd();
    public Marker m_ghostMarkerReference = null;

    protected TabMarker m_tabMarker = null;
    protected Trace m_trace1 = new Trace();

    /**
     * Cleared after the first TraceMeasurement, so on that first trace even data-only marker
     * updates switch the tab's marker on.
     */
    boolean m_bFirstTrace = true;
    // support for hover fx
    protected Obj m_currentHoverObj = null;


    // timer stuff
    protected Component m_parent = null;
    /**
     * Replaced at each zoom or pan start, and the old one is cancelled first so two animations
     * never run at once.
     */
    private Timer timer = new Timer();

    /**
     * Tab ids map to handlers as follows: 1 and 2 are the standard markers, 3 is noise and 4 is
     * OSNR. A combo change only reaches the broker while that marker is enabled.
     */
    public SingleView(TabMarker tabMarker, Component parent) {
        this();
        m_tabMarker = tabMarker;
        m_parent = parent;

        // add marker listener
        m_tabMarker.addMarkerListener(new MarkerListener() {
            public void markerEnabled(MarkerEvent e) {
                if (e.getMarkerId() == MarkerEvent.MARKER_1) {
                    marker1_actionPerformed(e);
                } else if (e.getMarkerId() == MarkerEvent.MARKER_2) {
                    marker2_actionPerformed(e);
                } else if (e.getMarkerId() == MarkerEvent.OSNR) {
                    markerOSNR_actionPerformed(e);
                } else if (e.getMarkerId() == MarkerEvent.NOISE) {
                    markerNoise_actionPerformed(e);
                }
            }

            // The tab id goes straight to markerToPeakPerformed, which uses the same MarkerEvent
            // ids.
            public void markerToPeak(MarkerEvent e) {
                markerToPeakPerformed(e.getMarkerId());
            }

            public void markerComboChanged(MarkerEvent e) {
                if (e.getMarkerEnabled()) {
                    if (e.getMarkerId() == MarkerEvent.OSNR) {
                        markerOSNR_actionPerformed(e);
                    } else if (e.getMarkerId() == MarkerEvent.NOISE) {
                        markerNoise_actionPerformed(e);
                    }
                }

            }
        });
    }

    public SingleView(Component parent) {
        this();
        m_parent = parent;
    }

    /**
     * Sets marker ids and colors, registers the view as a drag source, and wires the context menu
     * item to copy trace 1. m_tabMarker stays null here; only the TabMarker constructor sets it.
     */
    public SingleView() {
        super();

        m_tabMarker = null;
        // initial markers
        m_marker1.m_id = 1;
        m_marker1.m_color = Color.blue;

        m_marker2.m_id = 2;
        m_marker2.m_color = Color.green;

        m_noiseMarker1.m_id = 1;
        m_noiseMarker1.m_color = Color.red;

        m_osnrMarker.m_id = 2;
        m_osnrMarker.m_color = Color.red;

        initDragAndDrop();
        // An empty, non-null tooltip text keeps tooltips registered, so later setToolTipText calls
        // from hover tracking show at once.
        super.setToolTipText("");
        m_contextMenu.add(m_menuItemClipboard);

        m_menuItemClipboard.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                sendTraceToClipboard(1);
            }

        });

    }

    public String identify() {
        return "Standard";
    }

    /**
     * Calling paint directly skips the background clear that the default update performs, which
     * would flicker because paint copies a full offscreen image anyway.
     */
    public void update(Graphics g) {
        paint(g);
    }

    /**
     * Builds the zoom and pan cursors from images with hotspots at (10,10) and (11,11), and falls
     * back to the crosshair and move cursors when getImage returns null. An exception only prints
     * a message and leaves the fields as they were.
     */
    public void initCursors() {
        try {
            Image img;

            img = Toolkit.getDefaultToolkit().getImage(getURL("zoomCursor.gif"));
            if (img != null)
                m_zoomCursor = Toolkit.getDefaultToolkit().createCustomCursor(img, new Point(10, 10), "a");
            else
                m_zoomCursor = new Cursor(Cursor.CROSSHAIR_CURSOR);

            img = Toolkit.getDefaultToolkit().getImage(getURL("panCursor.gif"));
            if (img != null)
                m_panCursor = Toolkit.getDefaultToolkit().createCustomCursor(img, new Point(11, 11), "a");
            else
                m_panCursor = new Cursor(Cursor.MOVE_CURSOR);
        } catch (Exception e) {
            System.out.println("error initializing cursors: " + e.getMessage());
        }
    }


    /**
     * Each known tool clears hover and position-box state, sets whether a drag rectangle is drawn
     * and picks the default cursor. A tool not listed leaves m_currentTool unchanged, but the
     * current default cursor is still applied.
     */
    public void setCurrentTool(AgtTool tool) {


        if (tool == AgtTool.None) {
            clearAnimations();
            m_bDrawSelectedRect = false;
            m_defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
            m_currentTool = AgtTool.None;
        }
        else if (tool == AgtTool.ZoomIn) {
            clearAnimations();
            m_bDrawSelectedRect = true;
            m_defaultCursor = m_zoomCursor;
            m_currentTool = AgtTool.ZoomIn;
        }
        else if (tool == AgtTool.ZoomHorizontal) {
            clearAnimations();
            m_bDrawSelectedRect = true;
            m_defaultCursor = m_zoomCursor;

            m_currentTool = AgtTool.ZoomHorizontal;
        }
        else if (tool == AgtTool.ZoomVertical) {
            clearAnimations();
            m_bDrawSelectedRect = true;
            m_defaultCursor = m_zoomCursor;
            m_currentTool = AgtTool.ZoomVertical;
        }
        else if (tool == AgtTool.Pan) {
            clearAnimations();
            m_bDrawSelectedRect = false;
            m_defaultCursor = m_panCursor;
            m_currentTool = AgtTool.Pan;
        }

        setCursor(m_defaultCursor);
    }

    /**
     * Showing the wait message disables the tab and switches both standard markers off in the view
     * and the tab; hiding it only re-enables the tab, so the markers stay off until the user turns
     * them on again.
     */
    public void displayWaitMessage(boolean bOn) throws Exception {
        try {
            super.displayWaitMessage(bOn);
            m_tabMarker.setEnabled(!bOn);
            if (bOn) {
                enableMarkerStd(1, false);
                enableMarkerStd(2, false);
                m_tabMarker.setMarker1Enabled(false);
                m_tabMarker.setMarker2Enabled(false);
            }
        } catch (Exception e) {
            throw e;
        }

    }

    /**
     * The base class stores the trace first, so the marker handlers below can read the new newWyes
     * row when they place noise and OSNR markers on it.
     */
    public void TraceMeasurement(TraceMeasurement measurement) {

        super.TraceMeasurement(measurement);

        synchronized (this) {
            MarkerMeasurement[] markers = measurement.m_markers;
            if (markers != null) {
                for (int i = 0; i < markers.length; i++) {
                    MarkerMeasurement(markers[i]);
                }
            }
            // Cleared only after this trace's markers are handled, so the first trace's markers
            // still take the full enable path.
            m_bFirstTrace = false;

        }
    }


    /**
     * Dispatches on broker marker ids (noise 1, OSNR 2); any other id is only printed, and a
     * repaint follows in every case.
     */
    public void MarkerMeasurement(MarkerMeasurement measurement) {
        super.MarkerMeasurement(measurement);
        int markerId = measurement.m_markerId;
        if (markerId == m_noiseMarker1.m_id) {
            processNoiseMarker(measurement);
        } else if (markerId == m_osnrMarker.m_id) {
            processOSNRMarker(measurement);
        } else {
            System.out.println("bad marker id");
        }
        repaint();
    }

    /**
     * The cast assumes the broker sends OSNRMarkerInfo for the OSNR id.
     */
    private void processOSNRMarker(MarkerMeasurement measurement) {
        OSNRMarkerInfo info = (OSNRMarkerInfo) measurement.m_markerInfo;


        if (!measurement.m_bMarkerEnabled) {
            turnOSNRMarkerOff();
        } else {
            // The tab is switched on only for a full update or on the first trace; plain data
            // refreshes skip it. Combo events are turned off around the change because the
            // constructor's listener starts a broker thread on combo changes.
            if (measurement.m_bDataUpdateOnly == false || m_bFirstTrace) {
                m_osnrMarker.m_bEnabled = true;
                m_tabMarker.enableComboEvent(false);
                m_tabMarker.setMarkerOSNREnabled(true);
                m_tabMarker.enableComboEvent(true);
            }
            updateOSNRMarkerData(info);
        }
    }

    /**
     * Reads the power at the center, left and right x positions from the newest trace row,
     * write_ptr_last, and not from the broker values, so the drawn points sit on the trace. The
     * center also becomes the hit-test point.
     */
    private void updateOSNRMarkerData(OSNRMarkerInfo markerInfo) {
        int i = convertToTraceIndex(markerInfo.m_centerX);
        double centerY = newWyes[write_ptr_last][i];

        i = convertToTraceIndex(markerInfo.m_leftX);
        double leftY = newWyes[write_ptr_last][i];

        i = convertToTraceIndex(markerInfo.m_rightX);
        double rightY = newWyes[write_ptr_last][i];

        int x = convertToScreenCoord_X(markerInfo.m_centerX);
        int y = convertToScreenCoord_Y(centerY);
        m_osnrMarker.setHitTestCenter(x, y);
        m_osnrMarker.setValues(markerInfo.m_centerX, centerY, markerInfo.m_centerVal,
                markerInfo.m_leftX, leftY, markerInfo.m_leftVal,
                markerInfo.m_rightX, rightY, markerInfo.m_rightVal,
                markerInfo.m_osnr, markerInfo.m_bandwidth);

        // The tab shows OSNR values only while the OSNR marker is the one selected in it.
        if (m_tabMarker.getMarkerOSNRSelected()) {
            m_tabMarker.setOSNRMarkerData(m_osnrMarker);
        }

    }

    /**
     * The tab is told only when OSNR is its selected marker; otherwise only the view's flag
     * changes.
     */
    public void turnOSNRMarkerOff() {
        m_osnrMarker.m_bEnabled = false;
        if (m_tabMarker.getMarkerOSNRSelected()) {
            m_tabMarker.setMarkerOSNREnabled(false);
        }

    }


    /**
     * Same flow as processOSNRMarker, but the broker's y value is used directly rather than a
     * lookup in the trace.
     */
    private void processNoiseMarker(MarkerMeasurement measurement) {
        NoiseMarkerInfo info = (NoiseMarkerInfo) measurement.m_markerInfo;


        if (!measurement.m_bMarkerEnabled) {
            turnNoiseMarkerOff();
        } else {
            if (measurement.m_bDataUpdateOnly == false || m_bFirstTrace) {

                m_noiseMarker1.m_bEnabled = true;
                m_tabMarker.enableComboEvent(false);
                m_tabMarker.setMarkerNoiseEnabled(true);
                m_tabMarker.enableComboEvent(true);
            }
            updateNoiseMarkerData(info);
        }
    }


    private void updateNoiseMarkerData(NoiseMarkerInfo markerInfo) {


        int x = convertToScreenCoord_X(markerInfo.m_x);
        int y = convertToScreenCoord_Y(markerInfo.m_y);
        m_noiseMarker1.setHitTestCenter(x, y);
        m_noiseMarker1.setValues(markerInfo.m_x, markerInfo.m_y, markerInfo.m_noise,
                markerInfo.m_bandwidth);

        if (m_tabMarker.getMarkerNoiseSelected()) {
            m_tabMarker.setNoiseMarkerData(m_noiseMarker1);
        }

    }


    /**
     * Clears the view flag always, and the tab's state only when noise is its selected marker.
     */
    public void turnNoiseMarkerOff() {
        m_noiseMarker1.m_bEnabled = false;
        if (m_tabMarker.getMarkerNoiseSelected()) {
            m_tabMarker.setMarkerNoiseEnabled(false);
        }
    }


    public void setStartStopWav(double start, double stop) {

        super.setStartStopWav(start, stop);
    }


    /**
     * Painting goes to offscreenG and is then copied to the screen. Nothing is drawn before the
     * first trace, and after that only while a trace row exists and the broker is collecting
     * traces.
     */
    public void paint(Graphics g) {

        super.paint(g);

        if (m_bHasStarted == false) {
            paintWait(offscreenG);
        } else {
            if (write_ptr_last >= 0 && m_osaBroker.getTraces) {
                paintSingle(offscreenG);
            }
        }

        g.drawImage(offscreenImg, 0, 0, this);

    }


    /**
     * Draws in order: background, graticule, axis labels, trace, reference line, markers, the drag
     * rectangle and the position box. Later items are drawn over earlier ones.
     */
    public void paintSingle(Graphics g) {
        time_now_ms = (new Date()).getTime();
        elapsed_ms = time_now_ms - last_annotate_ms;

        // Clipping to the display area keeps the trace and markers from drawing over the
        // annotation margins.
        g.clipRect(xmin, ymin, m_displayWidth, m_displayHeight);
        g.setColor(getBackground());
        g.fillRect(xmin, ymin, m_displayWidth, m_displayHeight);

        // paint graticule, annotation, etc.
        paintGraticule(g);
        paintAnnotationBottom(g);
        paintAnnotationLeft(g);


        // paint trace
        g.setColor(m_traceColor);

        // A hovered trace is drawn three times in a brighter color, at its own y and one pixel
        // below and above, so it looks three pixels thick.
        if (m_trace1.m_bHover) {
            g.setColor(brighten(m_traceColor));
            // draw double wide
            Polygon doublePoly = new Polygon(m_screenExes, m_screenWyes, m_numPoints);

            g.drawPolyline(m_screenExes, m_screenWyes, m_numPoints);
            // down one
            doublePoly.translate(0, 1);
            // The polygon is moved +1 and then -2, so the two extra lines sit at +1 and -1.
            g.drawPolyline(doublePoly.xpoints, doublePoly.ypoints, m_numPoints);
            // up two
            doublePoly.translate(0, -2);
            g.drawPolyline(doublePoly.xpoints, doublePoly.ypoints, m_numPoints);

        } else {
            g.drawPolyline(m_screenExes, m_screenWyes, m_numPoints);
        }

        // paint ref level
        int y = (int) ((10.0 - m_refPosition) / 10.0 * m_traceHeight + traceymin);


        // The reference line's y comes from m_refPosition on a 0 to 10 scale measured up from the
        // bottom. With m_refPosition 8, m_traceHeight 400 and traceymin 20, y = (2/10)*400+20 =
        // 100; position 10 puts it on traceymin.
        g.setColor(Color.green);
        g.drawLine(tracexmin, y, tracexmax, y);
        g.setFont(p12);
        g.drawString("REF: " + OSAUtils.roundOffAsString(m_refLevel, 2) + "  dBm", (tracexmin + tracexmax) / 3, y - 2);

        // paint our markers

        Marker tempmarker;
        // Array order is drawing order, so marker1 is drawn over marker2 and the ghost over all
        // the others.
        Marker[] markers = {m_marker2, m_marker1, m_noiseMarker1,
                            m_noiseMarker2, m_osnrMarker, m_ghostMarker};
        for (int i = 0; i < markers.length; i++) {
            tempmarker = markers[i];
            if (tempmarker != null && tempmarker.m_bEnabled)
                drawMarker(g, tempmarker);
        }


        // paint the selectedRect

        if (m_bMouseDrag && m_bDrawSelectedRect) {
            drawDottedRect(g, m_selectedRect.x, m_selectedRect.y, m_selectedRect.width, m_selectedRect.height);
        }

        // The position box follows the mouse in every zoom tool; clearAnimations sets the location
        // to -1, which the box's range check rejects.
        if (m_currentTool == AgtTool.ZoomIn ||
                m_currentTool == AgtTool.ZoomHorizontal ||
                m_currentTool == AgtTool.ZoomVertical) {
            drawPositionBox(g);
        }


        // Records when the frame finished; the elapsed_ms value from the start of this method is
        // not used in it.
        last_frame_ms = (new Date()).getTime();

    }


    /**
     * Shows the x value, scaled with fromNano, and the power under the cursor in a translucent
     * orange box. It is skipped when the cursor is outside the trace area.
     */
    private void drawPositionBox(Graphics g) {
        int x = m_mouseLocation.x;
        int y = m_mouseLocation.y;
        if (x < tracexmin || x > tracexmax || y < traceymin || y > traceymax) return;
        double wav = convertFromScreenCoord_X(x);
        double pwr = convertFromScreenCoord_Y(y);


        String sWav = OSAUtils.roundOffAsString(OSAUtils.fromNano(wav), 2) + " nm";
        String sPwr = OSAUtils.roundOffAsString(pwr, 2) + " dBm";



        // The box is 60 by 35 pixels unless either label, plus 5 pixels of padding, is wider.
        int width = 60;
        int height = 35;


        int margin = 6;

        int yStep = 15;

        g.setFont(b10);
        int wavLen = getStringLength(g.getFont(), sWav) + 5;

        int pwrLen = getStringLength(g.getFont(), sPwr) + 5;

        if (wavLen > width) width = wavLen;
        if (pwrLen > width) width = pwrLen;


        // The box goes above and to the right of the cursor, 6 pixels away. It moves below the
        // cursor if it would pass traceymin, and to the left if it would pass tracexmax.
        int rectx = x + margin;
        int recty = y - (height + margin);
        if (recty < traceymin) recty = y + margin;
        int rect2x = x - (margin + width);
        if (rectx + width > tracexmax) rectx = rect2x;

        Graphics2D g2 = (Graphics2D) g;

        // Fill at 60 percent opacity, then restore the old composite so the text and outline are
        // opaque.
        AlphaComposite nc = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) .6);
        Composite oldComposite = g2.getComposite();
        g2.setComposite(nc);
        g2.setColor(Color.orange);


        g2.fillRect(rectx, recty, width, height);
        g2.setComposite(oldComposite);
        g2.setFont(b10);
        g2.setColor(getForeground());

        // Text starts 3 pixels in, with two baselines 15 pixels apart.
        rectx += 3;
        recty += yStep;
        g2.drawString(sWav, rectx, recty);

        recty += yStep;
        g2.drawString(sPwr, rectx, recty);

        g2.setColor(Color.orange);
        // This undoes the text offsets. After two steps recty is the top plus 30, and height - 5
        // is 30, so the outline starts at the box's original top-left.
        g2.drawRect(rectx - 3, recty - (height - 5), width, height);


    }

    /**
     * Picks the draw routine by marker class; any other Marker subclass is not drawn.
     */
    private void drawMarker(Graphics g,
                            Marker marker) {

        if (marker instanceof MarkerStd) drawMarkerStd(g, (MarkerStd) marker);
        else if (marker instanceof MarkerNoise) drawMarkerNoise(g, (MarkerNoise) marker);
        else if (marker instanceof MarkerOSNR) drawMarkerOSNR(g, (MarkerOSNR) marker);

    }

    /**
     * A standard marker is a 10-pixel-tall triangle whose tip is on the trace point. A ghost is
     * drawn in the foreground color.
     */
    private void drawMarkerStd(Graphics g,
                               MarkerStd marker) {
        int x = convertToScreenCoord_X(marker.m_x);

        int y = convertToScreenCoord_Y(marker.m_y);
        g.setColor(marker.m_color);

        if (marker.m_bGhost) {
            g.setColor(getForeground());
        }
        int[] xpos = new int[]{x, x - 5, x + 5};
        int[] ypos = new int[]{y, y - 10, y - 10};
        // When hovered, the outline is drawn in the marker color and the fill in the foreground
        // color, so a colored edge surrounds a dark body.
        if (marker.m_bHover) {
            g.drawPolygon(xpos, ypos, 3);
            g.setColor(getForeground());
        }
        g.fillPolygon(xpos, ypos, 3);
    }

    /**
     * Noise markers are two nested squares, 8 and 10 pixels wide, centered on the point, with a
     * third 12-pixel square when hovered.
     */
    private void drawMarkerNoise(Graphics g,
                                 MarkerNoise marker) {
        int x = convertToScreenCoord_X(marker.m_x);

        int y = convertToScreenCoord_Y(marker.m_y);
        if (marker.m_bGhost) {
            g.setColor(getForeground());
        } else {
            if (marker.m_bHover) {
                g.setColor(brighten(marker.m_color));
            } else {
                g.setColor(marker.m_color);
            }
        }

        g.drawRect(x - 4, y - 4, 8, 8);
        g.drawRect(x - 5, y - 5, 10, 10);
        if (marker.m_bHover) {
            g.drawRect(x - 6, y - 6, 12, 12);
        }
    }

    /**
     * OSNR markers draw nested circles at the center point and nested squares at the left and
     * right points, with one more ring of each when hovered. All three use the same color.
     */
    private void drawMarkerOSNR(Graphics g,
                                MarkerOSNR marker) {
        int x = convertToScreenCoord_X(marker.m_centerX);

        int y = convertToScreenCoord_Y(marker.m_centerY);

        int leftx = convertToScreenCoord_X(marker.m_leftX);
        int lefty = convertToScreenCoord_Y(marker.m_leftY);


        int rightx = convertToScreenCoord_X(marker.m_rightX);
        int righty = convertToScreenCoord_Y(marker.m_rightY);


        if (marker.m_bGhost) {
            g.setColor(getForeground());
        } else {
            if (marker.m_bHover) {
                g.setColor(brighten(marker.m_color));
            } else {
                g.setColor(marker.m_color);
            }
        }


        g.drawOval(x - 4, y - 4, 8, 8);
        g.drawOval(x - 5, y - 5, 10, 10);
        if (marker.m_bHover) {
            g.drawOval(x - 6, y - 6, 12, 12);
        }

        g.drawRect(leftx - 4, lefty - 4, 8, 8);
        g.drawRect(leftx - 5, lefty - 5, 10, 10);
        if (marker.m_bHover) {
            g.drawRect(leftx - 6, lefty - 6, 12, 12);
        }

        g.drawRect(rightx - 4, righty - 4, 8, 8);
        g.drawRect(rightx - 5, righty - 5, 10, 10);
        if (marker.m_bHover) {
            g.drawRect(rightx - 6, righty - 6, 12, 12);
        }

    }


    private void drawDottedLine(int x1, int y1, int x2, int y2) {
        offscreenG.drawLine(x1, y1, x2, y2);
    }

    /**
     * Draws orange dashes 6 pixels long with 6-pixel gaps, clockwise along the top and right
     * edges, then down the left edge and along the bottom, so the dash pattern runs on around the
     * top-right and bottom-left corners.
     */
    private void drawDottedRect(Graphics g,
                                int x, int y, int width, int height) {
        int blackStep = 12;

        g.setColor(Color.orange);
        int counterX = 0;
        int counterY = 0;
        int counterX2 = 0;
        int i = 0;

        // With blackStep 12, halfStep is 6: each 12-pixel period has 6 pixels drawn and 6 left
        // blank.
        int halfStep = blackStep / 2;

        while (i < width - halfStep) {
            counterX = i;
            g.drawLine(x + counterX, y, x + counterX + halfStep, y);
            i += blackStep;
        }
        // A dash that reaches the corner is finished around it. For width 16, the dash at 12 draws
        // 4 pixels on top and then 2 down the right edge, so the right edge's next dash starts at
        // 2+6 = 8.
        if (i < width) {
            int diff = width - i;
            counterY = halfStep - diff;
            offscreenG.drawLine(x + i, y, x + width, y);
            offscreenG.drawLine(x + width, y, x + width, y + counterY);
            counterY += halfStep;
            i = counterY;
        } else {
            // The last gap ran past the corner, so the right edge starts part way through it. For
            // width 20, i is 24 here, and the right edge starts at 4.
            i -= width;
        }
        while (i < height - halfStep) {
            counterY = i;
            g.drawLine(x + width, y + counterY, x + width, y + counterY + halfStep);
            i += blackStep;
        }
        if (i < height) {
            counterY = i;
            g.drawLine(x + width, y + counterY, x + width, y + height);
        }
        // The left edge starts fresh from the top corner rather than carrying on from the right
        // edge.
        i = 0;

        while (i < height - halfStep) {
            counterY = i;
            g.drawLine(x, y + counterY, x, y + counterY + halfStep);
            i += blackStep;
        }
        if (i < height) {
            counterY = i;
            int diff = height - i;
            counterX2 = halfStep - diff;
            offscreenG.drawLine(x, y + i, x, y + height);
            offscreenG.drawLine(x, y + height, x + counterX2, y + height);
            counterX2 += halfStep;
            i = counterX2;
        } else {
            // Carries the left edge's overshoot onto the bottom edge, as was done for the top and
            // right edges.
            counterX2 = i - height;
            i = counterX2;
        }
        while (i < width - halfStep) {
            counterX2 = i;
            g.drawLine(x + counterX2, y + height, x + counterX2 + halfStep, y + height);
            i += blackStep;
        }
        if (i < width) {
            counterX2 = i;
            g.drawLine(x + counterX2, y + height, x + width, y + height);
        }
    }

    /**
     * Only the blue channel changes, moving halfway to 255. Blue 0 becomes 127 and blue 255 stays
     * 255, so pure blue does not change.
     */
    private Color brighten(Color c) {
        int delta = 255 - c.getBlue();
        int integerbrighten = (int) (c.getBlue() + (delta * .5));
        return new Color(c.getRed(), c.getGreen(), integerbrighten);
    }

    /**
     * Markers take priority over the trace, so a marker on the line is picked over the trace under
     * it.
     */
    public Obj objAtPosition(int x, int y) {
        Marker temp = markerAtPosition(x, y);
        if (temp != null)
            return temp;
        return traceAtPosition(x, y);
    }

    /**
     * Tests the trace segments whose indices fall within 10 pixels of x against an 8 by 8 square
     * around the mouse. Returns null before the first trace or while the arrays are not ready.
     */
    public Trace traceAtPosition(int x, int y) {
        int hit_width = 8;
        int near = 10;
        synchronized (this) {
            if (!m_bHasStarted || m_numPoints == -1 || m_screenExes == null || m_screenWyes == null || m_traceExes == null)
                return null;

            // small rect centered on mouse click
            Rectangle2D hit_rect = new Rectangle(x - hit_width / 2, y - hit_width / 2, hit_width, hit_width);
            // Index limits are clamped to the trace, and the loop stops one before hit_stop
            // because each test uses point i and point i+1.
            int hit_start = convertToTraceIndex(x - near);
            if (hit_start < 0) hit_start = 0;
            int hit_stop = convertToTraceIndex(x + near);
            if (hit_stop > m_numPoints) hit_stop = m_numPoints;

            int i;
            for (i = hit_start; i < hit_stop - 1; i++) {


                if (hit_rect.intersectsLine(m_screenExes[i], m_screenWyes[i],
                        m_screenExes[i + 1], m_screenWyes[i + 1])) {

                    return m_trace1;
                }
            }
            return null;
        }
    }

    /**
     * Returns the enabled marker with the smallest getDist among those whose hit zone contains the
     * point. The check is strict, so on a tie the earlier marker in the array wins, and negative
     * distances or distances of 100000 or more are never chosen.
     */
    protected Marker markerAtPosition(int x, int y) {
        // this list needs to be montitored for new markers
        Marker[] markers = new Marker[]{m_marker1, m_marker2, m_noiseMarker1,
                                        m_noiseMarker2, m_osnrMarker, m_ghostMarker
        };

        int closestDist = 100000;
        Marker closestMarker = null;

        int j;
        for (j = 0; j < markers.length; j++) {
            Marker temp = markers[j];

            if (temp != null && inMarkerZone(temp, x, y)) {
                int dist = temp.getDist(x, y);
                if (dist < closestDist && dist >= 0) {
                    closestDist = dist;
                    closestMarker = temp;
                }
            }
        }
        return closestMarker;
    }

    // called when user wants to drag/click marker
    protected MarkerStd markerStdAtPosition(int x, int y) {
        // A standard marker is returned as is. A noise or OSNR marker is replaced by the ghost
        // marker, placed at the press x, and marks the original as ghosted. The caller then drags
        // the ghost, and release sends its x to the broker.
        Marker markerAtPosition = markerAtPosition(x, y);
        if (markerAtPosition == null) {
            return null;
        }
        if (markerAtPosition instanceof MarkerStd) {
            return (MarkerStd) markerAtPosition;
        }
        m_bGhostMarkerEnabled = true;
        m_ghostMarker.m_bEnabled = true;
        m_ghostMarkerReference = markerAtPosition;
        markerAtPosition.m_bGhost = true;
        m_ghostMarker.m_bGhost = true;

        // The ghost starts at the trace index under the press point, not at the hit marker's own
        // position.
        int index = convertToTraceIndex(m_mouseStartX);
        m_ghostMarker.m_index = index;
        updateMarkerStdXY(m_ghostMarker);
        return m_ghostMarker;
    }

    /**
     * Counts marker1, marker2, the first noise marker and the OSNR marker; the second noise marker
     * and the ghost are not checked.
     */
    public boolean getMarkersActive() {
        synchronized (this) {
            if (m_marker1.m_bEnabled || m_marker2.m_bEnabled ||
                    m_noiseMarker1.m_bEnabled || m_osnrMarker.m_bEnabled) {
                return true;
            } else {
                return false;
            }
        }

    }

    /**
     * Also clears hover state so no highlight stays on a disabled view, and passes the state on to
     * the tab.
     */
    public void setEnabled(boolean enabled) {
        clearAnimations();
        super.setEnabled(enabled);
        m_tabMarker.setEnabled(enabled);
    }


    /**
     * Clicks only matter with no tool active. A single right click falls into an empty branch, so
     * only a double click reaches processSelect.
     */
    protected void dspMouseClicked(MouseEvent mouseEvent) {
        if (super.isEnabled() == false) {
            return;
        }
        if (m_bHasStarted == false) {
            return;
        }
        if (m_currentTool == AgtTool.None) {
            if (mouseEvent.getClickCount() == 1 && mouseEvent.getModifiers() == InputEvent.BUTTON3_MASK) {
            } else if (mouseEvent.getClickCount() == 2) {
                processSelect();
            }
        }
    }


    /**
     * Leaving the view drops hover highlighting and hides the zoom position box.
     */
    protected void dspMouseExited(MouseEvent mouseEvent) {
        if (m_bHasStarted == false) {
            return;
        }
        clearAnimations();
    }


    /**
     * With no tool, tracks the object under the cursor, moves the m_bHover flag and tooltip when
     * it changes, and repaints only on a change. With a zoom tool, it records the cursor for the
     * position box.
     */
    protected void dspMouseMoved(MouseEvent mouseEvent) {
        if (super.isEnabled() == false) {
            return;
        }
        if (m_bHasStarted == false) {
            return;
        }
        if (m_currentTool == AgtTool.None) {
            Obj obj = objAtPosition(mouseEvent.getX(), mouseEvent.getY());
            if (m_currentHoverObj != obj) {
                if (m_currentHoverObj != null) {
                    m_currentHoverObj.m_bHover = false;
                    super.setToolTipText("");
                }
                m_currentHoverObj = obj;

                if (m_currentHoverObj != null) {
                    super.setToolTipText(m_currentHoverObj.getTooltipText());
                    m_currentHoverObj.m_bHover = true;
                }


                repaint();
            }
            return;
        } else if (m_currentTool == AgtTool.ZoomIn ||
                m_currentTool == AgtTool.ZoomHorizontal ||
                m_currentTool == AgtTool.ZoomVertical) {

            m_mouseLocation.x = mouseEvent.getX();
            m_mouseLocation.y = mouseEvent.getY();
            repaint();

        }

    }


    /**
     * A finished drag completes the zoom or pan. Otherwise, with no tool, a ghost drag is sent to
     * the broker, and a popup trigger or right click over the hovered trace opens the copy menu.
     */
    protected void dspMouseReleased(MouseEvent mouseEvent) {
        if (super.isEnabled() == false) {
            return;
        }
        if (m_bHasStarted == false) {
            return;
        }
        if (m_bMouseDrag) {
            m_bMouseDrag = false;
            if (m_currentTool == AgtTool.ZoomIn ||
                    m_currentTool == AgtTool.ZoomHorizontal ||
                    m_currentTool == AgtTool.ZoomVertical) {
                processZoomIn();
            } else if (m_currentTool == AgtTool.Pan) {
                processPan();
            }
        } else if (m_currentTool == AgtTool.None) {
            if (m_bGhostMarkerEnabled) {
                processGhostMarker();
            }


            if (m_trace1.m_bHover && (mouseEvent.isPopupTrigger() || SwingUtilities.isRightMouseButton(mouseEvent))) {
                m_contextMenu.show(mouseEvent.getComponent(), mouseEvent.getX(), mouseEvent.getY());
            }
        }

        repaint();
    }


    /**
     * Only a plain left press counts; the getModifiers check is for equality, so a left press with
     * Shift or Ctrl held is ignored.
     */
    protected void dspMousePressed(MouseEvent mouseEvent) {
        if (super.isEnabled() == false) {
            return;
        }
        if (mouseEvent.getModifiers() != InputEvent.BUTTON1_MASK) {
            return;
        }
        if (m_bHasStarted == false) {
            return;
        }
        m_bMouseDrag = false;
        m_mouseStartX = mouseEvent.getX();
        m_mouseStartY = mouseEvent.getY();

        if (m_currentTool == AgtTool.None) {

            // Pressing on the hovered trace leaves m_activeMarker as it was, because the drag
            // gesture recognizer starts a drag-and-drop of the trace from here.
            if (m_currentHoverObj == m_trace1) {
                // dnd is detected in another method
            } else {
                clearAnimations();
                m_activeMarker = markerStdAtPosition(mouseEvent.getX(), mouseEvent.getY());

            }
        } else if (m_currentTool == AgtTool.Pan) {
            // Pan pauses live updates at once and marks the drag, so even a press and release with
            // no motion reaches processPan.
            setPausedState(true);

            m_bMouseDrag = true;

        }
    }


    /**
     * The end point is clamped to the trace area before use. In Pan mode the pan preview is
     * updated, with no tool the active marker follows the cursor, and in zoom modes the selection
     * is rebuilt.
     */
    protected void dspMouseDragged(MouseEvent mouseEvent) {
        if (super.isEnabled() == false) {
            return;
        }
        if (mouseEvent.getModifiers() != InputEvent.BUTTON1_MASK) {
            return;
        }
        if (m_bHasStarted == false) {
            return;
        }
        m_mouseEndX = mouseEvent.getX();
        m_mouseEndY = mouseEvent.getY();

        if (m_mouseEndX < tracexmin) m_mouseEndX = tracexmin;
        if (m_mouseEndX > tracexmax) m_mouseEndX = tracexmax;
        if (m_mouseEndY < traceymin) m_mouseEndY = traceymin;
        if (m_mouseEndY > traceymax) m_mouseEndY = traceymax;


        if (m_currentTool == AgtTool.Pan) {
            updatePan();

        } else if (m_currentTool == AgtTool.None) {
            if (m_activeMarker != null) {
                // The marker snaps to the trace index under the cursor; updateMarkerStdXY then
                // clamps it into range and moves it onto the trace.
                int index = convertToTraceIndex(m_mouseEndX);
                m_activeMarker.m_index = index;
                updateStdMarkers();
            }


        } else if (m_currentTool == AgtTool.ZoomIn ||
                m_currentTool == AgtTool.ZoomHorizontal ||
                m_currentTool == AgtTool.ZoomVertical) {
            // A zoom drag that began outside the trace area is ignored, so m_bMouseDrag stays
            // false and release does not zoom.
            if (m_mouseStartX < tracexmin ||
                    m_mouseStartX > tracexmax ||
                    m_mouseStartY < traceymin ||
                    m_mouseStartY > traceymax) {
                return;
            }
            int xstart, ystart, xstop, ystop;

            // Corners are sorted so the drag can go in any direction. From (300,200) to (150,250),
            // the rectangle is x 150, y 200, width 150, height 50.
            if (m_mouseStartX < m_mouseEndX) {
                xstart = m_mouseStartX;
                xstop = m_mouseEndX;
            } else {
                xstart = m_mouseEndX;
                xstop = m_mouseStartX;
            }

            if (m_mouseStartY < m_mouseEndY) {
                ystart = m_mouseStartY;
                ystop = m_mouseEndY;
            } else {
                ystart = m_mouseEndY;
                ystop = m_mouseStartY;
            }

            // Horizontal zoom uses the full trace height and vertical zoom the full trace width,
            // so only one axis changes.
            if (m_currentTool == AgtTool.ZoomHorizontal) {
                ystart = traceymin;
                ystop = traceymax;
            } else if (m_currentTool == AgtTool.ZoomVertical) {
                xstart = tracexmin;
                xstop = tracexmax;
            }

            m_selectedRect.setBounds(xstart, ystart, xstop - xstart, ystop - ystart);


            if (m_currentTool == AgtTool.ZoomIn ||
                    m_currentTool == AgtTool.ZoomHorizontal ||
                    m_currentTool == AgtTool.ZoomVertical) {
                m_mouseLocation.x = m_mouseEndX;
                m_mouseLocation.y = m_mouseEndY;

                repaint();

            }
            m_bMouseDrag = true;
        }
        repaint();
    }

    /**
     * The broker call runs on its own thread; the thread disables the view while it runs and
     * clears the ghost when done.
     */
    private void processGhostMarker() {
        GhostMarkerObject tempObject =
                new GhostMarkerObject(this, this, m_osaBroker, m_ghostMarker.m_x);
        tempObject.start();
    }

    private void turnHoverNone() {
        if (m_currentHoverObj != null) {
            m_currentHoverObj.m_bHover = false;
            m_currentHoverObj = null;
            setCursor(m_defaultCursor);
            repaint();

        }

    }

    /**
     * Drops hover and moves the position box off-screen, using -1 so drawPositionBox's range check
     * skips it.
     */
    private void clearAnimations() {
        turnHoverNone();
        m_mouseLocation.x = -1;
        m_mouseLocation.y = -1;
        repaint();
    }

    /**
     * A marker counts only while enabled and only once a trace has been laid out; the hit test
     * itself is the marker's inHitZone.
     */
    public boolean inMarkerZone(Marker marker, int mouseX, int mouseY) {
        synchronized (this) {
            if (marker.m_bEnabled) {
                if (m_bHasStarted == false ||
                        m_numPoints == -1 ||
                        m_screenExes == null ||
                        m_screenWyes == null) return false;

                boolean bInMarker = marker.inHitZone(mouseX, mouseY);
                if (bInMarker) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Standard markers take their y from the trace, so they are re-placed whenever a new trace is
     * set.
     */
    protected void setCurrentTrace(double[] wyes) {
        super.setCurrentTrace(wyes);
        updateStdMarkers();
        repaint();


    }

    /**
     * When the y mapping changes, every marker's screen hit point is recomputed so hover and drag
     * still line up with what is drawn.
     */
    public void updateScreenWyes() {
        super.updateScreenWyes();
        updateStdMarkers();
        updateNoiseMarkers();
        updateOSNRMarkers();

    }


    protected void calcScreenExes() {
        super.calcScreenExes();
        updateStdMarkers();
        updateNoiseMarkers();
        updateOSNRMarkers();
    }

    /**
     * When the x axis changes, each enabled standard marker's index is found again from its stored
     * x, so it stays at the same x value rather than the same array slot.
     */
    protected void calcTraceExes() {
        super.calcTraceExes();
        synchronized (m_marker1) {
            if (m_marker1.m_bEnabled) {
                m_marker1.m_index = convertToTraceIndex(m_marker1.m_x);
            }
        }

        synchronized (m_marker2) {
            if (m_marker2.m_bEnabled) {
                m_marker2.m_index = convertToTraceIndex(m_marker2.m_x);
            }
        }


    }

    /**
     * Paired with markerStart by the marker worker threads: one disables the view and shows a wait
     * cursor on the tab, the other undoes both.
     */
    public void markerFinish() {
        setEnabled(true);
        m_tabMarker.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    public void markerStart() {
        setEnabled(false);
        m_tabMarker.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    }

    /**
     * Shows a modal error and then switches off both the OSNR and noise markers, whichever one
     * failed.
     */
    private void showInvalidMarkerError() {
        JOptionPane.showMessageDialog(this,
                "An error has occured while performing\n" +
                "a marker operation.  The marker will be\n" +
                        "turned off.",
                "Error",
                JOptionPane.ERROR_MESSAGE,
                null);
        turnOSNRMarkerOff();
        turnNoiseMarkerOff();

    }

    /**
     * Ends a ghost drag: hides the ghost and restores normal drawing of the marker it stood in
     * for. It is called from the worker thread after the broker call.
     */
    public void resetGhostMarker() {
        m_bGhostMarkerEnabled = false;
        m_ghostMarker.m_bEnabled = false;
        m_ghostMarker.m_bGhost = false;
        m_ghostMarkerReference.m_bGhost = false;
        repaint();
    }


    /**
     * Uses broker id 1 for the noise marker; the tab reports it as NOISE.
     */
    public void markerNoise_actionPerformed(MarkerEvent e) {
        MarkerObject tempObject =
                new MarkerObject(this, this, m_osaBroker, 1, e.getMarkerEnabled());
        tempObject.start();
    }

    /**
     * Uses broker id 2 for the OSNR marker; the tab reports it as OSNR.
     */
    public void markerOSNR_actionPerformed(MarkerEvent e) {
        MarkerObject tempObject =
                new MarkerObject(this, this, m_osaBroker, 2, e.getMarkerEnabled());
        tempObject.start();
    }


    /**
     * Only moves the hit-test point; the marker's stored x and y come from the broker and are not
     * recomputed here.
     */
    public void updateNoiseMarkers() {

        synchronized (m_noiseMarker1) {
            if (m_noiseMarker1.m_bEnabled) {
                int x = convertToScreenCoord_X(m_noiseMarker1.m_x);
                int y = convertToScreenCoord_Y(m_noiseMarker1.m_y);
                m_noiseMarker1.setHitTestCenter(x, y);
            }
        }
    }

    public void updateOSNRMarkers() {
        synchronized (m_osnrMarker) {
            if (m_osnrMarker.m_bEnabled) {
                int x = convertToScreenCoord_X(m_osnrMarker.m_centerX);
                int y = convertToScreenCoord_Y(m_osnrMarker.m_centerY);
                m_osnrMarker.setHitTestCenter(x, y);
            }
        }
    }

    public void marker1_actionPerformed(MarkerEvent e) {

        enableMarkerStd(1, e.getMarkerEnabled());
    }

    public void marker2_actionPerformed(MarkerEvent e) {

        enableMarkerStd(2, e.getMarkerEnabled());
    }


    /**
     * Finds the trace's peak with getMaxIndex. Markers 1 and 2 jump to it. For noise (3) and OSNR
     * (4) a ghost is set at the peak and its x is sent to the broker, as a ghost drag would. A
     * result of 0 or less changes nothing.
     */
    public void markerToPeakPerformed(int markerId) {
        int index = getMaxIndex();

        if (markerId == MarkerEvent.MARKER_1) {
            if (index > 0) {
                m_marker1.m_index = index;
                updateStdMarkers();
            }
        } else if (markerId == MarkerEvent.MARKER_2) {
            if (index > 0) {
                m_marker2.m_index = index;
                updateStdMarkers();
            }
        } else if (markerId == MarkerEvent.OSNR) {
            if (index > 0) {
                m_bGhostMarkerEnabled = true;
                m_ghostMarker.m_bEnabled = true;
                m_ghostMarkerReference = m_osnrMarker;
                m_osnrMarker.m_bGhost = true;
                m_ghostMarker.m_bGhost = true;
                m_ghostMarker.m_index = index;
                updateMarkerStdXY(m_ghostMarker);
                processGhostMarker();
            }
        } else if (markerId == MarkerEvent.NOISE) {
            if (index > 0) {
                m_bGhostMarkerEnabled = true;
                m_ghostMarker.m_bEnabled = true;
                m_ghostMarkerReference = m_noiseMarker1;
                m_noiseMarker1.m_bGhost = true;
                m_ghostMarker.m_bGhost = true;
                m_ghostMarker.m_index = index;
                updateMarkerStdXY(m_ghostMarker);
                processGhostMarker();
            }

        }
    }


    /**
     * Updates the tab's checkbox before the view's flag; a new marker starts at the peak, and
     * turning one off only repaints. Ids other than 1 and 2 touch neither the tab nor any marker.
     */
    public void enableMarkerStd(int markerId, boolean bEnable) {
        if (markerId == 1) {
            m_tabMarker.setMarker1Enabled(bEnable);
        } else if (markerId == 2) {
            m_tabMarker.setMarker2Enabled(bEnable);
        }


        MarkerStd marker = null;
        if (markerId == 1) {
            marker = m_marker1;
        } else if (markerId == 2) {
            marker = m_marker2;
        } else {
            return;
        }
        if (marker == null) return;
        marker.m_bEnabled = bEnable;

        if (bEnable) {
            initMarkerStd(marker);
        } else {
            repaint();
        }
    }


    /**
     * The ghost is included because it is placed on the trace by index just like a real standard
     * marker.
     */
    protected void updateStdMarkers() {
        updateMarkerStdXY(m_marker1);
        updateMarkerStdXY(m_marker2);
        updateMarkerStdXY(m_ghostMarker);
        repaint();
    }

    /**
     * New markers start at the peak, or at index 0 if getMaxIndex returns a negative value.
     */
    protected void initMarkerStd(MarkerStd marker) {

        int index = getMaxIndex();
        if (index < 0) index = 0;
        marker.m_index = index;
        updateStdMarkers();
    }

    /**
     * Clamps the index to 0 through m_numPoints-1, reads x and y from the trace at that index,
     * sets the hit point and sends the data to the tab. Disabled markers are left as they are.
     */
    public void updateMarkerStdXY(MarkerStd marker) {
        if (marker == null) return;
        synchronized (this) {
            if (!marker.m_bEnabled) return;
            if (marker.m_index < 0) marker.m_index = 0;
            if (marker.m_index >= m_numPoints) marker.m_index = m_numPoints - 1;


            marker.m_y = getTracePointY(marker.m_index);
            marker.m_x = getTracePointX(marker.m_index);

            int x = convertToScreenCoord_X(marker.m_x);
            int y = convertToScreenCoord_Y(marker.m_y);

            marker.setHitTestCenter(x, y);


            if (m_tabMarker != null) {
                m_tabMarker.setMarkerData(marker);
            }

        }
    }


    /**
     * Any id other than 1 returns marker2.
     */
    public Marker getMarkerStd(int markerId) {
        if (markerId == 1) {
            return m_marker1;
        }
        return m_marker2;

    }

    public Marker getMarkerNoise() {
        return m_noiseMarker1;
    }

    public Marker getMarkerOSNR() {
        return m_osnrMarker;
    }

    public void clearZoom() {
        m_zoomStack.removeAllElements();
    }

    public int zoomStackCount() {
        return m_zoomStack.size();
    }

    /**
     * Runs on the Timer thread. Until myCounter passes steps it applies a growing fraction of the
     * offsets to the display. On the next tick it sends the target settings to the broker, undoes
     * the pause, disabling and cursors, stops the timer and fires ZOOM_IN_STOP for zoom-in or
     * ZOOM_OUT_STOP for zoom-out.
     */
    final void updateZoom(boolean in) {
        if (myCounter > steps) {
            double FREQ_UNIT = 1e9;
            double tempStopFreq;
            double tempStartFreq;
            double tempRef;
            double tempScale;
            // The frequency offsets are scaled by 1e9, so the pair is scaled up, shifted and
            // scaled back. Left offset -20 with start 1500 (both scaled) gives a new start of
            // 1520.
            tempStartFreq = m_startFrequency * FREQ_UNIT;
            tempStopFreq = m_stopFrequency * FREQ_UNIT;
            tempStartFreq = (tempStartFreq - m_zoomLeftOffset) / FREQ_UNIT;
            tempStopFreq = (tempStopFreq - m_zoomRightOffset) / FREQ_UNIT;
            tempRef = m_zoomRefLevelOffset + m_refLevel;
            tempScale = m_zoomScaleDivOffset + m_scaleDiv;
            try {
                if (m_osaBroker == null) {
                    System.out.println("Broker is not set");
                } else {
                    m_osaBroker.setStartStopRefScale(tempStartFreq, tempStopFreq, tempRef, tempScale);
                }
            } catch (Throwable ex) {
                System.out.println("Could not set new settings");
            }

            setPausedState(false);
            if (m_parent != null) m_parent.setEnabled(true);
            setEnabled(true);
            if (m_defaultCursor != null) {
                getCursor();
                setCursor(m_defaultCursor);
                m_parent.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            } else {
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                m_parent.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
            timer.cancel();
            if (in) {
                fireZoomMeasurement(new ZoomEvent(this, ZoomEvent.ZOOM_IN_STOP));
            } else {
                fireZoomMeasurement(new ZoomEvent(this, ZoomEvent.ZOOM_OUT_STOP));
            }
            myCounter = 0;
        } else {
            // The fraction is myCounter/steps, so with steps 4 the frames show 0, 0.25, 0.5, 0.75
            // and 1 of each offset.
            setDisplayLeftRightOffsets(m_zoomLeftOffset * ((double) myCounter / (double) steps),
                    m_zoomRightOffset * ((double) myCounter / (double) steps));
            setScaleDivOffset(m_zoomScaleDivOffset * ((double) myCounter / (double) steps));
            setRefLevelOffset(m_zoomRefLevelOffset * ((double) myCounter / (double) steps));
            repaint();
            myCounter++;
        }
    }

    /**
     * If the selection holds no trace point, the user is asked before zooming.
     */
    protected void processZoomIn() {

        if (checkZoomArea(m_selectedRect)) {
            zoomIn(m_selectedRect);
        }
    }

    /**
     * Turns the selected rectangle into offsets from the current settings, pushes the current
     * settings for zoomOut, fires ZOOM_IN_START, pauses, disables the view and its parent, and starts
     * the updateZoom animation.
     */
    protected void zoomIn(java.awt.Rectangle r) {
        double FREQ_UNIT = 1e9;
        int left = r.x;
        int right = r.x + r.width;
        int top = r.y;
        int bottom = r.y + r.height;
        double dleft = tracexmin;
        double dright = tracexmax;
        // The left edge's fraction of the trace width sets how far start moves. With tracexmin
        // 100, tracexmax 600 and left 200, part is 0.2 and start moves up by 20 percent of the
        // span; the offset is negative because updateZoom subtracts it.
        double part = ((left - dleft) / (dright - dleft));
        m_zoomLeftOffset = -1 * (m_spanFrequency * FREQ_UNIT) * part;
        // For the right edge, 400 on the same axis gives part (600-400)/500 = 0.4, so stop moves
        // down by 40 percent of the span.
        part = ((dright - right) / (dright - dleft));
        m_zoomRightOffset = (m_spanFrequency * FREQ_UNIT) * part;
        // The selection's power range over 10 divisions gives the new scale per division. A range
        // from -10 to -50 gives 4 per division.
        part = (convertFromScreenCoord_Y(top) - convertFromScreenCoord_Y(bottom));
        m_zoomScaleDivOffset = (part / 10.0) - m_scaleDiv;
        // The new reference level is one new division below the selection's top. Top -10 with
        // range 40 gives -14; the offset is that value minus the current m_refLevel.
        double middle = convertFromScreenCoord_Y(top);
        m_zoomRefLevelOffset = middle -
                (((convertFromScreenCoord_Y(top)) -
                        (convertFromScreenCoord_Y(bottom))) / 10.0) - m_refLevel;
        ZoomStackNode node = new ZoomStackNode(m_startFrequency, m_stopFrequency, m_refLevel, m_scaleDiv);
        m_zoomStack.push(node);
        myCounter = 0;
        m_parent.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        fireZoomMeasurement(new ZoomEvent(this, ZoomEvent.ZOOM_IN_START));
        setPausedState(true);
        if (m_parent != null) {
            m_parent.setEnabled(false);
        }
        setEnabled(false);
        if (timer != null) timer.cancel();
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                updateZoom(true);
            }
        }
                , 0, zoomInterval);
    }

    /**
     * Returns true when the rectangle contains a trace point or the user answers Yes; the dialog
     * is modal and blocks the event thread.
     */
    protected boolean checkZoomArea(java.awt.Rectangle r) {
        boolean doZoom = true;
        if (traceContainsRect(r)) {
            doZoom = true;
        } else {
            if (JOptionPane.showConfirmDialog(this,
                    "Zoom area does not contain a trace. Do you wish to continue?",
                    "Zoom warning",
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
                doZoom = true;
            } else {
                doZoom = false;
            }
        }
        return doZoom;
    }

    /**
     * Scans points in order and stops at the first one inside the rectangle; with no points it
     * returns false.
     */
    protected boolean traceContainsRect(java.awt.Rectangle r) {
        boolean found = false;
        for (int i = 0; i < m_numPoints && !found; ++i) {
            if (r.contains(m_screenExes[i], m_screenWyes[i])) {
                found = true;
            }
        }
        return found;
    }

    /**
     * Live pan preview: shifts the display by the drag's share of the span. Dragging 50 of 500
     * pixels with a scaled span of 100 gives 10. The shift is held between stop*1e9-1700 and
     * start*1e9-600, with the second check applied last.
     */
    protected void updatePan() {
        double FREQ_UNIT = 1e9;
        int xdiff = m_mouseEndX - m_mouseStartX;
        double freqDiff = ((double) xdiff / m_traceWidth) * (m_spanFrequency * FREQ_UNIT);
        if (freqDiff < (m_stopFrequency * FREQ_UNIT) - 1700) {
            freqDiff = (m_stopFrequency * FREQ_UNIT) - 1700;
        }
        if (freqDiff > (m_startFrequency * FREQ_UNIT) - 600) {
            freqDiff = (m_startFrequency * FREQ_UNIT) - 600;
        }
        setDisplayLeftOffset(freqDiff);
        setDisplayRightOffset(freqDiff);
        // The vertical pan offset is the power at the press point minus the power at the current
        // point, so the reference level moves by the dragged amount.
        double midRefLevel = convertFromScreenCoord_Y(m_mouseEndY);
        double newRefLevel = convertFromScreenCoord_Y(m_mouseStartY);
        double panOffset = newRefLevel - midRefLevel;
        setRefLevelOffset(panOffset);
    }

    /**
     * Repeats updatePan's arithmetic, sends the shifted start, stop and reference level to the
     * broker, then restores the paused and disabled state and fires PAN_STOP. Broker failures are
     * caught and printed, so cleanup still runs.
     */
    public void finishPan() {
        double FREQ_UNIT = 1e9;
        double tempStopFreq;
        double tempStartFreq;
        double tempLevel;
        int xdiff = m_mouseEndX - m_mouseStartX;
        double freqDiff = ((double) xdiff / m_traceWidth) * (m_spanFrequency * FREQ_UNIT);
        if (freqDiff < (m_stopFrequency * FREQ_UNIT) - 1700) {
            freqDiff = (m_stopFrequency * FREQ_UNIT) - 1700;
        }
        if (freqDiff > (m_startFrequency * FREQ_UNIT) - 600) {
            freqDiff = (m_startFrequency * FREQ_UNIT) - 600;
        }
        try {
            tempStartFreq = m_startFrequency * FREQ_UNIT;
            tempStopFreq = m_stopFrequency * FREQ_UNIT;
            // The window moves opposite to freqDiff: with scaled start 1500, stop 1600 and
            // freqDiff 10, it becomes 1490 to 1590.
            tempStartFreq = (tempStartFreq - freqDiff) / FREQ_UNIT;
            tempStopFreq = (tempStopFreq - freqDiff) / FREQ_UNIT;
            if (m_osaBroker != null) {
                m_osaBroker.setStartStopFrequency(tempStartFreq, tempStopFreq);
            }
        } catch (Throwable ex) {
            System.out.println("Could not set new Start and Stop Wavelength in Panning function");
        }
        double midRefLevel = convertFromScreenCoord_Y(m_mouseEndY);
        double newRefLevel = convertFromScreenCoord_Y(m_mouseStartY);
        double panOffset = newRefLevel - midRefLevel;
        try {
            tempLevel = m_refLevel;
            tempLevel = tempLevel + panOffset;
            if (m_osaBroker != null) {
                m_osaBroker.setReferenceLevel(tempLevel);
            }
        } catch (Throwable ex) {
            System.out.println("Could not set amplitude in Panning function");
        }
        setPausedState(false);
        if (m_parent != null) m_parent.setEnabled(true);
        if (m_defaultCursor != null) {
            getCursor();
            m_parent.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        } else {
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            m_parent.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
        // Cancelling here means the repeating timer that processPan starts runs finishPan only
        // once.
        timer.cancel();
        fireZoomMeasurement(new ZoomEvent(this, ZoomEvent.PAN_STOP));
    }

    /**
     * Fires PAN_START, pauses, disables the parent and runs finishPan on a fresh timer task at once
     * rather than on the event thread.
     */
    public void processPan() {
        fireZoomMeasurement(new ZoomEvent(this, ZoomEvent.PAN_START));
        m_parent.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        setPausedState(true);
        if (m_parent != null) {
            m_parent.setEnabled(false);
        }
        if (timer != null) timer.cancel();
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                finishPan();
            }
        }
                , 0, zoomInterval);
    }

    /**
     * Pops the settings saved by the last zoomIn and sets the offsets so updateZoom lands on them
     * exactly. If current start is 1520 and the saved start is 1500 (scaled), the left offset is
     * 20, and updateZoom gives 1520-20 = 1500. Does nothing when the stack is empty.
     */
    public void zoomOut() {

        double FREQ_UNIT = 1e9;

        if (m_zoomStack.isEmpty()) {
            return;
        }

        ZoomStackNode node = (ZoomStackNode) m_zoomStack.pop();
        m_zoomLeftOffset = (m_startFrequency * FREQ_UNIT) - (node.m_startWav * FREQ_UNIT);
        m_zoomRightOffset = (m_stopFrequency * FREQ_UNIT) - (node.m_stopWav * FREQ_UNIT);
        m_zoomScaleDivOffset = node.m_scaleDiv - m_scaleDiv;
        m_zoomRefLevelOffset = node.m_refLevel - m_refLevel;
        m_parent.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        fireZoomMeasurement(new ZoomEvent(this, ZoomEvent.ZOOM_OUT_START));
        setPausedState(true);
        if (m_parent != null) {
            m_parent.setEnabled(false);
        }
        myCounter = 0;
        if (timer != null) timer.cancel();
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                updateZoom(false);
            }
        }
                , 0, zoomInterval);
    }

    private void processSelect() {
    }


    /**
     * Copies the newest trace as tab-separated text to the system clipboard; a negative id is
     * ignored and any other id gives the same data. Errors are printed, and hover is cleared in
     * every case.
     */
    public void sendTraceToClipboard(int traceId) {
        if (traceId < 0) return;
        try {
            clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
            String writestr = getTransferableTraceData();
            StringSelection contents = new StringSelection(writestr);
            clipboard.setContents(contents, contents);
        } catch (Exception e) {
            System.out.println("error in clipboard initialization: " + e);
        }
        clearAnimations();
    }

    /**
     * Builds a two-column table with a header line, then one line per point: the x value times
     * 1e9, a tab, and the power from the newest trace row. It is built under the view lock so a
     * trace arriving meanwhile cannot change it halfway.
     */
    public String getTransferableTraceData() {
        double WAV_CONVERSION = 1e9;

        int i;
        String data = new String(); // eventual clip data
        data += "WL(nm)\t";
        data += "PWR(dBm)\n";
        StringBuffer tempString = new StringBuffer(100000);

        synchronized (this) {
            for (i = 0; i < m_numPoints; i++) {
                tempString.append(m_traceExes[i] * WAV_CONVERSION);
                tempString.append("\t");
                tempString.append(newWyes[write_ptr_last][i]);
                tempString.append("\n");
            }
        }
        data += tempString;
        return data;
    }


    // Drag and drop
    // Source fields
    protected DragSource dragSource;

    /**
     * The recognizer fires dragGestureRecognized for drag motions on this component; a drag of the
     * trace itself starts only when the trace is hovered.
     */
    public void initDragAndDrop() {
        dragSource = new DragSource();
        dragSource.createDefaultDragGestureRecognizer(this,
                DnDConstants.ACTION_MOVE,
                this);
    }

    /**
     * Exports the current trace arrays as a TraceDataTransferable, using the copy-drop cursor,
     * only when the gesture began over the hovered trace; drags starting elsewhere are ignored
     * here.
     */
    public void dragGestureRecognized(DragGestureEvent dge) {
        if (m_currentHoverObj == m_trace1) {
            Transferable transferable = new TraceDataTransferable(m_traceExes,
                    newWyes[write_ptr_last], m_numPoints);
            dragSource.startDrag(dge, DragSource.DefaultCopyDrop,
                    transferable, this);
        }
    }

    public void dragDropEnd(DragSourceDropEvent dsde) {
    }

    public void dragEnter(DragSourceDragEvent dsde) {
    }

    public void dragExit(DragSourceEvent dse) {
    }

    public void dragOver(DragSourceDragEvent dsde) {
    }

    // NOP
    public void dropActionChanged(DragSourceDragEvent dsde) {
    }


    // Event support for zoom events
    Vector zoomListeners = new java.util.Vector();

    /**
     * Copy-on-write: a new Vector replaces the list, so a fire already running keeps its own list.
     * Removing a listener that is not there does nothing.
     */
    public void removeZoomListener(ZoomListener l) {
        synchronized (this) {
            if (zoomListeners != null && zoomListeners.contains(l)) {
                Vector v = (Vector) zoomListeners.clone();
                v.removeElement(l);
                zoomListeners = v;

            }
        }
    }

    /**
     * Adds to a copy and swaps it in; a listener already present is not added twice.
     */
    public void addZoomListener(ZoomListener l) {
        synchronized (this) {
            Vector v = zoomListeners == null ?
                    new Vector(2) : (Vector) zoomListeners.clone();
            if (!v.contains(l)) {
                v.addElement(l);
                zoomListeners = v;

            }
        }
    }


    /**
     * Listeners are called on whatever thread fires the event, often the Timer thread during zoom
     * and pan. Event codes here are 0 and 1 for zoom-in start and end, 2 and 3 for zoom-out, and 4
     * and 5 for pan.
     */
    protected void fireZoomMeasurement(ZoomEvent evt) {
        synchronized (this) {
            if (zoomListeners != null) {
                Vector listeners = zoomListeners;
                int count = listeners.size();
                for (int i = 0; i < count; i++)
                    ((ZoomListener) listeners.elementAt(i)).
                            zoomPerformed(evt);
            }
        }
    }

    /**
     * A worker thread that enables or disables one broker marker. The view is disabled for the
     * whole call, a failure shows the error and turns markers off, and markerFinish runs whether
     * the call worked or not.
     */
    private static class MarkerObject extends Thread {
        private OSABroker m_broker;
        private int m_markerId;
        private boolean m_bEnabled;
        private SingleView m_parent;
        private final SingleView m_view;

        public MarkerObject(SingleView view, SingleView parent,
                            OSABroker broker,
                            int markerId, boolean enabled) {
            m_view = view;
            m_broker = broker;
            m_parent = parent;
            m_markerId = markerId;
            m_bEnabled = enabled;

        }

        public void run() {
            m_parent.markerStart();

            try {
                // The call goes through m_view's broker; the m_broker field stored in the
                // constructor is not read here.
                m_view.m_osaBroker.setMarkerEnabled(m_markerId, m_bEnabled);
            } catch (Exception e) {
                m_parent.showInvalidMarkerError();
                System.out.println("marker not valid anymore");
            }

            m_parent.markerFinish();
        }
    }

    /**
     * A worker thread that sends a ghost marker's x position to the broker, then re-enables the
     * view and clears the ghost.
     */
    private static class GhostMarkerObject extends Thread {
        private OSABroker m_broker;
        private SingleView m_parent;
        private double m_x;
        private final SingleView m_view;

        public GhostMarkerObject(SingleView view, SingleView parent,
                                 OSABroker broker, double x) {
            m_view = view;
            m_broker = broker;
            m_parent = parent;
            m_x = x;
        }

        public void run() {

            m_parent.markerStart();

            try {
                // Broker marker 2 for the OSNR marker, 1 for the noise marker.
                m_view.m_osaBroker.setMarkerXPos(m_view.m_ghostMarkerReference == m_view.m_osnrMarker ? 2 : 1, m_x);
            } catch (Exception e) {
                m_parent.showInvalidMarkerError();
                System.out.println("marker not valid anymore");
            }

            m_parent.markerFinish();
            // The ghost is reset only after markerFinish, so it stays visible until the broker
            // call has finished or failed.
            m_parent.resetGhostMarker();
        }
    }

}
