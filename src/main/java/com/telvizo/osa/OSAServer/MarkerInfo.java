/*
 * Abstract serializable base for marker readouts. Its package-private constructor means only
 * classes in this package, such as NoiseMarkerInfo and OSNRMarkerInfo, can extend it.
 */
package com.telvizo.osa.OSAServer;

import java.io.Serializable;

public abstract class MarkerInfo implements Serializable
{
   MarkerInfo() {}
}
