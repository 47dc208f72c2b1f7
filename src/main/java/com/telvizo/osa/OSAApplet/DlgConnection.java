/*
 * Shows a dialog with an instrument's model, serial number and firmware, its GPIB and IP
 * addresses, and a text area that lists either the server log or the active clients, all read from
 * an OSABroker. The public constructor builds the layout through the private one, stores the
 * broker and registers the dialog as a measurement listener. That listener is removed again when a
 * window-closing event arrives. When the window opens, the labels are filled and the combo box
 * gets its two entries. After that, picking an entry or getting a ServerLogMeasurement event
 * refills the list, and the OK button, Escape or Enter dispose of the dialog.
 */
package com.telvizo.osa.OSAApplet;

import com.telvizo.osa.OSAServer.ServerLogMeasurement;
import com.telvizo.osa.components.OSAStandard.OSABroker;
import com.telvizo.osa.components.OSAStandard.SingleMeasurementUpdateEvent;
import com.telvizo.osa.components.OSAStandard.SingleMeasurementUpdateListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

/**
 * The DlgConnection dialog is the frame that displays connection information based on 
 *  the OSABroker class.
 *<p>
 * Here's a list of the usage for interface functions. These functions must be used only if 
 *  GUI rendering is desired. 
 *<p>
 *newMeasurement(SingleMeasurementUpdateEvent)<br>
 *updateList()
 *
 */
public class DlgConnection extends JDialog implements SingleMeasurementUpdateListener
{
	/**
	 * Set only by the public constructor; the handlers dereference it without checks, so only
	 * instances built through that constructor may be shown.
	 */
	private OSABroker m_broker=null;

/**
 * Creates the GUI components and initializes them for use
 *
 */
	private DlgConnection(Frame frame)
	{
		super(frame);

		// The vertical gap of 35 separates the information panels at the top from the list panel
		// below.
		getContentPane().setLayout(new BorderLayout(0, 35));
		getContentPane().setBackground(new Color(203, 201, 176));
		setSize(355,404);
		// This runs the overridden setVisible, which is safe here because the field initializers
		// have already run after super(frame) returned.
		setVisible(false);

		pnlTop.setLayout(new BorderLayout(0, 25));
		getContentPane().add("North", pnlTop);
		pnlTop.setBackground(new Color(203, 201, 176));

		pnlInstrumentInfo.setLayout(new BorderLayout(0, 10));
		pnlTop.add("North", pnlInstrumentInfo);
		pnlInstrumentInfo.setBackground(new Color(203, 201, 176));
		JLabel1.setHorizontalAlignment(SwingConstants.CENTER);
		JLabel1.setText("Instrument Information");
		pnlInstrumentInfo.add("North", JLabel1);
		JLabel1.setFont(new Font("Dialog", Font.BOLD, 16));
		// GridLayout with 3 rows and 6 added components gives 2 columns, so each row pairs a
		// right-aligned caption with its value label.
		JPanel1.setLayout(new GridLayout(3,1,10,0));
		pnlInstrumentInfo.add("Center", JPanel1);
		JPanel1.setBackground(new Color(203, 201, 176));
		JLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
		JLabel4.setText("Firmware Rev:");
		JPanel1.add(JLabel4);
		txtFirmware.setHorizontalAlignment(SwingConstants.LEFT);
		txtFirmware.setText("txtFirmware");
		JPanel1.add(txtFirmware);
		JLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
		JLabel3.setText("Serial #:  ");
		JPanel1.add(JLabel3);
		txtSerial.setText("txtSerial");
		JPanel1.add(txtSerial);
		JLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
		JLabel2.setText("Model: ");
		JPanel1.add(JLabel2);
		txtModel.setHorizontalAlignment(SwingConstants.LEFT);
		txtModel.setText("txtModel");
		JPanel1.add(txtModel);
		pnlServerInfo.setLayout(new BorderLayout(0, 10));
		pnlTop.add("Center", pnlServerInfo);
		pnlServerInfo.setBackground(new Color(203, 201, 176));
		JLabel7.setHorizontalAlignment(SwingConstants.CENTER);
		JLabel7.setText("Server Information");
		pnlServerInfo.add("North", JLabel7);
		JLabel7.setBackground(new Color(203, 201, 176));
		JLabel7.setFont(new Font("Dialog", Font.BOLD, 16));
		// With 2 rows and 4 components this layout also yields 2 columns: one for captions and one
		// for values.
		JPanel2.setLayout(new GridLayout(2,1,10,0));
		pnlServerInfo.add("Center", JPanel2);
		JPanel2.setBackground(new Color(203, 201, 176));
		lblIP.setHorizontalAlignment(SwingConstants.RIGHT);
		lblIP.setText("IP Address:");
		JPanel2.add(lblIP);
		txtIP.setText("txtIP");
		JPanel2.add(txtIP);
		lblGPIB.setHorizontalAlignment(SwingConstants.RIGHT);
		lblGPIB.setText("GPIB Address:");
		JPanel2.add(lblGPIB);
		txtGPIB.setText("txtGPIB");
		JPanel2.add(txtGPIB);
		pnlBottom.setLayout(new BorderLayout(0, 0));
		getContentPane().add("Center", pnlBottom);
		JPanel3.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
		pnlBottom.add("North", JPanel3);
		JPanel3.setBackground(new Color(203, 201, 176));
		JLabel5.setText("Additional Server Info:  ");
		JPanel3.add(JLabel5);
		JPanel3.add(choServer);
		JPanel4.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
		pnlBottom.add("East", JPanel4);
		JPanel4.setBackground(new Color(203, 201, 176));
		JPanel5.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
		pnlBottom.add("West", JPanel5);
		JPanel5.setBackground(new Color(203, 201, 176));
		JPanel6.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
		pnlBottom.add("South", JPanel6);
		JPanel6.setBackground(new Color(203, 201, 176));
		main.setLayout(new BorderLayout(0, 0));
		pnlBottom.add("Center", main);
		JScrollPane1.setOpaque(true);
		main.add("Center", JScrollPane1);
		JScrollPane1.getViewport().add(m_list);
		m_list.setBounds(0,0,332,117);
		JPanel7.setLayout(new FlowLayout(FlowLayout.CENTER,5,10));
		main.add("South", JPanel7);
		JPanel7.setBackground(new Color(203, 201, 176));
		JButton1.setText("      OK      ");
		JButton1.setActionCommand("      OK      ");
		JPanel7.add(JButton1);
		JButton1.setBackground(new Color(203, 201, 176));

		SymWindow aSymWindow = new SymWindow();
		addWindowListener(aSymWindow);
		SymItem lSymItem = new SymItem();
		choServer.addItemListener(lSymItem);
		SymAction lSymAction = new SymAction();
		JButton1.addActionListener(lSymAction);
		SymKey aSymKey = new SymKey();
		addKeyListener(aSymKey);
	}
	
	
	/**
	 * This is the only constructor that sets the broker. It registers the dialog for measurement
	 * updates right away, so newMeasurement can fire before the window is opened.
	 */
	public DlgConnection(Frame frame, String title, OSABroker broker)
	{
		this(frame);
		setTitle(title);	
		m_broker=broker;
		m_broker.addSingleMeasurementUpdateListener(this);	
	}

	/**
	 * The listener is unregistered before the default handling, which for a JDialog hides the
	 * window by default. This keeps the broker from updating a dialog that the user has closed.
	 */
	public void processWindowEvent(WindowEvent e)
	{
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
			m_broker.removeSingleMeasurementUpdateListener(this);
		
		super.processWindowEvent(e);
	}

	public void setVisible(boolean b)
	{
		// Every show request moves the dialog to screen position 50,50.
		if(b)
			setLocation(50, 50);
		super.setVisible(b);
	}

	/**
	 * The size set in the constructor is meant as the content area. Once the native peer exists,
	 * the insets are added, so 355x404 with insets of 4, 4, 23 and 4 becomes 363x431. The flag
	 * ensures a later addNotify does not grow the window again.
	 */
	public void addNotify()
	{
		// Record the size of the window prior to calling parents addNotify.
		Dimension d = getSize();
		
		 super.addNotify();
		 
		 if (frameSizeAdjusted)
			 return;
				  
		 frameSizeAdjusted = true;
		 
		 // Adjust size of frame according to the insets
		 Insets insets = getInsets();
		 setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);
	}

	/**
	 * Set once the inset adjustment in addNotify has run.
	 */
	boolean frameSizeAdjusted = false;
	JPanel pnlTop = new JPanel();
	JPanel pnlInstrumentInfo = new JPanel();
	JLabel JLabel1 = new JLabel();
	JPanel JPanel1 = new JPanel();
	JLabel JLabel4 = new JLabel();
	JLabel txtFirmware = new JLabel();
	JLabel JLabel3 = new JLabel();
	JLabel txtSerial = new JLabel();
	JLabel JLabel2 = new JLabel();
	JLabel txtModel = new JLabel();
	JPanel pnlServerInfo = new JPanel();
	JLabel JLabel7 = new JLabel();
	JPanel JPanel2 = new JPanel();
	JLabel lblIP = new JLabel();
	JLabel txtIP = new JLabel();
	JLabel lblGPIB = new JLabel();
	JLabel txtGPIB = new JLabel();
	JPanel pnlBottom = new JPanel();
	JPanel JPanel3 = new JPanel();
	JLabel JLabel5 = new JLabel();
	JComboBox choServer = new JComboBox();
	JPanel JPanel4 = new JPanel();
	JPanel JPanel5 = new JPanel();
	JPanel JPanel6 = new JPanel();
	JPanel main = new JPanel();
	JScrollPane JScrollPane1 = new JScrollPane();
	JTextArea m_list = new JTextArea();
	JPanel JPanel7 = new JPanel();
	JButton JButton1 = new JButton();

	
	class SymWindow extends WindowAdapter
	{
		public void windowOpened(WindowEvent event)
		{
			Object object = event.getSource();
			if (object == DlgConnection.this)
				DlgConnection_windowOpened(event);
		}
	}

	/**
	 * Fills the labels from the broker when the window opens. Any exception from the broker skips
	 * the remaining steps and shows one generic message. The combo entries are added here, so
	 * "Server Log" is index 0, which updateList depends on.
	 */
	void DlgConnection_windowOpened(WindowEvent event)
	{
		try
		{
			txtModel.setText(m_broker.getInstrumentModel());
			txtSerial.setText(m_broker.getInstrumentSerial());
			txtFirmware.setText(m_broker.getInstrumentFirmware());
			txtGPIB.setText(m_broker.getGPIBAddress());
			txtIP.setText(m_broker.getIPAddress());
			// Adding the first item to an empty combo box selects it, which can already trigger
			// updateList through the item listener before the explicit call below.
			choServer.addItem("Server Log");
			choServer.addItem("Active Clients");
			
			
			updateList();
		}
		catch(Exception e)
		{
			javax.swing.JOptionPane.showMessageDialog(this,
				"Could not get all information",
				"Error acquiring data",
				javax.swing.JOptionPane.PLAIN_MESSAGE,
				null);
		}
		
	}
	
	class SymItem implements java.awt.event.ItemListener
	{
		public void itemStateChanged(java.awt.event.ItemEvent event)
		{
			Object object = event.getSource();
			if (object == choServer)
				choServer_itemStateChanged(event);
		}
	}

	void choServer_itemStateChanged(java.awt.event.ItemEvent event)
	{
		// Each selection change produces both a DESELECTED and a SELECTED event, so filtering on
		// SELECTED refreshes the list only once.
		if(event.getStateChange() == java.awt.event.ItemEvent.SELECTED)
			updateList();
		
	}
	/**
	 * Index 0 means the server log. Any other index, including -1 before the window has added its
	 * entries, shows the client list instead. Each array element becomes one line ending in a
	 * newline, so {"a","b"} produces "a\nb\n", and an empty array leaves the area blank.
	 */
	private void updateList()
	/**
	 *updateList() fills the text area with the server log or the active client list,
	 * depending on the combo box selection
	 */
	{
		try
		{		
			if(choServer.getSelectedIndex()==0)
			{
				String log[]=m_broker.getServerLog();
				int i=0;
				
				// Clears the area first so the text is rebuilt rather than appended to the
				// previous contents.
				m_list.setText("");

				for(i=0;i<log.length;i++)	
					m_list.setText(m_list.getText()+log[i]+'\n');
			}
			else
			{
				String clients[]=m_broker.getClientList();

				int i=0;
				
				m_list.setText("");

				for(i=0;i<clients.length;i++)	
					m_list.setText(m_list.getText()+clients[i]+'\n');
			}
		}
		catch(Exception e)
		{
			// A failure while reading either list leaves whatever text was written before the
			// exception and only reports a generic error.
			javax.swing.JOptionPane.showMessageDialog(this,
				"Could not get all information",
				"Error acquiring data",
				javax.swing.JOptionPane.PLAIN_MESSAGE,
				null);
		}

	}
	/**
	 * Only server-log measurements refresh the list, and the refresh shows the current combo
	 * selection. If the client list is selected, a log event reloads the client list.
	 */
	public void newMeasurement(SingleMeasurementUpdateEvent source)
	/**
	 *newMeasurement() function of SingleMeasurementListener interface is implemented
	 * to update the server log
	 *<p>
	 *@param source A SingleMeasurementUpdateEvent that contains the new MeasurementResults among other things
	 */
	{
		if(source.m_measurement instanceof  ServerLogMeasurement)
		{
			updateList();
		}
	}
	
	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if (object == JButton1)
				JButton1_actionPerformed(event);
		}
	}

	/**
	 * Called by the OK button and by the Escape and Enter keys. No window-closing event is sent, so
	 * the listener is unregistered here before the dialog is disposed.
	 */
	void JButton1_actionPerformed(java.awt.event.ActionEvent event)
	{
		m_broker.removeSingleMeasurementUpdateListener(this);
		dispose();
	}
	
	class SymKey extends java.awt.event.KeyAdapter
	{
		public void keyReleased(java.awt.event.KeyEvent event)
		{
			Object object = event.getSource();
			if (object == DlgConnection.this)
				DlgConnection_keyReleased(event);
		}
	}

	/**
	 * These keys are only seen when the dialog itself has keyboard focus, because the listener is
	 * attached to the dialog and not to its child components.
	 */
	void DlgConnection_keyReleased(java.awt.event.KeyEvent event)
	{
		int keyCode = event.getKeyCode();
		
			if (keyCode == java.awt.event.KeyEvent.VK_ESCAPE)
			{
				JButton1_actionPerformed(new java.awt.event.ActionEvent(this, 0, ""));	 
			}
		if (keyCode == java.awt.event.KeyEvent.VK_ENTER)
			JButton1_actionPerformed(new java.awt.event.ActionEvent(this, 0, ""));
	}
}
