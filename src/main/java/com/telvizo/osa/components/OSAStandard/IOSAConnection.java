/*
 * Pairs getters and setters for the remote client manager, the remote OSA server interface, a
 * cookie string, and the instrument host and address, so each of these connection values can be
 * held and replaced as a property.
 */
package com.telvizo.osa.components.OSAStandard;

import com.telvizo.osa.OSAServer.IClientManagerServer;
import com.telvizo.osa.OSAServer.OSARemoteInterface;

/**
 * The IOSAConnection interface provides a common interface to access
 * the connection to the instrument server.
 * @see OSABroker
 */
public interface IOSAConnection {

  public IClientManagerServer getClientManager();

  public void setClientManager(IClientManagerServer clientManager);

  public void setOSARemoteServer(OSARemoteInterface osaRemoteServer);

  public OSARemoteInterface getOSARemoteServer();

  public java.lang.String getCookie();

  public void setCookie(java.lang.String cookie);

  public String getInstrumentHost();

  public void setInstrumentHost(String host);

  public String getInstrumentAddress();

  public void setInstrumentAddress(String address);
}
