/*
 * Callback for receiving each new single-measurement event.
 */
package com.telvizo.osa.components.OSAStandard;

import java.util.EventListener;

public interface SingleMeasurementUpdateListener extends EventListener {

	public void newMeasurement(SingleMeasurementUpdateEvent sue);
}
