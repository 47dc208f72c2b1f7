/*
 * Client-side RMI stub that turns each call on OSARemoteInterface into a remote call through the
 * inherited RemoteRef field ref. A static initializer checks once whether RemoteRef offers
 * invoke(Remote, Method, Object[], long). When it does, each method passes a reflected Method, its
 * arguments boxed into an Object[], and its own long constant, and the reference does the
 * marshalling. Otherwise the method opens a RemoteCall using its index into the operations table
 * plus interfaceHash, writes the arguments itself, invokes, reads any result and calls done. The
 * useNewInvoke flag, the reflected Method fields and the order of the operations table are shared
 * state every method depends on. Failures reach callers only as RuntimeException, a
 * RemoteException subclass, or UnexpectedException wrapping any other checked exception.
 */
package com.telvizo.osa.OSAServer;

import java.io.IOException;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Vector;

/**
 * Final stub class that extends RemoteStub, which gives it the ref field and RemoteObject's
 * handling of that reference, and implements OSARemoteInterface so callers can hold it as that
 * interface. An instance carries no state beyond ref. The operation table, the flag and the
 * reflected methods are all static, so every stub instance in the JVM shares them.
 */
public final class OSARemoteServer_Stub
    extends RemoteStub
    implements OSARemoteInterface, Remote
{
    /**
     * Operation descriptors for the older call path. Each method's position in this array is the
     * operation number it passes to newCall: Close is 0, IDNQuery is 1, and wdmStart is 82, the
     * last of 83 entries. Inserting, removing or reordering an entry shifts every later index, so
     * the numbers written into the methods below would then name the wrong operation. For example,
     * getCenterFrequency passes 14, which selects the fifteenth entry here, the one for
     * getCenterFrequency taking a PropertyValue.
     */
    private static final Operation[] operations = {
	new Operation("void Close()"),
	new Operation("java.lang.String IDNQuery()"),
	new Operation("void InitiateSweep()"),
	new Operation("java.lang.String InstrumentModel()"),
	new Operation("java.lang.String InstrumentSerialNumber()"),
	new Operation("java.lang.String InstrumentVersion()"),
	new Operation("java.util.Vector ReadMatlabFunctionFile(java.lang.String)"),
	new Operation("void WaitForComplete(int)"),
	new Operation("void WriteMatlabFunctionFile(java.lang.String, java.util.Vector)"),
	new Operation("com.telvizo.osa.OSAServer.IClientManagerServer addClient(java.lang.String)"),
	new Operation("void autoAlign()"),
	new Operation("void createStateData(com.telvizo.osa.OSAServer.StateData)"),
	new Operation("java.lang.String getAddress()"),
	new Operation("com.telvizo.osa.OSAServer.AllStatesMeasurement getAllStates()"),
	new Operation("double getCenterFrequency(com.telvizo.osa.OSAServer.PropertyValue)"),
	new Operation("java.lang.String getClientList()[]"),
	new Operation("java.lang.String getConnectionName()"),
	new Operation("boolean getDisplayEnabled()"),
	new Operation("java.lang.String getIPAddress()"),
	new Operation("java.util.Vector getMatlabCommands()"),
	new Operation("java.util.Vector getMatlabFiles()"),
	new Operation("boolean getMatlabStarted()"),
	new Operation("com.telvizo.osa.OSAServer.TraceMeasurement getNextTraceMeasurement()"),
	new Operation("java.lang.String getPowerUnits()"),
	new Operation("double getReferenceLevel(com.telvizo.osa.OSAServer.PropertyValue)"),
	new Operation("double getReferencePosition(com.telvizo.osa.OSAServer.PropertyValue)"),
	new Operation("boolean getRepeatSweep()"),
	new Operation("double getResolutionBandwidth(com.telvizo.osa.OSAServer.PropertyValue)"),
	new Operation("double getScalePerDivision()"),
	new Operation("java.lang.String getScaleType()"),
	new Operation("double getSensitivity(com.telvizo.osa.OSAServer.PropertyValue)"),
	new Operation("java.lang.String getServerLog()[]"),
	new Operation("com.telvizo.osa.OSAServer.SettingsMeasurement getSettings()"),
	new Operation("double getSpanFrequency(com.telvizo.osa.OSAServer.PropertyValue)"),
	new Operation("double getStartFrequency(com.telvizo.osa.OSAServer.PropertyValue)"),
	new Operation("com.telvizo.osa.OSAServer.StateData getStateDataHeaders()[]"),
	new Operation("double getStopFrequency(com.telvizo.osa.OSAServer.PropertyValue)"),
	new Operation("int getSweepMode()"),
	new Operation("int getSweepNumPoints(com.telvizo.osa.OSAServer.PropertyValue)"),
	new Operation("double getSweepTime()"),
	new Operation("boolean getSweepTimeThresholdEnabled()"),
	new Operation("int getTimeoutLong()"),
	new Operation("int getTimeoutNormal()"),
	new Operation("java.lang.String getTraceData()"),
	new Operation("java.lang.String getTraceMode(short)"),
	new Operation("java.lang.String getVersion()"),
	new Operation("double getVideoBandwidth(com.telvizo.osa.OSAServer.PropertyValue)"),
	new Operation("boolean getWDMStarted()"),
	new Operation("void presetInstrument()"),
	new Operation("void retrieveStateData(com.telvizo.osa.OSAServer.StateData)"),
	new Operation("void sendCLR()"),
	new Operation("void sendSCPI(java.lang.String)"),
	new Operation("void setAddress(java.lang.String)"),
	new Operation("void setCenterFrequency(double)"),
	new Operation("void setDisplayEnabled(boolean)"),
	new Operation("void setMarkerOn(int, boolean)"),
	new Operation("void setMarkerXPos(int, double)"),
	new Operation("void setMatlabCommands(java.util.Vector)"),
	new Operation("void setPowerUnits(java.lang.String)"),
	new Operation("void setReferenceLevel(double)"),
	new Operation("void setReferencePosition(double)"),
	new Operation("void setRepeatSweep(boolean)"),
	new Operation("void setResolutionBandwidth(double)"),
	new Operation("void setScalePerDivision(double)"),
	new Operation("void setScaleType(boolean)"),
	new Operation("void setSensitivity(double)"),
	new Operation("void setSingleTraceMode(boolean)"),
	new Operation("void setSpanFrequency(double)"),
	new Operation("void setStartFrequency(double)"),
	new Operation("void setStartStopFrequency(double, double)"),
	new Operation("void setStartStopRefScale(double, double, double, double)"),
	new Operation("void setStopFrequency(double)"),
	new Operation("void setSweepNumPoints(int)"),
	new Operation("void setSweepTime(double)"),
	new Operation("void setSweepTimeThresholdEnabled(boolean)"),
	new Operation("void setTimeoutLong(int)"),
	new Operation("void setTimeoutNormal(int)"),
	new Operation("void setVideoBandwidth(double)"),
	new Operation("void updateStateData(com.telvizo.osa.OSAServer.StateData)"),
	new Operation("void wdmFinishMeasurements(boolean)"),
	new Operation("void wdmScan()"),
	new Operation("void wdmSetup(double[], java.lang.String)"),
	new Operation("void wdmStart()")
    };
    
    /**
     * Interface-wide value sent to newCall with every call on the older path, together with the
     * operation index. The reflective path never reads it and sends a separate per-method long
     * instead.
     */
    private static final long interfaceHash = -4847966565272103280L;
    /**
     * Fixed serialization version, so serialized instances of this stub keep the same class
     * identity for as long as the value stays unchanged.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Set once in the static initializer. It is true only when RemoteRef has the four-argument
     * invoke and every interface method lookup that follows succeeded. It is false when any of
     * those getMethod calls threw NoSuchMethodException. Every remote method branches on this
     * flag, so within one JVM all calls from this class use the same path.
     */
    private static boolean useNewInvoke;
    /**
     * Reflected interface methods, one per remote operation, each carrying the same number suffix
     * as its operation index. The static initializer fills them in, and only the reflective path
     * reads them, passing each to ref.invoke to identify the target method. When useNewInvoke is
     * false some of them may still be null, which is harmless because they are never read in that
     * case.
     */
    private static java.lang.reflect.Method $method_Close_0;
    private static java.lang.reflect.Method $method_IDNQuery_1;
    private static java.lang.reflect.Method $method_InitiateSweep_2;
    private static java.lang.reflect.Method $method_InstrumentModel_3;
    private static java.lang.reflect.Method $method_InstrumentSerialNumber_4;
    private static java.lang.reflect.Method $method_InstrumentVersion_5;
    private static java.lang.reflect.Method $method_ReadMatlabFunctionFile_6;
    private static java.lang.reflect.Method $method_WaitForComplete_7;
    private static java.lang.reflect.Method $method_WriteMatlabFunctionFile_8;
    private static java.lang.reflect.Method $method_addClient_9;
    private static java.lang.reflect.Method $method_autoAlign_10;
    private static java.lang.reflect.Method $method_createStateData_11;
    private static java.lang.reflect.Method $method_getAddress_12;
    private static java.lang.reflect.Method $method_getAllStates_13;
    private static java.lang.reflect.Method $method_getCenterFrequency_14;
    private static java.lang.reflect.Method $method_getClientList_15;
    private static java.lang.reflect.Method $method_getConnectionName_16;
    private static java.lang.reflect.Method $method_getDisplayEnabled_17;
    private static java.lang.reflect.Method $method_getIPAddress_18;
    private static java.lang.reflect.Method $method_getMatlabCommands_19;
    private static java.lang.reflect.Method $method_getMatlabFiles_20;
    private static java.lang.reflect.Method $method_getMatlabStarted_21;
    private static java.lang.reflect.Method $method_getNextTraceMeasurement_22;
    private static java.lang.reflect.Method $method_getPowerUnits_23;
    private static java.lang.reflect.Method $method_getReferenceLevel_24;
    private static java.lang.reflect.Method $method_getReferencePosition_25;
    private static java.lang.reflect.Method $method_getRepeatSweep_26;
    private static java.lang.reflect.Method $method_getResolutionBandwidth_27;
    private static java.lang.reflect.Method $method_getScalePerDivision_28;
    private static java.lang.reflect.Method $method_getScaleType_29;
    private static java.lang.reflect.Method $method_getSensitivity_30;
    private static java.lang.reflect.Method $method_getServerLog_31;
    private static java.lang.reflect.Method $method_getSettings_32;
    private static java.lang.reflect.Method $method_getSpanFrequency_33;
    private static java.lang.reflect.Method $method_getStartFrequency_34;
    private static java.lang.reflect.Method $method_getStateDataHeaders_35;
    private static java.lang.reflect.Method $method_getStopFrequency_36;
    private static java.lang.reflect.Method $method_getSweepMode_37;
    private static java.lang.reflect.Method $method_getSweepNumPoints_38;
    private static java.lang.reflect.Method $method_getSweepTime_39;
    private static java.lang.reflect.Method $method_getSweepTimeThresholdEnabled_40;
    private static java.lang.reflect.Method $method_getTimeoutLong_41;
    private static java.lang.reflect.Method $method_getTimeoutNormal_42;
    private static java.lang.reflect.Method $method_getTraceData_43;
    private static java.lang.reflect.Method $method_getTraceMode_44;
    private static java.lang.reflect.Method $method_getVersion_45;
    private static java.lang.reflect.Method $method_getVideoBandwidth_46;
    private static java.lang.reflect.Method $method_getWDMStarted_47;
    private static java.lang.reflect.Method $method_presetInstrument_48;
    private static java.lang.reflect.Method $method_retrieveStateData_49;
    private static java.lang.reflect.Method $method_sendCLR_50;
    private static java.lang.reflect.Method $method_sendSCPI_51;
    private static java.lang.reflect.Method $method_setAddress_52;
    private static java.lang.reflect.Method $method_setCenterFrequency_53;
    private static java.lang.reflect.Method $method_setDisplayEnabled_54;
    private static java.lang.reflect.Method $method_setMarkerOn_55;
    private static java.lang.reflect.Method $method_setMarkerXPos_56;
    private static java.lang.reflect.Method $method_setMatlabCommands_57;
    private static java.lang.reflect.Method $method_setPowerUnits_58;
    private static java.lang.reflect.Method $method_setReferenceLevel_59;
    private static java.lang.reflect.Method $method_setReferencePosition_60;
    private static java.lang.reflect.Method $method_setRepeatSweep_61;
    private static java.lang.reflect.Method $method_setResolutionBandwidth_62;
    private static java.lang.reflect.Method $method_setScalePerDivision_63;
    private static java.lang.reflect.Method $method_setScaleType_64;
    private static java.lang.reflect.Method $method_setSensitivity_65;
    private static java.lang.reflect.Method $method_setSingleTraceMode_66;
    private static java.lang.reflect.Method $method_setSpanFrequency_67;
    private static java.lang.reflect.Method $method_setStartFrequency_68;
    private static java.lang.reflect.Method $method_setStartStopFrequency_69;
    private static java.lang.reflect.Method $method_setStartStopRefScale_70;
    private static java.lang.reflect.Method $method_setStopFrequency_71;
    private static java.lang.reflect.Method $method_setSweepNumPoints_72;
    private static java.lang.reflect.Method $method_setSweepTime_73;
    private static java.lang.reflect.Method $method_setSweepTimeThresholdEnabled_74;
    private static java.lang.reflect.Method $method_setTimeoutLong_75;
    private static java.lang.reflect.Method $method_setTimeoutNormal_76;
    private static java.lang.reflect.Method $method_setVideoBandwidth_77;
    private static java.lang.reflect.Method $method_updateStateData_78;
    private static java.lang.reflect.Method $method_wdmFinishMeasurements_79;
    private static java.lang.reflect.Method $method_wdmScan_80;
    private static java.lang.reflect.Method $method_wdmSetup_81;
    private static java.lang.reflect.Method $method_wdmStart_82;
    
    /**
     * Lazily cached Class objects used to build getMethod parameter lists. Each is assigned the
     * first time a conditional expression finds it null, so later lookups in the same initializer
     * reuse the loaded class instead of calling classForName again.
     */
    static Class remoteRefClass;
    static Class remoteClass;
    static Class methodClass;
    /**
     * Holds the Class for Object[], loaded through the array descriptor form that Class.forName
     * accepts. It is the third parameter type of the invoke overload being probed.
     */
    static Class objectArrayClass;
    /**
     * Cache for the remote interface itself. The first lookup loads it, and each of the 83 later
     * lookups then finds it already set.
     */
    static Class osaRemoteInterfaceClass;
    static Class stringClass;
    static Class vectorClass;
    static Class stateDataClass;
    static Class propertyValueClass;
    /**
     * Class for double[], loaded from its array descriptor. Only the wdmSetup lookup needs it.
     */
    static Class doubleArrayClass;
    
    static {
	// The whole initializer is one try block. A NoSuchMethodException from the probe or from any
	// interface lookup skips every remaining statement and lands in the catch. The
	// NoClassDefFoundError that classForName throws is not caught here, so it aborts
	// initialization of this class instead.
	try {
	    Class cl = (remoteRefClass != null) ? remoteRefClass :
		(remoteRefClass = classForName("java.rmi.server.RemoteRef"));
	    // Probe for the four-argument invoke. The Method that getMethod returns is discarded,
	    // because only whether the call throws matters. The last parameter type is the primitive
	    // long.class, which matches the long constant each method passes on the reflective path.
	    cl.getMethod("invoke", new Class[] {
		(remoteClass != null) ? remoteClass :
		    (remoteClass = classForName("java.rmi.Remote")),
		(methodClass != null) ? methodClass :
		    (methodClass = classForName("java.lang.reflect.Method")),
		(objectArrayClass != null) ? objectArrayClass :
		    (objectArrayClass = classForName("[Ljava.lang.Object;")),
		long.class
	    });
	    // Set before the interface lookups run. If any of them throws NoSuchMethodException, the
	    // catch below resets the flag to false, so true means the probe and all 83 lookups
	    // completed.
	    useNewInvoke = true;
	    // Each lookup names a method and its exact parameter types on OSARemoteInterface. An empty
	    // Class array selects the no-argument form, as it does here for Close.
	    $method_Close_0 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("Close", new Class[] {});
	    $method_IDNQuery_1 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("IDNQuery", new Class[] {});
	    $method_InitiateSweep_2 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("InitiateSweep", new Class[] {});
	    $method_InstrumentModel_3 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("InstrumentModel", new Class[] {});
	    $method_InstrumentSerialNumber_4 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("InstrumentSerialNumber", new Class[] {});
	    $method_InstrumentVersion_5 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("InstrumentVersion", new Class[] {});
	    // First lookup with a String parameter. It loads stringClass into its cache, and the later
	    // String lookups for WriteMatlabFunctionFile, addClient, sendSCPI, setAddress,
	    // setPowerUnits and wdmSetup reuse it.
	    $method_ReadMatlabFunctionFile_6 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("ReadMatlabFunctionFile", new Class[] {
		    (stringClass != null) ? stringClass :
			(stringClass = classForName("java.lang.String"))
		});
	    // Primitive parameters are matched through the wrapper TYPE constants. Integer.TYPE is
	    // int.class, so this lookup finds WaitForComplete(int) rather than any method taking an
	    // Integer object.
	    $method_WaitForComplete_7 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("WaitForComplete", new Class[] {
		    Integer.TYPE
		});
	    // Two-parameter lookup. getMethod matches parameter lists by position, so the order String
	    // then Vector must follow the interface declaration exactly.
	    $method_WriteMatlabFunctionFile_8 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("WriteMatlabFunctionFile", new Class[] {
		    (stringClass != null) ? stringClass :
			(stringClass = classForName("java.lang.String")),
		    (vectorClass != null) ? vectorClass :
			(vectorClass = classForName("java.util.Vector"))
		});
	    // The parameter list names only String; the return type IClientManagerServer plays no part
	    // in the lookup, because getMethod selects on name and parameter types alone.
	    $method_addClient_9 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("addClient", new Class[] {
		    (stringClass != null) ? stringClass :
			(stringClass = classForName("java.lang.String"))
		});
	    $method_autoAlign_10 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("autoAlign", new Class[] {});
	    // First use of stateDataClass, which createStateData, retrieveStateData and
	    // updateStateData all share as their single parameter type.
	    $method_createStateData_11 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("createStateData", new Class[] {
		    (stateDataClass != null) ? stateDataClass :
			(stateDataClass = classForName("com.telvizo.osa.OSAServer.StateData"))
		});
	    $method_getAddress_12 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("getAddress", new Class[] {});
	    $method_getAllStates_13 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("getAllStates", new Class[] {});
	    // First lookup with a PropertyValue parameter. It loads propertyValueClass, which the
	    // other getters that take a PropertyValue reuse, among them getReferenceLevel,
	    // getSweepNumPoints and getVideoBandwidth.
	    $method_getCenterFrequency_14 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("getCenterFrequency", new Class[] {
		    (propertyValueClass != null) ? propertyValueClass :
			(propertyValueClass = classForName("com.telvizo.osa.OSAServer.PropertyValue"))
		});
	    $method_getClientList_15 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("getClientList", new Class[] {});
	    $method_getConnectionName_16 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("getConnectionName", new Class[] {});
	    $method_getDisplayEnabled_17 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("getDisplayEnabled", new Class[] {});
	    $method_getIPAddress_18 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("getIPAddress", new Class[] {});
	    $method_getMatlabCommands_19 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("getMatlabCommands", new Class[] {});
	    $method_getMatlabFiles_20 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("getMatlabFiles", new Class[] {});
	    $method_getMatlabStarted_21 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("getMatlabStarted", new Class[] {});
	    $method_getNextTraceMeasurement_22 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("getNextTraceMeasurement", new Class[] {});
	    $method_getPowerUnits_23 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("getPowerUnits", new Class[] {});
	    $method_getReferenceLevel_24 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("getReferenceLevel", new Class[] {
		    (propertyValueClass != null) ? propertyValueClass :
			(propertyValueClass = classForName("com.telvizo.osa.OSAServer.PropertyValue"))
		});
	    $method_getReferencePosition_25 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("getReferencePosition", new Class[] {
		    (propertyValueClass != null) ? propertyValueClass :
			(propertyValueClass = classForName("com.telvizo.osa.OSAServer.PropertyValue"))
		});
	    $method_getRepeatSweep_26 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("getRepeatSweep", new Class[] {});
	    $method_getResolutionBandwidth_27 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("getResolutionBandwidth", new Class[] {
		    (propertyValueClass != null) ? propertyValueClass :
			(propertyValueClass = classForName("com.telvizo.osa.OSAServer.PropertyValue"))
		});
	    $method_getScalePerDivision_28 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("getScalePerDivision", new Class[] {});
	    $method_getScaleType_29 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("getScaleType", new Class[] {});
	    $method_getSensitivity_30 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("getSensitivity", new Class[] {
		    (propertyValueClass != null) ? propertyValueClass :
			(propertyValueClass = classForName("com.telvizo.osa.OSAServer.PropertyValue"))
		});
	    $method_getServerLog_31 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("getServerLog", new Class[] {});
	    $method_getSettings_32 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("getSettings", new Class[] {});
	    $method_getSpanFrequency_33 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("getSpanFrequency", new Class[] {
		    (propertyValueClass != null) ? propertyValueClass :
			(propertyValueClass =
			 classForName("com.telvizo.osa.OSAServer.PropertyValue"))
		});
	    $method_getStartFrequency_34 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("getStartFrequency", new Class[] {
		    (propertyValueClass != null) ? propertyValueClass :
			(propertyValueClass = classForName("com.telvizo.osa.OSAServer.PropertyValue"))
		});
	    $method_getStateDataHeaders_35 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("getStateDataHeaders", new Class[] {});
	    $method_getStopFrequency_36 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("getStopFrequency", new Class[] {
		    (propertyValueClass != null) ? propertyValueClass :
			(propertyValueClass = classForName("com.telvizo.osa.OSAServer.PropertyValue"))
		});
	    $method_getSweepMode_37 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("getSweepMode", new Class[] {});
	    $method_getSweepNumPoints_38 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("getSweepNumPoints", new Class[] {
		    (propertyValueClass != null) ? propertyValueClass :
			(propertyValueClass = classForName("com.telvizo.osa.OSAServer.PropertyValue"))
		});
	    $method_getSweepTime_39 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("getSweepTime", new Class[] {});
	    $method_getSweepTimeThresholdEnabled_40 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("getSweepTimeThresholdEnabled", new Class[] {});
	    $method_getTimeoutLong_41 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("getTimeoutLong", new Class[] {});
	    $method_getTimeoutNormal_42 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("getTimeoutNormal", new Class[] {});
	    $method_getTraceData_43 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("getTraceData", new Class[] {});
	    // Short.TYPE selects getTraceMode(short). Later the stub boxes the argument as a Short on
	    // the reflective path and writes it as two bytes with writeShort on the older path.
	    $method_getTraceMode_44 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("getTraceMode", new Class[] {
		    Short.TYPE
		});
	    $method_getVersion_45 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("getVersion", new Class[] {});
	    $method_getVideoBandwidth_46 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("getVideoBandwidth", new Class[] {
		    (propertyValueClass != null) ? propertyValueClass :
			(propertyValueClass = classForName("com.telvizo.osa.OSAServer.PropertyValue"))
		});
	    $method_getWDMStarted_47 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("getWDMStarted", new Class[] {});
	    $method_presetInstrument_48 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("presetInstrument", new Class[] {});
	    $method_retrieveStateData_49 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("retrieveStateData", new Class[] {
		    (stateDataClass != null) ? stateDataClass :
			(stateDataClass = classForName("com.telvizo.osa.OSAServer.StateData"))
		});
	    $method_sendCLR_50 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("sendCLR", new Class[] {});
	    $method_sendSCPI_51 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("sendSCPI", new Class[] {
		    (stringClass != null) ? stringClass :
			(stringClass = classForName("java.lang.String"))
		});
	    $method_setAddress_52 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("setAddress", new Class[] {
		    (stringClass != null) ? stringClass :
			(stringClass = classForName("java.lang.String"))
		});
	    $method_setCenterFrequency_53 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("setCenterFrequency", new Class[] {
		    Double.TYPE
		});
	    $method_setDisplayEnabled_54 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("setDisplayEnabled", new Class[] {
		    Boolean.TYPE
		});
	    // Mixed primitive signature, int then boolean. setMarkerOn keeps this same order both when
	    // it boxes the arguments and when it writes them to the stream.
	    $method_setMarkerOn_55 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("setMarkerOn", new Class[] {
		    Integer.TYPE, Boolean.TYPE
		});
	    $method_setMarkerXPos_56 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("setMarkerXPos", new Class[] {
		    Integer.TYPE, Double.TYPE
		});
	    $method_setMatlabCommands_57 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("setMatlabCommands", new Class[] {
		    (vectorClass != null) ? vectorClass :
			(vectorClass = classForName("java.util.Vector"))
		});
	    $method_setPowerUnits_58 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("setPowerUnits", new Class[] {
		    (stringClass != null) ? stringClass :
			(stringClass = classForName("java.lang.String"))
		});
	    $method_setReferenceLevel_59 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("setReferenceLevel", new Class[] {
		    Double.TYPE
		});
	    $method_setReferencePosition_60 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("setReferencePosition", new Class[] {
		    Double.TYPE
		});
	    $method_setRepeatSweep_61 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("setRepeatSweep", new Class[] {
		    Boolean.TYPE
		});
	    $method_setResolutionBandwidth_62 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("setResolutionBandwidth", new Class[] {
		    Double.TYPE
		});
	    $method_setScalePerDivision_63 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("setScalePerDivision", new Class[] {
		    Double.TYPE
		});
	    $method_setScaleType_64 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("setScaleType", new Class[] {
		    Boolean.TYPE
		});
	    $method_setSensitivity_65 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("setSensitivity", new Class[] {
		    Double.TYPE
		});
	    $method_setSingleTraceMode_66 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("setSingleTraceMode", new Class[] {
		    Boolean.TYPE
		});
	    $method_setSpanFrequency_67 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("setSpanFrequency", new Class[] {
		    Double.TYPE
		});
	    $method_setStartFrequency_68 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("setStartFrequency", new Class[] {
		    Double.TYPE
		});
	    $method_setStartStopFrequency_69 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("setStartStopFrequency", new Class[] {
		    Double.TYPE, Double.TYPE
		});
	    // Four Double.TYPE entries select setStartStopRefScale(double, double, double, double). A
	    // list of a different length would make getMethod throw, and the catch would then switch
	    // the whole class to the older path.
	    $method_setStartStopRefScale_70 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("setStartStopRefScale", new Class[] {
		    Double.TYPE, Double.TYPE, Double.TYPE, Double.TYPE
		});
	    $method_setStopFrequency_71 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("setStopFrequency", new Class[] {
		    Double.TYPE
		});
	    $method_setSweepNumPoints_72 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("setSweepNumPoints", new Class[] {
		    Integer.TYPE
		});
	    $method_setSweepTime_73 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("setSweepTime", new Class[] {
		    Double.TYPE
		});
	    $method_setSweepTimeThresholdEnabled_74 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("setSweepTimeThresholdEnabled", new Class[] {
		    Boolean.TYPE
		});
	    $method_setTimeoutLong_75 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("setTimeoutLong", new Class[] {
		    Integer.TYPE
		});
	    $method_setTimeoutNormal_76 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("setTimeoutNormal", new Class[] {
		    Integer.TYPE
		});
	    $method_setVideoBandwidth_77 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("setVideoBandwidth", new Class[] {
		    Double.TYPE
		});
	    $method_updateStateData_78 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("updateStateData", new Class[] {
		    (stateDataClass != null) ? stateDataClass :
			(stateDataClass = classForName("com.telvizo.osa.OSAServer.StateData"))
		});
	    $method_wdmFinishMeasurements_79 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("wdmFinishMeasurements", new Class[] {
		    Boolean.TYPE
		});
	    $method_wdmScan_80 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("wdmScan", new Class[] {});
	    // The descriptor [D names double[]. With String after it, the list matches the parameter
	    // order of wdmSetup.
	    $method_wdmSetup_81 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("wdmSetup", new Class[] {
		    (doubleArrayClass != null) ? doubleArrayClass :
			(doubleArrayClass = classForName("[D")),
		    (stringClass != null) ? stringClass :
			(stringClass = classForName("java.lang.String"))
		});
	    $method_wdmStart_82 = ((osaRemoteInterfaceClass != null) ? osaRemoteInterfaceClass :
		(osaRemoteInterfaceClass =
		 classForName("com.telvizo.osa.OSAServer.OSARemoteInterface")))
		.getMethod("wdmStart", new Class[] {});
	} catch (NoSuchMethodException ex) {
	    // Fallback case. Without a usable four-argument invoke, every method uses newCall with the
	    // operations table and interfaceHash, and the reflected Method fields are never read.
	    useNewInvoke = false;
	}
    }
    
    /**
     * The no-argument form leaves the inherited ref unset. RemoteObject's deserialization supplies
     * the reference when a stub is read from a stream. Until ref is set, every remote method below
     * would fail with NullPointerException on its first use of ref.
     */
    public OSARemoteServer_Stub() {
    }
    
    /**
     * Usual construction with a live reference. Every remote method sends its calls through the
     * ref stored here.
     */
    public OSARemoteServer_Stub(RemoteRef ref) {
	super(ref);
    }
    
    /**
     * No arguments and no result. The reflective path passes null as the argument array. The older
     * path opens a call with operation 0, invokes it and calls done without reading anything back.
     */
    public void Close()
	throws RemoteException
    {
	// Exception handling shared by every method. The catch clauses let RuntimeException and
	// RemoteException pass through unchanged before the final Exception clause wraps whatever
	// remains. That order is required: Java rejects a subclass catch placed after the catch of its
	// superclass, and without the RemoteException clause, failures such as MarshalException would
	// end up wrapped in UnexpectedException.
	try {
	    if (useNewInvoke) {
		// The last argument is the fixed long that RemoteRef.invoke takes to identify the method.
		// Each method in this class has its own distinct value, and it must stay paired with the
		// Method field passed beside it.
		ref.invoke(this, $method_Close_0,
			   null, -737989295739626188L);
	    } else {
		// Older path: newCall receives this stub, the shared operations table, the operation index
		// and interfaceHash. It returns a RemoteCall whose output stream carries the arguments and
		// whose input stream carries the result.
		RemoteCall call = ref.newCall(this,
					      operations, 0,
					      interfaceHash);
		ref.invoke(call);
		// done lets the reference clean up or reuse the connection. Here it comes straight after
		// invoke because there is no return value to read.
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    // Reached only by checked exceptions that are neither RemoteException nor runtime
	    // exceptions, such as the plain Exception that RemoteRef.invoke is declared to throw.
	    // Wrapping them keeps this method's throws clause limited to RemoteException.
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * String result. The reflective path casts invoke's Object result directly, while the older
     * path reads one serialized object from the call's input stream after invoke returns.
     */
    public String IDNQuery()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return (String) ref.invoke(this, $method_IDNQuery_1, null,
					   -3835849911978019397L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 1,
					      interfaceHash);
		ref.invoke(call);
		try {
		    // The result must be read after ref.invoke and before done, because it sits on the
		    // call's input stream. An object of another type would fail the cast with
		    // ClassCastException, which then leaves through the RuntimeException clause.
		    return (String) call.getInputStream().readObject();
		} catch (IOException ex) {
		    // A stream failure and an unknown class while reading the result both become
		    // UnmarshalException. That is a RemoteException subclass, so it leaves the method
		    // through the RemoteException clause unchanged.
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} catch (ClassNotFoundException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    // done sits in finally so the call is completed whether the result was read or an
		    // unmarshalling error was thrown.
		    ref.done(call);
		}
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Same no-argument, no-result shape as Close, with operation 2 and its own invoke constant.
     */
    public void InitiateSweep()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_InitiateSweep_2,
			   null, 3617032209059857595L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 2,
					      interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Reads a String result in the same way as IDNQuery, using operation 3. Both paths of this
     * method must refer to the same operation: index 3 on one path and $method_InstrumentModel_3
     * on the other.
     */
    public String InstrumentModel()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return (String) ref.invoke(this, $method_InstrumentModel_3,
					   null, 2790449710182213357L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 3,
					      interfaceHash);
		ref.invoke(call);
		try {
		    return (String) call.getInputStream().readObject();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} catch (ClassNotFoundException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 4. The String is returned exactly as read. A null result comes back as null on
     * either path, since casting null to String succeeds.
     */
    public String InstrumentSerialNumber()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return (String) ref.invoke(this,
					   $method_InstrumentSerialNumber_4,
					   null, -6236233812512284251L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 4,
					      interfaceHash);
		ref.invoke(call);
		try {
		    return (String) call.getInputStream().readObject();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} catch (ClassNotFoundException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 5. It returns a String like the other instrument queries. It is separate from
     * getVersion at index 45, which has its own entry and its own invoke constant.
     */
    public String InstrumentVersion()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return (String) ref.invoke(this, $method_InstrumentVersion_5,
					   null, -1985215778989726790L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 5,
					      interfaceHash);
		ref.invoke(call);
		try {
		    return (String) call.getInputStream().readObject();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} catch (ClassNotFoundException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * First method with an argument. The reflective path wraps it in a one-element Object[]. The
     * older path writes it with writeObject before invoke, then reads a Vector result.
     */
    public Vector ReadMatlabFunctionFile(String $param_String_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return (Vector) ref.invoke(this,
					   $method_ReadMatlabFunctionFile_6,
					   new Object[] {
					       $param_String_1
					   }, -6232615658908977970L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 6, interfaceHash);
		try {
		    // Arguments must be written to the output stream before ref.invoke sends the call. A
		    // failure while writing is reported as MarshalException, not UnmarshalException, which
		    // tells callers the error arose while the arguments were being sent.
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_String_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		try {
		    // The Vector is deserialized as a whole and cast only to Vector. Its elements are not
		    // checked here, so callers receive whatever objects the stream held.
		    return (Vector) call.getInputStream().readObject();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} catch (ClassNotFoundException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * int argument. It is boxed as an Integer on the reflective path and written as four raw bytes
     * with writeInt on the older path. No result is read afterwards.
     */
    public void WaitForComplete(int $param_int_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_WaitForComplete_7,
			   new Object[] {
			       new Integer($param_int_1)
			   }, 1303988609051245641L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 7, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    // writeInt sends the primitive big-endian, with no class descriptor. For example, an
		    // argument of 100 goes out as the bytes 0, 0, 0, 100.
		    out.writeInt($param_int_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Two object arguments and no result. Both the Object[] order and the write order follow the
     * declaration: String first, Vector second.
     */
    public void WriteMatlabFunctionFile(String $param_String_1,
					Vector $param_Vector_2)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this,
			   $method_WriteMatlabFunctionFile_8,
			   new Object[] {
			       $param_String_1,
			       $param_Vector_2
			   }, 1112467096309955429L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 8, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_String_1);
		    // Written immediately after the String. Swapping the two writes would deliver the
		    // arguments in each other's positions.
		    out.writeObject($param_Vector_2);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Returns an IClientManagerServer. On the older path the object read from the stream is cast
     * to that interface, and a value of any other type fails that cast with ClassCastException.
     */
    public IClientManagerServer addClient(String $param_String_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return (IClientManagerServer) ref.invoke(this,
							 $method_addClient_9,
							 new Object[] {
							     $param_String_1
							 }, -4700844092552313623L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 9, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_String_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		try {
		    // As in the String getters, the read happens between invoke and the done in finally,
		    // so the call is always completed even if the cast or the read throws.
		    return (IClientManagerServer) call.getInputStream()
						      .readObject();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} catch (ClassNotFoundException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 10, with no arguments and no result, built the same way as Close and
     * InitiateSweep.
     */
    public void autoAlign()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_autoAlign_10,
			   null, -1150271863144745553L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 10,
					      interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Helper for the static initializer. It loads a class by name and turns the checked
     * ClassNotFoundException into a NoClassDefFoundError with the same message. A missing class
     * therefore fails class initialization outright, instead of being caught as
     * NoSuchMethodException and quietly selecting the older path.
     */
    static Class classForName(String s) {
	try {
	    // Class.forName also accepts array descriptors, which is how the Object[] and double[]
	    // classes used above are obtained.
	    return Class.forName(s);
	} catch (ClassNotFoundException ex) {
	    throw new NoClassDefFoundError(ex.getMessage());
	}
    }
    /**
     * Sends a StateData as operation 11, with no result. On the older path the argument is
     * serialized with writeObject. If the object is not serializable, writeObject throws
     * NotSerializableException, an IOException, and the caller sees MarshalException.
     */
    public void createStateData(StateData $param_StateData_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_createStateData_11, new Object[] {
		    $param_StateData_1
		}, -3573868305682225298L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 11, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_StateData_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 12 returns a String. It is a different operation from getIPAddress at 18, and
     * setAddress at 52 is the operation that sends a String the other way.
     */
    public String getAddress()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return (String) ref.invoke(this, $method_getAddress_12, null,
					   7650440960692401886L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 12, interfaceHash);
		ref.invoke(call);
		try {
		    return (String) call.getInputStream().readObject();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} catch (ClassNotFoundException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 13 returns an AllStatesMeasurement. ClassNotFoundException can arise on the older
     * path if the client cannot load a class named in the stream, and it is reported as
     * UnmarshalException.
     */
    public AllStatesMeasurement getAllStates()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return (AllStatesMeasurement) ref.invoke(this,
							 $method_getAllStates_13,
							 null, -7652203543018811525L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 13, interfaceHash);
		ref.invoke(call);
		try {
		    return (AllStatesMeasurement) call.getInputStream()
						      .readObject();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} catch (ClassNotFoundException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Primitive double result. The reflective path receives a boxed Double from invoke and unboxes
     * it. The older path writes the PropertyValue argument, then reads eight raw bytes with
     * readDouble.
     */
    public double getCenterFrequency(PropertyValue $param_PropertyValue_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		// invoke returns primitive results boxed, so the cast must be Double to match the double
		// the interface declares. Casting to another wrapper would throw ClassCastException.
		return ((Double) ref.invoke(this,
					    $method_getCenterFrequency_14,
					    new Object[] {
						$param_PropertyValue_1
					    }, -1466147518950963631L)).
		    doubleValue();
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 14, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_PropertyValue_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		try {
		    // readDouble cannot throw ClassNotFoundException, so only IOException needs converting
		    // here, unlike the methods that return objects.
		    return call.getInputStream().readDouble();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * The String[] is read with a single readObject and cast. Its length is whatever array arrived
     * on the stream, and no elements are examined here.
     */
    public String[] getClientList()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return (String[]) ref.invoke(this,
					     $method_getClientList_15,
					     null, 2024689461826404886L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 15, interfaceHash);
		ref.invoke(call);
		try {
		    return (String[]) call.getInputStream().readObject();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} catch (ClassNotFoundException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 16, a String result read in the same way as getAddress, with its own index and
     * constant.
     */
    public String getConnectionName()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return (String) ref.invoke(this,
					   $method_getConnectionName_16,
					   null, -8360681720424454320L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 16, interfaceHash);
		ref.invoke(call);
		try {
		    return (String) call.getInputStream().readObject();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} catch (ClassNotFoundException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Boolean result. It is unboxed from Boolean on the reflective path and read as one byte with
     * readBoolean on the older path, where any nonzero byte reads as true.
     */
    public boolean getDisplayEnabled()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return ((Boolean) ref.invoke(this,
					     $method_getDisplayEnabled_17,
					     null, -6902450214344909081L)).
		    booleanValue();
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 17, interfaceHash);
		ref.invoke(call);
		try {
		    return call.getInputStream().readBoolean();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 18. Although the name is close to getAddress, this is a separate table entry with
     * its own index and invoke constant.
     */
    public String getIPAddress()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return (String) ref.invoke(this, $method_getIPAddress_18,
					   null, -8180877467200576021L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 18, interfaceHash);
		ref.invoke(call);
		try {
		    return (String) call.getInputStream().readObject();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} catch (ClassNotFoundException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 19 returns the Vector that setMatlabCommands sends as operation 57. The two are
     * separate calls, and the server's handling of them is not visible here.
     */
    public Vector getMatlabCommands()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return (Vector) ref.invoke(this,
					   $method_getMatlabCommands_19,
					   null, -882813886542608237L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 19, interfaceHash);
		ref.invoke(call);
		try {
		    return (Vector) call.getInputStream().readObject();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} catch (ClassNotFoundException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 20, another Vector result read as a single object. It is listed next to
     * getMatlabCommands at 19 but is a distinct entry.
     */
    public Vector getMatlabFiles()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return (Vector) ref.invoke(this, $method_getMatlabFiles_20,
					   null, -6329744344198551587L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 20, interfaceHash);
		ref.invoke(call);
		try {
		    return (Vector) call.getInputStream().readObject();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} catch (ClassNotFoundException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 21. The boolean is read as a single byte on the older path, in the same way as
     * getDisplayEnabled.
     */
    public boolean getMatlabStarted()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return ((Boolean) ref.invoke(this,
					     $method_getMatlabStarted_21,
					     null, 5815515059819288681L)).
		    booleanValue();
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 21, interfaceHash);
		ref.invoke(call);
		try {
		    return call.getInputStream().readBoolean();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 22 returns a TraceMeasurement object. Each call performs one remote round trip and
     * returns whatever single object the stream carries.
     */
    public TraceMeasurement getNextTraceMeasurement()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return (TraceMeasurement) ref.invoke(this,
						     $method_getNextTraceMeasurement_22,
						     null, 2435820483076081541L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 22, interfaceHash);
		ref.invoke(call);
		try {
		    return (TraceMeasurement) call.getInputStream()
						  .readObject();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} catch (ClassNotFoundException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 23 returns the String that setPowerUnits, operation 58, sends in the other
     * direction.
     */
    public String getPowerUnits()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return (String) ref.invoke(this, $method_getPowerUnits_23,
					   null, -8675371569150588440L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 23, interfaceHash);
		ref.invoke(call);
		try {
		    return (String) call.getInputStream().readObject();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} catch (ClassNotFoundException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 24. The PropertyValue is serialized as an object before invoke, and the double
     * result is read after it, in the same order as getCenterFrequency.
     */
    public double getReferenceLevel(PropertyValue $param_PropertyValue_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return ((Double) ref.invoke(this,
					    $method_getReferenceLevel_24,
					    new Object[] {
						$param_PropertyValue_1
					    }, 5263922816052405723L)).
		    doubleValue();
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 24, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_PropertyValue_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		try {
		    return call.getInputStream().readDouble();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 25, with the same PropertyValue-in, double-out shape. The argument array holds
     * exactly one element, matching the single-parameter lookup in the static initializer.
     */
    public double getReferencePosition(PropertyValue $param_PropertyValue_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return ((Double) ref.invoke(this,
					    $method_getReferencePosition_25,
					    new Object[] {
						$param_PropertyValue_1
					    }, 5622610518402692760L)).
		    doubleValue();
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 25, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_PropertyValue_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		try {
		    return call.getInputStream().readDouble();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 26, a boolean getter that has a setter counterpart at index 61 taking a boolean.
     */
    public boolean getRepeatSweep()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return ((Boolean) ref.invoke(this,
					     $method_getRepeatSweep_26, null,
					     8665076177675848855L)).
		    booleanValue();
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 26, interfaceHash);
		ref.invoke(call);
		try {
		    return call.getInputStream().readBoolean();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 27. If writing the PropertyValue fails, the error surfaces as MarshalException
     * before any call is sent; if reading the double fails, it surfaces as UnmarshalException
     * after the call.
     */
    public double getResolutionBandwidth(PropertyValue $param_PropertyValue_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return ((Double) ref.invoke(this,
					    $method_getResolutionBandwidth_27,
					    new Object[] {
						$param_PropertyValue_1
					    }, 249914575388447716L)).
		    doubleValue();
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 27, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_PropertyValue_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		try {
		    return call.getInputStream().readDouble();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 28 takes no argument and returns a double. The reflective path passes null as the
     * argument array, and the older path goes from newCall straight to invoke.
     */
    public double getScalePerDivision()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return ((Double) ref.invoke(this,
					    $method_getScalePerDivision_28,
					    null, 7231709306639423480L)).
		    doubleValue();
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 28, interfaceHash);
		ref.invoke(call);
		try {
		    return call.getInputStream().readDouble();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 29 returns a String, while setScaleType at 64 sends a boolean. The getter and
     * setter therefore marshal different types.
     */
    public String getScaleType()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return (String) ref.invoke(this, $method_getScaleType_29,
					   null, 5094942083755436687L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 29, interfaceHash);
		ref.invoke(call);
		try {
		    return (String) call.getInputStream().readObject();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} catch (ClassNotFoundException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 30, another PropertyValue-in, double-out call. Index 30 and
     * $method_getSensitivity_30 must keep naming the same operation.
     */
    public double getSensitivity(PropertyValue $param_PropertyValue_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return ((Double) ref.invoke(this,
					    $method_getSensitivity_30,
					    new Object[] {
						$param_PropertyValue_1
					    }, -4472097630706066634L)).
		    doubleValue();
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 30, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_PropertyValue_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		try {
		    return call.getInputStream().readDouble();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 31 returns a String[], read with one readObject in the same way as getClientList
     * at 15.
     */
    public String[] getServerLog()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return (String[]) ref.invoke(this, $method_getServerLog_31,
					     null, 8572771518788593580L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 31, interfaceHash);
		ref.invoke(call);
		try {
		    return (String[]) call.getInputStream().readObject();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} catch (ClassNotFoundException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 32 returns a SettingsMeasurement object. The stream is read only after invoke, and
     * a read failure becomes UnmarshalException.
     */
    public SettingsMeasurement getSettings()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return (SettingsMeasurement) ref.invoke(this,
							$method_getSettings_32,
							null, -4602496909627128360L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 32, interfaceHash);
		ref.invoke(call);
		try {
		    return (SettingsMeasurement) call.getInputStream()
						     .readObject();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} catch (ClassNotFoundException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 33, a PropertyValue-in, double-out getter. The single argument is written with
     * writeObject, never field by field.
     */
    public double getSpanFrequency(PropertyValue $param_PropertyValue_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return ((Double) ref.invoke(this,
					    $method_getSpanFrequency_33,
					    new Object[] {
						$param_PropertyValue_1
					    }, 4159789621947612116L)).
		    doubleValue();
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 33, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_PropertyValue_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		try {
		    return call.getInputStream().readDouble();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 34. It mirrors setStartFrequency at 68, which sends a bare double and reads
     * nothing back.
     */
    public double getStartFrequency(PropertyValue $param_PropertyValue_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return ((Double) ref.invoke(this,
					    $method_getStartFrequency_34,
					    new Object[] {
						$param_PropertyValue_1
					    }, 2037125060334671987L)).
		    doubleValue();
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 34, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_PropertyValue_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		try {
		    return call.getInputStream().readDouble();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 35 returns a StateData[] as one serialized array. Its length and contents are
     * passed through unchanged.
     */
    public StateData[] getStateDataHeaders()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return (StateData[]) ref.invoke(this,
						$method_getStateDataHeaders_35,
						null, 4626038965944989657L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 35, interfaceHash);
		ref.invoke(call);
		try {
		    return (StateData[]) call.getInputStream().readObject();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} catch (ClassNotFoundException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 36, the last of the PropertyValue-in, double-out frequency getters. It mirrors
     * setStopFrequency at 71.
     */
    public double getStopFrequency(PropertyValue $param_PropertyValue_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return ((Double) ref.invoke(this,
					    $method_getStopFrequency_36,
					    new Object[] {
						$param_PropertyValue_1
					    }, -2000771445451456190L)).
		    doubleValue();
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 36, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_PropertyValue_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		try {
		    return call.getInputStream().readDouble();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * int result. The reflective path casts to Integer and calls intValue, and the older path
     * reads four bytes with readInt.
     */
    public int getSweepMode()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return ((Integer) ref.invoke(this,
					     $method_getSweepMode_37, null,
					     -497418277806290848L)).intValue();
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 37, interfaceHash);
		ref.invoke(call);
		try {
		    return call.getInputStream().readInt();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 38 sends a PropertyValue and reads an int back, the only getter here that combines
     * those two types.
     */
    public int getSweepNumPoints(PropertyValue $param_PropertyValue_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return ((Integer) ref.invoke(this,
					     $method_getSweepNumPoints_38,
					     new Object[] {
						 $param_PropertyValue_1
					     }, 422287504810889942L)).
		    intValue();
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 38, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_PropertyValue_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		try {
		    return call.getInputStream().readInt();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 39, a double result with no argument, read with readDouble on the older path.
     */
    public double getSweepTime()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return ((Double) ref.invoke(this,
					    $method_getSweepTime_39, null,
					    -5849317478767378985L)).
		    doubleValue();
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 39, interfaceHash);
		ref.invoke(call);
		try {
		    return call.getInputStream().readDouble();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 40, a boolean getter whose setter counterpart is operation 74.
     */
    public boolean getSweepTimeThresholdEnabled()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return ((Boolean) ref.invoke(this,
					     $method_getSweepTimeThresholdEnabled_40,
					     null, 7820449734890573791L)).
		    booleanValue();
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 40, interfaceHash);
		ref.invoke(call);
		try {
		    return call.getInputStream().readBoolean();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 41 returns an int. On the older path a stream that ends before four bytes arrive
     * makes readInt throw an IOException, which becomes UnmarshalException.
     */
    public int getTimeoutLong()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return ((Integer) ref.invoke(this,
					     $method_getTimeoutLong_41, null,
					     6934193708223416914L)).intValue();
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 41, interfaceHash);
		ref.invoke(call);
		try {
		    return call.getInputStream().readInt();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 42. It pairs with setTimeoutNormal at 76, just as getTimeoutLong at 41 pairs with
     * setTimeoutLong at 75.
     */
    public int getTimeoutNormal()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return ((Integer) ref.invoke(this,
					     $method_getTimeoutNormal_42,
					     null, -4634163998413621127L)).
		    intValue();
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 42, interfaceHash);
		ref.invoke(call);
		try {
		    return call.getInputStream().readInt();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 43 returns a single String, read as one object, however long the string is.
     */
    public String getTraceData()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return (String) ref.invoke(this, $method_getTraceData_43,
					   null, 1391557296987514848L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 43, interfaceHash);
		ref.invoke(call);
		try {
		    return (String) call.getInputStream().readObject();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} catch (ClassNotFoundException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 44 takes a short and returns a String, the only short parameter in the interface.
     */
    public String getTraceMode(short $param_short_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		// The short is boxed as a Short so it fits in the Object[] that invoke takes, which
		// matches the Short.TYPE parameter used for this lookup. A value such as 3 therefore
		// travels as a Short, not as an Integer.
		return (String) ref.invoke(this,
					   $method_getTraceMode_44,
					   new Object[] {
					       new Short($param_short_1)
					   }, -3713283501029531022L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 44, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    // writeShort sends two big-endian bytes. For example, 3 goes out as 0, 3.
		    out.writeShort($param_short_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		try {
		    return (String) call.getInputStream().readObject();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} catch (ClassNotFoundException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 45 returns a String. It is distinct from InstrumentVersion at index 5.
     */
    public String getVersion()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return (String) ref.invoke(this, $method_getVersion_45,
					   null, -8081107751519807347L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 45, interfaceHash);
		ref.invoke(call);
		try {
		    return (String) call.getInputStream().readObject();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} catch (ClassNotFoundException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 46 returns a double read with readDouble. The PropertyValue argument is written
     * before invoke, as in the other property getters.
     */
    public double getVideoBandwidth(PropertyValue $param_PropertyValue_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return ((Double) ref.invoke(this,
					    $method_getVideoBandwidth_46,
					    new Object[] {
						$param_PropertyValue_1
					    }, 690477173042503293L)).
		    doubleValue();
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 46, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_PropertyValue_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		try {
		    return call.getInputStream().readDouble();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 47, a boolean getter with no argument. The older path never opens the output
     * stream because there is nothing to write.
     */
    public boolean getWDMStarted()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return ((Boolean) ref.invoke(this,
					     $method_getWDMStarted_47, null,
					     5289266202991985748L)).
		    booleanValue();
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 47, interfaceHash);
		ref.invoke(call);
		try {
		    return call.getInputStream().readBoolean();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 48, with no arguments and no result, built the same way as Close.
     */
    public void presetInstrument()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_presetInstrument_48,
			   null, 375374142012056514L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 48,
					      interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 49 sends a StateData and reads nothing back. The result of the remote work is not
     * returned to the caller through this method.
     */
    public void retrieveStateData(StateData $param_StateData_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_retrieveStateData_49,
			   new Object[] {
			       $param_StateData_1
			   }, -1643322228687839139L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 49, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_StateData_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 50, a call with no arguments and no result. Its invoke constant differs from those
     * of the other no-argument calls.
     */
    public void sendCLR()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_sendCLR_50,
			   null, -4353796590184268636L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 50,
					      interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 51 sends one String unchanged, serialized with writeObject, and reads no result.
     */
    public void sendSCPI(String $param_String_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_sendSCPI_51, new Object[] {
		    $param_String_1
		}, -173235019144433184L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 51, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_String_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 52 sends a String and returns nothing. getAddress at 12 reads the value back.
     */
    public void setAddress(String $param_String_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setAddress_52, new Object[] {
		    $param_String_1
		}, -3074136366265904216L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 52, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_String_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * double argument. It is boxed as a Double on the reflective path and written as eight raw
     * bytes with writeDouble on the older path, and no result is read.
     */
    public void setCenterFrequency(double $param_double_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setCenterFrequency_53,
			   new Object[] {
			       new Double($param_double_1)
			   }, 1113606576354058132L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 53, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeDouble($param_double_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * writeBoolean sends one byte, 1 for true and 0 for false. The reflective path boxes the flag
     * as a Boolean instead.
     */
    public void setDisplayEnabled(boolean $param_boolean_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setDisplayEnabled_54,
			   new Object[] {
			       new Boolean($param_boolean_1)
			   }, -424359463980845027L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 54, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeBoolean($param_boolean_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Writes the int and then the boolean, five bytes in all. For example, arguments 2 and true go
     * out as 0, 0, 0, 2, 1.
     */
    public void setMarkerOn(int $param_int_1, boolean $param_boolean_2)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setMarkerOn_55,
			   new Object[] {
			       new Integer($param_int_1),
			       new Boolean($param_boolean_2)
			   }, 4229792395920436742L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 55, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		    out.writeBoolean($param_boolean_2);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 56 writes the int index and then the double cmr, four plus eight bytes, or twelve
     * in total. The Object[] on the reflective path follows the same order.
     */
    public void setMarkerXPos(int index, double cmr)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this,
			   $method_setMarkerXPos_56,
			   new Object[] {
			       new Integer(index), new Double(cmr)
			   },
			   -7729536850278459866L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 56,
					      interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeInt(index);
		    out.writeDouble(cmr);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 57 sends a Vector as one serialized object. Every element in it must be
     * serializable, or writeObject fails and the caller sees MarshalException.
     */
    public void setMatlabCommands(Vector $param_Vector_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setMatlabCommands_57,
			   new Object[] {
			       $param_Vector_1
			   }, 3328879441782510729L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 57, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_Vector_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 58 sends a String and reads no result. It is the counterpart of getPowerUnits at
     * 23.
     */
    public void setPowerUnits(String $param_String_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setPowerUnits_58, new Object[] {
		    $param_String_1
		}, 8219207212564212724L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 58, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_String_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 59 sends one double. getReferenceLevel at 24 reads the value back, but that getter
     * also takes a PropertyValue argument.
     */
    public void setReferenceLevel(double $param_double_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setReferenceLevel_59,
			   new Object[] {
			       new Double($param_double_1)
			   }, -3837643528256855245L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 59, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeDouble($param_double_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 60 sends a double. Its constant and index must stay paired with
     * $method_setReferencePosition_60.
     */
    public void setReferencePosition(double $param_double_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this,
			   $method_setReferencePosition_60,
			   new Object[] {
			       new Double($param_double_1)
			   }, -3719850436652649822L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 60,
					      interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeDouble($param_double_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 61 sends a boolean flag as one byte. getRepeatSweep at 26 reads a flag back.
     */
    public void setRepeatSweep(boolean $param_boolean_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setRepeatSweep_61,
			   new Object[] {
			       new Boolean($param_boolean_1)
			   }, 2145396823235603170L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 61, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeBoolean($param_boolean_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 62 sends one double written with writeDouble and expects nothing back.
     */
    public void setResolutionBandwidth(double $param_double_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setResolutionBandwidth_62,
			   new Object[] {
			       new Double($param_double_1)
			   }, -4316367973492592769L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 62, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeDouble($param_double_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 63 sends one double. getScalePerDivision at 28 takes no argument and returns a
     * double.
     */
    public void setScalePerDivision(double $param_double_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setScalePerDivision_63,
			   new Object[] {
			       new Double($param_double_1)
			   }, -1994952738649833967L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 63, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeDouble($param_double_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 64 sends a boolean, while getScaleType at 29 returns a String.
     */
    public void setScaleType(boolean $param_boolean_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setScaleType_64,
			   new Object[] {
			       new Boolean($param_boolean_1)
			   }, 8002786811251883325L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 64, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeBoolean($param_boolean_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 65 sends a double. Only the older path writes it explicitly; the reflective path
     * hands it over boxed.
     */
    public void setSensitivity(double $param_double_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setSensitivity_65,
			   new Object[] {
			       new Double($param_double_1)
			   }, -4131774022529646564L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 65, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeDouble($param_double_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 66 sends a boolean. No getter for this setting appears in the operations table.
     */
    public void setSingleTraceMode(boolean $param_boolean_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setSingleTraceMode_66,
			   new Object[] {
			       new Boolean($param_boolean_1)
			   }, -1475241979957398665L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 66, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeBoolean($param_boolean_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 67 sends a double. Its counterpart getter at 33 takes a PropertyValue argument.
     */
    public void setSpanFrequency(double $param_double_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setSpanFrequency_67,
			   new Object[] {
			       new Double($param_double_1)
			   }, 5309359508308517563L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 67, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeDouble($param_double_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 68 sends a single double. setStartStopFrequency at 69 sends a start and a stop
     * value together in one call.
     */
    public void setStartFrequency(double $param_double_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setStartFrequency_68,
			   new Object[] {
			       new Double($param_double_1)
			   }, -4946205231357889558L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 68, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeDouble($param_double_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 69 writes two doubles, sixteen bytes in all, first argument first. The Object[] on
     * the reflective path follows the same order.
     */
    public void setStartStopFrequency(double $param_double_1,
				      double $param_double_2)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this,
			   $method_setStartStopFrequency_69,
			   new Object[] {
			       new Double($param_double_1),
			       new Double($param_double_2)
			   }, -7085845470946106122L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 69,
					      interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeDouble($param_double_1);
		    out.writeDouble($param_double_2);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 70 writes four doubles in the order s, so, cmr, pw, thirty-two bytes in all. Each
     * value keeps its position, so reordering the writes would change which parameter receives
     * which value.
     */
    public void setStartStopRefScale(double s, double so, double cmr,
				     double pw)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this,
			   $method_setStartStopRefScale_70,
			   new Object[] {
			       new Double(s),
			       new Double(so), new Double(cmr),
			       new Double(pw)
			   },
			   2334766262580886991L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 70,
					      interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeDouble(s);
		    out.writeDouble(so);
		    out.writeDouble(cmr);
		    out.writeDouble(pw);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 71 sends a single double and returns nothing.
     */
    public void setStopFrequency(double $param_double_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setStopFrequency_71,
			   new Object[] {
			       new Double($param_double_1)
			   }, -666444539032352060L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 71, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeDouble($param_double_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 72 sends an int written with writeInt. getSweepNumPoints at 38 reads an int back,
     * but takes a PropertyValue argument.
     */
    public void setSweepNumPoints(int $param_int_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this,
			   $method_setSweepNumPoints_72,
			   new Object[] {
			       new Integer($param_int_1)
			   }, 7699870530412926822L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 72, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 73 sends a double. getSweepTime at 39 reads a double back without any argument.
     */
    public void setSweepTime(double $param_double_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setSweepTime_73,
			   new Object[] {
			       new Double($param_double_1)
			   }, 8042489851290401864L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 73, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeDouble($param_double_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 74 sends a boolean that getSweepTimeThresholdEnabled at 40 reads back.
     */
    public void setSweepTimeThresholdEnabled(boolean $param_boolean_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this,
			   $method_setSweepTimeThresholdEnabled_74,
			   new Object[] {
			       new Boolean($param_boolean_1)
			   }, -6229767169588444294L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 74, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeBoolean($param_boolean_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 75 sends an int. Four bytes go out on the older path, and the reflective path
     * passes a boxed Integer.
     */
    public void setTimeoutLong(int $param_int_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setTimeoutLong_75,
			   new Object[] {
			       new Integer($param_int_1)
			   }, 1008723734714859437L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 75, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 76 sends an int, in the same way as setTimeoutLong but with its own index and
     * constant.
     */
    public void setTimeoutNormal(int $param_int_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setTimeoutNormal_76,
			   new Object[] {
			       new Integer($param_int_1)
			   }, 5899105102838894109L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 76, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 77 sends a double and reads nothing, the last of the single-double setters in the
     * table.
     */
    public void setVideoBandwidth(double $param_double_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setVideoBandwidth_77,
			   new Object[] {
			       new Double($param_double_1)
		}, -800807667888518807L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 77, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeDouble($param_double_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 78 sends a StateData with writeObject. It is one of three operations, 11, 49 and
     * 78, that take a single StateData and return nothing.
     */
    public void updateStateData(StateData $param_StateData_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_updateStateData_78,
			   new Object[] {
			       $param_StateData_1
			   }, -6256171455202688438L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 78, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_StateData_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 79 sends one boolean and returns nothing.
     */
    public void wdmFinishMeasurements(boolean $param_boolean_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this,
			   $method_wdmFinishMeasurements_79,
			   new Object[] {
			       new Boolean($param_boolean_1)
			   }, -6049374686907338866L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 79, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeBoolean($param_boolean_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 80, with no arguments and no result. The older path calls done right after invoke.
     */
    public void wdmScan()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_wdmScan_80, null,
			   -306969090078134794L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 80, interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 81 sends the double[] and then the String. The array goes out as one serialized
     * object with writeObject, not element by element, so its length travels inside that object.
     */
    public void wdmSetup(double[] wl, String ty)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_wdmSetup_81, new Object[] {
		    wl, ty
		}, 7081855302974595693L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 81, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(wl);
		    out.writeObject(ty);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
    
    /**
     * Operation 82, the final entry of the operations table. Any operation appended to the table
     * would take index 83.
     */
    public void wdmStart()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_wdmStart_82,
			   null, -7740441086214220558L);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 82,
					      interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception",
					  ex);
	}
    }
}
