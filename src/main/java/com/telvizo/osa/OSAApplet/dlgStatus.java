/*
 * Status dialog that reports connection state, trace drawing rates and the server log. It
 * registers with the measurement source passed to its constructor and unregisters on OK or window
 * close. newMeasurement counts trace events and refreshes the rate labels on every tenth trace.
 * run is the thread body started by dlgPositioning.start. It first shows the dialog, then sets the
 * three indicator check boxes and fills the log area, querying the broker when one was supplied
 * and otherwise showing the stored status error text.
 */
package com.telvizo.osa.OSAApplet;

import com.telvizo.osa.OSAServer.TraceMeasurement;
import com.telvizo.osa.components.OSAStandard.ISingleMeasurementUpdateListener;
import com.telvizo.osa.components.OSAStandard.OSABroker;
import com.telvizo.osa.components.OSAStandard.SingleMeasurementUpdateEvent;
import com.telvizo.osa.components.OSAStandard.SingleMeasurementUpdateListener;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.rmi.dgc.VMID;
import java.util.Date;

public class dlgStatus extends dlgPositioning implements SingleMeasurementUpdateListener
{
    /**
     * These hide the same-named fields in dlgPositioning; jbInit reads these to size the server
     * log area.
     */
    int txtAreaColumns = 30;
    int txtAreaRows    = 5;

    Panel panel1 = new Panel();
    BorderLayout borderLayout1 = new BorderLayout();
    Panel pnlMain = new Panel();
    Panel pnlLeft = new Panel();
    Button btnOK = new Button();
    Panel pnlButtons = new Panel();
    GridLayout gridLayout1 = new GridLayout();
    BorderLayout borderLayout3 = new BorderLayout();
    Panel pnlLightsMain = new Panel();
    Panel pnlServerLog = new Panel();
    Label label3 = new Label();
    Label label4 = new Label();
    TextArea tareaServerLog = new TextArea();
    /**
     * ckbConnect, ckbConnectServer and ckbGettingData are disabled in jbInit, so they act only as
     * indicators that run sets.
     */
    Checkbox ckbConnect = new Checkbox();
    Panel pnlBottom = new Panel();
    Panel pnlRight = new Panel();
    Label lblTitle = new Label();
    BorderLayout borderLayout4 = new BorderLayout();
    Label lblServerLog = new Label();
    Label label1 = new Label();
    Label lblTracesPerSecond = new Label();
    Label lblAveTracesPerSecond = new Label();
    Label lblTPS = new Label();
    Label lblATPS = new Label();
    Panel pnlStats = new Panel();
    Panel pnlLights = new Panel();
    GridLayout gridLayout4 = new GridLayout();
    BorderLayout borderLayout5 = new BorderLayout();
    Checkbox ckbGettingData = new Checkbox();
    Checkbox ckbConnectServer = new Checkbox();

    Panel pnlLeftStats = new Panel();
    GridLayout gridLayout2 = new GridLayout();
    Panel pnlRightStats = new Panel();
    GridLayout gridLayout5 = new GridLayout();

    BorderLayout borderLayout2 = new BorderLayout();
    BorderLayout borderLayout0 = new BorderLayout();
    Panel pnlCheckBoxes = new Panel();
    Panel pnlLabels = new Panel();
    GridLayout gridLayout6 = new GridLayout();
    BorderLayout borderLayout6 = new BorderLayout();
    Label lblConnect = new Label();
    Label lblConnectServer = new Label();
    Label lblGettingData = new Label();

    /**
     * Delegates with no broker, so run reports through strStatusErrors.
     */
    public dlgStatus(Frame parent, boolean bModal, ISingleMeasurementUpdateListener listener)
    {
        this(parent, "", bModal, listener);
    }

    public dlgStatus(Frame parent, String title, ISingleMeasurementUpdateListener listener)
    {
        this(parent, title, false, listener);
    }

    /**
     * The only constructor that sets m_broker; with the others it stays null, which sends run to
     * its no-broker branch.
     */
    public dlgStatus(Frame parent, ISingleMeasurementUpdateListener listener, OSABroker broker)
    {
        this(parent, "", false, listener);

        m_broker = broker;
    }

    public dlgStatus(Frame parent, String title, boolean bModal, ISingleMeasurementUpdateListener measListener)
    {
        super(parent, title, bModal);

        enableEvents(AWTEvent.WINDOW_EVENT_MASK);

        try
        {
            // jbInit builds panel1's component tree first; panel1 is then added to the dialog and
            // pack sizes the dialog around it.
            jbInit();
            //add this here
            this.setLayout(borderLayout0);
            this.add(panel1, BorderLayout.CENTER);

            pack();

            // Registration comes last, so if layout throws, no listener is added and the exception
            // is only printed; a null listener also ends up in this catch.
            m_measListener = measListener;
            m_measListener.addSingleMeasurementUpdateListener(this);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds the layout: the title on top, then the status indicators, the rate labels, the
     * read-only server log, and an OK row padded by empty labels in a three-column grid.
     */
    void jbInit() throws Exception
    {
        panel1.setLayout( borderLayout1 );
        btnOK.setLabel( "OK" );
        btnOK.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnOK_actionPerformed(e);
            }
        });

        pnlButtons.setLayout(gridLayout1);
        gridLayout1.setColumns(3);
        gridLayout1.setHgap(10);
        gridLayout1.setVgap(5);

        pnlMain.setLayout( borderLayout3 );
        ckbConnect.setLabel( "" );
        ckbConnect.setEnabled(false);

        lblConnect.setText("Connection to Instrument Server PC");
        pnlLightsMain.setLayout(borderLayout5);

        // Alignment 1 is Label.CENTER and font style 1 is bold.
        lblTitle.setAlignment(Label.CENTER);
        lblTitle.setFont(new Font("Dialog", Font.BOLD, 14));
        lblTitle.setText("Instrument Status");
        lblTitle.setBackground(SystemColor.control);

        pnlServerLog.setLayout(borderLayout4);

        lblServerLog.setText("Server log entries:");
        lblTracesPerSecond.setText("Traces drawn per second:");
        lblAveTracesPerSecond.setText("Average traces drawn per second:");
        lblTPS.setText("0");
        lblATPS.setText("0");
        pnlStats.setLayout(borderLayout2);

        pnlLights.setLayout(borderLayout6);

        ckbGettingData.setLabel( "" );
        ckbGettingData.setEnabled(false);

        lblGettingData.setText("Getting data from instrument");
        ckbConnectServer.setLabel( "" );
        ckbConnectServer.setEnabled(false);
        lblConnectServer.setText("Connection to Instrument Server Software");

        gridLayout4.setColumns(1);
        gridLayout4.setRows(3);

        pnlLeftStats.setLayout(gridLayout2);
        gridLayout2.setColumns(1);
        gridLayout2.setRows(3);

        pnlRightStats.setLayout(gridLayout5);
        gridLayout5.setColumns(1);
        gridLayout5.setRows(3);

        // Three rows so each label lines up with one of the three check boxes in gridLayout4.
        gridLayout6.setRows(3);

        panel1.add(pnlMain, BorderLayout.CENTER);
        pnlMain.add(pnlLightsMain, BorderLayout.NORTH);
        pnlLightsMain.add(pnlLights, BorderLayout.NORTH);

        pnlCheckBoxes.setLayout(gridLayout4);
        pnlLabels.setLayout(gridLayout6);

        pnlLights.add(pnlCheckBoxes, BorderLayout.WEST);
        pnlLights.add(pnlLabels, BorderLayout.CENTER);

        pnlCheckBoxes.add(ckbConnect, null);
        pnlCheckBoxes.add(ckbConnectServer, null);
        pnlCheckBoxes.add(ckbGettingData, null);

        pnlLabels.add(lblConnect, null);
        pnlLabels.add(lblConnectServer, null);
        pnlLabels.add(lblGettingData, null);

        pnlLightsMain.add(pnlStats, BorderLayout.CENTER);
        pnlStats.add(pnlLeftStats, BorderLayout.WEST);

        pnlLeftStats.add(lblTracesPerSecond, null);
        pnlLeftStats.add(lblAveTracesPerSecond, null);
        pnlStats.add(pnlRightStats, BorderLayout.CENTER);

        pnlRightStats.add(lblTPS, null);
        pnlRightStats.add(lblATPS, null);

        pnlMain.add(pnlServerLog, BorderLayout.CENTER);
        tareaServerLog.setColumns(txtAreaColumns);
        tareaServerLog.setRows(txtAreaRows);
        tareaServerLog.setEditable(false);

        pnlServerLog.add(tareaServerLog, BorderLayout.CENTER);
        pnlServerLog.add(lblServerLog, BorderLayout.NORTH);
        pnlServerLog.add(label1, BorderLayout.SOUTH);
        pnlMain.add(pnlButtons, BorderLayout.SOUTH);
        pnlButtons.add(label4, null);
        pnlButtons.add(btnOK, null);
        pnlButtons.add(label3, null);

        panel1.add(pnlRight, BorderLayout.EAST);
        panel1.add(pnlBottom, BorderLayout.SOUTH);
        panel1.add(lblTitle, BorderLayout.NORTH);
        panel1.add(pnlLeft, BorderLayout.WEST);
        btnOK.setSize(40,30);
    }

    /**
     * Unregisters before disposing so that later measurement events no longer reach this dialog's
     * labels; unlike closeDlg, it does not touch btnCallback.
     */
    void cancel()
    {
        m_measListener.removeSingleMeasurementUpdateListener(this);

        dispose();
    }

    /**
     * Unregisters, then lets the base class apply, hide and dispose the dialog.
     */
    void btnOK_actionPerformed(ActionEvent e)
    {
        m_measListener.removeSingleMeasurementUpdateListener(this);

        super.btnOK_actionPerformed(e);
    }

    private ISingleMeasurementUpdateListener m_measListener;
    private OSABroker m_broker;

    double m_instMeasPerSecond;
    double m_instTracesPerSecond;
    double m_aveMeasPerSecond;
    double m_aveTracesPerSecond;
    long elapsed_ms;
    /**
     * Start of the current ten-trace window; the instantaneous rate is measured from here.
     */
    long last_annotate_ms = (new Date()).getTime();
    long time_now_ms;
    long insttraces = 0;
    public void newMeasurement(SingleMeasurementUpdateEvent  measEvent)
    {
        // Only TraceMeasurement events are counted; other measurements are ignored.
        if(!(measEvent.m_measurement instanceof TraceMeasurement))
            return;

        totalTraces++;
        insttraces++;
        // The labels change only on every tenth trace.
        if (insttraces % 10 == 0)
        {
            time_now_ms = (new Date()).getTime();
            double total_elapsed_ms = time_now_ms - start_time_ms; // milliseconds
            // Rate in traces per second, rounded to one decimal place: 10000 times the count
            // divided by milliseconds is ten times the per-second rate, which is rounded and then
            // divided by 10. Example: 250 traces in 40000 ms gives round(62.5) = 63, so 6.3.
            m_aveTracesPerSecond = (double)Math.round(10000 * totalTraces / total_elapsed_ms) / 10;
            lblATPS.setText(new Double(m_aveTracesPerSecond).toString());

            elapsed_ms = time_now_ms - last_annotate_ms;
            // Same formula over the window since last_annotate_ms. Example: 10 traces in 1500 ms
            // gives round(66.7) = 67, so 6.7.
            m_instTracesPerSecond = (double)Math.round(10000.0 * insttraces / elapsed_ms) / 10;
            lblTPS.setText(new Double(m_instTracesPerSecond).toString());

            // Starting the next window one millisecond early keeps elapsed_ms at least 1 at the
            // next update, unless the clock steps back, so the division above is not by zero.
            last_annotate_ms = time_now_ms - 1;
            insttraces = 0;
        }
    }

    /**
     * Closing goes through cancel so the listener is removed; super.processWindowEvent then runs
     * dlgPositioning's version, which also calls closeDlg.
     */
    protected void processWindowEvent(WindowEvent e)
    {
        if (e.getID() == WindowEvent.WINDOW_CLOSING)
            cancel();

        super.processWindowEvent(e);
    }

    public void run()
    {
        // Shows the dialog first, so the indicators and log below are filled in while it is
        // visible.
        super.run();

        try
        {
            // Creating a VMID is the check behind the instrument server PC indicator; success
            // turns it on.
            VMID id = new VMID();
            System.out.println("VMID: " + id.toString());
            ckbConnect.setState(true);
        }
        catch(Exception e)
        {
            ckbConnect.setState(false);
            tareaServerLog.setText(tareaServerLog.getText() + "Status error in connecting to server PC: " + e.getMessage());
            System.out.println("Status error in connecting to server PC: " + e.getMessage());
        }

        if (m_broker != null)
        {
            try
            {
                // The returned address is discarded; the call only checks that the broker answers.
                m_broker.getGPIBAddress();
                ckbConnectServer.setState(true);
            }
            catch(Exception e)
            {
                ckbConnectServer.setState(false);
                tareaServerLog.setText(tareaServerLog.getText() + "Status error in connecting to server: " + e.getMessage());
                System.out.println("Status error in connecting to server: " + e.getMessage());
            }

            try
            {
                ckbGettingData.setState(true);
            }
            catch(Exception e)
            {
                ckbGettingData.setState(false);
                tareaServerLog.setText(tareaServerLog.getText() + "Status error in getting data from instrument: " + e.getMessage());
                System.out.println("Status error in getting data from instrument: " + e.getMessage());
            }

            try
            {
                // Each log entry is appended on its own line, after any error text added above.
                String[] strServerLog = m_broker.getServerLog();

                for (int idx = 0; idx < strServerLog.length; idx++)
                {
                    tareaServerLog.setText(tareaServerLog.getText() + strServerLog[idx] + '\n');
                }
            }
            catch(Exception e)
            {
                tareaServerLog.setText(tareaServerLog.getText() + "Status error in getting server log: " + e.getMessage());
                System.out.println("Status error in getting server log: " + e.getMessage());
            }
        }
        else
        {
            // Without a broker, both server indicators go off and the text from setStatusErrors is
            // shown instead.
            ckbConnectServer.setState(false);
            ckbGettingData.setState(false);
            tareaServerLog.setText(tareaServerLog.getText() + "Status error in connecting to server: " + strStatusErrors);
            System.out.println("Status error in connecting to server: " + strStatusErrors);
        }
    }
}
