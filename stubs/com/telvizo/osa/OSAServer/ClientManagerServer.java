/*
 * STAND-IN, not the product's server code: part of the simulated instrument server in stubs/.
 * One registered client of OSARemoteServer: a queue of measurements that the client pulls with
 * GetNextMeasurement, filled only while measurements are enabled.
 */
package com.telvizo.osa.OSAServer;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.LinkedList;

public class ClientManagerServer extends UnicastRemoteObject implements IClientManagerServer
{
	private final OSARemoteServer m_server;
	private final LinkedList m_queue = new LinkedList();
	private boolean m_bEnabled = false;
	final String m_name;

	ClientManagerServer(OSARemoteServer server, String name) throws RemoteException
	{
		m_server = server;
		m_name = name;
	}

	synchronized void queue(OSAMeasurement measurement)
	{
		if (m_bEnabled)
			m_queue.addLast(measurement);
	}

	/** Returns null when nothing is pending. */
	public synchronized OSAMeasurement GetNextMeasurement()
	{
		return m_queue.isEmpty() ? null : (OSAMeasurement)m_queue.removeFirst();
	}

	public synchronized void EnableMeasurements(boolean bEnable)
	{
		m_bEnabled = bEnable;
		if (!bEnable)
			m_queue.clear();
	}

	public void RemoveThisClient() throws RemoteException
	{
		m_server.removeClient(this);
		unexportObject(this, true);
	}
}
