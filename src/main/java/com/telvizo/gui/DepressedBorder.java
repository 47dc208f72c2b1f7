/*
 * Paints a 6-pixel image frame around a Swing component. The constructor turns packed RGB arrays
 * into eight images, and paintBorder draws the four 6x6 corners unscaled and stretches the 2x6 top
 * and bottom strips and the 6x2 side strips to fill the edges between them. Unlike the
 * twelve-image frame, the corners here are exactly the inset size, so every position comes
 * straight from the insets. Nothing is drawn unless all eight images were built.
 */
package com.telvizo.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;

import javax.swing.border.Border;

/**
 *  DepressedBorder paints an image-based sunken border around the component it is set on.
 *
 * @see javax.swing.border.Border
 * @see javax.swing.border.AbstractBorder
 * @see javax.swing.border.EmptyBorder
 *
 */
public class DepressedBorder implements Border {
  /**
   * Built once by the constructor; any left null after a failure makes paintBorder draw nothing.
   */
  private BufferedImage m_bottomBorder,
  m_lowerRight,
  m_lowerLeft,
  m_upperRight,
  m_upperLeft,
  m_topBorder,
  m_leftBorder,
  m_rightBorder;
  /**
   * If a data method throws, images assigned before it remain set and the rest stay null.
   */
  public DepressedBorder()
  {
    try {
      m_lowerLeft = lowerLeftData();
      m_lowerRight = lowerRightData();
      m_upperRight = upperRightData();
      m_upperLeft = upperLeftData();
      m_topBorder = topData();
      m_leftBorder = leftData();
      m_rightBorder = rightData();
      m_bottomBorder = bottomData();
    } catch (Exception e) {
      System.out.println("no bmp");
    }
  }

  /**
   * A 2x6 strip with one color per row, stretched sideways along the bottom edge.
   */
  public BufferedImage bottomData()
  {
    // pixels row by row, each 0xRRGGBB
    int[] data = 
    {14144969, 14144969,
     14144969, 14144969,
     14934485, 14934485,
     15000278, 15000278,
     14013383, 14013383,
     13816004, 13816004};
    BufferedImage im = new BufferedImage(2, 6, 
        BufferedImage.TYPE_INT_RGB);
    WritableRaster myRaster = im.getRaster();
    myRaster.setDataElements(0, 0, 2, 6, data);
    return im;
  }


  /**
   * Six pixels on each side, matching the 6x6 corners, the 6-pixel-tall strips and the
   * 6-pixel-wide side strips.
   */
  public Insets getBorderInsets(Component c) {
    return new Insets(6,6,6,6);
  }

  public boolean isBorderOpaque() {return true;}

  /**
   * A 6x2 strip with identical rows, stretched vertically along the left edge.
   */
  public BufferedImage leftData()
  {
    // pixels row by row, each 0xRRGGBB
    int[] data = {11381660, 10263179, 9210491, 8026217, 9013112, 10197386,
                  11381660, 10263179, 9210491, 8026217, 9013112, 10197386};
    BufferedImage im = new BufferedImage(6, 2, 
        BufferedImage.TYPE_INT_RGB);
    WritableRaster myRaster = im.getRaster();
    myRaster.setDataElements(0, 0, 6, 2, data);
    return im;
  }

  /**
   * The 36 values fill a 6x6 image, so each source line of twelve values holds two pixel rows.
   */
  public BufferedImage lowerLeftData()
  {
    // pixels row by row, each 0xRRGGBB
    int[] data = 
    {12697771, 11513497, 11513497, 11184532, 11908255, 12829357, 13224115, 12303013, 12566185, 12368806, 12895150, 13684666,
     13487287, 12895150, 13618873, 13421494, 13816252, 14276803, 13224115, 12960943, 13947838, 13816252, 14013631, 14342596,
     13224115, 12960943, 13947838, 13816252, 14013631, 14342596, 13487287, 12895150, 13618873, 13421494, 13816252, 14276803};
    BufferedImage im = new BufferedImage(6, 6, 
        BufferedImage.TYPE_INT_RGB);
    WritableRaster myRaster = im.getRaster();
    myRaster.setDataElements(0, 0, 6, 6, data);
    return im;
  }

  /**
   * Also 36 values laid out two pixel rows per source line, filling a 6x6 corner.
   */
  public BufferedImage lowerRightData()
  {
    // pixels row by row, each 0xRRGGBB
    int[] data = 
    {14013383, 14210761, 14342597, 14211010, 13947838, 13816252, 14671313, 14671312, 14474183, 14145217, 13947838, 14013631,
     15197657, 14934484, 14539976, 14013631, 13750459, 14013631, 14868692, 14671312, 14211011, 13684666, 13487287, 13750459,
     14144969, 14079175, 13882046, 13553080, 13289908, 13355701, 13816004, 13881796, 13816253, 13618873, 13355701, 13355701};
    BufferedImage im = new BufferedImage(6, 6, 
        BufferedImage.TYPE_INT_RGB) ;
    WritableRaster myRaster = im.getRaster();
    myRaster.setDataElements(0, 0, 6, 6, data);
    return im;
  }

  /**
   * For width 100 and height 40, measured from x, y: the corners sit at x 0 and 94 with y 0 and 34, the top and bottom
   * strips start at x 6 and are 88 wide, and the side strips start at y 6 and are 28 tall.
   */
  public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) 
  {
    Insets insets = getBorderInsets(c);
    if(m_lowerLeft == null || m_lowerRight == null
        || m_upperLeft == null || m_upperRight == null
        || m_topBorder == null || m_bottomBorder == null
        || m_leftBorder == null || m_rightBorder == null) 
    {
      return;
    }
    g.translate(x, y);
    g.drawImage(m_lowerLeft, 0, height-insets.bottom, Color.blue,c);
    g.drawImage(m_lowerRight, width-insets.right, height-insets.bottom, Color.blue,c);
    g.drawImage(m_upperLeft, 0, 0, Color.blue, c);
    g.drawImage(m_upperRight, width-insets.right, 0, Color.blue,c); 
    g.drawImage(m_topBorder, insets.left, 0, width-(insets.left+insets.right),insets.top,Color.blue,c);
    g.drawImage(m_rightBorder, width-insets.right, insets.top, insets.right, height-(insets.top+insets.bottom),Color.blue,c);
    g.drawImage(m_leftBorder, 0, insets.top, insets.left, height-(insets.top+insets.bottom),Color.blue,c);
    g.drawImage(m_bottomBorder, insets.left, height-insets.bottom, width-(insets.left+insets.right), insets.bottom, Color.blue,c);
    g.translate(-x, -y);
  }

  /**
   * A 6x2 strip with identical rows, stretched vertically along the right edge.
   */
  public BufferedImage rightData()
  {
    // pixels row by row, each 0xRRGGBB
    int[] data = { 12763564,  13224115, 13882045,  14079424, 13816252, 13355701, 
                   12763564,  13224115, 13882045,  14079424, 13816252, 13355701};
                   
    BufferedImage im = new BufferedImage(6, 2, 
        BufferedImage.TYPE_INT_RGB);
    WritableRaster myRaster = im.getRaster();
    myRaster.setDataElements(0, 0, 6, 2, data);
    return im;        
  }

  /**
   * A 2x6 strip with one color per row, stretched across the top between the corners.
   */
  public BufferedImage topData()
  {
    // pixels row by row, each 0xRRGGBB
    int[] data = {10263179, 10263179,
                  8289389, 8289389,
                  6841943, 6841943,
                  6118220, 6118220,
                  7631459, 7631459,
                  8881526, 8881526};
    BufferedImage im = new BufferedImage(2, 6, 
        BufferedImage.TYPE_INT_RGB);
    WritableRaster myRaster = im.getRaster();
    myRaster.setDataElements(0, 0, 2, 6, data);
    return im;    
  }

  /**
   * The 6x6 top-left corner, drawn unscaled at the origin.
   */
  public BufferedImage upperLeftData()
  {
    // pixels row by row, each 0xRRGGBB
    int[] data = 
    {13026736, 12434599, 11579290, 11776669, 10789774, 10460809,
     12434599, 11447704, 10000258, 9868672,  8815984, 8881777,
     11974048, 10526602, 8421226, 7763296, 6776401, 7302745,
     11776669, 10131844, 7763296, 6907987, 5921092, 6644815,
     11513497, 10000258, 7894882, 7236952, 6184264, 6710608,
     11513497, 10329223, 8618605, 8289640, 7236952, 7500124};
    BufferedImage im = new BufferedImage(6, 6, 
        BufferedImage.TYPE_INT_RGB);
    WritableRaster myRaster = im.getRaster();
    myRaster.setDataElements(0, 0, 6, 6, data);
    return im;
  }

  /**
   * The 6x6 top-right corner, drawn at six pixels in from the right edge.
   */
  public BufferedImage upperRightData()
  {
    // pixels row by row, each 0xRRGGBB
    int[] data = 
    {11184532, 11579290, 13026736, 12960943, 13224115, 13553080,
     10000258, 10723981, 12631978, 12829357, 13092529, 13092529,
     9144949, 10197637, 12566185, 13158322, 13421494, 13092529,
     8487019, 9671293, 12171427, 12829357, 13092529, 12697771,
     10131844, 11052946, 13289908, 13750459, 14013631, 13750459,
     11316118, 11974048, 13816252, 14013631, 14211010, 14276803};
    BufferedImage im = new BufferedImage(6, 6, 
        BufferedImage.TYPE_INT_RGB);
    WritableRaster myRaster = im.getRaster();
    myRaster.setDataElements(0, 0, 6, 6, data);
    return im;
  }
}
