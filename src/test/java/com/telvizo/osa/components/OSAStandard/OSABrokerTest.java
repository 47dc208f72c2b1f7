/*
 * Starts OSARemoteServer in this JVM over RMI and connects an OSABroker to it. Trace measurements
 * reach the test through a listener that feeds a blocking queue. A point count set through the
 * broker must show up in a later trace's length.
 */
package com.telvizo.osa.components.OSAStandard;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.net.ServerSocket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import com.telvizo.osa.OSAServer.OSARemoteServer;
import com.telvizo.osa.OSAServer.TraceMeasurement;

class OSABrokerTest
{
	/** Starts the instrument-server stand-in on a free port and returns the port. */
	static int startServer() throws Exception
	{
		int port;
		// Port 0 lets the system choose a free port. The port number is read and the socket closed
		// before the server's registry is created on that port.
		try (ServerSocket socket = new ServerSocket(0))
			{
			port = socket.getLocalPort();
			}
		OSARemoteServer.main(new String[] { "" + port });
		return port;
	}

	@Test
	void connectsToServerAndReceivesTraceOfRequestedPoints() throws Exception
	{
		int port = startServer();
		BlockingQueue<TraceMeasurement> traces = new LinkedBlockingQueue<>();
		OSABroker broker = new OSABroker();
		broker.addSingleMeasurementUpdateListener(e -> {
			if (e.m_measurement instanceof TraceMeasurement)
				traces.add((TraceMeasurement) e.m_measurement);
		});
		broker.setAddress("", "localhost", "" + port, null);
		broker.start();
		try
			{
			assertNotNull(traces.poll(20, TimeUnit.SECONDS), "no first trace");
			broker.setNumPoints(201);
			TraceMeasurement trace;
			// Traces already queued under the old point count still have the old length. They are
			// drained until one of 201 points arrives, or until 20 seconds pass with no trace at
			// all.
			do
				trace = traces.poll(20, TimeUnit.SECONDS);
			while (trace != null && trace.m_traceData.length != 201);
			assertNotNull(trace, "no trace of 201 points");
			}
		finally
			{
			// The broker is terminated in finally so that it stops even when an assertion fails.
			broker.terminate();
			}
	}
}
