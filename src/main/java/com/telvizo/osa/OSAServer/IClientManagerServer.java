/*
 * Per-client RMI handle returned by OSARemoteInterface.addClient. Through it a client pulls
 * OSAMeasurement messages one at a time, switches delivery on or off, and detaches itself.
 */
package com.telvizo.osa.OSAServer;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface IClientManagerServer extends Remote
{
	 OSAMeasurement GetNextMeasurement() throws RemoteException;
	 void EnableMeasurements(boolean bEnable) throws RemoteException;
	 void RemoveThisClient() throws RemoteException;
}
