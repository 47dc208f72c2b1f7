/*
 * Message carrying only the repeat-sweep flag, dispatched by Update to
 * ISingleMeasurements.RepeatSweepMeasurement.
 */
package com.telvizo.osa.OSAServer;

import java.io.Serializable;

public class RepeatSweepMeasurement extends OSAMeasurement implements Serializable
{
  public void Update(ISingleMeasurements inst)
  {
   inst.RepeatSweepMeasurement(this);
  }

  RepeatSweepMeasurement(boolean bRepeatSweep)
  {
   m_bRepeatSweep = bRepeatSweep;
  }

  public boolean m_bRepeatSweep;
}
