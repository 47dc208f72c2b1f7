/*
 * A callback for objects that are told about ZoomEvent notifications.
 */
package com.telvizo.osa.components.OSAStandard;

public interface ZoomListener
  {
    public abstract void zoomPerformed(ZoomEvent e);
  }
