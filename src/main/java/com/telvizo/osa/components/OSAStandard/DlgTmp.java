/*
 * Builds a dialog whose children sit at fixed pixel positions: a marker readout panel, a delta
 * readout panel and a server panel holding a text field and a button. The constructor sets every
 * bound and caption, and addNotify then enlarges the window by its insets once, so the 619 by 317
 * size fits the content rather than the outer frame. A window listener fills the measurement combo
 * box when the dialog is activated. Nothing shown reads the labels, buttons or field after setup.
 */
package com.telvizo.osa.components.OSAStandard;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class DlgTmp extends JDialog
{
    /**
     * With a null layout nothing is placed automatically, so each child added here needs its own
     * setBounds call or it stays at zero size.
     */
    public DlgTmp(Frame parent)
    {
	super(parent);
		
	getContentPane().setLayout(null);
	setSize(619,317);
	// This goes through the overridden setVisible, which only moves the window when passed true,
	// so construction leaves the location alone.
	setVisible(false);
	markerPanel.setLayout(null);
	getContentPane().add(markerPanel);
	markerPanel.setBounds(6,6,414,78);
	blankLabel.setText(" ");
	markerPanel.add(blankLabel);
	blankLabel.setForeground(Color.black);
	blankLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
	blankLabel.setBounds(282,48,126,18);
	// Four rows and one column with a horizontal gap of 5, so the next four labels stack from top
	// to bottom in the order they are added.
	stdMarkersPanel.setLayout(new GridLayout(4,1,5,0));
	markerPanel.add(stdMarkersPanel);
	stdMarkersPanel.setBounds(198,6,114,60);
	yLabel.setText("Y");
	stdMarkersPanel.add(yLabel);
	yLabel.setForeground(Color.black);
	yLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
	yValueLabel.setText("-63.34 dBm");
	stdMarkersPanel.add(yValueLabel);
	yValueLabel.setForeground(Color.black);
	yValueLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
	stdDashLabel.setText("- - - -");
	stdMarkersPanel.add(stdDashLabel);
	stdDashLabel.setForeground(Color.black);
	stdDashLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
	stdValueLabel.setText(" -430.23  dBm");
	stdMarkersPanel.add(stdValueLabel);
	stdValueLabel.setForeground(Color.black);
	stdValueLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
	xPanel.setLayout(new GridLayout(4,1,0,0));
	markerPanel.add(xPanel);
	xPanel.setBounds(132,6,62,60);
	xLabel.setHorizontalAlignment(SwingConstants.LEFT);
	xLabel.setText("x");
	xPanel.add(xLabel);
	xLabel.setForeground(Color.black);
	xLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
	xDashLabel.setText("- - - -");
	xPanel.add(xDashLabel);
	xDashLabel.setForeground(Color.black);
	xDashLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
	xSecondDashLabel.setText("- - - -");
	xPanel.add(xSecondDashLabel);
	xSecondDashLabel.setForeground(Color.black);
	xSecondDashLabel.setFont(new Font("SansSerif", Font.PLAIN, 12));
	xValueLabel.setText("-100.33 nm");
	xPanel.add(xValueLabel);
	xValueLabel.setForeground(Color.black);
	xValueLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
	// GridLayout ignores the column count when rows are nonzero: with six buttons it uses ceil(6 /
	// 3) = 2 columns. Add order fills each row, giving keyButton1 and keyButton2, then keyButton5
	// and keyButton6, then keyButton3 and keyButton4.
	buttonPanel.setLayout(new GridLayout(3,1,10,0));
	markerPanel.add(buttonPanel);
	buttonPanel.setBounds(6,24,53,42);
	keyButton1.setText("c");
	keyButton1.setActionCommand(" ");
	buttonPanel.add(keyButton1);
	keyButton2.setText(" ");
	keyButton2.setActionCommand(" ");
	buttonPanel.add(keyButton2);
	keyButton5.setText("c");
	keyButton5.setActionCommand(" ");
	buttonPanel.add(keyButton5);
	keyButton6.setText("c");
	keyButton6.setActionCommand(" ");
	buttonPanel.add(keyButton6);
	keyButton3.setText("c");
	keyButton3.setActionCommand(" ");
	buttonPanel.add(keyButton3);
	keyButton4.setText("c");
	keyButton4.setActionCommand(" ");
	buttonPanel.add(keyButton4);
	// Rows hold, in add order, an empty label, the two marker captions and measureCombo, so the
	// combo box ends up in the bottom row.
	labelPanel.setLayout(new GridLayout(4,1,0,0));
	markerPanel.add(labelPanel);
	labelPanel.setBounds(66,6,60,60);
	mkrBlankLabel.setText(" ");
	labelPanel.add(mkrBlankLabel);
	mkrBlankLabel.setForeground(Color.black);
	mkrBlankLabel.setFont(new Font("SansSerif", Font.PLAIN, 12));
	mkr1Label.setHorizontalAlignment(SwingConstants.RIGHT);
	mkr1Label.setText("Mkr 1   ");
	labelPanel.add(mkr1Label);
	mkr1Label.setForeground(Color.black);
	mkr1Label.setFont(new Font("Dialog", Font.PLAIN, 10));
	mkr2Label.setHorizontalAlignment(SwingConstants.RIGHT);
	mkr2Label.setText("Mkr 2   ");
	labelPanel.add(mkr2Label);
	mkr2Label.setForeground(Color.black);
	mkr2Label.setFont(new Font("Dialog", Font.PLAIN, 10));
	labelPanel.add(measureCombo);
	measureCombo.setBackground(Color.white);
	measureCombo.setFont(new Font("Dialog", Font.PLAIN, 10));
	onOffLabel.setText("on/off");
	markerPanel.add(onOffLabel);
	onOffLabel.setForeground(Color.black);
	onOffLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
	onOffLabel.setBounds(6,6,35,18);
	peakLabel.setText("Peak");
	markerPanel.add(peakLabel);
	peakLabel.setForeground(Color.black);
	peakLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
	peakLabel.setBounds(42,6,36,18);
	deltaPanel.setLayout(null);
	getContentPane().add(deltaPanel);
	deltaPanel.setBounds(426,6,168,78);
	// Three rows over a height of 54 give 18-pixel rows starting at y = 12, 30 and 48 within
	// deltaPanel.
	deltaLabelsPanel.setLayout(new GridLayout(3,1,0,0));
	deltaPanel.add(deltaLabelsPanel);
	deltaLabelsPanel.setBounds(12,12,36,54);
	deltaLabel.setHorizontalAlignment(SwingConstants.RIGHT);
	deltaLabel.setText("Delta:");
	deltaLabelsPanel.add(deltaLabel);
	deltaLabel.setForeground(Color.black);
	deltaLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
	xDeltaLabel.setHorizontalAlignment(SwingConstants.RIGHT);
	xDeltaLabel.setText("x:");
	deltaLabelsPanel.add(xDeltaLabel);
	xDeltaLabel.setForeground(Color.black);
	xDeltaLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
	yDeltaLabel.setHorizontalAlignment(SwingConstants.RIGHT);
	yDeltaLabel.setText("y:");
	deltaLabelsPanel.add(yDeltaLabel);
	yDeltaLabel.setForeground(Color.black);
	yDeltaLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
	// Placed at y = 30 with two 18-pixel rows, the value labels line up with the "x:" and "y:"
	// rows (30 and 48) of deltaLabelsPanel beside them.
	deltaValuesPanel.setLayout(new GridLayout(2,1,10,0));
	deltaPanel.add(deltaValuesPanel);
	deltaValuesPanel.setBounds(60,30,84,36);
	deltaXValueLabel.setHorizontalAlignment(SwingConstants.LEFT);
	deltaXValueLabel.setText("-1000.22 nm");
	deltaValuesPanel.add(deltaXValueLabel);
	deltaXValueLabel.setForeground(Color.black);
	deltaXValueLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
	deltaYValueLabel.setHorizontalAlignment(SwingConstants.LEFT);
	deltaYValueLabel.setText("-19.3 dB");
	deltaValuesPanel.add(deltaYValueLabel);
	deltaYValueLabel.setForeground(Color.black);
	deltaYValueLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
	separatorLabel.setText(" - ");
	deltaPanel.add(separatorLabel);
	separatorLabel.setForeground(Color.black);
	separatorLabel.setBounds(108,12,24,18);
	// Both unit combos sit at y = 12, on the "Delta:" row, and separatorLabel at x = 108 falls
	// between the first combo (60 to 108) and the second (starting at 120).
	deltaPanel.add(unitCombo1);
	unitCombo1.setBounds(60,12,48,18);
	deltaPanel.add(unitCombo2);
	unitCombo2.setBounds(120,12,42,18);
	// Unlike the other panels, this one uses a centered FlowLayout, so portField and
	// startServerButton are sized and placed by the layout inside the fixed 522 by 114 area.
	serverPanel.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
	getContentPane().add(serverPanel);
	serverPanel.setBounds(30,120,522,114);
	serverPanel.add(portField);
	startServerButton.setLabel("Start Server");
	serverPanel.add(startServerButton);
	startServerButton.setBackground(Color.lightGray);
	dashLabel.setHorizontalAlignment(SwingConstants.CENTER);
	dashLabel.setText("  -  ");
	getContentPane().add(dashLabel);
	dashLabel.setBounds(498,12,32,29);

	// The listener is what puts the entries into measureCombo; without it the combo box stays
	// empty.
	SymWindow aSymWindow = new SymWindow();
	this.addWindowListener(aSymWindow);
}

    /**
     * Creates the dialog without a parent frame.
     */
    public DlgTmp()
    {
	// The cast picks the Frame constructor, since a bare null would match both the Frame and the
	// String constructors.
	this((Frame) null);
    }

    /**
     * Creates the dialog with the given title.
     */
    public DlgTmp(String title)
    {
        // All components are built by the no-argument chain before the title is set.
        this();
        setTitle(title);
    }

    /**
     * Shows or hides the component depending on the boolean flag
     * <code>visible</code>.
     * <P>
     * When it is made visible, the dialog is placed at (50, 50).
     */
    public void setVisible(boolean visible)
    {
	if (visible)
	{
	    setLocation(50, 50);
	}
	super.setVisible(visible);
    }


/**
 * Runs the dialog without a parent frame and shows it at (50, 50) through the overridden
 * setVisible.
 */
static public void main(String args[]) {
    DlgTmp dlgTmp = new DlgTmp();

       dlgTmp.setVisible(true);
}

    /**
     * Makes the earlier setSize describe the content area by growing the window by its insets. For
     * example, with insets of 4 left, 4 right, 23 top and 4 bottom, 619 by 317 becomes 627 by 344.
     */
    public void addNotify()
    {
	// Record the size of the window prior to calling parents addNotify.
	Dimension d = getSize();

	// Insets are known only once the native peer exists, which super.addNotify creates, so the
	// size is read before and adjusted after it.
	super.addNotify();

	// addNotify can run again when the dialog is reconnected to the display, and this check keeps
	// the insets from being added a second time.
	if (frameSizeAdjusted)
	    return;
	frameSizeAdjusted = true;

	// Adjust size of frame according to the insets
	Insets insets = getInsets();
	setSize(insets.left + insets.right + d.width, insets.top + insets.bottom
		+ d.height);
    }

	/**
	 * Set by addNotify after its first size adjustment.
	 */
	boolean frameSizeAdjusted = false;
JPanel markerPanel = new JPanel();
JLabel blankLabel = new JLabel();
JPanel stdMarkersPanel = new JPanel();
JLabel yLabel = new JLabel();
JLabel yValueLabel = new JLabel();
JLabel stdDashLabel = new JLabel();
JLabel stdValueLabel = new JLabel();
JPanel xPanel = new JPanel();
JLabel xLabel = new JLabel();
JLabel xDashLabel = new JLabel();
JLabel xSecondDashLabel = new JLabel();
JLabel xValueLabel = new JLabel();
JPanel buttonPanel = new JPanel();
JButton keyButton1 = new JButton();
JButton keyButton2 = new JButton();
JButton keyButton5 = new JButton();
JButton keyButton6 = new JButton();
JButton keyButton3 = new JButton();
JButton keyButton4 = new JButton();
JPanel labelPanel = new JPanel();
JLabel mkrBlankLabel = new JLabel();
JLabel mkr1Label = new JLabel();
JLabel mkr2Label = new JLabel();
JComboBox measureCombo = new JComboBox();
JLabel onOffLabel = new JLabel();
JLabel peakLabel = new JLabel();
JPanel deltaPanel = new JPanel();
JPanel deltaLabelsPanel = new JPanel();
JLabel deltaLabel = new JLabel();
JLabel xDeltaLabel = new JLabel();
JLabel yDeltaLabel = new JLabel();
JPanel deltaValuesPanel = new JPanel();
JLabel deltaXValueLabel = new JLabel();
JLabel deltaYValueLabel = new JLabel();
JLabel separatorLabel = new JLabel();
JComboBox unitCombo1 = new JComboBox();
JComboBox unitCombo2 = new JComboBox();
Panel serverPanel = new Panel();
TextField portField = new TextField();
Button startServerButton = new Button();
JLabel dashLabel = new JLabel();

/**
 * Forwards window activation to DlgTmp_windowActivated and ignores all other window events.
 */
class SymWindow extends WindowAdapter
{
    public void windowActivated(WindowEvent event)
    {
	Object object = event.getSource();
	// Only events whose source is this dialog are passed on.
	if (object == DlgTmp.this)
	    DlgTmp_windowActivated(event);
    }
}

/**
 * The first activation appends "OSNR" and "Noise" to measureCombo; later ones find them there.
 */
void DlgTmp_windowActivated(WindowEvent event)
{
	if (measureCombo.getItemCount() == 0) {
	 measureCombo.addItem("OSNR");
	 measureCombo.addItem("Noise");
	}
}
}
