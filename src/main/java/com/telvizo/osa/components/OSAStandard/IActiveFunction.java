/*
 * Declares an adjustable value for a slider-style control: its range, current value, step sizes,
 * title, units and precision, conversion between a slider percent and a value, and staged changes
 * that can be started, cancelled or sent to the instrument, along with the broker used.
 */
package com.telvizo.osa.components.OSAStandard;

public interface IActiveFunction
{
    public double getMaxValue();
    public double getMinValue();

    public double getCurrentValue();
    public int getTickSpacing();
    public int getDecimalPlaces();

    public String getTitle();
    public String getUnits();

    public double getNextIncrement();
    public double getPreviousIncrement();

    public boolean updateMeasurement(SingleMeasurementUpdateEvent updateEvent);


    public void setCurrentVal(double newVal);

    public boolean sendToInstrument();

    public void startChanges();

    public void cancelChanges();

    // determine the value based on slider position
    public double getValueFromSlider(int percent);
    public int getValueToSlider(double val, double minVal, double maxVal);

    OSABroker getBroker();
}
