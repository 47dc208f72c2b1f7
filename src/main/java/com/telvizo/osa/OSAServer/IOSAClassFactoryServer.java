/*
 * RMI entry point that turns an address string into a remote OSARemoteInterface bound to that
 * address.
 */
package com.telvizo.osa.OSAServer;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface IOSAClassFactoryServer extends Remote
{
	OSARemoteInterface BindToAddress(String address) throws RemoteException;
	
}
