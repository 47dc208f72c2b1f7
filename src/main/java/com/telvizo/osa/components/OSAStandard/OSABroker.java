/*
 * Connects as a client to a remote optical spectrum analyzer server over Java RMI, keeps a local
 * mirror of the instrument's state and recent traces, and forwards commands to the server. The
 * first run of the thread goes through runCountdown: it resolves the host, looks up the class
 * factory, binds to the instrument address, copies settings and all states, and stores the first
 * trace. It then registers with the client manager and polls it every 20 ms, passing each
 * measurement to its Update with this broker and then to the measurement listeners. Progress and
 * error text go to ActionListeners through writeCountdown. setAddress must run before the thread
 * starts, and command methods need a bound server reference.
 */
package com.telvizo.osa.components.OSAStandard;

import com.telvizo.osa.OSAServer.AllStatesMeasurement;
import com.telvizo.osa.OSAServer.IClientManagerServer;
import com.telvizo.osa.OSAServer.IOSAClassFactoryServer;
import com.telvizo.osa.OSAServer.ISingleMeasurements;
import com.telvizo.osa.OSAServer.NumPointsMeasurement;
import com.telvizo.osa.OSAServer.OSAMeasurement;
import com.telvizo.osa.OSAServer.OSARemoteInterface;
import com.telvizo.osa.OSAServer.RBWMeasurement;
import com.telvizo.osa.OSAServer.RefLevelMeasurement;
import com.telvizo.osa.OSAServer.RepeatSweepMeasurement;
import com.telvizo.osa.OSAServer.ScaleDivMeasurement;
import com.telvizo.osa.OSAServer.ServerLogMeasurement;
import com.telvizo.osa.OSAServer.Settings;
import com.telvizo.osa.OSAServer.SettingsMeasurement;
import com.telvizo.osa.OSAServer.StartStopSpanWavMeasurement;
import com.telvizo.osa.OSAServer.TraceMeasurement;
import com.telvizo.osa.OSAServer.VBWSensSweepTimeMeasurement;
import com.telvizo.osa.OSAServer.WDMFinishedMeasurement;
import com.telvizo.osa.OSAServer.WDMMeasurement;
import com.telvizo.osa.OSAServer.WDMSetupMeasurement;

import java.applet.AppletContext;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.net.URL;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Vector;

/**
 * Runs as its own thread. Getters for the mirrored instrument state lock on this, while remote
 * command methods lock on sa, so commands from different callers are serialized against each
 * other. The polling loop locks cms while it fetches measurements.
 */
public class OSABroker extends Thread implements
		ISingleMeasurements, ISingleMeasurementUpdateListener {
	/**
	 * Does nothing; the broker does its work only when run as a thread.
	 */
	static public void main(String[] argv) {
	}
	
	/**
	 * Used only by getData to open the trace-data URL; if it is still null, the resulting
	 * exception is caught and printed there.
	 */
	public AppletContext ac = null;
	/**
	 * Checked once per polling iteration; raising it makes the polling thread call getData, which
	 * clears it again.
	 */
	public boolean bGetData = false;
	public Thread runner;
   /**
    * Collects the message of each failed class-factory lookup; it is appended to and never
    * cleared.
    */
   private String strStatusErrors = "";
	private String m_port = "";
	/**
	 * Passed unchanged to BindToAddress in step 3 of runCountdown.
	 */
	private String m_instrumentAddress;
	/**
	 * Must be non-null before the thread starts because runCountdown calls equals on it; an empty
	 * value is replaced by the local host name.
	 */
	private String m_instrumentHost ;
	private URL m_url;

    /*
     * We use a ring of size 20 to store incoming traces
     * The already inmemory trace data is maintained by OSABroker as a circular buffer. The total number of
     * Traces that needs to be buffered is defined by the size of this buffer, and is currently 20.
     */
	public static final int ringsize = 20;
	/**
	 * Allocates the ring's 20 row slots, all null at first; rows are later filled by reference in
	 * newTrace. It must run before the first newTrace, which is why runCountdown calls it just
	 * before storing the first trace.
	 */
	private void initArrays() {
        newWyes = new double[ringsize][];
	}
	/**
	 * Ring indices. Starting from last -1 and next 0, the first trace gives two_back -1, last 0
	 * and next 1, and the second gives two_back 0, last 1 and next 2. After slot 19 is written,
	 * next wraps to 0.
	 */
	public     int    write_ptr_two_back;
	public     int    write_ptr_last      = -1;
	public     int    write_ptr_next      = 0;

	/**
	 * Overwritten with the sweep point count from the server, then with the length of each stored
	 * trace.
	 */
	public     int    m_numPoints           = 1001;
	public     int    newNumPoints        = 1001;
	/**
	 * Starts true and is raised again by newTrace whenever a trace's length differs from the
	 * previous point count; no method of this class clears it.
	 */
	public     boolean  numPointsChanged    = true;
	public     int    maxPoints            = 10001;
	public     double [][] newWyes;
	public     double [] m_traceExes;
	public     int [] m_screenExes;
	public     int [] m_screenWyes;
	/**
	 * totaltraces and insttraces both count stored traces, one per newTrace call.
	 */
	public     int    totaltraces          = 0;
	public     int    insttraces           = 0;
	public     int    totalframes          = 0;
	public     int    instframes           = 0;

	//mirrors of instrument states
    protected double  m_startWav, m_stopWav, m_centerWav, m_spanWav;
    /**
     * Mirrors of instrument state. They are filled in step 5 of runCountdown and refreshed by the
     * typed measurement handlers below as the polling loop delivers measurements.
     */
    protected double  m_rbw, m_vbw, m_sweepTime;
    protected double  m_refLevel, m_refPosition;
    protected String  m_strPowerUnits;
    protected double  m_sensitivity;
    protected double  m_scaleDiv;
	/**
	 * runCountdown sets lin to the inverse of log, while allStatesMeasurement copies both flags
	 * from the measurement as they come.
	 */
	protected boolean m_linMode  = false;
	protected boolean m_logMode = true;
    protected boolean m_bRepeatSweep;

    /**
     * Latest trace measurement passed to newTrace, returned by getLastTraceMeasurement.
     */
    protected TraceMeasurement m_lastTraceMeasurement;

	/**
	 * Makes runCountdown happen only on the first run call. While it stays true,
	 * removeSelfAsClient returns at once, because no client was registered.
	 */
	public boolean firsttime = true;
	/**
	 * Set once the polling loop ends; run then calls notify on this broker, so a thread waiting on
	 * its monitor can wake and check this flag.
	 */
	public boolean m_bFinished = false;
	public String cookie;

	/**
	 * Set true only at the end of a successful runCountdown. It keeps the polling loop going, and
	 * terminate or a lost connection clears it.
	 */
	public boolean getTraces = false;
   /**
    * While true the polling loop skips fetching measurements, but it still serves bGetData and
    * sleeps between iterations.
    */
   protected boolean m_bPaused = false;
   protected boolean serverConnectionUp = false;
   protected boolean connectFailed = false;
	public Integer printSemaphore = new Integer(1);

	/**
	 * Raised by every newTrace call; no method of this class lowers it.
	 */
	public boolean got_newtrace;
	public boolean new_display_ready;

	/**
	 * Bound in step 3 of runCountdown. Each command method locks on it, so until it is bound they
	 * throw NullPointerException, which they log as a missing connection and rethrow.
	 */
	public OSARemoteInterface sa;
    /**
     * Handle returned by addClient. It is polled under its own monitor and set to null again by
     * removeSelfAsClient.
     */
    protected IClientManagerServer cms;

	/**
	 * Tracks the last enable state sent to cms, so EnableMeasurements makes a remote call only
	 * when the state changes.
	 */
	private boolean clientEnabled = false;

    /*
     * Local copy of the settings reported by the server
     */
    public Settings m_settings = null;


    /* Handling messages and events */
	private transient Vector singleMeasurementUpdateListeners;
	/**
	 * Both listener lists are copy-on-write: add and remove build a new Vector and swap it in, so
	 * a dispatch already iterating keeps the old list.
	 */
	private transient Vector messageListeners;


	/**
	 * Prints the text and fires it to the message listeners as an ActionEvent with id 0 and the
	 * text as its command string. It runs on whichever thread reports the status.
	 */
	private void writeCountdown(String strError) {
		System.out.println(strError);
        fireNewUpdateMessage(new ActionEvent(this, 0, strError));
	}


    
	/**
	 * Connects in five steps, each reporting its progress through writeCountdown. On the first
	 * failure it reports an error line and returns false, leaving getTraces false so run exits. It
	 * returns true only after settings, states and the first trace are mirrored locally.
	 */
	private boolean runCountdown() {
    //
		//	STEP 1: Lookup the instrument host name
		//
		if (m_instrumentHost.equals(""))
		{
			// Step 1: an empty host name means the server runs on this machine, so the local host
			// name is used instead.
			try
			{
				System.out.println("Getting local host name");
				m_instrumentHost = java.net.InetAddress.getLocalHost().getHostName();
			} catch (Exception ex) {
				System.out.println("Exception on getting local hostname: " + m_instrumentHost);
				writeCountdown("Error: Cannot Get Host Information");
				return false;
			}
		}

		String factoryUrl = null;
		
		//
		//	STEP 2: Get the remote server reference
		//
		IOSAClassFactoryServer osaFactory = null;
		
		try
		{
			// If sa is already set, the countdown stops here, so the binding in step 3 happens at
			// most once per broker.
			if (sa != null)
			{
				writeCountdown("Error: Remote Server Is NULL");
				return false;
			}
			else
			{
				factoryUrl =  "rmi://" + m_instrumentHost + ":" + m_port + "/OSAClassFactoryServer";
					writeCountdown("looking up instrument server...");
				System.out.println("Looking up hostName: " + factoryUrl);
				osaFactory = (IOSAClassFactoryServer)Naming.lookup(factoryUrl);
				System.out.println("Setting address: " + factoryUrl);
			}
		}
		catch (Throwable ex)
		{
			// Throwable is caught, so errors as well as exceptions end the countdown here. A null
			// message is appended to strStatusErrors as the text null.
			strStatusErrors += ex.getMessage();
			System.out.println("Exception on getting remote server reference: " + ex.getMessage());
			writeCountdown("Error: Cannot Connect To Remote Server..");
			return false;
		}

		//
		//	STEP 3: Connect to instrument
		//
		if (osaFactory != null)
		{
			// Runs only when the lookup returned a factory. Otherwise sa stays unset, and step 4
			// fails and reports that the initial settings could not be read.
			try
			{
				writeCountdown("Connecting to instrument");
				sa = osaFactory.BindToAddress(m_instrumentAddress);
			}
			catch (Exception ex)
			{
				System.out.println("Exception on binding address: " + ex.getMessage());
				writeCountdown("Error: Remote Server Cannot Connect To Instrument.  Check GPIB Address");
				return false;
			}
		}

		//
		//	STEP 4: Query remote settings
		//
		try
		{
			writeCountdown("Initializing...");

            // The fields are copied into a new Settings rather than keeping sm itself, but
            // listeners are still sent sm.
            SettingsMeasurement sm = sa.getSettings();
            m_settings = new Settings();

            // Copy to local Settings
            m_settings.m_minRBW             = sm.m_minRBW;
            m_settings.m_bToggleDisplay     = sm.m_bToggleDisplay;
            m_settings.m_bDisplayOn         = sm.m_bDisplayOn;
            m_settings.m_bMatlabEnabled     = sm.m_bMatlabEnabled;
            m_settings.m_bWDMSupported      = sm.m_bWDMSupported;
            m_settings.m_bOSNRSupported     = sm.m_bOSNRSupported;
            m_settings.m_timeoutNormal      = sm.m_timeoutNormal;
            m_settings.m_timeoutLong        = sm.m_timeoutLong;

            // Fire off the event
            fireNewMeasurement(new SingleMeasurementUpdateEvent(this, sm));
		}
		catch (Exception ex)
		{
			System.out.println("Exception on getting instrument info: " + ex.getMessage());
			writeCountdown("Error: Could not get initial settings");
			return false;
		}

		// Only one client at a time may run the WDM application, so connecting is refused while
		// the server reports WDM as started.
		try
		{
			// only one client at a time may use the WDM application
			if (sa.getWDMStarted())
			{
				writeCountdown("Cannot connect: Another client is using WDM application");
				return false;
			}
		}
		catch (Exception ex)
		{
			System.out.println("Exception on getting instrument info: " + ex.getMessage());
			writeCountdown("Error: Could not get determine WDM info");
			return false;
		}


		//
		//	STEP 5: Query instrument states and the first trace
		//
		try
		{
			writeCountdown("Communicating with instrument");

            // Span and center are derived, not read. For a start of 1520 and a stop of 1580, span
            // is 60 and center is 1550.
            AllStatesMeasurement settings = sa.getAllStates();

            // cache frequently used data initially and update as required
            m_startWav    = settings.m_startWav;
            m_stopWav     = settings.m_stopWav;
            m_spanWav    = m_stopWav - m_startWav;
            m_centerWav  = (m_stopWav+m_startWav)/2.0;
            m_rbw         = settings.m_resolutionBW;
            m_vbw         = settings.m_videoBW;
            m_refLevel   = settings.m_refLevel;
            m_sensitivity= settings.m_sensitivity;
            m_sweepTime  = settings.m_sweepTime; 
            m_numPoints   = settings.m_numPoints;
            m_scaleDiv    = settings.m_scaleDiv;
            m_logMode     = settings.m_log;
            m_linMode     = !settings.m_log;

            // Fire off the event
            fireNewMeasurement(new SingleMeasurementUpdateEvent(this, settings));

			// Repeat-sweep state is not part of the all-states measurement, so it is fetched with
			// a separate call.
			m_bRepeatSweep = sa.getRepeatSweep();

			writeCountdown("Getting Trace");
	
			// The ring must exist before newTrace writes the first trace into slot 0.
			initArrays();
			
			//try to get first trace
            TraceMeasurement tm = sa.getNextTraceMeasurement();
			// Stores the first trace and advances the ring pointers before listeners see it.
			newTrace(tm);

            // Fire off the event
            fireNewMeasurement(new SingleMeasurementUpdateEvent(this, tm));
		}
		catch (Exception ex)
		{
			System.out.println("Exception on getting instrument info: " + ex.getMessage());
			writeCountdown("Error: Could not communicate with instrument");
			return false;
		}
		
        // Enables the polling loop and the measurement registration in run.
        getTraces = true;       // (this will allow enabling measurements)

		return true;
	}  // end of run countdown

	/**
	 * The first call connects through runCountdown and returns if that fails. It then registers
	 * with the client manager, enables measurements and polls until getTraces is cleared. At the
	 * end it marks the broker finished, unregisters if removeAsClientOnExit is set, and wakes any
	 * waiter.
	 */
	@Override
	public void run() {
		if (firsttime)
		{
			firsttime = false;
			if (!runCountdown())
				return;
		}
		
        if (getTraces)
        {
		    // If addClient fails, cms stays null and the enable call below throws. That exception
		    // is caught there and ends the thread before polling starts.
		    if (cms == null)
                addSelfAsClient();

            // A failure here returns without setting m_bFinished or notifying waiters.
            try { EnableMeasurements(true); }
            catch (Exception e)
            {
                writeCountdown("Error: Could not enable measurements");
				System.out.println(e.getMessage());
			return;
		}
		}
		
		OSAMeasurement meas = null;
		long currTime = (new Date()).getTime();
		long prevTime = currTime;
		// Milliseconds, since times come from Date.getTime: a garbage-collection request at most
		// once a minute.
		long gcTime = 60000;
		// Counts consecutive failed polls; a successful measurement resets it.
		int errorCount = 0;
		while (getTraces) {
            // Runs on this polling thread, so opening the trace-data page blocks polling until it
            // returns.
            if (bGetData) getData();

            boolean paused;
            // Copies the pause flag under the lock so the rest of the iteration acts on one value.
            synchronized (this)
            { paused = m_bPaused;     }

			if (!paused) {
				try {
					meas = null;
                    // Polling locks on cms itself. A null cms throws inside the try and counts as
                    // a failed poll.
                    synchronized (cms)
                    { meas = cms.GetNextMeasurement(); }

					// A null result means nothing is pending. It does not count as an error, nor
					// does it reset errorCount.
					if (meas != null) {
						    // The measurement is handed this broker first, so the mirrored state
						    // can be refreshed before listeners receive the event. An exception
						    // thrown by a listener lands in the catch below and counts as a failed
						    // poll.
						    meas.Update(this);

                            // Fire off the event to listeners
                            fireNewMeasurement(new SingleMeasurementUpdateEvent(this,meas));

						//periodic garbage collection
						currTime = (new Date()).getTime();
						// Only checked after a measurement arrives, so collection is requested
						// only while measurements keep coming.
						if ((currTime-prevTime) > gcTime)
						{
							System.gc();
							prevTime = currTime;
						}  // end if
						
						errorCount = 0;
					} // end if meas
				} catch (Exception e) {
					System.out.println("Measurement or Update failed: "
							+ e.getMessage());
					// The lost-connection text ends polling on the first occurrence, but only when
					// it appears after the start of the message, since indexOf must be greater
					// than 0.
					if (e.getMessage() != null
							&& e.getMessage().indexOf(
							"The connection to the instrument was lost!") > 0) {
						writeCountdown("Error: The connection to the instrument server was lost!");
						System.out.println("The instrument server lost its connection");
						getTraces = false;
					}
					// Three failed polls in a row end the loop: errorCount reaches 1, 2 and then
					// 3, which is greater than 2.
					errorCount++;
					if (errorCount > 2) {
						writeCountdown("Error: The connection to the instrument server was lost!");
						System.out.println("The instrument server lost its connection");
						getTraces = false;
					}
				}
			}
			
			// getTraces is read under the lock so the sleep is skipped once terminate or an error
			// has cleared it.
			boolean getTraceLoop;
			synchronized(this) {
				getTraceLoop = getTraces;
			}
			if (getTraceLoop)
			{
				try {
					// Sleeps 20 ms per iteration, so there are at most about 50 polls a second,
					// and a paused loop does not spin.
					Thread.sleep(20);	
				}
				catch (Exception ex) {
				System.out.println(ex.getMessage());
				}
			}
		} // end while (getTraces)
		m_bFinished = true;
		// With removeAsClientOnExit cleared, the server-side client registration is kept after the
		// loop ends.
		if (removeAsClientOnExit) removeSelfAsClient();
		synchronized (this) {
			// Wakes one thread waiting on this broker's monitor.
			notify();
		}
	}

	/**
	 * The loop notices this at its next check, so the thread can run one more iteration, including
	 * up to a 20 ms sleep.
	 */
	public void terminate() {
		getTraces = false;
	}

	/**
	 * Must be called before the thread starts, since runCountdown reads the host, port and address
	 * set here.
	 */
	public void setAddress(String instAddress, String instName, String port, URL url){
		this.m_instrumentAddress = instAddress;
		this.m_instrumentHost = instName;
		m_port = port;
		m_url = url;
    }

	public URL getURL(){ 
		return m_url;
	}

	public boolean removeAsClientOnExit = true;
	public boolean matlabStarted = false;

	/**
	 * Registers under the local host name, or the name unknown when that lookup fails. A failed
	 * addClient is only printed and leaves cms null.
	 */
	private void addSelfAsClient() {
		String clientName = null;
		
		try {
			clientName = (InetAddress.getLocalHost()).getHostName();
		}
		catch (Exception e)
		{
			clientName = "unknown";
		}
        try
        {
		    synchronized(this) { cms = sa.addClient(clientName); }
        } catch(Exception e) {
		    System.out.println(e.getMessage());
		}
	}
	
	/**
	 * Sends a disable first, then asks the server to drop this client and clears cms. If either
	 * remote call throws, the error is printed and serverConnectionUp is cleared, and cms may
	 * remain set.
	 */
	public void removeSelfAsClient() {
		if (firsttime) return;
		
            try
            {
			EnableMeasurements(false);
                synchronized (this) {
                    cms.RemoveThisClient();
                    cms = null;
                }
		} catch(Exception e) {
			System.out.println(e.getMessage());
			serverConnectionUp = false;
		}
	}
	
	/**
	 * Stores the trace array by reference in the next ring slot, then records its length as the
	 * current point count and advances the pointers modulo 20. The trace data must be non-null
	 * because its length is read.
	 */
	public synchronized void newTrace(TraceMeasurement measurement) {
		m_lastTraceMeasurement = measurement;
		newWyes[write_ptr_next] = measurement.m_traceData;

		newNumPoints = newWyes[write_ptr_next].length;
		if (newNumPoints != m_numPoints)
			numPointsChanged = true;
		m_numPoints = newNumPoints;

		write_ptr_two_back = write_ptr_last;
		write_ptr_last = write_ptr_next;
		// The prefix increment happens before the modulo, so next becomes (next + 1) % 20; for
		// example 19 becomes 0.
		write_ptr_next = ++write_ptr_next % ringsize;
		totaltraces += 1;
		insttraces += 1;
		got_newtrace = true;
	}

	/**
	 * This handler and the three below it each store their own value, then apply the nested
	 * measurement so that VBW, sweep time and sensitivity are refreshed too.
	 */
	public void RefLevelMeasurement(RefLevelMeasurement measurement) {
		m_refLevel = measurement.m_refLevel;
		VBWSensSweepTimeMeasurement(measurement.m_measurement);
	}
	
	public void ScaleDivMeasurement(ScaleDivMeasurement measurement) {
		m_scaleDiv = measurement.m_scaleDiv;
		VBWSensSweepTimeMeasurement(measurement.m_measurement);
	}
	
	public void NumPointsMeasurement(NumPointsMeasurement measurement) {
		m_numPoints = measurement.m_numPoints;
		VBWSensSweepTimeMeasurement(measurement.m_measurement);
	}
	
	public void RBWMeasurement(RBWMeasurement measurement) {
		m_rbw = measurement.m_rbw;
		VBWSensSweepTimeMeasurement(measurement.m_measurement);
	}
	
	public void VBWSensSweepTimeMeasurement(VBWSensSweepTimeMeasurement measurement) {
		m_vbw = measurement.m_vbw;
		m_sweepTime = measurement.m_sweepTime;
		m_sensitivity = measurement.m_sensitivity;
	}

	/**
	 * Center and span are derived here the same way as in runCountdown; the reference level and
	 * scale are left untouched.
	 */
	public void StartStopSpanWavMeasurement(StartStopSpanWavMeasurement measurement) {
		m_startWav = measurement.m_startWav;
		m_stopWav = measurement.m_stopWav;
		m_centerWav = (m_startWav+m_stopWav)/2.0;
		m_spanWav = m_stopWav-m_startWav;

		m_sweepTime = measurement.m_sweepTime;
		m_rbw = measurement.m_resolutionBW;
		m_vbw = measurement.m_videoBW;
		m_sensitivity = measurement.m_sensitivity;
	}

	/**
	 * The broker keeps no WDM state. These measurements still reach the listeners through the
	 * event fired in run.
	 */
	public void WDMMeasurement(WDMMeasurement measurement) {}
	public void WDMSetupMeasurement(WDMSetupMeasurement measurement) {}
	public void WDMFinishedMeasurement(WDMFinishedMeasurement measurement) {}

    /**
     * Writes into m_settings, which exists only after step 4 of runCountdown created it.
     */
    public void SettingsMeasurement(SettingsMeasurement measurement)
    {
        m_settings.m_minRBW             = measurement.m_minRBW;
        m_settings.m_bToggleDisplay     = measurement.m_bToggleDisplay;
        m_settings.m_bDisplayOn         = measurement.m_bDisplayOn;
        m_settings.m_bMatlabEnabled     = measurement.m_bMatlabEnabled;
        m_settings.m_bWDMSupported      = measurement.m_bWDMSupported;
        m_settings.m_bOSNRSupported     = measurement.m_bOSNRSupported;
        m_settings.m_timeoutNormal      = measurement.m_timeoutNormal;
        m_settings.m_timeoutLong        = measurement.m_timeoutLong;
    }

	/**
	 * Unlike runCountdown, this handler also records the power units and takes the linear and log
	 * flags separately from the measurement.
	 */
	public void allStatesMeasurement(AllStatesMeasurement measurement) {
		m_startWav = measurement.m_startWav;
		m_stopWav = measurement.m_stopWav;
		m_centerWav = (m_startWav+m_stopWav)/2.0;
		m_spanWav = m_stopWav - m_startWav;

    	m_sweepTime = measurement.m_sweepTime;
		m_rbw = measurement.m_resolutionBW;
		m_vbw = measurement.m_videoBW;
    	m_sensitivity = measurement.m_sensitivity;
		m_refLevel = measurement.m_refLevel;
		m_strPowerUnits = measurement.m_powerUnits;
    	m_scaleDiv             = measurement.m_scaleDiv;
		m_linMode              = measurement.m_lin;
		m_logMode              = measurement.m_log;
		m_numPoints            = measurement.m_numPoints;
	}

    public void RepeatSweepMeasurement(RepeatSweepMeasurement measurement)
    {
        m_bRepeatSweep = measurement.m_bRepeatSweep;
    }

	/**
	 * Server log additions change no mirrored state; listeners still receive them.
	 */
	public void serverLogAddition(ServerLogMeasurement measurement) {}

    /*
     * Removes the specified measurement update listener
     */
    public void removeSingleMeasurementUpdateListener(SingleMeasurementUpdateListener l) {
        // The unsynchronized null check is only a fast exit; the real check and the swap happen
        // under the lock.
        if (singleMeasurementUpdateListeners == null) {
            return;
        }

        synchronized(this) {
            if (singleMeasurementUpdateListeners != null && singleMeasurementUpdateListeners.contains(l)) {
                Vector v = (Vector)singleMeasurementUpdateListeners.clone();
                v.removeElement(l);
                singleMeasurementUpdateListeners = v;
            }
        }
    }

    /*
     * Adds the specified measurement update listener
     */
    public void addSingleMeasurementUpdateListener
            (SingleMeasurementUpdateListener l) {
        // Duplicates are ignored. The first listener creates the list with an initial capacity of
        // 2.
        synchronized(this) {
            Vector v = singleMeasurementUpdateListeners == null ?
                new Vector(2) : (Vector)singleMeasurementUpdateListeners.clone();

            if (!v.contains(l)) {
                v.addElement(l);
                singleMeasurementUpdateListeners = v;
            }
        }
    }

    /**
     * Listeners run on the calling thread: the connecting thread during runCountdown, then the
     * polling thread. The lock is taken on the current list object, so a later add or remove swaps
     * in a new Vector without waiting.
     */
    protected void fireNewMeasurement(SingleMeasurementUpdateEvent e) {
        if (singleMeasurementUpdateListeners != null) {
            synchronized(singleMeasurementUpdateListeners) {
            Vector listeners = singleMeasurementUpdateListeners;
            int count = listeners.size();

            for (int i = 0; i < count; i++) {
                ((SingleMeasurementUpdateListener)listeners.elementAt(i)).
                newMeasurement(e);
            }
            }
        }
    }

    //---------------------------
    // Message Bus
    //---------------------------
    public void addUpdateMessageListener(ActionListener l) {
        // Same copy-on-write scheme as the measurement listeners; adding the same listener twice
        // has no effect.
        synchronized(this) {
            Vector v = messageListeners == null ?
                new Vector(2) : (Vector)messageListeners.clone();

            if (!v.contains(l)) {
                v.addElement(l);
                messageListeners = v;
            }
        }
    }

    /**
     * Does nothing when the listener was never added.
     */
    public void removeUpdateMessageListener(ActionListener l) {
        synchronized(this) {
            if (messageListeners != null && messageListeners.contains(l)) {
                Vector v = (Vector)messageListeners.clone();
                v.removeElement(l);
                messageListeners = v;
            }
        }
    }

    /**
     * Delivers status and error text from writeCountdown; a listener's exception propagates to
     * whoever reported the status.
     */
    protected void fireNewUpdateMessage(ActionEvent e) {
        if (messageListeners != null) {
            synchronized(messageListeners) {
                Vector listeners = messageListeners;
                int count = listeners.size();

                for (int i = 0; i < count; i++) {
                    ((ActionListener)listeners.elementAt(i)).
                    actionPerformed(e);
                }
            }
        }
    }

    /* Opens the trace data URL supplied by the server in a new browser window */
    public void getData() {
        // The flag is cleared first, so each request is tried once even when building the URL or
        // showing it fails.
        bGetData = false;
        try {
		URL instrumentURL = new URL(sa.getTraceData());
		ac.showDocument(instrumentURL, "_blank");
        } catch(Exception e) {
		System.out.println(e.getMessage());
        }
    }

	//mirror of some settings, data and percentage data.
	public double getRBW() { synchronized (this) { return m_rbw; }}
	/**
	 * Each getter reads its mirrored field under the broker's lock, the same monitor that pause
	 * checks and EnableMeasurements use.
	 */
	public double getVBW() { synchronized (this) { return m_vbw; }}
	public double getStartFrequency() { synchronized (this) { return m_startWav; }}
	public double getStopFrequency() { synchronized (this) { return m_stopWav; }}
	public double getCenterFrequency() { synchronized (this) { return m_centerWav; }}
	public double getSpanFrequency() { synchronized (this) { return m_spanWav; }}
	public double getSweepTime() { synchronized (this) { return m_sweepTime; }}
	public double getRefLevel() { synchronized (this) { return m_refLevel; }}
	public double getRefPosition() { synchronized(this) { return m_refPosition; }}
	public String getPowerUnits() { synchronized (this) { return m_strPowerUnits; }}
    public int    getSweepPoints() { synchronized (this) { return m_numPoints; }}
	public double getSensitivity() { synchronized (this) { return m_sensitivity; }}
    public double getScalePerDiv() { synchronized (this) { return m_scaleDiv; }}
    public boolean getRepeatSweep() { synchronized (this) { return m_bRepeatSweep; }}
	public boolean getIsLinear() { synchronized (this) { return m_linMode; }}


	/**
	 * Before the first trace, write_ptr_last is -1 and this throws an index exception; before
	 * initArrays, newWyes is null.
	 */
	public double[] getLastTrace() { synchronized (this) { return newWyes[write_ptr_last]; }}
    /**
     * Null until runCountdown stores the first trace.
     */
    public TraceMeasurement getLastTraceMeasurement() { synchronized (this) { return m_lastTraceMeasurement; }}

    /**
     * Sets or stops Measurement events.
     */
    public void EnableMeasurements(boolean bEnable) throws RemoteException {
        // The flag changes before the remote call. A RemoteException is printed and rethrown to
        // the caller. The lock on this is held across the remote call, so getters wait until the
        // call returns.
        synchronized(this) {
            if (bEnable)
            {
                if (!clientEnabled)
               	{
                    clientEnabled = true;
                    try { cms.EnableMeasurements(true); }
                    catch (RemoteException e) 
                    { System.out.println("Failed to EnableMeasurements, Error: " + e.getMessage());throw e;}
             }
            }
            else
            {
                if (clientEnabled)
               {
                    clientEnabled = false;
                    try { cms.EnableMeasurements(false); }
                    catch (RemoteException e) 
                    { System.out.println("Failed to DisableMeasurements, Error: " + e.getMessage());throw e;}
             }
            }
        }
    }
    /**
 * Initiates preset of the OSA on the Server.
 */
public void doPreset()throws RemoteException
{
	// Command methods follow one pattern: lock on sa so calls from different threads reach the
	// server one at a time, forward the call, and log and rethrow any RemoteException. A
	// NullPointerException, which is what an unbound sa produces, is logged as a missing
	// connection and rethrown.
	try
	{
		synchronized(sa)
		{
			sa.presetInstrument();
		}
	}
	catch (RemoteException ex)
	{
		System.out.println("Error in preseting intrument: " + ex.getMessage());
		throw ex;
	}
	catch (NullPointerException ex)
	{
		System.out.println("No connection to the server: " + ex.getMessage());
		throw ex;
	}
}

/**
 * Initiates AutoAlign of the OSA on the Server.
 */
public void doAutoAlign()throws RemoteException
{
	// Blocks other command callers on sa for as long as the remote call takes.
	try
	{
		synchronized(sa)
		{
			sa.autoAlign();
		}
	}
	catch (RemoteException ex)
	{
		System.out.println("Error in autoalign: " +  ex.getMessage());
		throw ex;
	}
	catch (NullPointerException ex)
	{
		System.out.println("No connection to the server: " + ex.getMessage());
		throw ex;
	}
}

/**
 * Enables repeat mode of sweeping on the Server
 */
public void setRepeatSweep(boolean bRepeat) throws RemoteException
{
	// Only the server is changed; m_bRepeatSweep follows when a RepeatSweepMeasurement arrives
	// through polling.
	try
	{
		synchronized(sa)
		{
			sa.setRepeatSweep(bRepeat);
		}
	}
	catch (RemoteException NoConnectErr)
	{
		System.out.println("Error setting repeat sweep: " + NoConnectErr.getMessage());
		throw NoConnectErr;
	}
	catch (NullPointerException NoConnectErr)
	{
		System.out.println("No connection to the server" + NoConnectErr.getMessage());
		throw NoConnectErr;
	}

}
/**
 * Initiates a single sweep of the OSA at the Server
 */
public void initiateSweep() throws RemoteException
{
	// Asks the server for one sweep; the new trace arrives later through the polling loop.
	try
	{
		synchronized(sa)
		{
			sa.InitiateSweep();
		}
	}
	catch (RemoteException NoConnectErr)
	{
		System.out.println(NoConnectErr + "error in a single sweep");
		throw NoConnectErr;
	}
	catch (NullPointerException NoConnectErr)
	{
		System.out.println("No connection to the server" + NoConnectErr.getMessage());
		throw NoConnectErr;
	}

}
/**
 * Sets the Start and Stop frequency of the OSA at the Server
 */
public void setStartStopFrequency(double startFreq, double stopFreq) throws RemoteException
{
	// Both arguments are forwarded unchanged, without rounding.
	try
	{
		synchronized(sa)
		{
			sa.setStartStopFrequency(startFreq, stopFreq);
		}
	}
	catch (RemoteException NoConnectErr)
	{
		System.out.println("error in setting start stop wavelength");
		throw NoConnectErr;
	}
	catch (NullPointerException NoConnectErr)
	{
		System.out.println("No connection to the server" + NoConnectErr.getMessage());
		throw NoConnectErr;
	}

}
/**
 * Sets the Start and Stop frequency , reference level and scale per div of the OSA at the Server
 */
public void setStartStopRefScale(double startWavelength, double stopWavelength, double refLevel, double scalePerDiv) throws RemoteException
{
	// The reference level and scale are passed through OSAUtils.roundOff with 4 before sending,
	// while both wavelengths go unchanged.
	refLevel = OSAUtils.roundOff(refLevel, 4);
	scalePerDiv = OSAUtils.roundOff(scalePerDiv, 4);

	try
	{
		synchronized(sa)
		{
			sa.setStartStopRefScale(startWavelength, stopWavelength,
									refLevel, scalePerDiv);
		}
	}
	catch (RemoteException NoConnectErr)
	{
		System.out.println("error in setting start stop wavelength: " + NoConnectErr.getMessage());
		throw NoConnectErr;
	}
	catch (NullPointerException NoConnectErr)
	{
		System.out.println("No connection to the server" + NoConnectErr.getMessage());
		throw NoConnectErr;
	}

}
/**
 * Sets Scale/Div at the Server
 */
public void setScalePerDivision(double sDiv) throws RemoteException
{
	// Rounded with OSAUtils.roundOff(sDiv, 4) before it is sent.
	sDiv = OSAUtils.roundOff(sDiv, 4);
	try
	{
		synchronized(sa)
		{
			sa.setScalePerDivision(sDiv);
		}
	}
	catch (RemoteException NoConnectErr)
	{
		System.out.println("error in setting scale per div: " + NoConnectErr.getMessage());
		throw NoConnectErr;
	}
	catch (NullPointerException NoConnectErr)
	{
		System.out.println("No connection to the server" + NoConnectErr.getMessage());
		throw NoConnectErr;
	}

}
/**
 * Sets Reference Level at the Server
 */
public void setReferenceLevel(double refLevel) throws RemoteException
{
	// Rounded with OSAUtils.roundOff before it is sent; the mirror updates only when a
	// RefLevelMeasurement comes back.
	refLevel = OSAUtils.roundOff(refLevel, 4);
	try
	{
		synchronized(sa)
		{
			sa.setReferenceLevel(refLevel);
		}
	}
	catch (RemoteException NoConnectErr)
	{
		System.out.println("error in setting ref level: " + NoConnectErr.getMessage());
		throw NoConnectErr;
	}
	catch (NullPointerException NoConnectErr)
	{
		System.out.println("No connection to the server" + NoConnectErr.getMessage());
		throw NoConnectErr;
	}

}
/**
 * Sets VBW at the Server
 */
public void setVBW(double dBandwidth)// vbw
    throws RemoteException
{
	// Rounded before sending, like the other double-valued setters except setRBW.
	dBandwidth = OSAUtils.roundOff(dBandwidth, 4);

	try
	{
		synchronized( sa )
		{
			sa.setVideoBandwidth(dBandwidth);
		}
	}
	catch (RemoteException NoConnectErr)
	{
		System.out.println("error in setting video bandwidth: " + NoConnectErr.getMessage());
		throw NoConnectErr;
	}
	catch (NullPointerException NoConnectErr)
	{
		System.out.println("No connection to the server" + NoConnectErr.getMessage());
		throw NoConnectErr;
	}

}
/**
 * Sets Sweep time at the Server
 */
public void setSweepTime(double dSweepTime)
    throws RemoteException
{
	// Rounded with OSAUtils.roundOff(dSweepTime, 4) before it is sent.
	dSweepTime = OSAUtils.roundOff(dSweepTime, 4);
	try
	{
		synchronized(sa)
		{
			sa.setSweepTime(dSweepTime);
		}
	}
	catch (RemoteException NoConnectErr)
	{
		System.out.println("error in setting sweep time: " + NoConnectErr.getMessage());
		throw NoConnectErr;
	}
	catch (NullPointerException NoConnectErr)
	{
		System.out.println("No connection to the server" + NoConnectErr.getMessage());
		throw NoConnectErr;
	}

}
/**
 * Sets collection num points at the Server
 */
public void setNumPoints(int nNumPoints)
    throws RemoteException
{
	// The point count goes unchecked to the server; newTrace later takes the count from the length
	// of each arriving trace.
	try
	{
		synchronized(sa)
		{
			sa.setSweepNumPoints(nNumPoints);
		}
	}
	catch (RemoteException NoConnectErr)
	{
		System.out.println("error in setting num points: " + NoConnectErr.getMessage());
		throw NoConnectErr;
	}
	catch (NullPointerException NoConnectErr)
	{
		System.out.println("No connection to the server" + NoConnectErr.getMessage());
		throw NoConnectErr;
	}

}
/**
 * Sets Sensitivity at the Server
 */
public void setSensitivity(double sens)
    throws RemoteException
{
	// Rounded with OSAUtils.roundOff(sens, 4) before it is sent.
	sens = OSAUtils.roundOff(sens, 4);
	try
	{
		synchronized( sa )
		{
			sa.setSensitivity(sens);
		}
	}
	catch (RemoteException NoConnectErr)
	{
		System.out.println("error in setting sensitivity: " + NoConnectErr.getMessage());
		throw NoConnectErr;
	}
	catch (NullPointerException NoConnectErr)
	{
		System.out.println("No connection to the server" + NoConnectErr.getMessage());
		throw NoConnectErr;
	}

}
/**
 * Sets Resolution BW at the Server
 */
public void setRBW(double dBandwidth)
    throws RemoteException
{
	// Unlike the other bandwidth setter, the value is sent without rounding.
	try
	{
		synchronized( sa )
		{
			sa.setResolutionBandwidth(dBandwidth);
		}
	}
	catch (RemoteException NoConnectErr)
	{
		System.out.println("error in setting rbw: " + NoConnectErr.getMessage());
		throw NoConnectErr;
	}
	catch (NullPointerException NoConnectErr)
	{
		System.out.println("No connection to the server" + NoConnectErr.getMessage());
		throw NoConnectErr;
	}

}

/* -------------------------------------------------------------------------
 * Matlab support methods
 * ------------------------------------------------------------------------- */

/** Set matlab commands. */
public void setMatlabCommands(Vector vCommands) throws RemoteException
{
	// The command Vector is handed to the remote call as is.
	try
	{
		synchronized (sa)
		{
			sa.setMatlabCommands(vCommands);
        }

	}
	catch (RemoteException ex)
	{
		System.out.println("Error sending matlab commands: " + ex.getMessage());
		throw ex;
	}
	catch (NullPointerException ex)
	{
		System.out.println("No connection to the server" + ex.getMessage());
		throw ex;
	}
}

/** Write the matlab files (functions or scripts). */
public void WriteMatlabFunctionFile(String fName, Vector vContents) throws RemoteException
{
	// Sends the file name and content lines to the server in one call.
	try
	{
		synchronized (sa)
		{
			sa.WriteMatlabFunctionFile(fName, vContents);
		}
	}
	catch (RemoteException ex)
	{
		System.out.println("Error sending commands: " + ex.getMessage());
		throw ex;
	}
	catch (NullPointerException ex)
	{
		System.out.println("No connection to the server" + ex.getMessage());
		throw ex;
	}
}

/**
 * The initial empty Vector is only a placeholder. On success it is replaced by whatever the server
 * returns, and on failure the exception is rethrown, so it is never returned.
 */
public Vector ReadMatlabFunctionFile(String fName) throws RemoteException
{
	Vector vContents = new Vector();
	try
	{
		synchronized (sa)
		{
			vContents = sa.ReadMatlabFunctionFile(fName);
		}
	}
	catch (RemoteException ex)
	{
		System.out.println("Error sending commands: " + ex.getMessage());
		throw ex;
	}
	catch (NullPointerException ex)
	{
		System.out.println("No connection to the server" + ex.getMessage());
		throw ex;
	}
	return vContents;
}


/**
 * The only command method that is also synchronized on the broker. It holds this and then sa, so
 * it waits for both EnableMeasurements and other command calls.
 */
public synchronized Vector getMatlabFiles() throws RemoteException
{
	Vector vList = new Vector();
	try
	{
		synchronized (sa)
		{
			vList = sa.getMatlabFiles();
		}
	}
	catch (RemoteException ex)
	{
		System.out.println("Error sending commands: " + ex.getMessage());
		throw ex;
	}
	catch (NullPointerException ex)
	{
		System.out.println("No connection to the server" + ex.getMessage());
		throw ex;
	}
	return vList;
}

/* -------------------------------------------------------------------------
 * WDM Commands...
 * ------------------------------------------------------------------------- */

    /** Get the server log. */
    public String[] getServerLog() throws RemoteException
    {
        // The empty array is replaced by the server's log on success; failures are rethrown rather
        // than returning it.
        String[] log = {};
        try
        {
            synchronized (sa)
            {
                log = sa.getServerLog();
            }
        }
        catch (RemoteException ex)
        {
            System.out.println("Error sending commands: " + ex.getMessage());
            throw ex;
        }
        catch (NullPointerException ex)
        {
            System.out.println("No connection to the server" + ex.getMessage());
            throw ex;
        }
        return log;
    }

	/** Get the list of current clients. */
    public String[] getClientList() throws RemoteException
    {
        // Returns the server's list of connected clients.
        String[] list = {};
        try
        {
            synchronized (sa)
            {
                list = sa.getClientList();
            }
        }
        catch (RemoteException ex)
        {
            System.out.println("Error sending commands: " + ex.getMessage());
            throw ex;
        }
        catch (NullPointerException ex)
        {
            System.out.println("No connection to the server" + ex.getMessage());
            throw ex;
        }
        return list;
    }


    /** Start the wdm measurements. */
    public void wdmStart() throws RemoteException
    {
        // This starts the WDM application on the server, which makes runCountdown refuse other
        // clients that connect while it is running.
        try
        {
            synchronized (sa)
            {
                sa.wdmStart();
            }
        }
        catch (RemoteException ex)
        {
            System.out.println("Error sending commands: " + ex.getMessage());
            throw ex;
        }
        catch (NullPointerException ex)
        {
            System.out.println("No connection to the server" + ex.getMessage());
            throw ex;
        }
    }


    /** Set up OSA for a WDM measurement. */
    public void wdmSetup(WDMSetupInfo info) throws RemoteException
    {
        // The setup object is converted inside the try, so a null info is also reported as a
        // missing connection and rethrown.
        try
        {
            synchronized (sa)
            {
                sa.wdmSetup(info.toArray(), info.noiseMethod);
            }
        }
        catch (RemoteException ex)
        {
            System.out.println("Error sending commands: " + ex.getMessage());
            throw ex;
        }
        catch (NullPointerException ex)
        {
            System.out.println("No connection to the server" + ex.getMessage());
            throw ex;
        }
    }


    /** Make a WDM measurement. */
    public void wdmScan() throws RemoteException
    {
        // Runs one WDM scan on the server; its results arrive as WDM measurements through the
        // polling loop, and this broker does not handle them.
        try
        {
            synchronized (sa)
            {
                sa.wdmScan();
            }
        }
        catch (RemoteException ex)
        {
            System.out.println("Error sending commands: " + ex.getMessage());
            throw ex;
        }
        catch (NullPointerException ex)
        {
            System.out.println("No connection to the server" + ex.getMessage());
            throw ex;
        }
    }


    /** Finish up WDM measurement. */
    public void wdmFinishMeasurements(boolean revertToSingle) throws RemoteException
    {
        // The flag is passed through to the server unchanged.
        try
        {
            synchronized (sa)
            {
                sa.wdmFinishMeasurements(revertToSingle);
            }
        }
        catch (RemoteException ex)
        {
            System.out.println("Error sending commands: " + ex.getMessage());
            throw ex;
        }
        catch (NullPointerException ex)
        {
            System.out.println("No connection to the server" + ex.getMessage());
            throw ex;
        }
    }



/* -------------------------------------------------------------------------
 * Calls to the Instrument...
 * ------------------------------------------------------------------------- */

    /** Turns the specified trace marker on or off. */
    public void setMarkerEnabled(int nIndex, boolean bEnable) throws RemoteException
    {
        // The marker index is forwarded without a range check.
        try
        {
            synchronized (sa)
            {
                sa.setMarkerOn(nIndex, bEnable);
            }
        }
        catch (RemoteException ex)
        {
            System.out.println("Error sending commands: " + ex.getMessage());
            throw ex;
        }
        catch (NullPointerException ex)
        {
            System.out.println("No connection to the server" + ex.getMessage());
            throw ex;
        }

    }


    /** Sets the x position of the specified trace marker. */
    public void setMarkerXPos(int nIndex, double wavPos) throws RemoteException
    {
        // The position is forwarded without rounding or range checks.
        try
        {
            synchronized (sa)
            {
                sa.setMarkerXPos(nIndex, wavPos);
            }
        }
        catch (RemoteException ex)
        {
            System.out.println("Error sending commands: " + ex.getMessage());
            throw ex;
        }
        catch (NullPointerException ex)
        {
            System.out.println("No connection to the server" + ex.getMessage());
            throw ex;
        }

    }


	/**
	 * Returns the address string reported by the server's getAddress.
	 */
	public String getGPIBAddress() throws RemoteException
	{
		String sAddress = "";
		try
		{
			synchronized(sa)
			{
				sAddress = sa.getAddress();
			}
		}
		catch (RemoteException ex)
		{          System.out.println("Error sending commands: " + ex.getMessage());
			throw ex;
		}
		catch (NullPointerException ex)
		{
			System.out.println("No connection to the server" + ex.getMessage());
			throw ex;
		}
		return sAddress;
	}

	/**
	 * Returns the address string reported by the server, not this client's own.
	 */
	public String getIPAddress() throws RemoteException
	{
		String sIPAddress = "";
		try
		{
			synchronized(sa)
			{
				sIPAddress = sa.getIPAddress();
			}
		}
		catch (RemoteException ex)
		{
			System.out.println("Error sending commands: " + ex.getMessage());
			throw ex;
		}
		catch (NullPointerException ex)
		{
			System.out.println("No connection to the server" + ex.getMessage());
			throw ex;
		}
		return sIPAddress;
	}

	/**
	 * Each instrument query below returns the server's string; the empty default is never
	 * returned, because every failure is rethrown.
	 */
	public String getInstrumentModel() throws RemoteException
	{
		String sModel = "";
		try
		{
			synchronized(sa)
			{
				sModel = sa.InstrumentModel();
			}
		}
		catch (RemoteException ex)
		{          System.out.println("Error sending commands: " + ex.getMessage());
			throw ex;
		}
		catch (NullPointerException ex)
		{
			System.out.println("No connection to the server" + ex.getMessage());
			throw ex;
		}
		return sModel;
	}

	/**
	 * Returns the serial number reported by the server.
	 */
	public String getInstrumentSerial() throws RemoteException
	{
		String sSerial = "";
		try
		{
			synchronized(sa)
			{
				sSerial = sa.InstrumentSerialNumber();
			}
		}
		catch (RemoteException ex)
		{          System.out.println("Error sending commands: " + ex.getMessage());
			throw ex;
		}
		catch (NullPointerException ex)
		{
			System.out.println("No connection to the server" + ex.getMessage());
			throw ex;
		}
		return sSerial;
	}

	/**
	 * Returns the version reported by InstrumentVersion.
	 */
	public String getInstrumentFirmware() throws RemoteException
	{
		String sFirmwareRev = "";
		try
		{
			synchronized(sa)
			{
				sFirmwareRev = sa.InstrumentVersion();
			}
		}
		catch (RemoteException ex)
		{          System.out.println("Error sending commands: " + ex.getMessage());
			throw ex;
		}
		catch (NullPointerException ex)
		{
			System.out.println("No connection to the server" + ex.getMessage());
			throw ex;
		}
		return sFirmwareRev;
	}

	/**
	 * Returns the value of the server's getVersion.
	 */
	public String getVersion() throws RemoteException
	{
		String sVersion = "";
		try
		{
			synchronized(sa)
			{
				sVersion = sa.getVersion();
			}
		}
		catch (RemoteException ex)
		{          System.out.println("Error sending commands: " + ex.getMessage());
			throw ex;
		}
		catch (NullPointerException ex)
		{
			System.out.println("No connection to the server" + ex.getMessage());
			throw ex;
		}
		return sVersion;
	}



    // Sets the normal timeout value (in timeunits) in the server.
    public void setTimeoutNormal(int timeunits) throws RemoteException
    {
        // Only the server is changed. The local timeout in m_settings stays as it was until a
        // SettingsMeasurement arrives.
        try
        {
            synchronized(sa)
            {
                sa.setTimeoutNormal(timeunits);
            }
        }
        catch (RemoteException ex)
        {
            System.out.println("Error sending commands: " + ex.getMessage());
            throw ex;
        }
        catch (NullPointerException ex)
        {
            System.out.println("No connection to the server" + ex.getMessage());
            throw ex;
        }
    }


    /**
     * Like setTimeoutNormal, this leaves the cached m_settings value untouched.
     */
    public void setTimeoutLong(int timeunits) throws RemoteException
    {
        try
        {
            synchronized(sa)
            {
                sa.setTimeoutLong(timeunits);
            }
        }
        catch (RemoteException ex)
        {
            System.out.println("Error sending commands: " + ex.getMessage());
            throw ex;
        }
        catch (NullPointerException ex)
        {
            System.out.println("No connection to the server" + ex.getMessage());
            throw ex;
        }
    }

    // Sets the Display enabled value (true or false) in the server.
    public void setDisplayEnabled(boolean bEnabled) throws RemoteException
    {
        // getDisplayEnabled keeps returning the cached value until the server sends a
        // SettingsMeasurement.
        try
        {
            synchronized(sa)
            {
                sa.setDisplayEnabled(bEnabled);
            }
        }
        catch (RemoteException ex)
        {
            System.out.println("Error sending commands: " + ex.getMessage());
            throw ex;
        }
        catch (NullPointerException ex)
        {
            System.out.println("No connection to the server" + ex.getMessage());
            throw ex;
        }
    }


/* -------------------------------------------------------------------------
 * Getters for the locally cached server settings...
 * ------------------------------------------------------------------------- */

    public double getMinRBW()
    {
        // These getters lock on m_settings, which is null until step 4 of runCountdown, so calling
        // them before that throws NullPointerException.
        synchronized(m_settings) { return m_settings.m_minRBW; }
    }

    /**
     * Cached timeout, copied at connection time and by each SettingsMeasurement.
     */
    public int getTimeoutNormal()
    {
        synchronized(m_settings) { return m_settings.m_timeoutNormal; }
    }
    public int getTimeoutLong()
    {
        synchronized(m_settings) { return m_settings.m_timeoutLong; }
    }

    public boolean getToggleDisplay()
    {
        synchronized(m_settings) { return m_settings.m_bToggleDisplay; }
    }

    public boolean getDisplayEnabled()
    {
        synchronized(m_settings) { return m_settings.m_bDisplayOn; }
    }

    public boolean getOSNRSupported()
    {
        synchronized(m_settings) { return m_settings.m_bOSNRSupported; }
    }


    public boolean getWDMSupported()
    {
        synchronized(m_settings) { return m_settings.m_bWDMSupported; }
    }

    public boolean getMatlabEnabled()
    {
        synchronized(m_settings) { return m_settings.m_bMatlabEnabled; }
    }

    /* For setting the pause state */
    public void setPausedState(boolean pause)
    {
         // The polling loop reads this value under the broker lock at the start of each iteration,
         // so a pause takes effect on the next poll.
         synchronized (this) { m_bPaused = pause; }
    }

    /**
     * Returns the flag as last set; a running loop only checks it between iterations.
     */
    public boolean getPausedState()
     {
         return m_bPaused;
     }


} // END: OSABroker
