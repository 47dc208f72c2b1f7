/*
 * Lets a source register and remove SingleMeasurementUpdateListener objects.
 */
package com.telvizo.osa.components.OSAStandard;

public interface ISingleMeasurementUpdateListener
{
    public void removeSingleMeasurementUpdateListener(SingleMeasurementUpdateListener smul);
    
    public void addSingleMeasurementUpdateListener(SingleMeasurementUpdateListener smul);
}
