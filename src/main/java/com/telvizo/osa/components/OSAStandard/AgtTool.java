/*
 * Represents the display tools as a fixed set of shared instances, each wrapping an integer code.
 * The private constructor means callers outside the class obtain instances from the five constants
 * or through from_int, which maps a code back to its constant. value() returns the code. The codes
 * are not contiguous (−1, 0, 2, 6, 7).
 */
package com.telvizo.osa.components.OSAStandard;

import java.io.Serializable;

import org.omg.CORBA.BAD_PARAM;

/**
 * This class handles enumerated values for the display tools
 */

public final class AgtTool implements Serializable
{
    /**
     * None tool
     */
    private static final int TOOL_NONE = -1;
    
    /**
     * Zoom in tool
     */
    private static final int TOOL_ZOOM_IN = 0;
    
    /**
     * Zoom horizontal tool
     */
    private static final int TOOL_ZOOM_HORIZONTAL = 6;
    
    /**
     * Zoom vertical
     */
    private static final int TOOL_ZOOM_VERTICAL = 7;
    
    /**
     * Pan tool
     */
    private static final int TOOL_PAN = 2;
    
    public static final AgtTool None = new AgtTool(TOOL_NONE);
    public static final AgtTool ZoomIn = new AgtTool(TOOL_ZOOM_IN);
    public static final AgtTool ZoomHorizontal = new AgtTool(TOOL_ZOOM_HORIZONTAL);
    public static final AgtTool ZoomVertical = new AgtTool(TOOL_ZOOM_VERTICAL);
    public static final AgtTool Pan = new AgtTool(TOOL_PAN);
    
    /**
     * Tool value
     */
    private int value;
    
    /**
     * Gets the tool for a value
     *
     * @param value
     * @return the tool with this value
     * @throws org.omg.CORBA.BAD_PARAM
     */
    public static final AgtTool from_int(int value) throws BAD_PARAM
    {
        // Example: from_int(6) returns ZoomHorizontal. from_int(1), an unused code, throws
        // BAD_PARAM.
        switch (value)
        {
            case TOOL_NONE: return None;
            case TOOL_ZOOM_IN: return ZoomIn;
            case TOOL_PAN: return Pan;
            case TOOL_ZOOM_HORIZONTAL: return ZoomHorizontal;
            case TOOL_ZOOM_VERTICAL: return ZoomVertical;
            default: throw new BAD_PARAM();
        }
    }
    
    /**
     * Creates an instance of this class
     *
     * @param value
     */
    private AgtTool(int value)
    {
        // Stores the code that value() returns and from_int matches on.
        this.value = value;
    }
    
    /**
     * Gets the value
     *
     * @return the value of the tool
     */
    public int value()
    {
        return value; 
    }
}
