/*
 * Holds the sweep time shown by an adjustable control. The constructor reads the value from the
 * broker, callers then edit a local copy, and sendToInstrument writes it back. Measurement events
 * passed to updateMeasurement overwrite the local copy with the sweep time they carry. A slider
 * moves over twelve fixed positions through two lookup methods that mirror each other.
 * startChanges pauses the view, and sendToInstrument or cancelChanges unpauses it.
 */
package com.telvizo.osa.components.OSAStandard;

import com.telvizo.osa.OSAServer.AllStatesMeasurement;
import com.telvizo.osa.OSAServer.NumPointsMeasurement;
import com.telvizo.osa.OSAServer.RBWMeasurement;
import com.telvizo.osa.OSAServer.RefLevelMeasurement;
import com.telvizo.osa.OSAServer.ScaleDivMeasurement;
import com.telvizo.osa.OSAServer.StartStopSpanWavMeasurement;
import com.telvizo.osa.OSAServer.VBWSensSweepTimeMeasurement;

/**
 * This class returns information about the sweep time active function
 */

public class ActiveFunctionSweepTime implements IActiveFunction
{
    private String m_title;
    /**
     * Value shown and edited, in the units from getUnits. It is replaced by broker reads,
     * setCurrentVal and incoming measurements, and only sendToInstrument passes it on.
     */
    private double m_sweepTime;
    private OSABroker m_broker;
    private OSAView m_view;
    /**
     * Matches the highest position getValueToSlider can return (11), so the slider covers
     * positions 0 to 11.
     */
    private int m_tickSpacing = 11;
    /**
     * Set by startChanges and cleared by cancelChanges.
     */
    private boolean m_bDirty = false;

    /**
     * These bounds equal the slider's end values: position 0 gives 0.0563 and any position from 11
     * up gives 1000.
     */
    static final double defaultMinValue = 0.0563;
    static final double defaultMaxValue = 1000;

    /**
     * Creates an instance of this class
     *
     * @param title
     * @param broker
     * @param view
     */
    public ActiveFunctionSweepTime(String title, OSABroker broker, OSAView view)
    {
        m_title = title;
        m_broker = broker;
        m_view = view;
        initDialog();
    }

    /**
     * Reads the current sweep time from the broker
     */
    public void initDialog()
    {
        // Locks the broker object so the read cannot interleave with other code that synchronizes
        // on the same broker.
        synchronized (m_broker)
        {
            calcNewSweepTime(m_broker.getSweepTime());
        }
        // Runs after the new value is stored, the same order the other update paths use.
        updateValues();
    }

    /**
     * Updates the derived values (nothing to update for the sweep time)
     */
    private void updateValues()
    {
    }

    /**
     * Sets the sweep time
     *
     * @param sweepTime
     */
    private void calcNewSweepTime(double sweepTime)
    {
        m_sweepTime = sweepTime;
    }

    /**
     * Gets the title
     *
     * @return the title
     */
    public String getTitle()
    {
        return m_title;
    }

    /**
     * Gets the units
     *
     * @return the units
     */
    public String getUnits()
    {
        return "S";
    }

    /**
     * Gets the maximum value
     *
     * @return the maximum value
     */
    public double getMaxValue()
    {
        return defaultMaxValue;
    }

    /**
     * Gets the minimum value
     *
     * @return the minimum value
     */
    public double getMinValue()
    {
        return defaultMinValue;
    }

    /**
     * Gets the current value
     *
     * @return the current value
     */
    public double getCurrentValue()
    {
        return m_sweepTime;
    }

    /**
     * Gets the number of decimals in the display box
     *
     * @return the number of decimal places
     */
    public int getDecimalPlaces()
    {
        return 4;
    }

    /**
     * Gets the number of tick marks on the slider
     *
     * @return the number of tick marks
     */
    public int getTickSpacing()
    {
        return m_tickSpacing;
    }

    /**
     * Gets the next value
     *
     * @return the next value
     */
    public double getNextIncrement()
    {
        // The step is a fixed 0.1 whatever the current value, so the lower end of the range is
        // crossed in very few steps.
        return 0.1;
    }

    /**
     * Gets the previous value
     *
     * @return the previous value
     */
    public double getPreviousIncrement()
    {
        return -0.1;
    }

    /**
     * Sets the current value
     *
     * @param newval
     */
    public void setCurrentVal(double newval)
    {
        calcNewSweepTime(newval);
    }

    /**
     * Sends the value to the instrument
     *
     * @return true if the value was sucessfully sent
     */
    public boolean sendToInstrument()
    {
        try
        {
            // The view stays paused while the broker applies the value, and is unpaused on both
            // the success and failure paths.
            m_view.setPausedState(true);
            m_broker.setSweepTime(m_sweepTime);
        }
        catch (Exception pE)
        {
            // On failure the broker's current sweep time is read back, so the control does not
            // keep showing the rejected value, and false is returned.
            initDialog();
            m_view.setPausedState(false);
            return false;
        }
        m_view.setPausedState(false);
        return true;
    }

    /**
     * Starts changes to the sweep time
     */
    public void startChanges()
    {
        // Pausing here stays in effect until sendToInstrument or cancelChanges unpauses the view.
        m_bDirty = true;
        m_view.setPausedState(true);
    }

    /**
     * Cancels changes to the sweep time
     */
    public void cancelChanges()
    {
        m_view.setPausedState(false);
        m_bDirty = false;
    }

    /**
     * Converts a value in a real range to a slider position.
     * 
     * @param minimum
     * @param maximum
     * @param value
     * @return int slider position for this value.
     */
    public int getValueToSlider(double minimum, double maximum, double value) 
    {
        int sliderValue = 0;

        // Each branch tests an upper threshold, and the first threshold the value does not exceed
        // gives the position. For example, 0.3 is above 0.1 but at most 0.358, so it gives 2. A
        // value of zero or a negative value gives 0, and anything above 100 gives 11.
        if (value <= 0.0563)
        {
            sliderValue = 0;
        }
        else if (value <= 0.1)
        {
            sliderValue = 1;
        }
        else if (value <= 0.358)
        {
            sliderValue = 2;
        }
        else if (value <= 0.5)
        {
            sliderValue = 3;
        }
        else if (value <= 1.0)
        {
            sliderValue = 4;
        }
        else if (value <= 2.0)
        {
            sliderValue = 5;
        }
        else if (value <= 3.0)
        {
            sliderValue = 6;
        }
        else if (value <= 4.0)
        {
            sliderValue = 7;
        }
        else if (value <= 10.0)
        {
            sliderValue = 8;
        }
        else if (value <= 50.0)
        {
            sliderValue = 9;
        }
        else if (value <= 100.0)
        {
            sliderValue = 10;
        }
        else
        {
            sliderValue = 11;
        }

        return sliderValue;
    }

    public double getValueFromSlider(int sliderPos) 
    {
        double value;

        // Positions 0 to 10 return the upper threshold of their band in getValueToSlider, so the
        // two methods round-trip: getValueToSlider(getValueFromSlider(k)) == k. Position 11 and
        // any other number, negative ones included, fall to the default of 1000.
        switch (sliderPos)
        {
            case 0:
                value = 0.0563;
                break;

            case 1:
                value = 0.1;
                break;

            case 2:
                value = 0.358;
                break;
                
            case 3:
                value = 0.5;
                break;
                
            case 4:
                value = 1;
                break;
                
            case 5:
                value = 2;
                break;
                
            case 6:
                value = 3;
                break;
                
            case 7:
                value = 4;
                break;
                
            case 8:
                value = 10;
                break;
                
            case 9:
                value = 50;
                break;
                
            case 10:
                value = 100;
                break;
                
            default:
                value = 1000;
                break;
        }
        
        return value;
    }
    /**
     * Gets the broker object
     *
     * @return the broker object
     */
    public OSABroker getBroker()
    {
        return m_broker;
    }

    /**
     * Updates a single measurement
     *
     * @param e
     * @return true if the measurement was sucessfully updated, false otherwise
     */
    public boolean updateMeasurement(SingleMeasurementUpdateEvent e)
    {
        // Only the listed measurement types are used. ScaleDiv, RefLevel, RBW and NumPoints
        // measurements wrap a VBWSensSweepTimeMeasurement in their m_measurement field, and that
        // inner object supplies the sweep time. Any other type returns false and leaves the value
        // unchanged.
        if(e.m_measurement instanceof StartStopSpanWavMeasurement)
        {
            startStopSpan((StartStopSpanWavMeasurement)e.m_measurement);
        }
        else if (e.m_measurement instanceof AllStatesMeasurement)
        {
            allStatesMeasurement((AllStatesMeasurement)e.m_measurement);
        }
        else if (e.m_measurement instanceof ScaleDivMeasurement)
        {
            VBWSensSweepTimeMeasurement(((ScaleDivMeasurement)e.m_measurement).m_measurement);
        }
        else if (e.m_measurement instanceof RefLevelMeasurement)
        {
            VBWSensSweepTimeMeasurement(((RefLevelMeasurement)e.m_measurement).m_measurement);
        }
        else if (e.m_measurement instanceof RBWMeasurement)
        {
            VBWSensSweepTimeMeasurement(((RBWMeasurement)e.m_measurement).m_measurement);
        }
        else if (e.m_measurement instanceof NumPointsMeasurement)
        {
            VBWSensSweepTimeMeasurement(((NumPointsMeasurement)e.m_measurement).m_measurement);
        }
        else if (e.m_measurement instanceof VBWSensSweepTimeMeasurement)
        {
            VBWSensSweepTimeMeasurement((VBWSensSweepTimeMeasurement)e.m_measurement);
        }
        else
        {
            return false;
        }
        return true;
    }

    /**
     * The method has the same name as its parameter type. It copies the measurement's m_sweepTime
     * into the local value.
     */
    public void VBWSensSweepTimeMeasurement(VBWSensSweepTimeMeasurement vbwSensSweepTimeMeasurement)
    {
        calcNewSweepTime(vbwSensSweepTimeMeasurement.m_sweepTime);
        updateValues();
    }
    /**
     * Updates the start and stop measurement
     *
     * @param ssm
     */
    public void startStopSpan(StartStopSpanWavMeasurement ssm)
    {
        // Copies only the sweep time from the start/stop measurement and ignores its wavelength
        // fields.
        calcNewSweepTime(ssm.m_sweepTime);
        updateValues();
    }

    /**
     * Updates all states measurement
     *
     * @param asm
     */
    public void allStatesMeasurement(AllStatesMeasurement asm)
    {
        // Copies only the sweep time from the all-states measurement.
        calcNewSweepTime(asm.m_sweepTime);
        updateValues();
    }
}
