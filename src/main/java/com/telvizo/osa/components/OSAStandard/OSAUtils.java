/*
 * Static number helpers: decimal rounding, string conversion, scaling by 1e9, a level-to-colour
 * map for traces, and choosing a power-of-ten exponent with its unit prefix, where the exponents
 * that getMultiplyer returns are all cases that getSuffix handles.
 */
package com.telvizo.osa.components.OSAStandard;

import java.awt.Color;

public class OSAUtils {
    /**
     * Scales by ten to the power of places, rounds half up with Math.round, then scales back;
     * 3.14159 with 3 places gives 3141.59, then 3142, then 3.142. Places outside 1 to 5 act as 2.
     */
    public static double roundOff(double value, int places) {
        switch (places) {
            case 1: value *= 10;
                    value = Math.round(value);
                    return value / 10.0;

            case 2: value *= 100;
                    value = Math.round(value);
                    return value / 100.0;

            case 3: value *= 1000;
                    value = Math.round(value);
                    return value / 1000.0;

            case 4: value *= 10000;
                    value = Math.round(value);
                    return value / 10000.0;

            case 5: value *= 100000;
                    value = Math.round(value);
                    return value / 100000.0;

            default: value *= 100;
                     value = Math.round(value);
                     return value / 100.0;
        }
    }

    public static String roundOffAsString(double value, int places) {
        value = roundOff(value, places);
        // Double.toString drops trailing zeros, so 2.5 at 2 places gives "2.5", and very large or
        // very small results appear in exponent form.
        Double temp = new Double(value);
        return temp.toString();
    }

    public static double stringToDouble(String value) throws Exception {

        Double temp = null;
        try {
            // A null or unparsable string throws, and the exception is rethrown unchanged.
            temp = new Double(value);
        }
        catch (Exception e) {
            throw e;
        }
        return temp.doubleValue();
    }

    public static double toNano (double val) {
        return val / 1e09;
    }

    public static double fromNano(double val) {
        return val * 1e09;
    }

    public static Color getTraceColor(double level) {
        float minLevel = 0f;
        float maxLevel = -100f;
        double minHSB = 0.0;
        double maxHSB = 0.8;
        
        // Scale the color such that level=minlevel is minHSB, and level=maxlevel is maxHSB
        float hue = (float) (minHSB - level * ((maxHSB-minHSB)/(minLevel-maxLevel))); 
        
        return Color.getHSBColor(hue, 1.0f, 1.0f);
        
    }

    /**
     * Returns 6 above 1e6, 3 above 1000, 0 above 1 up to 1000, -3 above 1e-3 up to 1, -6 above
     * 1e-6, and -9 otherwise; for example, 2500 gives 3, and zero or negative input gives -9.
     */
    public static int getMultiplyer(double value) {
        int multiplyer = 0;
        if (value > 1)
        {
            if (value > 1e6)
            {
                multiplyer = 6;
            }
            else if (value > 1000)
            {
                multiplyer = 3;
            }
        }
        else
        {
            if (value > 1e-3)
            {
                multiplyer = -3;
            }
            else if (value > 1e-6)
            {
                multiplyer = -6;
            }
            else
            {
                multiplyer = -9;
            }
        }
        return multiplyer;
    }

    public static String getSuffix(int mult) {
        String units = "";
        switch(mult)
        {
            case -9:
                units = "n";
                break;

            // Spelled out as a word rather than a single letter.
            case -6:
                units = "micro";
                break;

            case -3:
                units = "m";
                break;

            case 0:
                units = "";
                break;

            case 3:
                units = "k";
                break;

            case 6:
                units = "M";
                break;

            default:
                units = "";
        }
        return units;
    }
}
