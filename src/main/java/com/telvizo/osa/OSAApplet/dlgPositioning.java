/*
 * Base AWT dialog that subclasses extend. It places the dialog at a percentage offset within the
 * parent frame, shows it on a worker thread, holds a remote instrument-server connection, and
 * converts between prefixed unit names and numeric multipliers for power, frequency and time.
 * start stores the applet and starts a Thread on this object. run then picks one of the setVisible
 * overloads from the size fields, which setLocationOffsets fills beforehand. OK calls the
 * overridable applyAction before hiding and disposing the dialog. Cancel and the window close box
 * go through closeDlg, which re-enables the opening button when one is set. The trace counter and
 * start time are read by subclasses.
 */
package com.telvizo.osa.OSAApplet;

import com.telvizo.osa.OSAServer.OSARemoteInterface;
import com.telvizo.osa.OSAServer.PropertyValue;

import java.awt.AWTEvent;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.WindowEvent;
import java.rmi.Naming;
import java.util.Date;

import javax.swing.JButton;

public class dlgPositioning extends Dialog implements Runnable
{
    /**
     * Worker thread created by start; its run shows the dialog.
     */
    public Thread runner = null;
    JButton btnCallback;  //main applet clicked this button to get to dialogbox

    Choice choActive;
    FocusEvent focusEvent;
    AdjustmentEvent adjEvent;
    ActionEvent actEvent;

    /**
     * Default text area size; dlgStatus declares its own fields with these names, which hide
     * these.
     */
    int txtAreaColumns = 30;
    int txtAreaRows    = 5;

    // trace statistics shared with subclasses
    long totalTraces = 0;
    /**
     * Taken when the object is constructed; subclasses divide totalTraces by the time since this
     * to get an average rate.
     */
    long start_time_ms = (new Date()).getTime();


    /**
     * Hook called by btnOK_actionPerformed before the dialog hides; the base version does nothing,
     * so subclasses put their apply logic here.
     */
    void applyAction(ActionEvent e) {
      // override this...
    }

    /**
     * Order matters: changes are applied while the dialog is still showing, then it is hidden and
     * disposed through closeDlg.
     */
    void btnOK_actionPerformed(ActionEvent e)
    {
        applyAction(e);
        setVisible(false);
        closeDlg();
    }

    void btnCancel_actionPerformed(ActionEvent e)
    {
        closeDlg();
    }

    /**
     * Shared close path for OK, Cancel and the window close box; re-enabling btnCallback lets the
     * user reopen the dialog from the main applet.
     */
    void closeDlg()
    {
        // re-enable the related button on the main dialog box, if there is one
        if(btnCallback != null)
        {
            btnCallback.setEnabled(true);
        }

        dispose();
    }

    /**
     * This constructor does not call enableEvents for window events, unlike the three-argument
     * form.
     */
    public dlgPositioning(Frame parent)
    {
        super(parent);

        initPropertyValueTypes();
    }

    /**
     * Enabling WINDOW_EVENT_MASK lets processWindowEvent receive the close-box event even when no
     * WindowListener is added.
     */
    public dlgPositioning(Frame parent, String title, boolean bModal)
    {
        super(parent, title, bModal);

        initPropertyValueTypes();

        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    }

    public dlgPositioning(Frame parent, boolean bModal)
    {
        this(parent, "", bModal);

        initPropertyValueTypes();
    }

    public dlgPositioning(Frame parent, String title)
    {
        this(parent, title, false);

        initPropertyValueTypes();
    }


    //-----------------------------------------------------------------------
    //-- PropertyValue stuff
    private final double roughlyMaxInt = 2000000000.0;
    /**
     * Holders for a property's current, maximum and minimum values; initPropertyValueTypes marks
     * each with its role once these initialisers have run.
     */
    PropertyValue currentValue = new PropertyValue();
    PropertyValue maxValue = new PropertyValue();
    PropertyValue minValue = new PropertyValue();

    private void initPropertyValueTypes()
    {
        maxValue.setMax();
        minValue.setMin();
        currentValue.setCurrent();
    }


    //-----------------------------------------------------------------------
    //-- Power format stuff
    //for Units
    double getPowerMult( String strUnit )
    {
        // Returns the factor that scales a value in the named unit to base units. For example,
        // "mW" yields 0.001, so 250 mW becomes 0.25. Decibel units, bare V or W, and any unlisted
        // name give 1.
        if(strUnit=="dBm" | strUnit=="dBuV" | strUnit=="dBmV")
          return 1;
        if(strUnit=="V" | strUnit=="W")
          return 1;
        if(strUnit=="mV" | strUnit=="mW")
          return 0.001;
        if(strUnit=="uV" | strUnit=="uW")
          return 0.000001;
        if(strUnit=="nV" | strUnit=="nW")
          return 0.000000001;
        if(strUnit=="KV" | strUnit=="KW")
          return 1000;
        if(strUnit=="MV" | strUnit=="MW")
          return 1000000;
        if(strUnit=="GV" | strUnit=="GW")
          return 1000000000;
        if(strUnit=="TV" | strUnit=="TW")
          return 1000000000000.;
        if(strUnit=="PV" | strUnit=="PW")
          return 1000000000000000.;
        if(strUnit=="EV" | strUnit=="EW")
          return 1000000000000000000.;

        return 1;
    }

    //for power
    String getPowerSuffix(double dValue)
    {
        // Picks a prefixed watt unit from the magnitude. e counts factors of 1000 above 1 and,
        // only if there are none, factors below 1. Example: 2500000 divides twice to 2.5, so e = 6
        // and the result is "MW". 0.0004 multiplies twice to 400, so e = -6 and the result is
        // "uW".
        int e=0;

        // Zero is handled first because the multiply loop below would never get 0 up to 1.
        if(dValue == 0)
            return "W";

        //this is for VALUES, not units...
        for(double dTemp = Math.abs(dValue); dTemp >= 1000; dTemp /= 1000)
            e += 3;

        // The downward scan runs only when the value was under 1000, so a large value never gets a
        // negative exponent.
        if ( e == 0)
        {
            for(double dTemp = Math.abs(dValue); dTemp < 1; dTemp *= 1000)
            {
                e -= 3;
            }
        }

        switch (e){
            case -3:
                return "mW";
            case 3:
                return "KW";
            case 6:
                return "MW";
            case 9:
                return "GW";
            case 12:
                return "TW";
            case 15:
                return "PW";
            case 18:
                return "EW";
            case 0:
                return "W";
            case -6:
                return "uW";
            case -9:
                return "nW";
            // Exponents outside the table, such as -12 for 2e-12 or 21 and above, fall back to
            // plain watts.
            default:
                return "W";
        }
    }

    //return the suffix pre-pended to the main suffix (dBm etc.)
    String getPowerSuffix(double dValue, String strDefaultSuffix)
    {
        int e=0;
        String strPrefix = "";

        //for dBm, dBuV
        if(strDefaultSuffix=="dBm" | strDefaultSuffix=="dBuV" | strDefaultSuffix=="dBmV" | Math.abs(dValue) < 0.00001)
          return strDefaultSuffix;

        // This loop only scales upward, so e is 0 or negative here. Example: 0.02 multiplies once
        // to 20, so e = -3 and the prefix is "m".
        for (double dTemp = Math.abs(dValue); dTemp < 1; dTemp *= 1000)
        {
            e -= 3;
        }

        switch (e)
        {
            case -3:
                strPrefix = "m";
                break;
            case 3:
                strPrefix = "K";
                break;
            case 6:
                strPrefix = "M";
                break;
            case 9:
                strPrefix = "G";
                break;
            case 12:
                strPrefix = "T";
                break;
            case 15:
                strPrefix = "P";
                break;
            case 18:
                strPrefix = "E";
                break;
            case 0:
                strPrefix = "";
                break;
            case -6:
                strPrefix = "u";
                break;
            case -9:
                strPrefix = "n";
                break;
            case -12:
                strPrefix = "p";
                break;
            case -15:
                strPrefix = "f";
                break;
            case -18:
                strPrefix = "a";
                break;
            default:
                strPrefix = "";
                break;
        }

        return strPrefix + strDefaultSuffix;
    }


    //------------------------------------- Freq
    //for frequency
    long getFreqMult(String strUnit)
    {
        // Hertz multiplier for a unit name; for example, "MHz" gives 1000000. Unlisted names give
        // 1.
        if (strUnit=="GHz")
          return 1000000000;
        if (strUnit=="MHz")
          return 1000000;
        if (strUnit=="KHz")
          return 1000;
        if(strUnit=="Hz")
          return 1;

        return 1;
    }

    //for frequency
    String getFreqSuffix(double dValue)
    {
        // Divides by 1000 while the magnitude is at least 1000. For example, 1550000000 divides
        // three times to 1.55, so e = 9 and the result is "GHz". Sub-hertz values and values with
        // e of 12 or more both fall to "Hz".
        int e = 0;

        if(dValue == 0)
            return "Hz";

        for (double dTemp = Math.abs(dValue); dTemp >= 1000; dTemp /= 1000)
            e += 3;


        switch (e)
        {
            case 3:
                return "KHz";
            case 6:
                return "MHz";
            case 9:
                return "GHz";
            case 0:
               return "Hz";
            default:
               return "Hz";
        }
    }

    /**
     * Returns the mantissa matching the prefix the suffix helpers choose. The magnitude is divided
     * down below 1000, then multiplied up to about 1 or more, and the sign is restored. Example:
     * -0.0025 becomes 2.5, then -2.5; 4700 becomes 4.7.
     */
    double getNormalizedValue(double dValue)
    {
        double dTemp = dValue;

        // Values within 1e-7 of zero return 0 directly, so the multiply loop below is never given
        // 0, which it could not raise.
        if ((dValue <= 0.0000001) & (dValue >= -0.0000001))
           return 0;


        for (dTemp = Math.abs(dValue); dTemp >= 1000; dTemp /= 1000);

        // A result just under 1 but above this threshold, as rounding can leave after division, is
        // kept rather than multiplied up to about 1000.
        for (; dTemp < 0.9999999999; dTemp *= 1000);

        if(dValue<0)
           return -dTemp;

        return dTemp;
    }



    //------------------------------------------ TIME
    //return multiplier for time
    double getTimeMult(String strUnit)
    {
        // Seconds multiplier for a unit name; for example, "uS" gives 0.000001. "S" and unlisted
        // names give 1.
        if (strUnit=="pS")
          return 0.000000000001;
        if (strUnit=="nS")
          return 0.000000001;
        if (strUnit=="uS")
          return 0.000001;
        if (strUnit=="mS")
          return 0.001;
        if (strUnit=="kS")
          return 1000;
        if(strUnit=="S")
          return 1;
        return 1;
    }

    // NB this is only the powers !!
    String getTimeSuffix(double dValue)
    {
        // Only scales upward from below one second. For example, 0.00005 multiplies twice to 50,
        // so e = -6 and the result is "uS". Values of one second or more stay "S".
        int e = 0;

        if ( dValue == 0 )
          return "S";

        for (double dTemp = Math.abs(dValue); dTemp < 1; dTemp *= 1000)
            e -= 3;

        switch (e)
        {
            case -3:
                return "mS";
            case 0:
                return "S";
            case -6:
                return "uS";
            case -9:
                return "nS";
            default:
                return "S";
        }
    }





    //------------------------------------------------------------  things
    public void run(OSAApplet parent)
    {
        // Stores the applet, then runs on the calling thread, whereas start runs on a new thread.
        m_parent = parent;
        run();
    }

   public void run()
    {
        // A width or height of -1 means setLocationOffsets did not supply it, so getPreferredSize
        // fills it in. With neither set, both come from the preferred size; with only width set,
        // height comes from it.
        if (m_width == -1 & m_height == -1)
          setVisible(true, m_horizOffsetPercent, m_vertOffsetPercent);
        else if (m_height == -1)
          setVisible(true, m_horizOffsetPercent, m_vertOffsetPercent, m_width);
        else
          setVisible(true, m_horizOffsetPercent, m_vertOffsetPercent, m_width, m_height);
    }

    /**
     * Closing through the window frame runs closeDlg before the default handling.
     */
    protected void processWindowEvent(WindowEvent e)
    {
        if (e.getID() == WindowEvent.WINDOW_CLOSING)
            closeDlg();

        super.processWindowEvent(e);
    }


    //x-axis items
    double scaleMaxLimitValue(double dValue, Choice choice)
    {
        // Converts a limit in hertz into the unit selected in choice; for example, 3000000000 with
        // "GHz" gives 3. An unlisted selection is treated as GHz.
        if (choice.getSelectedItem() == "GHz")
            return dValue / 1000000000;
        else if (choice.getSelectedItem() == "MHz")
            return dValue / 1000000;
        else if (choice.getSelectedItem() == "KHz")
            return dValue / 1000;
        else if (choice.getSelectedItem() == "Hz")
            return dValue;
        else
            return dValue / 1000000000;
    }

    /**
     * Like scaleMaxLimitValue, but GHz and unlisted selections give 0 instead of a scaled value.
     */
    double scaleMinLimitValue(double dValue, Choice choice)
    {
        if (choice.getSelectedItem() == "Hz")
            return dValue;
        else if (choice.getSelectedItem() == "KHz")
            return dValue / 1000;
        else if (choice.getSelectedItem() == "MHz")
            return dValue / 1000000;
        else if (choice.getSelectedItem() == "GHz")
            return 0;
        else
            return 0;
    }


    /**
     * Marks whether a Choice is active. Active is black bold; inactive is gray bold italic.
     */
    void setChoiceActivated(Choice choice, boolean bActivate)
    {
        if (bActivate)
        {
            choice.setForeground(Color.black);
            choice.setFont(new Font("Dialog",Font.BOLD,12));
        }
        else
        {
            choice.setForeground(Color.gray);
            choice.setFont(new Font("Dialog",Font.BOLD|Font.ITALIC,12));
        }
    }


    //--------------------------------------Getting the server and GPIB address
    public OSARemoteInterface sa;
    /**
     * Error text set by setStatusErrors; dlgStatus shows it when it has no broker.
     */
    public String strStatusErrors;

    /**
     * Looks up the RMI object bound as OSARemoteServer on the given host, then sends it the GPIB
     * address. Failures are only printed. If the lookup fails, sa keeps its previous value; if
     * setAddress fails, sa is already assigned.
     */
    public void setConnection(String server, String gpib_address)
    {
        String url = "//" + server + "/OSARemoteServer";
        try
        {
            sa =(OSARemoteInterface) Naming.lookup(url);
            sa.setAddress(gpib_address);
        }
        catch (Throwable e)
        {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Uses an existing remote reference instead of a registry lookup; no address is sent.
     */
    public void setConnection(OSARemoteInterface remote_interface)
    {
        sa = remote_interface;
    }

    public void setStatusErrors(String strErrors)
    {
        strStatusErrors = strErrors;
    }


    //----------------------------------------------------------------- Location stuff
    int m_horizOffsetPercent = 25;
    /**
     * Offsets are percentages of the parent frame's width and height, measured from its top-left
     * corner; 25 puts the dialog's corner a quarter of the way in.
     */
    int m_vertOffsetPercent = 25;
    /**
     * -1 means "use the preferred size"; run checks these fields to choose a setVisible overload.
     */
    int m_width = -1;
    int m_height= -1;
    void setLocationOffsets( int nHoriz, int nVert )
    {
        m_horizOffsetPercent = nHoriz;
        m_vertOffsetPercent  = nVert;
    }
    /**
     * Size is stored here but only read when run next shows the dialog.
     */
    void setLocationOffsets( int nHoriz, int nVert, int width, int height )
    {
        m_width  = width;
        m_height = height;
        setLocationOffsets( nHoriz, nVert );
    }


    ///////////////////////////
    OSAApplet m_parent;

    void setVisible(boolean b, double horizOffsetPercent, double vertOffsetPercent)
    {
        Dimension dlgSize = getPreferredSize();

        setVisible(b, horizOffsetPercent, vertOffsetPercent, dlgSize.width, dlgSize.height);
    }

    void setVisible(boolean b, double horizOffsetPercent, double vertOffsetPercent, int width)
    {
        Dimension dlgSize = getPreferredSize();

        setVisible(b, horizOffsetPercent, vertOffsetPercent, width, dlgSize.height);
    }

    void setVisible(boolean b, double horizOffsetPercent, double vertOffsetPercent, int width, int height)
    {
        if (b)
        {   // position relative to the parent frame
            Frame parent = (Frame)this.getParent();
            Dimension parentSize = parent.getSize();
            Point p = parent.getLocation();

            // Example: a parent at (100, 50) sized 800 by 600, with offsets of 25 and 25, places
            // the dialog at (300, 200). The cast requires the parent to be a Frame, which each
            // constructor here takes.
            setBounds((int)(p.x+ (parentSize.width * (horizOffsetPercent / 100))), (int)(p.y + (parentSize.height * (vertOffsetPercent / 100))), width, height);
        }
        // Bounds are set before showing so the dialog appears in place; hiding skips positioning.
        super.setVisible(b);
    }



    ////////////////////////////////////////////////////////////////////////////////////////
    public void start(OSAApplet parent)
    {
        // Stores the applet for run, stops any earlier worker thread, then starts a new one whose
        // run shows the dialog.
        m_parent = parent;

        // If the dialog is running, stop it.
        if (runner != null)
        {
            System.out.println("If you see this, don't remove this block");
            runner.stop();
            runner = null;
        }

        if (runner == null)
        {
            runner = new Thread(this);
            runner.start();
        }
    }

}
