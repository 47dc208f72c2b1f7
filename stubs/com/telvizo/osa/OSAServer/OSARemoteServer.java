/*
 * STAND-IN, not the product's server: the real server drives an optical spectrum analyser, which
 * is not available. This simulates one from its settings: it holds the settings that clients set,
 * echoes each change to every client as the measurement that the client reads back, and sweeps a
 * computed trace (a few channels over a noise floor) between the start and stop wavelength.
 * Wavelengths and bandwidths are in metres, levels in dBm, sweep time in seconds.
 *
 * Start: java -cp target/osa-remote-client-1.0.jar com.telvizo.osa.OSAServer.OSARemoteServer [port]
 * It creates an RMI registry on the port (default 1099) and binds OSAClassFactoryServer and
 * OSARemoteServer. Matlab function files are kept in the folder matlab/ under the working directory.
 */
package com.telvizo.osa.OSAServer;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Date;
import java.util.Random;
import java.util.Vector;

public class OSARemoteServer extends UnicastRemoteObject implements OSARemoteInterface, Runnable
{
	/** Simulated channels: wavelengths and powers of the lasers on the fibre. */
	private static final double[] CHANNEL_WAV = {1546.12e-9, 1546.92e-9, 1547.72e-9, 1548.51e-9,
		1549.32e-9, 1550.12e-9, 1550.92e-9, 1551.72e-9};
	private static final double[] CHANNEL_POWER = {-10.0, -10.5, -9.8, -11.0, -10.2, -12.0, -10.7, -11.4};
	/** Amplifier noise on the fibre, in dBm per 0.1 nm. */
	private static final double NOISE_DENSITY = -55.0;
	/** OSNR and noise markers report noise in this bandwidth. */
	private static final double NOISE_BANDWIDTH = 0.1e-9;

	private String m_address = "";
	private double m_startWav, m_stopWav, m_rbw, m_vbw, m_sensitivity, m_sweepTime;
	private double m_refLevel, m_scaleDiv, m_refPosition;
	private int m_numPoints;
	private boolean m_bRepeatSweep, m_bSweepRequested, m_bLinear;
	private String m_powerUnits = "dBm";
	private final Settings m_settings = new Settings();
	private final boolean[] m_markerOn = new boolean[3];
	private final double[] m_markerX = new double[3];
	private double[] m_wdmSetup = {1530e-9, 1565e-9, 3.0, -40.0, 100.0, -70.0, 0.1e-9, 0.1e-9};
	private String m_noiseMethod = "PIT";
	private boolean m_bWDMStarted;
	private double[] m_beforeWDM;
	private Vector m_matlabCommands = new Vector();
	private final File m_matlabDir = new File("matlab");
	private final Vector m_log = new Vector();
	private final Vector m_clients = new Vector();
	private double[] m_lastTrace;
	private final Random m_random = new Random();

	public OSARemoteServer() throws RemoteException
	{
		m_settings.m_minRBW = 0.06e-9;
		m_settings.m_bToggleDisplay = true;
		m_settings.m_bDisplayOn = true;
		m_settings.m_bMatlabEnabled = true;
		m_settings.m_bWDMSupported = true;
		m_settings.m_bOSNRSupported = true;
		m_settings.m_timeoutNormal = 10000;
		m_settings.m_timeoutLong = 60000;
		preset();
		sweep();
		Thread sweeper = new Thread(this, "sweep");
		sweeper.setDaemon(true);
		sweeper.start();
	}

	/** Creates the registry on the port given (default 1099) and binds both entry points. */
	public static void main(String[] args) throws Exception
	{
		int port = args.length > 0 ? Integer.parseInt(args[0]) : Registry.REGISTRY_PORT;
		Registry registry = LocateRegistry.createRegistry(port);
		final OSARemoteServer server = new OSARemoteServer();
		registry.rebind("OSARemoteServer", server);
		registry.rebind("OSAClassFactoryServer", new ClassFactory(server));
		System.out.println("Simulated OSA server ready on port " + port);
	}

	static class ClassFactory extends UnicastRemoteObject implements IOSAClassFactoryServer
	{
		private final OSARemoteServer m_server;

		ClassFactory(OSARemoteServer server) throws RemoteException
		{
			m_server = server;
		}

		public OSARemoteInterface BindToAddress(String address) throws RemoteException
		{
			m_server.setAddress(address);
			return m_server;
		}
	}

	/** Sweeps once per sweep time while repeating, or once after InitiateSweep. */
	public void run()
	{
		while (true)
		{
			long wait;
			synchronized (this)
			{
				if (m_bRepeatSweep || m_bSweepRequested)
				{
					m_bSweepRequested = false;
					queue(sweep());
				}
				wait = (long)Math.max(200, m_sweepTime * 1000);
			}
			try { Thread.sleep(wait); } catch (InterruptedException e) { return; }
		}
	}

	private synchronized void preset()
	{
		m_startWav = 1520e-9;
		m_stopWav = 1580e-9;
		m_rbw = 0.1e-9;
		m_vbw = 1000;
		m_sensitivity = -70;
		m_sweepTime = 0.5;
		m_refLevel = 0;
		m_scaleDiv = 10;
		m_refPosition = 1;
		m_numPoints = 1001;
		m_bRepeatSweep = true;
		m_bLinear = false;
		m_powerUnits = "dBm";
		m_markerOn[1] = m_markerOn[2] = false;
	}

	/** Computes a new trace from the current settings, with the enabled markers read from it. */
	private synchronized TraceMeasurement sweep()
	{
		double[] trace = new double[m_numPoints];
		double step = (m_stopWav - m_startWav) / Math.max(1, m_numPoints - 1);
		double sigma = Math.max(m_rbw, 1.5 * Math.abs(step)) / 2.3548;
		double noise = Math.pow(10, (NOISE_DENSITY + 10 * Math.log10(m_rbw / NOISE_BANDWIDTH)) / 10);
		for (int i = 0; i < trace.length; i++)
		{
			double x = m_startWav + i * step;
			double mw = noise * Math.exp(0.3 * m_random.nextGaussian());
			for (int c = 0; c < CHANNEL_WAV.length; c++)
			{
				double d = (x - CHANNEL_WAV[c]) / sigma;
				mw += Math.pow(10, CHANNEL_POWER[c] / 10) * Math.exp(-0.5 * d * d);
			}
			trace[i] = Math.max(10 * Math.log10(mw), m_sensitivity);
		}
		m_lastTrace = trace;
		Vector markers = new Vector();
		for (int id = 1; id < m_markerOn.length; id++)
			if (m_markerOn[id])
				markers.add(new MarkerMeasurement(id, true, true, markerInfo(id)));
		return new TraceMeasurement(trace, (MarkerMeasurement[])markers.toArray(new MarkerMeasurement[0]));
	}

	/** How many points of the last trace a wavelength width covers. */
	private int points(double width)
	{
		return (int)Math.round(width / (m_stopWav - m_startWav) * (m_lastTrace.length - 1));
	}

	private int traceIndex(double x)
	{
		return Math.max(0, Math.min(m_lastTrace.length - 1, points(x - m_startWav)));
	}

	/** Level at point i less the mean level half points either side, noise taken to NOISE_BANDWIDTH. */
	private double osnr(int i, int half)
	{
		double noise = (m_lastTrace[Math.max(0, i - half)] + m_lastTrace[Math.min(m_lastTrace.length - 1, i + half)]) / 2;
		return m_lastTrace[i] - (noise + 10 * Math.log10(NOISE_BANDWIDTH / m_rbw));
	}

	private double traceX(int i)
	{
		return m_startWav + i * (m_stopWav - m_startWav) / Math.max(1, m_lastTrace.length - 1);
	}

	/** Marker 1 is the noise marker, marker 2 the OSNR marker; values come from the last trace. */
	private MarkerInfo markerInfo(int id)
	{
		int i = traceIndex(m_markerX[id]);
		double x = traceX(i);
		double y = m_lastTrace[i];
		if (id == 1)
			return new NoiseMarkerInfo(x, y, y + 10 * Math.log10(NOISE_BANDWIDTH / m_rbw), NOISE_BANDWIDTH);
		int half = points(halfChannelSpacing());
		int left = Math.max(0, i - half);
		int right = Math.min(m_lastTrace.length - 1, i + half);
		return new OSNRMarkerInfo(x, y, traceX(left), m_lastTrace[left], traceX(right), m_lastTrace[right],
			osnr(i, half), NOISE_BANDWIDTH);
	}

	/** Half the WDM channel spacing (given in GHz) as a wavelength at the span's center. */
	private double halfChannelSpacing()
	{
		double center = (m_startWav + m_stopWav) / 2;
		return center * center * m_wdmSetup[4] * 1e9 / 2.99792458e8 / 2;
	}

	private synchronized void queue(OSAMeasurement measurement)
	{
		for (int i = 0; i < m_clients.size(); i++)
			((ClientManagerServer)m_clients.get(i)).queue(measurement);
	}

	private synchronized void log(String msg)
	{
		String line = new Date() + ": " + msg;
		m_log.add(line);
		System.out.println(line);
		queue(new ServerLogMeasurement(line));
	}

	synchronized void removeClient(ClientManagerServer client)
	{
		m_clients.remove(client);
		log("Client disconnected: " + client.m_name);
	}

	private VBWSensSweepTimeMeasurement vbwSensSweepTime()
	{
		return new VBWSensSweepTimeMeasurement(m_vbw, m_sensitivity, m_sweepTime);
	}

	public synchronized void setAddress(String address)
	{
		m_address = address;
		log("Bound to instrument address '" + address + "'");
	}

	public synchronized String getAddress() { return m_address; }
	public synchronized String getConnectionName() { return "simulated instrument " + m_address; }

	public void updateStateData(StateData state) {}
	public void retrieveStateData(StateData state) {}
	public StateData[] getStateDataHeaders() { return new StateData[0]; }
	public void createStateData(StateData state) {}

	public synchronized void setStartFrequency(double startFrequency) { setStartStopFrequency(startFrequency, m_stopWav); }
	public synchronized void setStopFrequency(double stopFrequency) { setStartStopFrequency(m_startWav, stopFrequency); }
	public synchronized double getStartFrequency(PropertyValue propertyType) { return m_startWav; }
	public synchronized double getStopFrequency(PropertyValue propertyType) { return m_stopWav; }

	public synchronized void InitiateSweep() { m_bSweepRequested = true; }

	public synchronized void setSensitivity(double sensitivity)
	{
		m_sensitivity = sensitivity;
		queue(vbwSensSweepTime());
	}

	public synchronized double getSensitivity(PropertyValue propertyType) { return m_sensitivity; }

	public synchronized void setReferenceLevel(double referenceLevel)
	{
		m_refLevel = referenceLevel;
		queue(new RefLevelMeasurement(m_refLevel, vbwSensSweepTime()));
	}

	public synchronized double getReferenceLevel(PropertyValue propertyType) { return m_refLevel; }

	/** A marker turned on starts at the highest point of the last trace. */
	public synchronized void setMarkerOn(int markerNumber, boolean turnToOn)
	{
		if (turnToOn && !m_markerOn[markerNumber])
		{
			int peak = 0;
			for (int i = 1; i < m_lastTrace.length; i++)
				if (m_lastTrace[i] > m_lastTrace[peak])
					peak = i;
			m_markerX[markerNumber] = traceX(peak);
		}
		m_markerOn[markerNumber] = turnToOn;
		queue(new MarkerMeasurement(markerNumber, turnToOn, false, markerInfo(markerNumber)));
	}

	public synchronized void setMarkerXPos(int markerNumber, double markerX)
	{
		m_markerX[markerNumber] = markerX;
		queue(new MarkerMeasurement(markerNumber, m_markerOn[markerNumber], true, markerInfo(markerNumber)));
	}

	public synchronized void setSpanFrequency(double spanFrequency)
	{
		double center = (m_startWav + m_stopWav) / 2;
		setStartStopFrequency(center - spanFrequency / 2, center + spanFrequency / 2);
	}

	public synchronized void setStartStopFrequency(double startFrequency, double stopFrequency)
	{
		m_startWav = startFrequency;
		m_stopWav = stopFrequency;
		queue(new StartStopSpanWavMeasurement(m_startWav, m_stopWav, m_sweepTime, m_rbw, m_vbw, m_sensitivity));
	}

	public synchronized void setCenterFrequency(double centerFrequency)
	{
		double span = m_stopWav - m_startWav;
		setStartStopFrequency(centerFrequency - span / 2, centerFrequency + span / 2);
	}

	public synchronized double getSpanFrequency(PropertyValue propertyType) { return m_stopWav - m_startWav; }
	public synchronized double getCenterFrequency(PropertyValue propertyType) { return (m_startWav + m_stopWav) / 2; }

	public synchronized void setStartStopRefScale(double startFrequency, double stopFrequency, double refLevel, double scaleDiv)
	{
		m_startWav = startFrequency;
		m_stopWav = stopFrequency;
		m_refLevel = refLevel;
		m_scaleDiv = scaleDiv;
		queue(getAllStates());
	}

	public void autoAlign() { log("Auto align done"); }

	/** Writes the last trace to a file (wavelength, level per line) and returns its URL. */
	public synchronized String getTraceData() throws RemoteException
	{
		try
		{
			File file = File.createTempFile("trace", ".csv");
			PrintWriter out = new PrintWriter(file);
			for (int i = 0; i < m_lastTrace.length; i++)
				out.println(traceX(i) + "," + m_lastTrace[i]);
			out.close();
			return file.toURI().toURL().toString();
		}
		catch (IOException e)
		{
			throw new RemoteException("Cannot write trace data", e);
		}
	}

	public synchronized void setVideoBandwidth(double videoBandwidth)
	{
		m_vbw = videoBandwidth;
		queue(vbwSensSweepTime());
	}

	public synchronized double getVideoBandwidth(PropertyValue propertyType) { return m_vbw; }

	public synchronized void setResolutionBandwidth(double resolutionBandwidth)
	{
		m_rbw = resolutionBandwidth;
		queue(new RBWMeasurement(m_rbw, vbwSensSweepTime()));
	}

	public synchronized double getResolutionBandwidth(PropertyValue propertyType) { return m_rbw; }

	public synchronized void setDisplayEnabled(boolean turnToOn)
	{
		m_settings.m_bDisplayOn = turnToOn;
		queue(getSettings());
	}

	public synchronized boolean getDisplayEnabled() { return m_settings.m_bDisplayOn; }
	public synchronized String getScaleType() { return m_bLinear ? "LIN" : "LOG"; }
	public synchronized void setScaleType(boolean isLin) { m_bLinear = isLin; }

	public synchronized void setSweepTime(double sweepTime)
	{
		m_sweepTime = sweepTime;
		queue(vbwSensSweepTime());
	}

	public synchronized double getSweepTime() { return m_sweepTime; }

	public synchronized void setScalePerDivision(double scalePerDivision)
	{
		m_scaleDiv = scalePerDivision;
		queue(new ScaleDivMeasurement(m_scaleDiv, vbwSensSweepTime()));
	}

	public synchronized double getScalePerDivision() { return m_scaleDiv; }
	public synchronized void setReferencePosition(double referencePosition) { m_refPosition = referencePosition; }
	public synchronized double getReferencePosition(PropertyValue propertyType) { return m_refPosition; }
	public synchronized String getPowerUnits() { return m_powerUnits; }
	public synchronized void setPowerUnits(String powerUnits) { m_powerUnits = powerUnits; }

	public synchronized void setRepeatSweep(boolean repeatSweep)
	{
		m_bRepeatSweep = repeatSweep;
		queue(new RepeatSweepMeasurement(m_bRepeatSweep));
	}

	public synchronized boolean getRepeatSweep() { return m_bRepeatSweep; }

	public synchronized void setSweepNumPoints(int numPoints)
	{
		m_numPoints = numPoints;
		queue(new NumPointsMeasurement(m_numPoints, vbwSensSweepTime()));
	}

	public synchronized int getSweepNumPoints(PropertyValue propertyType) { return m_numPoints; }
	public synchronized boolean getSweepTimeThresholdEnabled() { return m_settings.m_bEnableThreshold; }
	public synchronized void setSweepTimeThresholdEnabled(boolean turnToOn) { m_settings.m_bEnableThreshold = turnToOn; }
	public void setSingleTraceMode(boolean turnToWrite) {}
	public String getTraceMode(short traceNumber) { return "WRIT"; }
	public synchronized int getSweepMode() { return m_bRepeatSweep ? 1 : 0; }

	public synchronized void presetInstrument()
	{
		preset();
		queue(getAllStates());
		queue(new RepeatSweepMeasurement(m_bRepeatSweep));
		log("Instrument preset");
	}

	public void Close() { log("Close requested"); }

	public synchronized IClientManagerServer addClient(String deviceName) throws RemoteException
	{
		ClientManagerServer client = new ClientManagerServer(this, deviceName);
		m_clients.add(client);
		log("Client connected: " + deviceName);
		return client;
	}

	public synchronized String[] getClientList()
	{
		String[] names = new String[m_clients.size()];
		for (int i = 0; i < names.length; i++)
			names[i] = ((ClientManagerServer)m_clients.get(i)).m_name;
		return names;
	}

	public synchronized int getTimeoutNormal() { return m_settings.m_timeoutNormal; }

	public synchronized void setTimeoutNormal(int microSec)
	{
		m_settings.m_timeoutNormal = microSec;
		queue(getSettings());
	}

	public synchronized int getTimeoutLong() { return m_settings.m_timeoutLong; }

	public synchronized void setTimeoutLong(int microSec)
	{
		m_settings.m_timeoutLong = microSec;
		queue(getSettings());
	}

	public String InstrumentModel() { return "Simulated OSA"; }
	public String InstrumentVersion() { return "1.0"; }
	public String InstrumentSerialNumber() { return "SIM-0001"; }

	public String getIPAddress() throws RemoteException
	{
		try
		{
			return InetAddress.getLocalHost().getHostAddress();
		}
		catch (IOException e)
		{
			throw new RemoteException("Cannot get host address", e);
		}
	}

	/** The array holds start, stop, peak excursion, peak threshold, channel spacing, sensitivity,
	 * peak sweep RBW and noise sweep RBW, as WDMSetupInfo.toArray orders them. */
	public synchronized void wdmSetup(double[] wavelengths, String filename)
	{
		m_wdmSetup = (double[])wavelengths.clone();
		m_noiseMethod = filename;
		m_sensitivity = m_wdmSetup[5];
		m_rbw = m_wdmSetup[6];
		setStartStopFrequency(m_wdmSetup[0], m_wdmSetup[1]);
		queue(new WDMSetupMeasurement(m_wdmSetup[0], m_wdmSetup[1], m_wdmSetup[2], m_wdmSetup[3],
			m_noiseMethod, m_wdmSetup[4], m_wdmSetup[5], m_wdmSetup[6], m_wdmSetup[7]));
	}

	public synchronized void wdmStart()
	{
		m_bWDMStarted = true;
		m_beforeWDM = new double[] {m_startWav, m_stopWav, m_rbw, m_sensitivity};
		log("WDM application started");
	}

	/** Sweeps the setup's range and reports every peak that passes the threshold and excursion. */
	public synchronized void wdmScan()
	{
		TraceMeasurement tm = sweep();
		queue(tm);
		double[] trace = tm.m_traceData;
		int half = Math.max(1, points(halfChannelSpacing()));
		Vector peaks = new Vector();
		for (int i = 0; i < trace.length; i++)
		{
			double max = trace[i], min = trace[i];
			for (int j = Math.max(0, i - half); j <= Math.min(trace.length - 1, i + half); j++)
			{
				max = Math.max(max, trace[j]);
				min = Math.min(min, trace[j]);
			}
			if (trace[i] == max && trace[i] >= m_wdmSetup[3] && trace[i] - min >= m_wdmSetup[2])
			{
				peaks.add(new Integer(i));
				i += half;
			}
		}
		int n = peaks.size();
		double[] wavs = new double[n], powers = new double[n], osnr = new double[n];
		double[] stats = new double[11];
		for (int k = 0; k < n; k++)
		{
			int i = ((Integer)peaks.get(k)).intValue();
			wavs[k] = traceX(i) * 1e9;
			powers[k] = trace[i];
			osnr[k] = osnr(i, half);
			if (k == 0 || powers[k] < stats[1]) { stats[0] = k + 1; stats[1] = powers[k]; }
			if (k == 0 || powers[k] > stats[3]) { stats[2] = k + 1; stats[3] = powers[k]; }
			if (k == 0 || osnr[k] < stats[5]) { stats[4] = k + 1; stats[5] = osnr[k]; }
			if (k == 0 || osnr[k] > stats[7]) { stats[6] = k + 1; stats[7] = osnr[k]; }
		}
		if (n > 1)
		{
			stats[9] = powers[n - 1] - powers[0];
			stats[8] = stats[9] / (wavs[n - 1] - wavs[0]);
			stats[10] = stats[3] - stats[1];
		}
		queue(new WDMMeasurement(wavs, powers, osnr, stats));
	}

	/** Ends WDM; with sendRequest the settings from before wdmStart come back. */
	public synchronized void wdmFinishMeasurements(boolean sendRequest)
	{
		m_bWDMStarted = false;
		if (sendRequest && m_beforeWDM != null)
		{
			m_startWav = m_beforeWDM[0];
			m_stopWav = m_beforeWDM[1];
			m_rbw = m_beforeWDM[2];
			m_sensitivity = m_beforeWDM[3];
		}
		queue(new WDMFinishedMeasurement(m_lastTrace));
		queue(getAllStates());
		log("WDM application finished");
	}

	public synchronized boolean getWDMStarted() { return m_bWDMStarted; }
	public synchronized String[] getServerLog() { return (String[])m_log.toArray(new String[0]); }

	public synchronized AllStatesMeasurement getAllStates()
	{
		return new AllStatesMeasurement(m_startWav, m_stopWav, m_sweepTime, m_rbw, m_vbw, m_sensitivity,
			m_refLevel, m_powerUnits, getScaleType(), m_scaleDiv, m_numPoints);
	}

	public synchronized void setMatlabCommands(Vector matlabCommands)
	{
		m_matlabCommands = matlabCommands;
		log(matlabCommands.isEmpty() ? "Matlab commands disabled" : "Matlab commands set: " + matlabCommands);
	}

	public synchronized Vector getMatlabCommands() { return m_matlabCommands; }

	public void WriteMatlabFunctionFile(String filename, Vector commands) throws RemoteException
	{
		try
		{
			m_matlabDir.mkdirs();
			Files.write(new File(m_matlabDir, filename).toPath(), commands);
		}
		catch (IOException e)
		{
			throw new RemoteException("Cannot write " + filename, e);
		}
	}

	public Vector getMatlabFiles()
	{
		Vector files = new Vector();
		String[] names = m_matlabDir.list();
		for (int i = 0; names != null && i < names.length; i++)
			files.add(names[i]);
		return files;
	}

	public Vector ReadMatlabFunctionFile(String filename) throws RemoteException
	{
		try
		{
			return new Vector(Files.readAllLines(new File(m_matlabDir, filename).toPath()));
		}
		catch (IOException e)
		{
			throw new RemoteException("Cannot read " + filename, e);
		}
	}

	public synchronized boolean getMatlabStarted() { return !m_matlabCommands.isEmpty(); }
	public TraceMeasurement getNextTraceMeasurement() { return sweep(); }
	public void WaitForComplete(int timeout) {}
	public String IDNQuery() { return InstrumentModel() + "," + InstrumentSerialNumber() + "," + InstrumentVersion(); }
	public void sendSCPI(String scpi) { log("SCPI: " + scpi); }
	public void sendCLR() {}
	public synchronized SettingsMeasurement getSettings() { return new SettingsMeasurement(m_settings); }
	public String getVersion() { return "stand-in 1.0"; }
}
