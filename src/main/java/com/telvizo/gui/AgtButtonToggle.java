/*
 * A latching variant of AgtButton that changes state only on mouse release and can draw a small
 * LED image at the right edge, lit while down. The four-argument constructor replaces the
 * inherited borders with toggle borders and builds both LED images when the LED is enabled. paint
 * draws the text through the parent, then the LED on top. setDownPosition changes state silently,
 * while a user release fires an event whose id tells down from up.
 */
package com.telvizo.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;

/**
 * AgtButtonToggle derived from AgtButton. It differs from AgtButton in having
 * two states; up and down. It also has an optional LED which can be displayed
 * on the right side of the Button.
 * 
 */
public class AgtButtonToggle extends AgtButton {
  // Toggles button down position when pressed.
  private boolean m_bToggle = true;

  // Determine if the LED is to be displayed
  private boolean m_bLED = true;

  BufferedImage m_ledOn;

  BufferedImage m_ledOff;

  public AgtButtonToggle() {
    this("", "", true, true);
  }

  public AgtButtonToggle(String label) {
    this(label, "", true, true);
  }

  public AgtButtonToggle(String label, String value, boolean toggle, boolean led) {
    super(label, value);
    // The parent constructor already installed the push-button up border, so the toggle border
    // must be set again here.
    m_borderDown = new ToggleDownBorder();
    m_borderUp = new ToggleUpBorder();
    setBorder(m_borderUp);
    m_bToggle = toggle;
    m_bLED = led;
    // The LED images exist only when led was true; paint checks for null before drawing them.
    if (m_bLED) {
      m_ledOn = getLEDImage(true);
      m_ledOff = getLEDImage(false);
    }
  }

  /**
   * Press, click and exit are disabled, so leaving the button never cancels anything and only a
   * release changes state.
   */
  protected void dspMouseClicked(MouseEvent e) {
  }

  public void dspMouseExited(MouseEvent e) {
  }

  public void dspMousePressed(MouseEvent e) {
  }

  public void dspMouseReleased(MouseEvent e) {
    if (!isEnabled())
      return;
    // Going down fires id 0; coming back up fires id 1, so listeners can tell the two transitions
    // apart.
    if (!m_bPressed) {
      m_bPressed = true;
      setBorder(m_borderDown);
      fireActionEvent(new ActionEvent(this, 0, "a"));
      repaint();
    } else {
      // Put button in the "out" position. Button must be toggle enabled!
      if (m_bToggle) {
        m_bPressed = false;
        setBorder(m_borderUp);
        fireActionEvent(new ActionEvent(this, 1, "a"));
        repaint();
      }
    }
  }

  public boolean getDownPosition() {
    return m_bPressed;
  }

  /**
   * Create the LED image. The LED image is 9 pixels wide and 7 pixels high.
   */
  private BufferedImage getLEDImage(boolean on) {
    // A 9x7 RGB image filled from 63 packed ints, one per pixel, row by row; the on and off tables
    // differ only in their values.
    BufferedImage im = new BufferedImage(9, 7, BufferedImage.TYPE_INT_RGB);
    WritableRaster myRaster = im.getRaster();
    if (on) {
      int[] data = new int[] { 12303794, 9148037, 7902068, 6457693, 5341258,
          5804115, 5807963, 7317868, 12045727, 9409927, 8097652, 10209690,
          11397547, 10741662, 10874273, 9625495, 8897924, 11519640, 9610380,
          7839346, 8968588, 8842891, 7396720, 7987835, 7458168, 6333278,
          9547132, 9216132, 7643761, 7591031, 6413416, 5033041, 5754203,
          5288023, 4425283, 9547132, 10860700, 9222279, 7063663, 4240966,
          3386678, 4107842, 3706686, 4422978, 9939329, 11648423, 9745549,
          6597731, 3444276, 2918954, 3640630, 3307831, 5077836, 12436645,
          13684418, 12502962, 12179377, 11524521, 11919531, 12117169, 10998953,
          12375992, 13089709 };
      myRaster.setDataElements(0, 0, 9, 7, data);
      return (im);
    }
    int[] data = new int[] { 12302762, 9671042, 9144698, 8157803, 7236701,
        8223596, 9210491, 10526351, 11973797, 9868421, 9407870, 12960692,
        14868689, 14539724, 14934482, 14276552, 13092278, 11908004, 10394765,
        10000007, 13552829, 14868689, 13684415, 14144966, 13289657, 11184281,
        12236969, 10592144, 10723730, 13552829, 14013380, 12960692, 13223864,
        11710625, 9671042, 12368555, 11842211, 11842211, 12368555, 10986902,
        10263179, 10328972, 8881526, 8289389, 12763313, 12565934, 11842211,
        10855316, 8618354, 8157803, 8289389, 7302494, 8157803, 14079173,
        13421243, 13026485, 13816001, 13684415, 13881794, 14144966, 13289657,
        14079173, 14013380 };
    myRaster.setDataElements(0, 0, 9, 7, data);
    return (im);
  }

  /**
   * Return the preferred size. The default is the preferred size of an AgtButton
   * object. If the LED is used, 12 pixels are added to the width size.
   */
  public Dimension getPreferredSize() {
    Dimension d = super.getPreferredSize();
    // 12 px covers the 9-px LED plus spacing; in image mode no LED is drawn, so no room is added.
    if (m_bLED && !m_bIcon) {
      return (new Dimension(d.width + 12, d.height));
    }
    return (d);
  }

  /**
   * Paint the LED image on the right side of the button.
   */
  public void paint(Graphics g) {
    super.paint(g);
    // Paint the LED Image
    if (m_bLED && !m_bIcon) {
      if (m_ledOn != null && m_ledOff != null) {
        int xPos, yPos;
        int width = getWidth();
        Insets insets = getBorder().getBorderInsets(this);
        // With a width of 97 and a right inset of 3, the LED starts at x=83, ending 5 px inside
        // the inset; pressing shifts it 2 px right and down, like the text.
        xPos = width - (insets.right + 11);
        yPos = 1 + insets.top + 1;
        if (m_bPressed) {
          xPos += 2;
          yPos += 2;
          g.drawImage(m_ledOn, xPos, yPos, Color.blue, this);
        } else {
          g.drawImage(m_ledOff, xPos, yPos, Color.blue, this);
        }
      }
    }
  }

  /**
   * Sets the state without firing an action event, and is ignored while disabled.
   */
  public void setDownPosition(boolean b) {
    if (!isEnabled())
      return;
    m_bPressed = b;
    if (m_bPressed) {
      setBorder(m_borderDown);
      repaint();
    } else {
      setBorder(m_borderUp);
      repaint();
    }
  }
}
