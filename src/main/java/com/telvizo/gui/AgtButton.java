/*
 * A rectangular push button drawn on a panel: it shows either a label followed by a value in
 * separate colours, or a pair of images, one for the released state and one for the pressed state.
 * The mouse listener added in the constructor routes mouse events to the dsp* methods. Those
 * methods keep m_bPressed in step with the current border and call fireActionEvent when a press
 * ends inside the button. getPreferredSize and paint both measure text with getStringLength, so
 * the width the button asks for matches what it draws. Listener lists are copy-on-write vectors
 * guarded by the instance lock.
 */
package com.telvizo.gui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class AgtButton extends JPanel {
  Image m_iconNormal = null;

  Image m_iconDown = null;

  protected boolean m_bIcon = false;

  protected Border m_borderDown;

  protected Border m_borderUp;

  protected Font m_fntNormal;

  protected String m_label = "";

  protected String m_value = "";

  protected Color m_labelColor = Color.black;

  protected Color m_valueColor = new Color(49, 0, 247);

  protected Color m_disabledColor = new Color(160, 160, 160);

  protected Cursor m_cursor = new Cursor(Cursor.DEFAULT_CURSOR);

  /**
   * Never changed in place; add and remove build a modified clone and swap the reference, so a
   * vector already in hand stays unchanged.
   */
  protected Vector m_listeners = new Vector();

  /**
   * True between a press and the matching release or exit; it also selects the down border, the
   * down image and the 2-pixel text shift in paint.
   */
  protected boolean m_bPressed = false;

  /**
   * Minimum width used by getPreferredSize in text mode; wider text overrides it.
   */
  protected int m_preferredWidth = 85;

  /**
   * Builds both borders before setBorder so m_borderUp is non-null, and sets the font before any
   * text is measured.
   */
  public AgtButton() {
    m_borderDown = new ButtonDownBorder();
    m_borderUp = new ButtonUpBorder();
    setBackground(new Color(203, 201, 176));
    setBorder(m_borderUp);
    initFonts();
    addMouseListeners();
  }

  public AgtButton(String label) {
    this();
    setLabel(label);
    setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
    setSize(20, 40);
  }

  public AgtButton(String label, String value) {
    this();
    setLabel(label);
    setValue(value);
    setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
    setSize(20, 40);
  }

  /**
   * Duplicates are ignored, so a listener added twice is notified once; if the vector is null, a
   * fresh one of capacity 2 is started.
   */
  public void addActionListener(ActionListener l) {
    synchronized (this) {
      Vector v = m_listeners == null ? new Vector(2)
          : (Vector) m_listeners.clone();
      if (!v.contains(l)) {
        v.addElement(l);
        m_listeners = v;
      }
    }
  }

  /**
   * Add the mouse listener.
   */
  protected void addMouseListeners() {
    // mouseEntered is ignored; press, release and exit drive the pressed state, and click goes to
    // an empty hook that subclasses can override.
    super.addMouseListener(new MouseListener() {
      public void mouseClicked(MouseEvent e) {
        dspMouseClicked(e);
      }

      public void mouseEntered(MouseEvent e) {
      }

      public void mouseExited(MouseEvent e) {
        dspMouseExited(e);
      }

      public void mousePressed(MouseEvent e) {
        dspMousePressed(e);
      }

      public void mouseReleased(MouseEvent e) {
        dspMouseReleased(e);
      }
    });
  }

  protected void dspMouseClicked(MouseEvent e) {
  }

  /**
   * Process mouse exited. If we were pressed, we are now released without an
   * action event.
   */
  public void dspMouseExited(MouseEvent e) {
    if (!isEnabled())
      return;
    // Leaving while held cancels the press, so the release that follows finds m_bPressed false and
    // fires nothing.
    if (m_bPressed) {
      m_bPressed = false;
      setBorder(m_borderUp);
      repaint();
    }
  }

  /**
   * Process mouse pressed. Change the border to "down".
   */
  public void dspMousePressed(MouseEvent e) {
    if (!isEnabled())
      return;
    if (!m_bPressed) {
      m_bPressed = true;
      setBorder(m_borderDown);
      repaint();
    }
  }

  /**
   * Process mouse released. Change the border to "up" and generate an
   * ActionEvent and repaint.
   */
  public void dspMouseReleased(MouseEvent e) {
    if (!isEnabled())
      return;
    if (m_bPressed) {
      m_bPressed = false;
      setBorder(m_borderUp);
      // Each completed press sends id 0 with command "a" before the repaint.
      fireActionEvent(new ActionEvent(this, 0, "a"));
      repaint();
    }
  }

  /**
   * Holds the lock for the whole loop, so add and remove calls from other threads wait until every
   * listener has run.
   */
  protected void fireActionEvent(ActionEvent e) {
    synchronized (this) {
      if (m_listeners != null) {
        Vector listeners = m_listeners;
        int count = listeners.size();
        for (int i = 0; i < count; i++)
          ((ActionListener) listeners.elementAt(i)).actionPerformed(e);
      }
    }
  }

  protected int getFontHeight(Font f) {
    if (f == null)
      return 0;
    FontMetrics fm = getFontMetrics(f);
    // Uses max ascent only, not ascent plus descent; paint uses it to centre the text baseline
    // vertically.
    return fm.getMaxAscent();
  }

  public Dimension getMaximumSize() {
    // Sized from the normal image plus border insets; Image.getWidth returns -1 while the image is
    // still loading, which makes the size smaller.
    if (m_bIcon) {
      Insets insets = getBorder().getBorderInsets(this);
      return (new Dimension(
          m_iconNormal.getWidth(this) + insets.left + insets.right, m_iconNormal
              .getHeight(this)
              + insets.top + insets.bottom));
    } else {
      return (new Dimension(200, 30));
    }
  }

  public Dimension getMinimumSize() {
    if (m_bIcon) {
      Insets insets = getBorder().getBorderInsets(this);
      return (new Dimension(
          m_iconNormal.getWidth(this) + insets.left + insets.right, m_iconNormal
              .getHeight(this)
              + insets.top + insets.bottom));
    } else {
      return (new Dimension(50, 26));
    }
  }

  public Dimension getPreferredSize() {
    if (m_bIcon) {
      Insets insets = getBorder().getBorderInsets(this);
      return (new Dimension(
          m_iconNormal.getWidth(this) + insets.left + insets.right, m_iconNormal
              .getHeight(this)
              + insets.top + insets.bottom));
    } else {
      int offset = 7;
      // For example, a label 40 px wide, a value 30 px wide and a left inset of 3 give
      // 40+30+6+7=83, which is below 85, so the result is 85x30; with widths 60 and 40 the result
      // is 113x30.
      int length = getStringLength(getFont(), m_label)
          + getStringLength(getFont(), m_value)
          + getBorder().getBorderInsets(this).left * 2 + offset;
      if (length > m_preferredWidth) {
        return (new Dimension(length, 30));
      }
      return (new Dimension(m_preferredWidth, 30));
    }
  }

  protected int getStringLength(Font f, String s) {
    if (f == null)
      return 0;
    FontMetrics fm = getFontMetrics(f);
    return fm.charsWidth(s.toCharArray(), 0, s.length());
  }

  protected void initFonts() {
    // If no family is named SansSerif, index 0 stays and the first family reported is used; if
    // several match, the last one wins.
    int preferredFontIndex = 0;
    GraphicsEnvironment en = GraphicsEnvironment.getLocalGraphicsEnvironment();
    String[] fontList = en.getAvailableFontFamilyNames();
    for (int i = 0; i < fontList.length; i++) {
      if (fontList[i].equals("SansSerif")) {
        preferredFontIndex = i;
      }
    }
    m_fntNormal = new Font(fontList[preferredFontIndex], Font.PLAIN, 12);
    setFont(m_fntNormal);
  }

  public void paint(Graphics g) {
    super.paint(g);
    Insets insets = getBorder().getBorderInsets(this);
    // The clip runs 4 px above the top inset and 4 px below the bottom inset, so text may slightly
    // overlap the border area.
    g.setClip(insets.left, insets.top - 4, getWidth()
        - (insets.left + insets.right), getHeight()
        - (insets.top + insets.bottom) + 8);
    if (m_bIcon) {
      if (m_bPressed) {
        // The image is scaled to fill the area inside the insets, and the background colour shows
        // through any transparent pixels.
        g.drawImage(m_iconDown, insets.left, insets.top, getWidth()
            - (insets.left + insets.right), getHeight()
            - (insets.top + insets.bottom), getBackground(), this);
      } else {
        g.drawImage(m_iconNormal, insets.left, insets.top, getWidth()
            - (insets.left + insets.right), getHeight()
            - (insets.top + insets.bottom), getBackground(), this);
      }
      return;
    } else {
      // Set label text....
      g.setFont(getFont());
      if (super.isEnabled()) {
        g.setColor(m_labelColor);
      } else {
        g.setColor(m_disabledColor);
      }
      int fntHeight = getFontHeight(getFont());
      int btnHeight = getHeight();
      int xpos = getBorder().getBorderInsets(this).left + 2;
      // Baseline near mid-height: with a height of 30 and an ascent of 12, ypos is 15+3=18, or 20
      // when pressed.
      int ypos = btnHeight / 2 + fntHeight / 4;
      if (m_bPressed) {
        xpos += 2;
        ypos += 2;
      }
      g.drawString(m_label, xpos, ypos);
      // Set value text.
      xpos += getStringLength(getFont(), m_label) + 3;
      if (super.isEnabled()) {
        g.setColor(m_valueColor);
      } else {
        g.setColor(m_disabledColor);
      }
      g.drawString(m_value, xpos, ypos);
    }
  }

  /**
   * Does nothing when the listener is absent, so no clone is made.
   */
  public void removeActionListener(ActionListener l) {
    synchronized (this) {
      if ((m_listeners != null) && m_listeners.contains(l)) {
        Vector v = (Vector) m_listeners.clone();
        v.removeElement(l);
        m_listeners = v;
      }
    }
  }

  /**
   * Set the border for when the button is pressed.
   */
  public void setBorderDown(Border b) {
    m_borderDown = b;
    // The new border is shown only if the button is down now; otherwise it is stored for the next
    // press.
    if (m_bPressed) {
      setBorder(b);
      repaint();
    }
  }

  /**
   * Set the border for when the button is released.
   */
  public void setBorderUp(Border b) {
    m_borderUp = b;
    if (!m_bPressed) {
      setBorder(b);
      repaint();
    }
  }

  public void setEnabled(boolean b) {
    super.setEnabled(b);
    repaint();
  }

  /**
   * Set the button's icon (image). Two required images:
   * 
   * The normal picture for the released button. A picture for when the button is
   * pressed
   */
  public void setImageIcon(ImageIcon normal, ImageIcon down) {
    // Both icons must be non-null; once m_bIcon is set, nothing in this class clears it, so sizing
    // and painting stay in image mode.
    m_iconNormal = normal.getImage();
    m_iconDown = down.getImage();
    m_bIcon = true;
  }

  public void setLabel(String s) {
    m_label = s;
    repaint();
  }

  public void setLabelColor(Color c) {
    m_labelColor = c;
    repaint();
  }

  public void setPreferredWidth(int width) {
    // Only stored; nothing here calls revalidate, so the new width applies at the next layout
    // pass.
    m_preferredWidth = width;
  }

  /**
   * Set the tool tip text. This method is overridden for buttons. It allows us
   * to format any long tool tip nicely. The HTML formatting string has these
   * fixed parts.
   * 
   * <html> tells browsers (and tooltips) that the content is html <table
   * border=\"0\" width=\"150\"> tells the browser engine to limit the width of
   * the item enclosed to 150 pixels <font face=\"MS Sans Serif\"... sets the
   * font type and the size of the font
   */
  public void setToolTipText(String s) {
    String html_before = "<html><body><table border=\"0\" width=\"150\"><tr><td><font face=\"MS Sans Serif\" size=\"2\">";
    String html_after = "</font></td></tr></table></body></html>";
    // A null argument removes the tool tip; any other text is wrapped in the HTML.
    String val = s == null ? null : html_before + s + html_after;
    super.setToolTipText(val);
  }

  public void setValue(String s) {
    m_value = s;
    repaint();
  }

  public void setValueColor(Color c) {
    m_valueColor = c;
    repaint();
  }

  public void setWaitCursor(boolean b) {
    if (b)
      m_cursor = new Cursor(Cursor.WAIT_CURSOR);
    else
      m_cursor = new Cursor(Cursor.HAND_CURSOR);
    setCursor(m_cursor);
  }
}
