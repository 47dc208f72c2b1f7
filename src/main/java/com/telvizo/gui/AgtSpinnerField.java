/*
 * Lays out a numeric text field with an AgtSpinner to its right inside one shared border. init
 * adds both components but links no events between them; getSpinner and getTextField expose them
 * for that.
 */
package com.telvizo.gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * JComponent that contains a TextField and up/down buttons.
 * 
 */
public class AgtSpinnerField extends JPanel {

  private NumericTextField m_numericField;

  private AgtSpinner m_spinner;

  /**
   * Create a default AgtSpinnerField.
   */
  public AgtSpinnerField() {
    init();
  }

  /**
   * 
   * Create an AgtSpinnerField. The arguments are currently ignored and a
   * default AgtSpinnerField is created.
   * 
   * @param value
   *          The value.
   * @param increment
   *          The increment value.
   * @param min
   *          The minimum value.
   * @param max
   *          The maximum value.
   * @param wrap
   *          If it wraps.
   */
  public AgtSpinnerField(double value, double increment, double min, double max,
      boolean wrap) {
    this();
  }

  /**
   * Get the spinner component used.
   * 
   * @return The spinner component.
   */
  public AgtSpinner getSpinner() {
    return (m_spinner);
  }

  /**
   * Get the textField component used.
   * 
   * @return The textField component
   */
  public NumericTextField getTextField() {
    return (m_numericField);
  }

  protected void init() {
    m_numericField = new NumericTextField(1);
    setLayout(new BorderLayout());
    add("Center", m_numericField);
    // The field's border must be read before it is cleared, so the panel takes over the frame
    // around both children.
    setBorder(m_numericField.getBorder());
    m_numericField.setBorder(null);
    m_spinner = new AgtSpinner();
    add("East", m_spinner);
  }

  /**
   * Passes the state to both children, the spinner passing it on to its arrows; the panel's own
   * enabled flag is left unchanged.
   */
  public void setEnabled(boolean b) {
    m_numericField.setEnabled(b);
    m_spinner.setEnabled(b);
  }
}
