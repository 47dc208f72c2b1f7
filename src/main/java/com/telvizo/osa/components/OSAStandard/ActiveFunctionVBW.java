/*
 * Holds the video bandwidth value shown by an adjustable control. It is loaded from the broker at
 * construction, edited locally and written back by sendToInstrument. Incoming measurement events
 * replace the local value through updateMeasurement. A slider has ten fixed positions, from 0.1 to
 * 3000, mapped by two mirror-image lookup methods. The number of decimals shown depends on the
 * current value, and the pause state of the view is toggled around edits and sends.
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
 * This class handles the display environment for the Video Bandwidth Hz active function
 */

public class ActiveFunctionVBW implements IActiveFunction
{
    private String m_title;
    /**
     * Value in the units from getUnits. It comes from the broker, setCurrentVal or incoming
     * measurements, and only sendToInstrument writes it back.
     */
    private double m_vbw;
    private OSABroker m_broker;
    private OSAView m_view;
    /**
     * Equals the highest position getValueToSlider returns (9), so the slider runs from 0 to 9.
     */
    private int m_tickSpacing = 9;
    /**
     * Set by startChanges and cleared by cancelChanges.
     */
    private boolean m_bDirty = false;

    /**
     * Equal to the values of slider positions 0 and 9 (the default case).
     */
    static final double defaultMinValue = 0.1;
    static final double defaultMaxValue = 3000.0;
    
    /**
     * Creates an instance of this class
     *
     * @param title
     * @param broker
     * @param view
     */
    public ActiveFunctionVBW(String title, OSABroker broker, OSAView view)
    {
        m_title = title;
        m_broker = broker;
        m_view = view;
        initDialog();
    }

    /**
     * Reads the current video bandwidth from the broker
     */
    public void initDialog()
    {
        // Synchronizes on the broker so this read does not overlap other code locked on the same
        // broker.
        synchronized (m_broker)
        {
            calcNewVBW(m_broker.getVBW());
        }
        updateValues();
    }

    /**
     * Updates the derived values (nothing to update for the video bandwidth)
     */
    private void updateValues()
    {
    }

    /**
     * Sets the video bandwidth
     *
     * @param vbw
     */
    private void calcNewVBW(double vbw)
    {
        m_vbw = vbw;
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
        return "Hz";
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
        return m_vbw;
    }

    /**
     * Gets the number of decimals in the display box
     *
     * @return the number of decimal places
     */
    public int getDecimalPlaces()
    {
        int decimalPlaces = 0;

        // The thresholds are tested from highest to lowest. For example, 1500 is below 2000 but at
        // least 1000, so it shows 2 decimals. A value of 50 shows 0, 5 shows 1, and 0.5 or any
        // value below 1 (zero included) shows 3.
        if (m_vbw >= 2000) //  2 kHz
        {
            decimalPlaces = 1;
        }
        else
        {
            if (m_vbw >= 1000) //  1 kHz
            {
                decimalPlaces = 2;
            }
            else
            {
                if (m_vbw >= 20.0) // 20 Hz
                {
                    decimalPlaces = 0;
                }
                else
                {
                    if (m_vbw >= 2.0) // 2 Hz
                    {
                        decimalPlaces = 1;
                    }
                    else
                    {
                        if (m_vbw >= 1.0) // 1 Hz
                        {
                            decimalPlaces = 2;
                        }
                        else
                        {
                            decimalPlaces = 3;
                        }
                    }
                }
            }
        }
        return decimalPlaces;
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
        // The step is a fixed 1 at every value, although the range spans 0.1 to 3000.
        return 1;
    }

    /**
     * Gets the previous value
     *
     * @return the previous value
     */
    public double getPreviousIncrement()
    {
        return -1;
    }

    /**
     * Sets the current value
     *
     * @param newval
     */
    public void setCurrentVal(double newval)
    {
        calcNewVBW(newval);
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
            // The view is paused for the broker call and unpaused again on both exits.
            m_view.setPausedState(true);
            m_broker.setVBW(m_vbw);
        }
        catch (Exception pE)
        {
            // Re-reads the broker's bandwidth after a failed set, so the control shows the
            // instrument's value and not the rejected one.
            initDialog();
            m_view.setPausedState(false);
            return false;
        }
        m_view.setPausedState(false);
        return true;
    }

    /**
     * Starts changes to the video bandwidth
     */
    public void startChanges()
    {
        m_bDirty = true;
        // The pause lasts until sendToInstrument or cancelChanges clears it.
        m_view.setPausedState(true);
    }

    /**
     * Cancels changes to the video bandwidth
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

        // Thresholds rise by alternating factors of 3 and about 3.3. A value goes to the first
        // band whose upper limit it does not exceed: for example, 5 is above 3.0 but at most 10.0,
        // so it gives position 4. Anything above 1000 gives 9.
        if (value <= 0.1) // 100m
        {
            sliderValue = 0;
        }
        else if (value <= 0.3)
        {
            sliderValue = 1;
        }
        else if (value <= 1) // 1 Hz
        {
            sliderValue = 2;
        }
        else if (value <= 3.0)
        {
            sliderValue = 3;
        }
        else if (value <= 10.0)
        {
            sliderValue = 4;
        }
        else if (value <= 30.0)
        {
            sliderValue = 5;
        }
        else if (value <= 100.0)
        {
            sliderValue = 6;
        }
        else if (value <= 300.0)
        {
            sliderValue = 7;
        }
        else if (value <= 1000.0) // 1 kHz
        {
            sliderValue = 8;
        }
        else //3.0 kHz
        {
            sliderValue = 9;
        }
        return sliderValue;
    }

    public double getValueFromSlider(int sliderPos) 
    {
        double value;

        // Each position 0 to 8 returns the upper limit of its band in getValueToSlider, so values
        // taken from the slider map back to the same position. Position 9 and any other int,
        // negative included, return 3000.
        switch (sliderPos)
        {
            case 0:
                value = 0.1;
                break;

            case 1:
                value = 0.3;
                break;

            case 2:
                value = 1.0;
                break;
                
            case 3:
                value = 3;
                break;
                
            case 4:
                value = 10;
                break;
                
            case 5:
                value = 30;
                break;
                
            case 6:
                value = 100;
                break;
                
            case 7:
                value = 300;
                break;
                
            case 8:
                value = 1000;
                break;
                
            default:
                value = 3000;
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
        // Wrapper measurements (ScaleDiv, RefLevel, RBW, NumPoints) are unwrapped to their inner
        // VBWSensSweepTimeMeasurement. Unlisted types return false with the value unchanged.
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
     * The method has the same name as its parameter type. It takes the bandwidth from the
     * measurement's m_vbw field.
     */
    public void VBWSensSweepTimeMeasurement(VBWSensSweepTimeMeasurement vbwSsm)
    {
        calcNewVBW(vbwSsm.m_vbw);
        updateValues();
    }
    /**
     * Updates the start and stop measurement
     *
     * @param ssm
     */
    public void startStopSpan(StartStopSpanWavMeasurement ssm)
    {
        // The start/stop and all-states measurements carry the bandwidth in a field named
        // m_videoBW, not m_vbw.
        calcNewVBW(ssm.m_videoBW);
        updateValues();
    }

    /**
     * Updates all states measurement
     *
     * @param asm
     */
    public void allStatesMeasurement(AllStatesMeasurement asm)
    {
        calcNewVBW(asm.m_videoBW);
        updateValues();
    }
}
