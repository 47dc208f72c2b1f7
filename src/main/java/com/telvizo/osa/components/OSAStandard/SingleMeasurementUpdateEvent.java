/*
 * Event carrying one analyzer measurement, in a public mutable field, from its source to
 * listeners.
 */
package com.telvizo.osa.components.OSAStandard;

import com.telvizo.osa.OSAServer.OSAMeasurement;

import java.util.EventObject;

public class SingleMeasurementUpdateEvent extends EventObject {

	public OSAMeasurement m_measurement;

	public SingleMeasurementUpdateEvent( Object source, OSAMeasurement measurement)
	{
		super(source);
		m_measurement = measurement;
	}


}
