/*
 * RMI contract for controlling one instrument connection. It covers getters and setters for sweep,
 * scale, marker and display attributes, server actions, timeouts, identity queries, WDM steps,
 * server-log access and command-file handling. Every method declares RemoteException, so any call
 * can fail in transport. A client obtains this interface from
 * IOSAClassFactoryServer.BindToAddress. addClient then returns an IClientManagerServer, from which
 * OSAMeasurement messages are pulled and dispatched with Update.
 */
package com.telvizo.osa.OSAServer;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

public interface OSARemoteInterface extends Remote
{
	void setAddress(String address) throws RemoteException;
	String getAddress() throws RemoteException;
	String getConnectionName() throws RemoteException;
	/**
	 * StateData is Serializable and not Remote, so RMI sends each StateData argument and result as
	 * a copy.
	 */
	void updateStateData(StateData state) throws RemoteException;
	void retrieveStateData(StateData state) throws RemoteException;
	StateData[] getStateDataHeaders() throws RemoteException;
	void createStateData(StateData state) throws RemoteException;

	/** These functions control attributes of the instrument **/
	void setStartFrequency(double startFrequency) throws RemoteException;
	void setStopFrequency(double stopFrequency) throws RemoteException;
	/**
	 * The PropertyValue argument chooses which value is read: valueType 0 for current, 1 for max,
	 * -1 for min. A newly built PropertyValue reads as current because its int field starts at 0.
	 */
	double getStartFrequency(PropertyValue propertyType) throws RemoteException;
	double getStopFrequency(PropertyValue propertyType) throws RemoteException;
	void InitiateSweep() throws RemoteException;
	void setSensitivity(double sensitivity) throws RemoteException;
	double getSensitivity(PropertyValue propertyType) throws RemoteException;
	void setReferenceLevel(double referenceLevel) throws RemoteException;
	double getReferenceLevel(PropertyValue propertyType) throws RemoteException;
	void setMarkerOn(int markerNumber, boolean turnToOn) throws RemoteException;
	void setMarkerXPos(int markerNumber, double markerX) throws RemoteException;
	void setSpanFrequency(double spanFrequency) throws RemoteException;
	/**
	 * setStartStopFrequency and setStartStopRefScale group several settings into one remote round
	 * trip instead of separate calls.
	 */
	void setStartStopFrequency(double startFrequency, double stopFrequency) throws RemoteException;
	void setCenterFrequency(double centerFrequency) throws RemoteException;
	double getSpanFrequency(PropertyValue propertyType) throws RemoteException;
	double getCenterFrequency(PropertyValue propertyType) throws RemoteException;
	void setStartStopRefScale(double startFrequency, double stopFrequency, double refLevel, double scaleDiv) throws RemoteException;
	void autoAlign() throws RemoteException;
	String getTraceData() throws RemoteException;
	void setVideoBandwidth(double videoBandwidth) throws RemoteException;
	double getVideoBandwidth(PropertyValue propertyType) throws RemoteException;
	void setResolutionBandwidth(double resolutionBandwidth) throws RemoteException;
	double getResolutionBandwidth(PropertyValue propertyType) throws RemoteException;
	void setDisplayEnabled(boolean turnToOn) throws RemoteException;
	boolean getDisplayEnabled() throws RemoteException;
	String getScaleType() throws RemoteException;
	/**
	 * setScaleType takes a boolean isLin, while getScaleType returns a String;
	 * AllStatesMeasurement treats only the exact string "LIN" as linear.
	 */
	void setScaleType(boolean isLin) throws RemoteException;
	void setSweepTime(double sweepTime) throws RemoteException;
	double getSweepTime() throws RemoteException;
	void setScalePerDivision(double scalePerDivision) throws RemoteException;
	double getScalePerDivision() throws RemoteException;
	void setReferencePosition(double referencePosition) throws RemoteException;
	double getReferencePosition(PropertyValue propertyType) throws RemoteException;
	String getPowerUnits() throws RemoteException;
	void setPowerUnits(String powerUnits) throws RemoteException;
	void setRepeatSweep(boolean singleSweep) throws RemoteException;
	boolean getRepeatSweep() throws RemoteException;
	void setSweepNumPoints(int numPoints) throws RemoteException;
	/**
	 * Like the double getters, this int getter takes a PropertyValue to choose current, max or
	 * min.
	 */
	int getSweepNumPoints(PropertyValue propertyType) throws RemoteException;
	boolean getSweepTimeThresholdEnabled() throws RemoteException;
	void setSweepTimeThresholdEnabled(boolean turnToOn) throws RemoteException;
	void setSingleTraceMode(boolean turnToWrite) throws RemoteException;
	String getTraceMode(short traceNumber) throws RemoteException;
	int getSweepMode() throws RemoteException;
	
	/** These functions are actions against the server **/
	void presetInstrument() throws RemoteException;
	void Close() throws RemoteException;
	/**
	 * The returned IClientManagerServer is the handle from which that client pulls messages with
	 * GetNextMeasurement.
	 */
	IClientManagerServer addClient(String deviceName) throws RemoteException;
	String[] getClientList() throws RemoteException;
	
	/** These functions control how the server responds to commands **/
	int getTimeoutNormal() throws RemoteException;
	/**
	 * Timeouts are ints named in microseconds, so the largest value, 2147483647, is about 2147
	 * seconds.
	 */
	void setTimeoutNormal(int microSec) throws RemoteException;
	int getTimeoutLong() throws RemoteException;
	void setTimeoutLong(int microSec) throws RemoteException;
	
	/** These functions access information about the instrument type **/
	String InstrumentModel() throws RemoteException;
	String InstrumentVersion() throws RemoteException;
	String InstrumentSerialNumber() throws RemoteException;
	String getIPAddress() throws RemoteException;
	
	/** These functions are used for WDM capability **/
	void wdmSetup(double[] wavelengths, String filename) throws RemoteException;
	void wdmStart() throws RemoteException;
	void wdmScan() throws RemoteException;
	void wdmFinishMeasurements(boolean sendRequest) throws RemoteException;
	boolean getWDMStarted() throws RemoteException;
	
	/** These functions access the server log **/
	String[] getServerLog() throws RemoteException;

	/** These functions are used for Matlab support **/
	AllStatesMeasurement getAllStates () throws RemoteException;
	/**
	 * The command lists and files use raw Vectors that cross RMI, so every element must be
	 * serializable for the call to marshal.
	 */
	void setMatlabCommands (Vector matlabCommands) throws RemoteException;
	Vector getMatlabCommands () throws RemoteException;
	void WriteMatlabFunctionFile(String filename, Vector commands) throws RemoteException;
	Vector getMatlabFiles () throws RemoteException;
	Vector ReadMatlabFunctionFile (String filename) throws RemoteException;
	boolean getMatlabStarted() throws RemoteException;
			
	/**
	 * The returned TraceMeasurement may have null m_markers when it was built with the
	 * one-argument constructor.
	 */
	TraceMeasurement getNextTraceMeasurement() throws RemoteException;
	void WaitForComplete(int timeout) throws RemoteException;
	String IDNQuery() throws RemoteException;
	void sendSCPI(String scpi) throws RemoteException;
	void sendCLR() throws RemoteException;
	/**
	 * Returns a serializable copy of the Settings fields; m_bEnableThreshold is not among them.
	 */
	SettingsMeasurement getSettings() throws RemoteException;
	String getVersion() throws RemoteException;
}
