/*
 * Declares display operations: choosing the current tool, starting with a broker and stopping,
 * showing or setting a wait message, and enabling the display or its wait cursor.
 */
package com.telvizo.osa.components.OSAStandard;

public interface IDisplay {
    /**
     * Set a currently active tool on the currently active display.
     *
     * @param newTool object identifying the new active tool
     */
    public void setCurrentTool(AgtTool newTool);

    public void startBean(OSABroker osaBroker);

    public void stopBean();

    public void displayWaitMessage(boolean bDisplay);

    public void setWaitMessage(String message);

    public void setEnabled(boolean bool);

    public void setWaitCursor(boolean bool);
}
