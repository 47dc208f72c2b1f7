/*
 * A modal dialog that runs a WDM scan through the broker and shows the result as a graphical trace
 * over a table of channel wavelength, power and OSNR. Pressing Scan checks the span, clears the
 * old data and starts a worker thread that asks the broker to set up and run the scan. Results
 * come back through the single-measurement listener, which copies the measurement's arrays into
 * this dialog and rebuilds the table and trace. The Setup dialog, span check and worker thread all
 * share the one m_setupInfo object. Clipboard and print actions work on what is displayed, and
 * exiting unregisters the listener before disposing.
 */
package com.telvizo.osa.components.OSAStandard;

import com.telvizo.osa.OSAServer.WDMMeasurement;
import com.telvizo.util.printing.PrintOptions;
import com.telvizo.util.printing.PrintUtilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Calendar;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;

/**
 * Registered with the broker as a SingleMeasurementUpdateListener in initDialog, so it must be
 * built through the public constructor for measurements to reach it.
 */
public class DlgWDM extends JDialog implements SingleMeasurementUpdateListener
{
	private OSABroker  m_broker;
	private WDMView    m_view;
	private OSAView    m_mainView;
	private JTable     m_table              = null;
	private Frame      m_p;                  // my parent.
	private Component  m_location           = null;
	private WDMSetupInfo   m_setupInfo;
	private JSplitPane m_splitPane  		= null;
	private JPanel	   m_viewContainer  = null;
	private JPanel     m_dataPanel = null;
	private JScrollPane m_dataContainer = null;

	/**
	 * Parallel per-channel arrays indexed by channel: updateTable reads entry i of the power and
	 * OSNR arrays for every wavelength index, so they must be at least as long as m_wavelengths.
	 */
	private double[] m_wavelengths = null;
	private double[] m_powers = null;
	private double[] m_osnr = {1,2};
	/**
	 * updateTable reads indices 0 to 10 as the min/max power, min/max OSNR, tilt and deviation
	 * figures, but only when there is more than one channel.
	 */
	private double[] m_stats = {1,2,3,4,56,6,4,23,4,3,2,2,2,2};
	/**
	 * Index 3 is matched by name in tableSelectionChanged to choose the OSNR highlight;
	 * updateTrace writes its own literal copy of these headers into the clipboard text, so
	 * renaming one does not rename the other.
	 */
	private final String[] m_columnHeaders =
		{
			"Channel",
			"Wavelength(nm)",
			"power(dBm)",
			"OSNR(dB)"
		};

	private WDMObject m_wdm = null;
	/**
	 * Set when a scan starts; nothing in this class clears it.
	 */
	public boolean   m_bDirty = false;	// gets dirty when a measurement is taken

	private DlgWDM(Frame p) {
		super(p);
		m_p = p;
		setTitle("WDM Measurement");
		setModal(true);
		getContentPane().setLayout(new BorderLayout(0, 0));
		setSize(431,550);
		setVisible(false);
		JPanel4.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
		getContentPane().add("South", JPanel4);
		pnlConsole.setLayout(new GridLayout(3,1,3,3));
		JPanel4.add(pnlConsole);
		pnlButtons.setLayout(new GridLayout(1,1,9,10));
		pnlConsole.add(pnlButtons);
		btnSetup.setText("Setup...");
		btnSetup.setActionCommand("Setup...");
		pnlButtons.add(btnSetup);
		btnScan.setText("Scan");
		btnScan.setActionCommand("Scan");
		pnlButtons.add(btnScan);
		btnCancel.setText("Exit");
		btnCancel.setActionCommand("Cancel");
		pnlButtons.add(btnCancel);
		pnlStatusBar.setAlignmentY(0.466667F);
		pnlStatusBar.setLayout(new BoxLayout(pnlStatusBar, BoxLayout.X_AXIS));
		pnlConsole.add(pnlStatusBar);
		m_status.setText("jlabel");
		pnlStatusBar.add(m_status);
		JPanel1.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
		pnlConsole.add(JPanel1);
		btnPrint.setText("Send To Printer");
		btnPrint.setActionCommand("Send To Printer");
		JPanel1.add(btnPrint);
		btnClipboard.setText("Send To Clipboard");
		btnClipboard.setActionCommand("Send To Clipboard");
		JPanel1.add(btnClipboard);
		pnlDisp.setLayout(new BorderLayout(0, 0));
		getContentPane().add("Center", pnlDisp);

		SymAction lSymAction = new SymAction();
		btnSetup.addActionListener(lSymAction);
		btnScan.addActionListener(lSymAction);
		btnCancel.addActionListener(lSymAction);
		btnClipboard.addActionListener(lSymAction);
		btnPrint.addActionListener(lSymAction);
		SymKey aSymKey = new SymKey(this);
		btnSetup.addKeyListener(aSymKey);
		btnScan.addKeyListener(aSymKey);
		btnCancel.addKeyListener(aSymKey);
		btnPrint.addKeyListener(aSymKey);
		btnClipboard.addKeyListener(aSymKey);
		addKeyListener(aSymKey);
	}

	public DlgWDM(Frame p, String title, OSABroker broker, OSAView mainView) {
		this(p);
		// Runs before initDialog, so m_location is already recorded when the Setup button later
		// places its child dialog.
		setLocationRelativeTo(p);
		setTitle(title);
        m_mainView = mainView;
		m_broker = broker;
		initDialog();
		setBackground(new Color(203,201,176));
	}
	public void setLocationRelativeTo(Component c) {
    	super.setLocationRelativeTo(c);
    	m_location = c;
    }
	/**
	 * Each show moves the dialog to (50, 50), which overrides any position set by
	 * setLocationRelativeTo.
	 */
	public void setVisible(boolean bShow)
	{
		if (bShow)
			setLocation(50, 50);
		super.setVisible(bShow);
	}

	public void setBackground(Color c)
	{
		super.setBackground(c);
		if (JPanel4 == null) return;   // JDialog's constructor calls this before the fields exist

		getContentPane().setBackground(c);
		JPanel4.setBackground(c);
		pnlConsole.setBackground(c);
		pnlButtons.setBackground(c);
		btnSetup.setBackground(c);
		btnScan.setBackground(c);
		btnCancel.setBackground(c);
		pnlStatusBar.setBackground(c);
		JPanel1.setBackground(c);
		btnClipboard.setBackground(c);
		btnPrint.setBackground(c);
		pnlDisp.setBackground(c);

		// These four members are created in initDialog, which the public constructor calls before
		// setBackground.
		m_splitPane.setBackground(c);
		m_viewContainer.setBackground(c);
		m_dataPanel.setBackground(c);
		m_dataContainer.setBackground(c);
	}

	/**
	 * Enables or disables every control together; called with false while a scan runs and with
	 * true afterwards. It needs m_table and m_view, so it is only usable after initDialog.
	 */
	public void setEnabled(boolean e)
	{
		super.setEnabled(e);
		btnScan.setEnabled(e);
		btnSetup.setEnabled(e);
		btnCancel.setEnabled(e);
		btnClipboard.setEnabled(e);
		btnPrint.setEnabled(e);
		m_table.setEnabled(e);
		m_view.setEnabled(e);
	}
	public java.awt.Dimension getMinimumSize()
	{

		if(m_view != null)
		{
    			System.out.println("here");
            	return m_view.getMinimumSize();
		}
    	else
        	return new Dimension(200, 200);
	}

	/**
	 * Grows the window by its insets so the content area keeps the size set with setSize; the flag
	 * makes this happen on the first addNotify only.
	 */
	public void addNotify()
	{
		// Recompute the frame size based on its contents
		Dimension aSize = getSize();
		super.addNotify();

		if (frameSizeAdjusted)
			return;
		frameSizeAdjusted = true;

		// Adjust size of frame according to the insets and menu bar
		Insets tInsets = getInsets();
		// Example: a 431x550 size with insets of 30 on top and 4 on the other sides becomes
		// 439x584.
		setSize(tInsets.left + tInsets.right + aSize.width, tInsets.top + tInsets.bottom + aSize.height);
	}

	// Used by addNotify
	boolean frameSizeAdjusted = false;

	JPanel JPanel4 = new JPanel();
	JPanel pnlConsole = new JPanel();
	JPanel pnlButtons = new JPanel();
	JButton btnSetup = new JButton();
	JButton btnScan = new JButton();
	JButton btnCancel = new JButton();
	JPanel pnlStatusBar = new JPanel();
	JLabel m_status = new JLabel();
	JPanel JPanel1 = new JPanel();
	JButton btnPrint = new JButton();
	JButton btnClipboard = new JButton();
	JPanel pnlDisp = new JPanel();



	/**
	 * Other measurement types reported by the broker are ignored.
	 */
	public void newMeasurement(SingleMeasurementUpdateEvent e)
	{
		// looking for WDM measurements
		if(e.m_measurement instanceof WDMMeasurement)
		{
			WDMMeasurement(((WDMMeasurement)(e.m_measurement)));
		}
	}
  /**
   * Keeps the measurement's array references rather than copying them, then rebuilds the table and
   * trace from them.
   */
  public void WDMMeasurement(WDMMeasurement wdm)
  {
  	m_wavelengths = wdm.m_wavelengths;
	m_powers = wdm.m_powers;
	m_osnr = wdm.m_osnr;
	m_stats = wdm.m_stats;
	m_status.setText("Scanning complete");
	updateValues();
  }
	/**
	 * Sends each button click to its handler by comparing the event source with each button.
	 */
	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			if (object == btnSetup)
				btnSetup_actionPerformed(event);
			else if (object == btnScan)
				btnScan_actionPerformed(event);
			else if (object == btnCancel)
				btnCancel_actionPerformed(event);
			else if (object == btnClipboard)
				btnClipboard_actionPerformed(event);
			else if (object == btnPrint)
				btnPrint_actionPerformed(event);
		}
	}

	/**
	 * The child dialog receives the same m_setupInfo object that verifySpan and the scan thread
	 * read later.
	 */
	void btnSetup_actionPerformed(ActionEvent event)
	{
		DlgWDMSetup dlg = new DlgWDMSetup(m_p, m_setupInfo, m_broker);

		if (m_location != null)
			dlg.setLocationRelativeTo(m_location);
		dlg.show();
		this.requestFocus();
		this.setModal(true);
	}

	/**
	 * The scan thread does not fill the table itself; the table and trace change only when
	 * newMeasurement receives a WDMMeasurement.
	 */
	void btnScan_actionPerformed(ActionEvent event)
	{
		// abnormal span dialog
		if (!verifySpan())
			return;

		reset();
		m_bDirty = true;

		m_view.setWaitMessage("Scanning, please wait...");
		// A new thread is made for each scan because a Java Thread can be started only once.
		// Disables every control while the scan runs, before the thread starts; the thread's
		// doWait(false) enables them again.
		setEnabled(false);
		m_wdm = new WDMObject(this, this, m_broker);
		m_wdm.m_id = 1;
		m_wdm.start();
		m_status.setText("");
	}

	void btnCancel_actionPerformed(ActionEvent event)
	{
		exitWDM();
	}

	/**
	 * Returns false with no setup info, or when the user declines a warning for an unusual span;
	 * otherwise true.
	 */
	private boolean verifySpan()
	{
		if (m_setupInfo == null)
			return false;

		// The span is taken from the converted stop and start values; anything under 0.2 or over
		// 100.0 triggers the two confirmation prompts.
		double span = OSAUtils.fromNano(m_setupInfo.stopWavelength) - OSAUtils.fromNano(m_setupInfo.startWavelength);

		// abnormal span, ask the user before scanning
		if (span < 0.2 || span > 100.0)
		{
			int result = JOptionPane.showConfirmDialog(this, "Span is not within suggested limits.  It is highly recommended that\nthe span be under 100 nm.  Do you wish to continue?", "Abnormal Span Detected", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
			if (result != JOptionPane.YES_OPTION)
				return false;

			// 2nd question
			result = JOptionPane.showConfirmDialog(this, "A span greater than 100 nm can often lead to long sweep times.\n" +
								     "If you continue, a timeout may occur, which could terminate your connection!\n" +
								     "To be sure no timeout occurs, you can change the timeout setting under the \nview, options menu.  Your current timeout value is " +
								     m_broker.getTimeoutLong() + " milliseconds.\n" +
				                                     "Do you wish to continue with the scan?",
								     "Timeout Warning", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

			// Only an explicit No stops the scan here; closing this second prompt returns
			// CLOSED_OPTION and the scan goes ahead, unlike the first prompt, where anything but
			// Yes stops it.
			if (result == JOptionPane.NO_OPTION)
				return false;
		}

		return true;
	}

	/**
	 * Builds the display once: it registers the listener, seeds m_setupInfo from the broker's
	 * start and stop values, builds a blank 4x4 table and puts the trace above the table in a
	 * vertical split pane.
	 */
	public void initDialog()
	{
		m_broker.addSingleMeasurementUpdateListener(this);

		m_wdm = new WDMObject(this, this, m_broker);
		m_status.setText("");
		m_setupInfo = new WDMSetupInfo();
		m_setupInfo.startWavelength = m_broker.getStartFrequency();
		m_setupInfo.stopWavelength = m_broker.getStopFrequency();

		// initialize with blanks
		String[][] s = new String[4][4];
		// Fills the starting table with blank cells so it shows four empty rows before any scan.
		initArray(s, 4, 4);

		WDMTableModel model = new WDMTableModel(m_columnHeaders, s);
		m_table = new JTable(model);
		initTable(m_table);
		m_dataContainer = new JScrollPane(m_table);

		m_viewContainer = new JPanel();
		m_viewContainer.setLayout(new BorderLayout());

		m_dataPanel = new JPanel();
		m_dataPanel.setLayout(new BorderLayout());
		m_splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, m_viewContainer, m_dataPanel);

		m_dataPanel.add(m_dataContainer, BorderLayout.CENTER);
		pnlDisp.setLayout(new BorderLayout());
		pnlDisp.add(m_splitPane, BorderLayout.CENTER);

		m_view = new WDMView();
		m_view.setBroker(m_broker);

		// m_view must exist before this call, because updateTrace draws on it.
		updateValues();
		m_view.setWaitMessage("Press Scan To Begin...");
		m_viewContainer.add(m_view, BorderLayout.CENTER);
		// Gives half the height to the trace and half to the table.
		m_splitPane.setDividerLocation(0.5);
	}

	/**
	 * Any exception from the view is swallowed, so a failure here cannot break the scan thread's
	 * error handling.
	 */
	public void displayMessage(String message)
	{
		if (m_view != null)
		{
			try	{
				m_view.setWaitMessage(message);
				m_view.displayWaitMessage(true);
			} catch ( Exception e )	{
			}
		}
	}

	/**
	 * Writes a single space into each cell; rows and cols must not exceed the array's bounds.
	 */
	public void initArray(String[][] arr, int rows, int cols)
	{
		// load the table with blanks
		for (int i = 0; i < rows; i++)
			for (int j = 0; j < cols; j++)
				arr[i][j] = " ";

	}

	/**
	 * Clears the data arrays and empties every table cell, but keeps the table's shape until the
	 * next update.
	 */
	public void reset()
	{
		// clear all points, data, table, etc
		m_wavelengths = null;
		m_powers = null;
		m_osnr = null;
		m_view.setPoints(m_wavelengths, m_powers, m_osnr);
		if (m_table != null)
		{
			for (int i = 0; i < m_table.getRowCount(); i++)
				for (int j = 0; j < m_table.getColumnCount(); j++)
					m_table.setValueAt("", i, j);
		}

		m_table.repaint();
	}
	/**
	 * Listeners are added through m_table rather than theTable, so each caller must assign m_table
	 * to this table first.
	 */
	public void initTable(JTable theTable)
	{
		theTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		theTable.setRowSelectionAllowed(false);
		theTable.setCellSelectionEnabled(true);
		theTable.setSelectionBackground(new Color(165, 213, 202));
		theTable.setSelectionForeground(Color.red);

		// add the listener
		ListSelectionModel listSelectionModel = m_table.getSelectionModel();
		listSelectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Row selection and column selection each fire an event, so a cell click can call
		// tableSelectionChanged twice; both calls read the same cell.
		listSelectionModel.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e)
			{
				tableSelectionChanged(e);
			}
		});

		TableColumnModelListener tcm = new TableColumnModelListener()
		{
			public void columnAdded(TableColumnModelEvent e) {}
			public void columnMarginChanged(ChangeEvent e) {}
			public void columnMoved(TableColumnModelEvent e) {}
			public void columnRemoved(TableColumnModelEvent e) {}
			public void columnSelectionChanged(ListSelectionEvent e)
			{
				tableSelectionChanged(e);
			}
		};
		m_table.getColumnModel().addColumnModelListener(tcm);
	}

	/**
	 * Maps the selected cell to a trace highlight: picture 2 for the OSNR column, 1 for any other
	 * column.
	 */
	private void tableSelectionChanged(ListSelectionEvent e)
	{
		// get selected index of WDM table
		int row = m_table.getSelectedRow();
		int col = m_table.getSelectedColumn();

		// select operation: 1 highlights the power, 2 the OSNR
		int highlightPicture = 1;
		// A click that selects only a row or only a column does nothing.
		if (col == -1 || row == -1)
			return;

		// look for OSNR header in column header
		if (m_table.getColumnName(col).equalsIgnoreCase(m_columnHeaders[3]))
			highlightPicture = 2;

		// Rows past the channel list hold the statistics, so selecting one clears the highlight
		// with index -1.
		if (m_wavelengths == null || row >= m_wavelengths.length)
		{
			m_view.highlightWavelength(-1, 1);
			return;
		}

		m_view.highlightWavelength(row, highlightPicture);
	}

	private void updateValues()
	{
		updateTable();
		updateTrace();
		m_splitPane.updateUI();
	}

	/**
	 * Rebuilds the table model from the current arrays and swaps a new scroll pane into
	 * m_dataPanel; with no channels it keeps the existing table.
	 */
	private void updateTable()
	{
		// An empty array replaces null, so later code can read its length.
		if (m_wavelengths == null)
			m_wavelengths = new double[0];

		int rows = m_wavelengths.length;
		int otherRows = 12;

		// update with new data
		m_dataPanel.remove(m_dataContainer);
		if (rows > 0)
		{

			// new add rows
			int tableRows = rows + otherRows;  // for extra data

			// Adds 12 rows after the channel rows for the statistics block; with one channel the
			// block is skipped and these rows stay blank.
			String[][] entries = new String[tableRows][4];   // 4 columns, row = rows + otherRows
			initArray(entries, rows + otherRows, 4);

			// add channel
			for (int i = 0; i < rows; i++)
				entries[i][0] = new Integer((i+1)).toString();

			for (int i = 0; i < rows; i++)
				entries[i][1] = OSAUtils.roundOffAsString(m_wavelengths[i], 3);


			// set power stuff
			for (int i = 0; i < rows; i++)
				entries[i][2] = OSAUtils.roundOffAsString(m_powers[i], 3);

			// set osnr stuff
			for (int i = 0; i < rows; i++)
				entries[i][3] = OSAUtils.roundOffAsString(m_osnr[i], 3);


			// add min, max, tilt and deviation stuff
			if (m_wavelengths.length > 1)
			{
				// Trace with 3 channels: rows starts at 3, so row 3 stays blank as a gap, labels
				// sit on rows 4, 6, 8 and 10 with their values below them, row 12 is blank, and
				// the tilt headings and values fill rows 13 and 14, the last of the 15 rows.
				rows++;	// skip
				entries[rows][0] = "Min Power";
				rows++;
				entries[rows][0] = OSAUtils.roundOffAsString(m_stats[0], 3);
				entries[rows][2] = OSAUtils.roundOffAsString(m_stats[1], 3);

				rows++;
				entries[rows][0] = "Max Power";
				rows++;
				entries[rows][0] = OSAUtils.roundOffAsString(m_stats[2], 3);
				entries[rows][2] = OSAUtils.roundOffAsString(m_stats[3], 3);

				rows++;
				entries[rows][0] = "Min OSNR";
				rows++;
				entries[rows][0] = OSAUtils.roundOffAsString(m_stats[4], 3);
				entries[rows][3] = OSAUtils.roundOffAsString(m_stats[5], 3);

				rows++;
				entries[rows][0] = "Max OSNR";
				rows++;
				entries[rows][0] = OSAUtils.roundOffAsString(m_stats[6], 3);
				entries[rows][3] = OSAUtils.roundOffAsString(m_stats[7], 3);

				rows++;
				rows++;
				entries[rows][1] = "Span Tilt (dB/nm)";
				entries[rows][2] = "Span Tilt (dB)";
				entries[rows][3] = "Peak-to-Peak Dev";

				rows++;
				entries[rows][1] = OSAUtils.roundOffAsString(m_stats[8], 3);
				entries[rows][2] = OSAUtils.roundOffAsString(m_stats[9], 3);
				entries[rows][3] = OSAUtils.roundOffAsString(m_stats[10], 3);
			}

			WDMTableModel model = new WDMTableModel(m_columnHeaders, entries);
			m_table = new JTable(model);

			initTable(m_table);
		}

		// The view is handed the new table and scroll pane so it can track them.
		m_dataContainer = new JScrollPane(m_table);
		m_dataPanel.add(m_dataContainer, BorderLayout.CENTER);

		if (m_view != null)
			m_view.setTableReference(m_table, m_dataContainer);
	}

	/**
	 * Draws the trace or a "No Data Found" message, then rebuilds the tab-separated text that the
	 * view sends to the clipboard.
	 */
	public void updateTrace()
	{
		try {
			if (m_wavelengths == null || m_powers == null)
			{
				m_view.setWaitMessage("No Data Found...");
				m_view.displayWaitMessage(true);
			}
			else
			{
				if (m_wavelengths.length <= 0)
				{
					m_view.setWaitMessage("No Data Found...");
					m_view.displayWaitMessage(true);
				}
				else
				{
					// Any exception while drawing is caught and only printed, so the clipboard
					// text is still rebuilt.
					m_view.initScene(10.0, 0.0, 1001, m_setupInfo.startWavelength, m_setupInfo.stopWavelength);
					m_view.setPoints(m_wavelengths, m_powers, m_osnr);
					m_view.highlightWavelength(0, 1);
					m_view.updateTableReference();
					m_view.displayWaitMessage(false);
				}
			}
		} catch ( Exception e )	{
			System.out.println("could not init display");
		}


		// update transferable data usually copying to the clip board
		if (m_table != null)
		{
			// One header line, then one line per table row, with cells joined by tabs and null
			// cells written as a space; a 4-column row gives three tabs and a newline.
			String s = "";
			s += "Channel" + "\t" + "Wavelength(nm)" + "\t" + "power(dBm)" + "\t" + "OSNR(dB)" + "\n";
			for (int i = 0; i < m_table.getRowCount(); i++)
			{
				for (int j = 0; j < m_table.getColumnCount(); j++)
				{
					Object o = m_table.getValueAt(i, j);

					if (o == null)
						s += " ";
					else
						s += o.toString();

					// tab
					if (j < m_table.getColumnCount()-1)
						s += "\t";
				}

				// next row
				s += "\n";
			}
			m_view.setTransferableData(s);
		}

		// update the grid
		m_viewContainer.add(m_view, BorderLayout.CENTER);
	}
	/**
	 * Closing the window goes through exitWDM first so the broker listener is removed before the
	 * window is disposed.
	 */
	protected void processWindowEvent(WindowEvent event)
	{
		if (event.getID() == WindowEvent.WINDOW_CLOSING)
			exitWDM();
		super.processWindowEvent(event);
	}

	/**
	 * Shared by the Exit button, the Escape key and the window close.
	 */
	protected void exitWDM()
	{
		if (m_broker!=null)
			m_broker.removeSingleMeasurementUpdateListener(this);
		dispose();
	}

	/**
	 * doWait - sets/resets the specified sub Gui to it's default state
	 *
	 * @param bWaitState - false to reset, true to set to a wait state
	 */
	public void doWait(boolean bWaitState)
	{
		this.setEnabled(!bWaitState);
		if (bWaitState)
		{
			this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			if (m_view != null)
				m_view.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		}
		else
		{
			this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			if (m_view != null)
				m_view.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * Re-enables the controls and sets the status, then disposes the dialog.
	 */
	public void wdmFinished()
	{
		this.setEnabled(true);
		m_status.setText("Ready...");
		dispose();
	}

	/**
	 * Worker thread for one scan: it marks the dialog as waiting, sends the setup and the scan
	 * command to the broker, and restores the dialog whether or not the broker throws.
	 */
	static class WDMObject extends Thread
	{
		private OSABroker  m_broker;
		private DlgWDM  m_dlg;
		public int m_id;
		/**
		 * Used only to read m_setupInfo, while m_dlg receives the status and wait updates; every
		 * caller here passes the same dialog for both.
		 */
		private final DlgWDM dialog;

		public WDMObject(DlgWDM wdm, DlgWDM dlg, OSABroker broker)
		{
			dialog = wdm;
			m_id = 0;
			m_broker = broker;
			m_dlg = dlg;
		}

		/**
		 * This runs off the event thread, so the Swing calls it makes are not made on the event
		 * dispatch thread.
		 */
		public void run()
		{
			try {
				m_dlg.m_status.setText("Scanning...");
				m_dlg.doWait(true);
				// Reads m_setupInfo when the thread runs, so edits made in the Setup dialog before
				// Scan are included.
				m_broker.wdmSetup(dialog.m_setupInfo);
				m_broker.wdmScan();
				m_dlg.doWait(false);
			} catch (Exception e) {
				System.out.println("error scanning: " + e.getMessage());
				m_dlg.m_status.setText("Error scanning: Timeout occured" );
				m_dlg.displayMessage("Error Scanning...");
				m_dlg.doWait(false);

				String s = "Error scanning.  A timeout may have occurred if your scan takes too long.\n";
				s+="The current timeout value is set to " + m_broker.getTimeoutLong() + " milliseconds.   You can change the \n";
				s+="timeout value in the options dialog located under the view menu";
				JOptionPane.showMessageDialog(m_dlg, s, "Could not perform scan", JOptionPane.ERROR_MESSAGE, null);
			}
		}

	}

	/**
	 * Sends the text rebuilt by updateTrace; it does nothing before the view exists.
	 */
	void btnClipboard_actionPerformed(ActionEvent event)
	{
		if(m_view != null)
		{
			m_view.sendDataToClipboard();
		}
	}

	/**
	 * Prints pnlDisp, which holds the split pane with both the trace and the table, with a footer
	 * that carries the current year.
	 */
	void btnPrint_actionPerformed(ActionEvent event)
	{
		Calendar c = Calendar.getInstance();
		final PrintOptions opts =
                    new PrintOptions("Web-Enabled OSA",
                                     "Example Instruments Copyright \u00A9 " + c.get(Calendar.YEAR),
                                     PrintOptions.m_iSCALED_SINGLE_PAGE);

		// The print options are built again on every press, so the year is always the current one.
		PrintUtilities.print(pnlDisp, opts);
	}

	/**
	 * Lets Enter on a focused button act like a click, and Escape on the dialog itself act like
	 * Exit.
	 */
	static class SymKey extends KeyAdapter
	{
		private final DlgWDM dialog;

		SymKey(DlgWDM dialog)
		{
			this.dialog = dialog;
		}
		/**
		 * Dispatches on the event source in the same way that SymAction does.
		 */
		public void keyReleased(KeyEvent event)
		{
			Object object = event.getSource();
			if (object == dialog.btnSetup)
				dialog.btnSetup_keyReleased(event);
			else if (object == dialog.btnScan)
				dialog.btnScan_keyReleased(event);
			else if (object == dialog.btnCancel)
				dialog.btnCancel_keyReleased(event);
			else if (object == dialog.btnPrint)
				dialog.btnPrint_keyReleased(event);
			else if (object == dialog.btnClipboard)
				dialog.btnClipboard_keyReleased(event);
			else if (object == dialog)
				dialog.DlgWDM_keyReleased(event);
		}
	}

	/**
	 * Enter is acted on when the key is released, so a held key gives one action.
	 */
	void btnSetup_keyReleased(KeyEvent event)
	{
		int keyCode = event.getKeyCode();
		if (keyCode == KeyEvent.VK_ENTER)
			btnSetup_actionPerformed(new ActionEvent(this,0,""));
	}

	void btnScan_keyReleased(KeyEvent event)
	{
		int keyCode = event.getKeyCode();
		if (keyCode == KeyEvent.VK_ENTER)
			btnScan_actionPerformed(new ActionEvent(this,0,""));
	}

	void btnCancel_keyReleased(KeyEvent event)
	{
		int keyCode = event.getKeyCode();
		if (keyCode == KeyEvent.VK_ENTER)
			btnCancel_actionPerformed(new ActionEvent(this,0,""));
	}

	void btnPrint_keyReleased(KeyEvent event)
	{
		int keyCode = event.getKeyCode();
		if (keyCode == KeyEvent.VK_ENTER)
			btnPrint_actionPerformed(new ActionEvent(this,0,""));
	}

	void btnClipboard_keyReleased(KeyEvent event)
	{
		int keyCode = event.getKeyCode();
		if (keyCode == KeyEvent.VK_ENTER)
			btnClipboard_actionPerformed(new ActionEvent(this,0,""));
	}

	/**
	 * Only Escape is handled; it goes through the same path as the Exit button, so the listener is
	 * removed.
	 */
	void DlgWDM_keyReleased(KeyEvent event)
	{
		int keyCode = event.getKeyCode();
		if(keyCode == KeyEvent.VK_ESCAPE)
			btnCancel_actionPerformed(new ActionEvent(this,0,""));
	}
}
