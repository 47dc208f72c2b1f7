package com.telvizo.osa.components.OSAStandard;

/**
 * Allows displays to change tools
 */

public interface ITool {
    // Sets the currently selected tool
    public void setCurrentTool(AgtTool tool);
}
