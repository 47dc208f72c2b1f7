/*
 * Message carrying one new server-log line, dispatched by Update to
 * ISingleMeasurements.serverLogAddition.
 */
package com.telvizo.osa.OSAServer;

import java.io.Serializable;

public class ServerLogMeasurement extends OSAMeasurement implements Serializable
{
 public void Update(ISingleMeasurements inst)
 {
  inst.serverLogAddition(this);
 }

 ServerLogMeasurement(String msg)
 {
  newMsg = msg;
 }

 public String newMsg;
}
