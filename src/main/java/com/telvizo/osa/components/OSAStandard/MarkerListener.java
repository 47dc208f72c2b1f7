package com.telvizo.osa.components.OSAStandard;

/**
 * This interface is defined to make it possible to receive marker update
 * events.
 */
public interface MarkerListener {
    /**
     * This method is called when a marker has been enabled or disabled in the
     * display.
     *
     * This is a method of MarkerListener - it must be implemented by the user.
     *
     * @param event a MarkerEvent that gives details on what changed
     */
    public void markerEnabled(MarkerEvent event);

    /**
     * This method is called when the marker has been set to peak.
     *
     * This is a method of MarkerListener - it must be implemented by the user.
     *
     * @param event a MarkerEvent that gives details on what changed
     */
    public void markerToPeak(MarkerEvent event);

    /**
     * This method is called when a marker has been changed to a different type
     * in the display.
     *
     * This is a method of MarkerListener - it must be implemented by the user.
     *
     * @param event a MarkerEvent that gives details on what changed
     */
    public void markerComboChanged(MarkerEvent event);
}
