/*
 * Draws a fixed 10-pixel frame around a component from eight small images built at construction
 * from embedded packed-RGB integer arrays. Four corner tiles are drawn at full size and four edge
 * tiles are stretched to fill the space between them. Painting happens only when all eight images
 * exist, so a failure while building any of them leaves the border invisible while its insets
 * still reserve 10 pixels on each side. A helper that reads raw bytes from a file is also present
 * but is not called by the constructor or painting.
 */
package com.telvizo.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;
import java.io.DataInputStream;
import java.io.FileInputStream;

import javax.swing.border.Border;

/**
 * ToggleDownBorder
 * This class implements the border that be used to draw a border for a button
 * object. The border has a 3D look with soft colors in it
 */
public class ToggleDownBorder implements Border


{
    /**
     * Each image is created once here and reused for every paint.
     */
    private BufferedImage m_bottomBorder;

    private BufferedImage m_lowerRight;

    private BufferedImage m_lowerLeft;

    private BufferedImage m_upperRight;

    private BufferedImage m_upperLeft;

    private BufferedImage m_topBorder;

    private BufferedImage m_leftBorder;

    private BufferedImage m_rightBorder;

    /**
     * Default Constructor
     */

    public ToggleDownBorder() {
        //build the border images from the built-in pixel data
        try {
            // Images are built in this order; if one call throws, it and every field assigned
            // after it stay null.
            m_lowerLeft = lowerLeftData();
            m_lowerRight = lowerRightData();
            m_upperRight = upperRightData();
            m_upperLeft = upperLeftData();
            m_topBorder = topData();
            m_leftBorder = leftData();
            m_rightBorder = rightData();
            m_bottomBorder = bottomData();
        } catch (Exception e) {
            // Failure is only printed; paintBorder then skips drawing because it needs all eight
            // images.
            System.out.println("no bmp");
        }
    }

    public BufferedImage bottomData() {
        int[] data = {13289901, 13289901, 13618866, 13618866, 13223858, 13223858, 11710619, 11710619, 10197129,
                10197129,
                8815476, 8815476, 7170398, 7170398, 5657159, 5657159, 8025707, 8025707, 11973287, 11973287};
        // Two pixels wide and ten tall; setDataElements fills rows left to right, so the 20 values
        // cover 2 per row over 10 rows, and each int is taken as one packed RGB pixel.
        BufferedImage im = new BufferedImage(2, 10, BufferedImage.TYPE_INT_RGB);
        WritableRaster myRaster = im.getRaster();
        myRaster.setDataElements(0, 0, 2, 10, data);
        return im;
    }

    /**
     * Returns the insets of the border.
     *
     * @param c
     *         the component for which this border insets value applies
     */
    public Insets getBorderInsets(Component c) {
        // Ten on every side matches the 10x10 corner tiles and the 10-pixel thickness of the edge
        // tiles.
        return new Insets(10, 10, 10, 10);
    }

    private byte[] getPicture(String filename) {
        // Fixed 5000-byte buffer filled by a single read; unused tail bytes stay zero, and on any
        // exception the same buffer is returned after the message is printed.
        byte[] ret = new byte[5000];
        try {
            FileInputStream f = new FileInputStream(filename);
            DataInputStream ds = new DataInputStream(f);
            ds.read(ret);
        } catch (Exception e) {
            System.out.println("a: " + e.getMessage());
        }

        return (ret);
    }


    /**
     * Is the border opaque?
     * Check if the border occupies all the space covered by the
     * component or not.
     */
    public boolean isBorderOpaque() {
        // Reports that the border paints every pixel of its insets.
        return true;
    }

    public BufferedImage leftData() {
        int[] data = {10789262, 9407609, 8618093, 5460029, 8091749, 9276023, 10262918, 11184020, 12368294, 13355189,
                10789262, 9407609, 8618093, 5460029, 8091749, 9276023, 10262918, 11184020, 12368294,
                13355189};
        // Ten wide and two tall; the 20 values are two rows of 10, and drawing stretches this tile
        // down the left edge.
        BufferedImage im = new BufferedImage(10, 2, BufferedImage.TYPE_INT_RGB);
        WritableRaster myRaster = im.getRaster();
        myRaster.setDataElements(0, 0, 10, 2, data);
        return im;
    }

    public BufferedImage lowerLeftData() {
        int[] data = {10986641, 9604988, 8815472, 5460029, 7762784, 8947058, 10262918, 11447192, 12170915, 13223603,
                10460297, 9210230, 8618093, 5525822, 8025956, 9276023, 10328711, 11315606, 12565673,
                13552568, 10657676, 9341816, 8683886, 5591615, 8091749, 9012851, 9736574, 10526090, 12236708, 13092017,
                11447192, 9999746,
                9012851, 5525822, 7565405, 8289128, 8815472, 9539195, 10920848, 11578778, 11710364, 10328711,
                9276023, 5394236, 7039061, 7499612, 8289128, 9276023, 9604988, 9999746, 11315606, 10394504, 9736574,
                5723201,
                6710096, 6841682, 7696991, 8947058, 8420714, 8552300, 11447192, 11118227, 10986641, 6644303, 6710096,
                5788994,
                6183752, 7368026, 6841682, 6841682, 12039329, 12170915, 12236708, 7565405, 6710096, 4867892, 4604720,
                5525822,
                5394236, 5328443, 12697259, 12960431, 12697259, 11315606, 9341816, 8025956, 7894370, 8354921, 8025956,
                8025956, 13355189, 13618361, 13815740, 13618361, 12960431, 12236708, 11776157, 11644571, 11973536,
                11973536};
        // Corner tiles take 100 values each, ten rows of ten, matching the 10-pixel insets exactly
        // so corners are drawn unscaled.
        BufferedImage im = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
        WritableRaster myRaster = im.getRaster();
        myRaster.setDataElements(0, 0, 10, 10, data);
        return im;
    }

    public BufferedImage lowerRightData() {
        int[] data = {13026224, 13947326, 13486775, 11381399, 9868160, 9276023, 7894370, 6052166, 10197125, 12170915,
                13552568, 14144705,
                13420982, 11381399, 9933953, 9144437, 7433819, 5328443, 10197125, 12170915, 13157810, 13420982,
                12631466,
                11052434, 9999746, 9276023, 7433819, 5262650, 10197125, 12170915, 11710364, 11710364, 11118227,
                10197125,
                9868160, 9473402, 7828577, 5920580, 10197125, 12170915, 10262918, 10131332, 9539195, 9078644, 9078644,
                8881265,
                7565405, 6117959, 10197125, 12170915, 9210230, 8815472, 8289128, 7828577, 7762784, 7499612, 6710096,
                5920580,
                10197125, 12170915, 7631198, 7302233, 6841682, 6578510, 6512717, 6446924, 6381131, 6315338, 10197125,
                12170915,
                6052166, 5854787, 5723201, 5723201, 5854787, 6117959, 6644303, 7170647, 10197125, 12170915, 8157542,
                8157542,
                8091749, 7894370, 7894370, 8289128, 9144437, 9802367, 12631466, 13157810, 11710364, 11973536, 12105122,
                11973536,
                11710364, 11644571, 11907743, 12170915, 13157810, 13618361};
        // Same 10x10 layout as the other corners; placed at width minus 10 and height minus 10.
        BufferedImage im = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
        WritableRaster myRaster = im.getRaster();
        myRaster.setDataElements(0, 0, 10, 10, data);
        return im;
    }

    /**
     * Paints the button border.
     *
     * @param c
     *         the component for which this border
     * applies
     * @param g
     *         the paint graphics
     * @param x
     *         the x position of the painted border
     * @param y
     *         the y position of the painted border
     * @param width
     *         the width of the painted border
     * @param height
     *         the height of the painted border
     */
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        // All positions below are measured from x, y using only width, height and these insets.
        Insets insets = getBorderInsets(c);
        g.translate(x, y);


        // Drawing is all or nothing; a partly built set of images paints nothing.
        if (m_lowerLeft != null
                && m_lowerRight != null
                && m_upperLeft != null
                && m_upperRight != null
                && m_topBorder != null
                && m_bottomBorder != null
                && m_leftBorder != null
                && m_rightBorder != null)
        {

            //draw lower left corner
            g.drawImage(m_lowerLeft, 0, height - insets.bottom, Color.blue, c);

            //draw lower right corner
            g.drawImage(m_lowerRight, width - insets.right, height - insets.bottom, Color.blue, c);

            //draw upperleft corner
            g.drawImage(m_upperLeft, 0, 0, Color.blue, c);

            //draw upperright corner
            g.drawImage(m_upperRight, width - insets.right, 0, Color.blue, c);

            //top border
            g.drawImage(m_topBorder, insets.left, 0, width - (insets.left + insets.right), insets.top, Color.blue, c);

            //right border
            g.drawImage(m_rightBorder, width - insets.right, insets.top, insets.right,
                    height - (insets.top + insets.bottom), Color.blue, c);

            //left border
            g.drawImage(m_leftBorder, 0, insets.top, insets.left, height - (insets.top + insets.bottom),
                    Color.blue,
                    c);

            //bottom border
            g.drawImage(m_bottomBorder, insets.left, height - insets.bottom, width - (insets.left + insets.right),
                    insets.bottom, Color.blue, c);
        }
        g.translate(-x, -y);
    }

    public BufferedImage rightData() {
        int[] data = {13289901, 13552819, 13421235, 10921103, 10526092, 9276027, 8157292, 5722952, 10196876, 12170666,
                13289901, 13552819,
                13421235, 10921103, 10526092, 9276027, 8157292, 5722952, 10196876, 12170666};
        // Same 10 by 2 layout as leftData, stretched vertically down the right edge.
        BufferedImage im = new BufferedImage(10, 2, BufferedImage.TYPE_INT_RGB);
        WritableRaster myRaster = im.getRaster();
        myRaster.setDataElements(0, 0, 10, 2, data);
        return im;
    }

    public BufferedImage topData() {
        int[] data = {11907743, 11907743, 10131332, 10131332, 8749679, 8749679, 7236440, 7236440, 5723201, 5723201,
                9078644,
                9078644, 10197125, 10197125, 11249813, 11249813, 12368294, 12368294, 13355189, 13355189};
        // Same 2 by 10 layout as bottomData, stretched horizontally across the top.
        BufferedImage im = new BufferedImage(2, 10, BufferedImage.TYPE_INT_RGB);
        WritableRaster myRaster = im.getRaster();
        myRaster.setDataElements(0, 0, 2, 10, data);
        return im;
    }

    public BufferedImage upperLeftData() {
        int[] data = {12828845, 12697259, 12368294, 11973536, 11578778, 11447192, 11447192, 11512985, 11907743, 11907743,
                12631466,
                12368294, 11907743, 11447192, 11184020, 11052434, 11118227, 11184020, 10131332, 10131332, 12434087,
                11841950,
                10920848, 10065539, 9539195, 9210230, 9144437, 9144437, 8749679, 8749679, 12236708, 11184020, 9604988,
                8289128,
                7368026, 6907475, 6644303, 6512717, 7236440, 7236440, 11776157, 10460297, 8618093, 7236440, 6578510,
                6381131,
                6315338, 6249545, 5723201, 5723201, 11184020, 9802367, 8091749, 7170647, 7170647, 7762784, 8223335,
                8420714,
                9078644, 9078644, 10723469, 9341816, 7696991, 7104854, 7696991, 8815472, 9736574, 10065539, 10197125,
                10197125,
                10591883, 9078644, 7433819, 6775889, 7499612, 8815472, 9802367, 10197125, 11249813, 11249813, 10328711,
                9012851,
                8420714, 5460029, 8091749, 9276023, 10197125, 11052434, 11447192, 11973536, 10328711, 9012851,
                8420714,
                5460029, 8091749, 9276023, 10197125, 11052434, 11973536, 12434087};
        // Upper-left tile drawn at (0, 0) without scaling.
        BufferedImage im = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
        WritableRaster myRaster = im.getRaster();
        myRaster.setDataElements(0, 0, 10, 10, data);
        return im;
    }

    public BufferedImage upperRightData() {
        int[] data = {11644571, 11841950, 12039329, 11841950, 11644571, 11841950, 12368294, 12828845, 12894638, 13289396,
                10197125,
                10262918, 10197125, 9868160, 9670781, 9868160, 10460297, 10986641, 12368294, 12894638, 9473402, 9407609,
                9210230,
                9012851, 9078644, 9604988, 10460297, 11118227, 11776157, 12434087, 6710096, 6578510, 6578510, 6710096,
                7236440,
                8091749, 9012851, 9670781, 11381399, 12236708, 5920580, 5788994, 5788994, 5986373, 6512717, 7104854,
                7631198,
                7894370, 11184020, 12302501, 9012851, 8881265, 8815472, 8815472, 8815472, 8618093, 8157542, 7762784,
                10986641,
                12302501, 10591883, 10591883, 10591883, 10591883, 10262918, 9341816, 8025956, 7039061, 10657676, 12105122,
                10723469,
                10855055, 11118227, 11315606, 10986641, 9802367, 8091749, 6841682, 10328711, 11907743, 12105122,
                12499880,
                12236708, 11118227, 9999746, 9144437, 7894370, 6644303, 10197125, 12170915, 13157810, 13552568, 13092017,
                11710364,
                10394504, 9341816, 7894370, 6512717, 10197125, 12170915};
        // Upper-right tile drawn at width minus 10 on the top row without scaling.
        BufferedImage im = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
        WritableRaster myRaster = im.getRaster();
        myRaster.setDataElements(0, 0, 10, 10, data);
        return im;
    }
}
