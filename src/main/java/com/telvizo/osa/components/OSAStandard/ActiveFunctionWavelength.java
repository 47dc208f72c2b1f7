/*
 * Backs the start, stop, center and span controls with one class; the title chosen at construction
 * picks which of the four values is exposed. Every instance keeps all four wavelengths in nm,
 * because editing one forces the others to be recomputed so that center = (start + stop) / 2 and
 * span = stop − start. Center and span edits are clamped against 600–1700. sendToInstrument always
 * sends start and stop together. Between startChanges and cancelChanges, each edit reports to the
 * view how far start and stop have moved from their values at startChanges.
 */
package com.telvizo.osa.components.OSAStandard;

import com.telvizo.osa.OSAServer.AllStatesMeasurement;
import com.telvizo.osa.OSAServer.StartStopSpanWavMeasurement;

/**
 * This class handles the display environment for the Start, Stop, Center and Span wavelength active functions.
 */

public class ActiveFunctionWavelength implements IActiveFunction
{
    private OSABroker m_broker;
    private OSAView m_view;

    private String m_title;
    // note: wavelengths are in nm
    private double m_startWav;
    private double m_stopWav;
    private double m_spanWav;
    private double m_centerWav;
    /**
     * Snapshot of start and stop taken by startChanges, used to compute display offsets while an
     * edit is in progress.
     */
    private double m_originalStart;
    private double m_originalStop;
    /**
     * Bounds cached by updateValues and read by getValueFromSlider. They must be refreshed
     * whenever start or stop changes, because the START and STOP bounds depend on them.
     */
    private double m_minVal;
    private double m_maxVal;
    /**
     * 1e9 fits in an int (maximum about 2.147e9). The broker and measurement values are multiplied
     * by it to get the nm values held here.
     */
    private int m_nanoMultiplyer = (int)1e9;
    /**
     * Stays START when the title matches none of the four names, so such an instance acts as a
     * start control.
     */
    private int m_wavType = START;
    private int m_tickSpacing = 35;
    private boolean m_bDirty = false;

    static final double defaultMinValue = 600.0;
    static final double defaultMaxValue = 1700.0;
    static final int START = 1;
    static final int STOP = 2;
    static final int CENTER = 3;
    static final int SPAN = 4;

    /**
     * Creates an instance of this class
     *
     * @param title
     * @param broker
     * @param view
     */
    public ActiveFunctionWavelength(String title, OSABroker broker, OSAView view)
    {
        m_title = title;
        // The match is exact and case-sensitive; "start" would fall back to the START default.
        if ("Start".equals(m_title))
        {
            m_wavType = START;
        }
        else if ("Stop".equals(m_title))
        {
            m_wavType = STOP;
        }
        else if ("Center".equals(m_title))
        {
            m_wavType = CENTER;
        }
        else if ("Span".equals(m_title))
        {
            m_wavType = SPAN;
        }
        m_broker = broker;
        m_view = view;
        initDialog();
    }

    /**
     * Reads the current wavelengths from the broker
     */
    private void initDialog()
    {
        // Loads all four values directly from the broker, without deriving center and span from
        // start and stop.
        m_startWav = m_broker.getStartFrequency() * m_nanoMultiplyer;
        m_stopWav = m_broker.getStopFrequency() * m_nanoMultiplyer;
        m_centerWav = m_broker.getCenterFrequency() * m_nanoMultiplyer;
        m_spanWav = m_broker.getSpanFrequency() * m_nanoMultiplyer;
        // Must follow the loads, because the START maximum and STOP minimum are computed from the
        // current stop and start.
        updateValues();
    }

    /**
     * Updates the cached minimum and maximum values
     */
    private void updateValues()
    {
        // Calls the public getters, so the cached bounds follow the control type chosen in the
        // constructor.
        m_maxVal = getMaxValue();
        m_minVal = getMinValue();
    }

    /**
     * Sets the start wavelength
     *
     * @param startWav
     */
    private void calcNewStart(double startWav)
    {
        m_startWav = startWav;
        // Example: start 1500 and stop 1600 give center 1550 and span 100.
        m_centerWav = (m_startWav + m_stopWav) / 2.0;
        m_spanWav = m_stopWav - m_startWav;
    }

    /**
     * Sets the stop wavelength
     *
     * @param stopWav
     */
    private void calcNewStop(double stopWav)
    {
        m_stopWav = stopWav;
        m_centerWav = (m_startWav + m_stopWav) / 2.0;
        m_spanWav = m_stopWav - m_startWav;
    }

    /**
     * Sets the center wavelength
     *
     * @param centerWav
     */
    private void calcNewCenter(double centerWav)
    {
        double delta;
        double delta2;
        // Shifts start and stop by the same amount the center moves, which keeps the span. If the
        // moving edge passes its limit, that edge is pinned and the other edge is mirrored around
        // the new center. Example: start 1500, stop 1600, new center 1680. The shift is 130, so
        // stop becomes 1730 and is pinned to 1700; delta2 is 20, start becomes 1660, and span
        // becomes 40.
        double oldCenter = m_centerWav;

        m_centerWav = centerWav;
        delta = m_centerWav - oldCenter;
        m_stopWav += delta;
        m_startWav += delta;

        // A zero move takes the else branch, which only checks the lower limit.
        if (delta > 0.0)
        {
            if (m_stopWav >= defaultMaxValue)
            {
                m_stopWav = defaultMaxValue;
                delta2 = m_stopWav - m_centerWav;
                m_startWav = m_centerWav - delta2;
                m_spanWav = m_stopWav - m_startWav;
            }
        }
        else
        {
            if (m_startWav <= defaultMinValue)
            {
                m_startWav = defaultMinValue;
                delta2 = m_centerWav - m_startWav;
                m_stopWav = m_centerWav + delta2;
                m_spanWav = m_stopWav - m_startWav;
            }
        }
    }

    /**
     * Sets the span wavelength
     *
     * @param spanWav
     */
    private void calcNewSpan(double spanWav)
    {
        double delta;
        double deltaR;
        double deltaL;
        double oldSpan = m_spanWav;

        m_spanWav = spanWav;
        // A positive delta means the span shrank. Clamping happens only when the span grows (delta
        // < 0).
        delta = oldSpan - m_spanWav;
        deltaR = m_spanWav / 2.0;
        m_startWav = m_centerWav - deltaR;
        // The new span is placed symmetrically around the unchanged center before any clamping.
        m_stopWav = m_centerWav + deltaR;

        if (delta < 0.0)
        {
            // Whichever edge overshoots its limit shifts the whole window back by the overshoot.
            // Example: center 1600, span 100 changed to 300. Start becomes 1450 and stop 1750,
            // deltaR is 50, so the window moves to 1400–1700 with center 1550.
            deltaL = defaultMinValue - m_startWav;
            deltaR = m_stopWav - defaultMaxValue;
            if (deltaL >= 0.0)
            {
                m_startWav += deltaL;
                m_stopWav += deltaL;
                m_centerWav += deltaL;
            }
            if (deltaR >= 0.0)
            {
                m_startWav -= deltaR;
                m_stopWav -= deltaR;
                m_centerWav -= deltaR;
            }
        }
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
        return "nm";
    }

    /**
     * Gets the maximum value
     *
     * @return the maximum value
     */
    public double getMaxValue()
    {
        // START may go up to 0.2 below stop, and STOP may go down to 0.2 above start, so the two
        // always differ by at least 0.2. SPAN's maximum of 1100 equals 1700 − 600.
        if (m_wavType == START)
        {
            return m_stopWav - 0.2;
        }
        else if (m_wavType == STOP)
        {
            return defaultMaxValue;
        }
        else if (m_wavType == CENTER)
        {
            return defaultMaxValue - 0.1;
        }
        else if (m_wavType == SPAN)
        {
            return 1100;
        }
        else
        {
            // Returns −1.0 only for a type outside the four constants.
            return -1.0;
        }
    }

    /**
     * Gets the minimum value
     *
     * @return the minimum value
     */
    public double getMinValue()
    {
        if (m_wavType == START)
        {
            return defaultMinValue;
        }
        else if (m_wavType == STOP)
        {
            return m_startWav + 0.2;
        }
        else if (m_wavType == CENTER)
        {
            return defaultMinValue + 0.1;
        }
        else if (m_wavType == SPAN)
        {
            return 0.2;
        }
        else
        {
            return -1.0;
        }
    }

    /**
     * Gets the current value
     *
     * @return the current value
     */
    public double getCurrentValue()
    {
        switch(m_wavType)
        {
            case START:
                return m_startWav;
            case STOP:
                return m_stopWav;
            case CENTER:
                return m_centerWav;
            case SPAN:
                return m_spanWav;
            default:
                return -1.0;
        }
    }

    /**
     * Gets the number of decimals in the display box
     *
     * @return the number of decimal places
     */
    public int getDecimalPlaces()
    {
        // The decimals depend on the current span, not on the displayed value. A span of 50 shows
        // 2 decimals, a span of 500 shows 1, and a span of 1100 shows 1 for the span control and 0
        // for the others.
        if (m_spanWav < 100)
        {
            return 2;
        }
        else if (m_spanWav < 1000)
        {
            return 1;
        }
        else if (m_wavType == SPAN)
        {
            return 1;
        }
        else
        {
            return 0;
        }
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
        // The step grows with the span: 0.5 below 100, 1.0 below 1000, otherwise 10.
        if (m_spanWav < 100)
        {
            return 0.5;
        }
        else if (m_spanWav < 1000)
        {
            return 1.0;
        }
        else
        {
            return 10;
        }
    }

    /**
     * Gets the previous value
     *
     * @return the previous value
     */
    public double getPreviousIncrement()
    {
        if (m_spanWav < 100)
        {
            return -0.5;
        }
        else if (m_spanWav < 1000)
        {
            return -1.0;
        }
        else
        {
            return -10;
        }
    }

    /**
     * Sets the current value
     *
     * @param newval
     */
    public void setCurrentVal(double newval)
    {
        // A type outside the four constants leaves all values unchanged.
        switch(m_wavType)
        {
            case START:
                calcNewStart(newval);
                break;
            case STOP:
                calcNewStop(newval);
                break;
            case CENTER:
                calcNewCenter(newval);
                break;
            case SPAN:
                calcNewSpan(newval);
                break;
            default:
                break;
        }
        // While an edit is active, the view gets the offsets original minus current. Example:
        // original start 1500, new start 1480 gives a left offset of 20.
        if (m_bDirty == true)
        {
            m_view.setDisplayLeftRightOffsets(m_originalStart - m_startWav, m_originalStop - m_stopWav);
        }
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
            // Start and stop are rounded to two decimal places and converted with OSAUtils.toNano.
            // They are then sent in one call, whichever of the four values was edited.
            double startWav = OSAUtils.toNano(OSAUtils.roundOff(m_startWav, 2));
            double stopWav = OSAUtils.toNano(OSAUtils.roundOff(m_stopWav, 2));
            m_view.setPausedState(true);
            m_broker.setStartStopFrequency(startWav, stopWav);
        }
        catch (Exception pE)
        {
            // After a failed send, all four values are reloaded from the broker and the bounds
            // recomputed.
            initDialog();
            m_view.setPausedState(false);
            return false;
        }
        m_view.setPausedState(false);
        return true;
    }

    /**
     * Starts changes to the wavelength and remembers the original start and stop
     */
    public void startChanges()
    {
        m_bDirty = true;
        m_view.setPausedState(true);
        // Taken after the pause, from the values in place when editing begins; setCurrentVal
        // measures offsets against this snapshot.
        m_originalStart = m_startWav;
        m_originalStop = m_stopWav;
    }

    /**
     * Cancels changes to the wavelength
     */
    public void cancelChanges()
    {
        m_view.setPausedState(false);
        m_bDirty = false;
        // Clears any offsets sent during the edit, so the display returns to its unshifted
        // position, and reloads the values the instrument holds.
        m_view.setDisplayLeftRightOffsets(0, 0);
        initDialog();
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
        // A linear mapping that rounds to the nearest tick by adding 0.5 before the int cast.
        // Example: min 600, max 1700, value 1150 gives factor 0.5, and 0.5 × 35 + 0.5 = 18.
        double factor = (value - minimum) / (maximum - minimum); 
        return (int)(factor * m_tickSpacing + 0.5); 
    }

    public double getValueFromSlider(int sliderPos) 
    {
        // The inverse uses the cached m_minVal and m_maxVal, not arguments. Example: position 18
        // over 600–1700 gives 18 / 35 × 1100 + 600 ≈ 1165.71. Because of tick rounding this is not
        // the 1150 that produced it.
        double range = m_maxVal - m_minVal;
        
        double value = ((double)(sliderPos - 0) / (double)m_tickSpacing) * range + m_minVal;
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
        // Only these two measurement types carry wavelengths; any other type returns false with
        // state unchanged.
        if(e.m_measurement instanceof StartStopSpanWavMeasurement)
        {
            startStopSpanWav((StartStopSpanWavMeasurement)e.m_measurement);
        }
        else if (e.m_measurement instanceof AllStatesMeasurement)
        {
            allStatesMeasurement((AllStatesMeasurement)e.m_measurement);
        }
        else
        {
            return false;
        }
        return true;
    }

    /**
     * Updates the start stop span wav measurement
     *
     * @param ssm
     */
    public void startStopSpanWav(StartStopSpanWavMeasurement ssm)
    {
        // Center and span are derived from the measurement's start and stop, not taken from it.
        // updateValues then refreshes the bounds.
        m_startWav = ssm.m_startWav * m_nanoMultiplyer;
        m_stopWav = ssm.m_stopWav * m_nanoMultiplyer;
        m_centerWav = (m_startWav + m_stopWav) / 2.0;
        m_spanWav = m_stopWav - m_startWav;
        updateValues();
    }

    /**
     * Update the all states measurement
     *
     * @param asm
     */
    public void allStatesMeasurement(AllStatesMeasurement asm)
    {
        m_startWav = asm.m_startWav * m_nanoMultiplyer;
        m_stopWav = asm.m_stopWav * m_nanoMultiplyer;
        m_centerWav = (m_startWav + m_stopWav) / 2.0;
        m_spanWav = m_stopWav - m_startWav;
        updateValues();
    }
}
