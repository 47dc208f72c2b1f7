/*
 * Abstract serializable base of every message; each subclass implements Update to call its own
 * ISingleMeasurements method.
 */
package com.telvizo.osa.OSAServer;

import java.io.Serializable;

public abstract class OSAMeasurement implements Serializable
{
   public abstract void Update(ISingleMeasurements inst);
      
   /**
    * Every instance carries linear as true and log as false. These fixed values are separate from
    * AllStatesMeasurement's m_lin and m_log flags.
    */
   public final boolean linear = true;   
   public final boolean log = false;   
}
