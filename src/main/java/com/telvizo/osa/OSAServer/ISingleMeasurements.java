/*
 * Receiver side of a double dispatch. Update on RBWMeasurement, TraceMeasurement and the other
 * message classes calls exactly one method here and passes itself, so an implementer handles each
 * message type in its own method without instanceof checks. MarkerMeasurement.Update calls none of
 * these methods.
 */
package com.telvizo.osa.OSAServer;

public interface ISingleMeasurements {

 void RBWMeasurement(RBWMeasurement osaMeas);
 void VBWSensSweepTimeMeasurement(VBWSensSweepTimeMeasurement osaMeas);
 void WDMMeasurement(WDMMeasurement osaMeas);
 void WDMSetupMeasurement(WDMSetupMeasurement osaMeas);
 void StartStopSpanWavMeasurement(StartStopSpanWavMeasurement osaMeas);
 void NumPointsMeasurement(NumPointsMeasurement osaMeas);
 void WDMFinishedMeasurement(WDMFinishedMeasurement osaMeas);
 void SettingsMeasurement(SettingsMeasurement osaMeas);
 void newTrace(TraceMeasurement traceMeas);
 void serverLogAddition(ServerLogMeasurement logMeas);
 void RefLevelMeasurement(RefLevelMeasurement refLevelMeas);
 void ScaleDivMeasurement(ScaleDivMeasurement scaleDivMeas);
 void allStatesMeasurement(AllStatesMeasurement allStatesMeas);
 void RepeatSweepMeasurement(RepeatSweepMeasurement repeatSweepMeas);
}
