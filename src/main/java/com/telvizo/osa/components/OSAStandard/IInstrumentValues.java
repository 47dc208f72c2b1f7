/*
 * Getters expose the sweep and display settings as doubles, the power units as a String, the sweep
 * points as an int and a linear-scale flag; setters push display offsets and a paused flag into
 * the implementer.
 */
package com.telvizo.osa.components.OSAStandard;

/**
 * The IInstrumentValues Interface provides a common interface to access the
 * instrument display values.
 */
public interface IInstrumentValues  {
	
	public double getRBW();
	
	public double getVBW();
	
	public double getStartFrequency();
	
	public double getStopFrequency();
	
	public double getCenterFrequency();

  public double getSpanFrequency();

	public double getSweepTime();

	public double getRefLevel();

  public double getRefPosition();

  public String getPowerUnits();

  public int getSweepPoints();

  public double getSensitivity();

  public double getScalePerDiv();

  public boolean getIsLinear();

  public void setDisplayLeftOffset(double startOffset);

  public void setDisplayRightOffset(double bandwidthOffset);

  public void setRefLevelOffset(double dRefLevel);

  public void setScaleDivOffset(double dDiv);

  public void setPausedState(boolean newState);

  /**
   * Takes an offset and a range together, unlike the single-side offset setters above.
   */
  public void setDisplayLeftRightOffsets(double offset, double range);

}
