/*
 * Draws a Swing border from eight small images built from embedded pixel tables: four 10x10
 * corners and four edge strips. The constructor builds all eight once through the *Data methods
 * and keeps them in fields. paintBorder then draws the corners at their native size and stretches
 * each strip to fill the gap between two corners. Insets are fixed at 10 pixels on every side,
 * matching the corner size. If building an image throws, that field and those assigned after it
 * stay null, and paintBorder then draws nothing.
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

public class ToggleUpBorder implements Border
{

    public ToggleUpBorder()
    {

        // The assignments run in sequence inside one try, so an exception part-way leaves the
        // remaining fields null; the null checks in paintBorder turn that into an unpainted border
        // rather than a failure at paint time.
        try
        {
            m_lowerLeft = lowerLeftData();
            m_lowerRight = lowerRightData();
            m_upperRight = upperRightData();
            m_upperLeft = upperLeftData();
            m_topBorder = topData();
            m_leftBorder = leftData();
            m_rightBorder = rightData();
            m_bottomBorder = bottomData();
        }
        catch (Exception x)
        {
            System.out.println("no bmp");
        }
    }

    /**
     * Builds a 2-wide, 10-tall strip from 20 values laid out row by row, so entry 2*row+col is
     * pixel (col,row). Each row holds two equal values, so the strip changes only from top to
     * bottom and can be stretched sideways by paintBorder without distortion.
     */
    public BufferedImage bottomData()
    {

        int[] data =

        {
            13355694,13355694,13487280,13487280,12302756,12302756,
            10723724,10723724,9210234,9210234,7170651,7170651,6709847,6709847,
            8354672,8354672,9473153,9473153,11446943,11446943
        };

        // A TYPE_INT_RGB raster stores one packed int per pixel, which is the form setDataElements
        // expects when handed an int array; there is no alpha channel.
        BufferedImage im = new BufferedImage(2,10, BufferedImage.TYPE_INT_RGB);
        WritableRaster myRaster = im.getRaster();
        // The array must hold at least width*height entries, 20 here; a shorter array makes
        // setDataElements throw, which the constructor's catch absorbs.
        myRaster.setDataElements(0, 0, 2, 10, data);
        return im;
    }


    /**
     * Returns the same 10-pixel insets for any component; Swing reserves this space, and
     * paintBorder relies on it matching the 10x10 corner images.
     */
    public java.awt.Insets getBorderInsets(Component c)
    {
        return new Insets(10,10,10,10);
    }

    /**
     * Reads at most the first 5000 bytes of the file into a fixed buffer; a single read may fill
     * fewer bytes, leaving the rest zero. On any exception the message is printed and the
     * zero-filled buffer is still returned, so the caller cannot tell a failed read from a file of
     * zero bytes.
     */
    private byte[] getPicture(String filename)
    {
        byte[] ret = new byte[5000];
        try
        {
            FileInputStream file = new FileInputStream(filename);
            DataInputStream stream_of_bytes = new DataInputStream(file);
            stream_of_bytes.read(ret);
        }
        catch (Exception x)
        {
            System.out.println("a: " + x.getMessage());
        }
        return ret;
    }



    /**
     * Tells Swing that the border paints every pixel of its inset area.
     */
    public boolean isBorderOpaque()
    {
        return true;
    }

    /**
     * Builds a 10-wide, 2-tall strip whose two rows are identical, so it changes only from left to
     * right and can be stretched vertically along the left edge.
     */
    public BufferedImage leftData()
    {
        int[] data =

        {
            12565673,14407877,14671049,13881533,13947326,13684154,13157810,13486775,13420982,13420982,
            12565673,14407877,14671049,13881533,13947326,13684154,13157810,13486775,13420982,13420982
        };
        BufferedImage im = new BufferedImage(10,2, BufferedImage.TYPE_INT_RGB);
        WritableRaster myRaster = im.getRaster();
        myRaster.setDataElements(0, 0, 10, 2, data);
        return im;
    }

    /**
     * Builds a 10x10 corner from 100 values in row order, ten per row, drawn unscaled into the
     * bottom-left inset square.
     */
    public BufferedImage lowerLeftData()
    {
        int[] data =

        {
            13092017,13881533,14671049,14605256,13947326,13355189,13355189,13618361,13355189,13355189,
            12565673,13486775,14342084,14473670,13815740,13157810,12894638,13026224,13486775,13486775,
            12763052,13552568,14342084,14342084,13684154,12894638,12499880,12434087,12302501,12302501,
            12499880,12828845,12960431,12565673,11776157,10986641,10591883,10526090,10723469,10723469,
            13289396,12960431,12236708,11249813,10197125,9539195,9341816,9407609,9210230,9210230,
            13026224,12302501,10986641,9604988,8552300,7960163,7894370,8025956,7170647,7170647,
            11578778,10789262,9539195,8223335,7236440,6775889,6578510,6578510,6710096,6710096,
            13026224,12302501,11315606,10262918,9407609,8881265,8618093,8486507,8354921,8354921,
            12631466,12105122,11249813,10328711,9670781,9276023,9210230,9210230,9473402,9473402,
            12894638,12565673,12039329,11578778,11381399,11447192,11710364,11841950,11447192,11447192
        };

        BufferedImage im = new BufferedImage(10,10, BufferedImage.TYPE_INT_RGB);
        WritableRaster myRaster = im.getRaster();
        myRaster.setDataElements(0, 0, 10, 10, data);
        return im;
    }

    /**
     * Same 10x10 row-order layout as the other corners, drawn unscaled into the bottom-right inset
     * square.
     */
    public BufferedImage lowerRightData()
    {
        int[] data =

        {
            12631466,11841950,10657676,9670781,9276023,9539195,10131332,10591883,12039329,13026224,
            12302501,11512985,10262918,9210230,8881265,9144437,9868160,10394504,11973536,12960431,
            11907743,11052434,9802367,8815472,8618093,9144437,10065539,10723469,11776157,12763052,
            10789262,10065539,9012851,8354921,8420714,9276023,10460297,11315606,11644571,12631466,
            8815472,8223335,7565405,7236440,7696991,8881265,10262918,11184020,11578778,12565673,
            7039061,6710096,6381131,6446924,7104854,8354921,9670781,10526090,11578778,12565673,
            7104854,6973268,6841682,7039061,7696991,8749679,9868160,10591883,11644571,12631466,
            8157542,8091749,8025956,8223335,8815472,9736574,10657676,11184020,11710364,12697259,
            9802367,9670781,9473402,9473402,9736574,10197125,10723469,11052434,11776157,12763052,
            11381399,11447192,11512985,11578778,11578778,11578778,11447192,11447192,11776157,12763052
        };

        BufferedImage im = new BufferedImage(10,10, BufferedImage.TYPE_INT_RGB);
        WritableRaster myRaster = im.getRaster();
        myRaster.setDataElements(0, 0, 10, 10, data);
        return im;
    }

    /**
     * Positions are computed from width and height with the origin at x,y. For a 100x50 component,
     * corners go at (0,0), (90,0), (0,40) and (90,40); the top strip fills (10,0) at 80x10, the
     * bottom (10,40) at 80x10, and the left and right strips fill (0,10) and (90,10) at 10x30.
     * Below 20 pixels in either dimension the corners overlap and the strip lengths become zero or
     * negative.
     */
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
    {
        Insets insets = getBorderInsets(c);
        g.translate(x, y);
        // All eight images must exist; if any is missing the whole border is skipped rather than
        // drawn partly.
        if(m_lowerLeft != null && m_lowerRight != null && m_upperLeft != null && m_upperRight != null && m_topBorder != null && m_bottomBorder != null && m_leftBorder != null && m_rightBorder != null)
        {
            // Color.blue is the fill for transparent pixels, and a TYPE_INT_RGB image has none, so
            // it does not show.
            g.drawImage(m_lowerLeft,0,height - insets.bottom,Color.blue,c);
            g.drawImage(m_lowerRight,width - insets.right,height - insets.bottom,Color.blue,c);
            g.drawImage(m_upperLeft,0,0,Color.blue,c);
            g.drawImage(m_upperRight,width - insets.right,0,Color.blue,c);
            // The scaling overload of drawImage stretches the 2-pixel-wide strip to width minus
            // 20, for example 80 pixels when width is 100.
            g.drawImage(m_topBorder,insets.left,0,width - (insets.left +insets.right),insets.top,Color.blue, c);
            // The 10x2 strip is scaled to height minus 20 tall, keeping its 10-pixel width.
            g.drawImage(m_rightBorder,width - insets.right,insets.top,insets.right,height - (insets.top + insets.bottom),Color.blue,c);
            g.drawImage(m_leftBorder,0,insets.top,insets.left,height - (insets.top + insets.bottom),Color.blue,c);
            g.drawImage(m_bottomBorder,insets.left,height - insets.bottom,width - (insets.left + insets.right),insets.bottom,Color.blue,c);
        }
        g.translate(-x, -y);
    }

    /**
     * Same 10x2 shape as leftData, two identical rows, stretched vertically along the right edge.
     */
    public BufferedImage rightData()
    {
        int[] data =

        {
            12565673,11907743,10657676,9407609,8749679,9144437,10131332,11052434,12170915,12631466,
            12565673,11907743,10657676,9407609,8749679,9144437,10131332,11052434,12170915,12631466
        };
        BufferedImage im = new BufferedImage(10,2, BufferedImage.TYPE_INT_RGB);
        WritableRaster myRaster = im.getRaster();
        myRaster.setDataElements(0, 0, 10, 2, data);
        return im;
    }


    /**
     * Same 2x10 shape as bottomData, each row two equal values, stretched horizontally along the
     * top edge.
     */
    public BufferedImage topData()
    {

        int[] data =

        {
            13026477,13026477,13750200,13750200,13289146,13289146,15920866,15920866,15591901,15591901,
            14999764,14999764,14210751,14210751,13684407,13684407,13421235,13421235,13421235,13421235
        };
        BufferedImage im = new BufferedImage(2,10, BufferedImage.TYPE_INT_RGB);
        WritableRaster myRaster = im.getRaster();
        myRaster.setDataElements(0, 0, 2, 10, data);
        return im;
    }


    /**
     * Ten rows of ten values in row order, drawn unscaled at the top-left.
     */
    public BufferedImage upperLeftData()
    {

        int[] data =
        {
            13684154,13947326,13749947,13157810,13157810,13749947,13881533,13420982,13026224,13026224,
            12499880,12960431,12960431,12499880,12565673,13026224,13092017,12565673,13749947,13749947,
            13026224,13815740,14144705,13881533,13881533,14276291,14210498,13684154,13289396,13289396,
            14078912,15131600,15789530,15657944,15592151,15855323,15723737,15197393,15921116,15921116,
            13749947,14934221,15789530,15657944,15460565,15657944,15526358,15065807,15592151,15592151,
            13486775,14802635,15657944,15394772,15000014,15131600,15065807,14736842,15000014,15000014,
            13618361,14868428,15592151,15131600,14605256,14671049,14802635,14539463,14210498,14210498,
            13092017,14342084,15000014,14407877,13749947,13815740,13947326,13815740,13684154,13684154,
            12697259,14539463,14736842,13947326,13947326,13552568,13026224,13355189,13420982,13420982,
            12697259,14539463,14736842,13947326,13947326,13552568,13026224,13355189,13420982,13420982
        };
        BufferedImage im = new BufferedImage(10,10, BufferedImage.TYPE_INT_RGB);
        WritableRaster myRaster = im.getRaster();
        myRaster.setDataElements(0, 0, 10, 10, data);
        return im;
    }

    /**
     * Ten rows of ten values in row order, drawn unscaled at the top-right.
     */
    public BufferedImage upperRightData()
    {

        int[] data =

        {
            13026477,13223856,13421235,13618614,13684407,13552821,13355442,13223856,13289649,13289649,
            13223856,13355442,13487028,13552821,13618614,13552821,13421235,13289649,13289649,13289649,
            13881786,13815993,13684407,13618614,13487028,13421235,13421235,13421235,13289649,13289649,
            14934474,14605509,14144958,13618614,13289649,13158063,13223856,13223856,13223856,13223856,
            15658197,15066060,14210751,13355442,12829098,12631719,12763305,12894891,13026477,13026477,
            15263439,14539716,13421235,12434340,11842203,11842203,12105375,12434340,12763305,12763305,
            13881786,13158063,11973789,11052687,10657929,10921101,11579031,12039582,12500133,12500133,
            12631719,11907996,10789515,9999999,9802620,10328964,11184273,11842203,12368547,12368547,
            12631719,11710617,10394757,9407862,9144690,9671034,10657929,11315859,12171168,12631719,
            12631719,11710617,10394757,9407862,9144690,9671034,10657929,11315859,12171168,12631719
        };
        BufferedImage im = new BufferedImage(10,10, BufferedImage.TYPE_INT_RGB);
        WritableRaster myRaster = im.getRaster();
        myRaster.setDataElements(0, 0, 10, 10, data);
        return im;
    }

    /**
     * The eight images set once by the constructor and only read afterwards by paintBorder; any of
     * them may be null if construction failed.
     */
    private BufferedImage m_bottomBorder;
    private BufferedImage m_lowerRight;
    private BufferedImage m_lowerLeft;
    private BufferedImage m_upperRight;
    private BufferedImage m_upperLeft;
    private BufferedImage m_topBorder;
    private BufferedImage m_leftBorder;
    private BufferedImage m_rightBorder;
}
