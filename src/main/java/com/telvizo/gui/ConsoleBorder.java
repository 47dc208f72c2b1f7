/*
 * Builds twelve small RGB images from packed pixel arrays and paints them as an 8-pixel frame
 * around a Swing component. The constructor calls each data method once and keeps the results in
 * fields. paintBorder draws the four 12x8 corners unscaled and stretches the 2x8 top and bottom
 * strips across the gap between the corners. On each side it draws an 8x4 cap below the top inset
 * and another above the bottom inset, then stretches the 8x2 side strip between them. If any image
 * is missing, nothing is drawn; findImage is a separate static loader for images by file path or
 * class-path name.
 */
package com.telvizo.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;
import java.io.File;
import java.io.FileNotFoundException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.border.Border;

/**
 *  ConsoleBorder paints an image-based border around the component it is set on.
 *
 * @see javax.swing.border.Border
 * @see javax.swing.border.AbstractBorder
 * @see javax.swing.border.EmptyBorder
 *
 */
public class ConsoleBorder implements Border {
    /**
     * Images built once by the constructor and reused on every paint; any of them stays null if
     * building failed, which paintBorder checks before drawing anything.
     */
    private BufferedImage m_bottomBorder,
     m_lowerRight,
     m_lowerLeft,
     m_upperRight,
     m_upperLeft,
     m_topBorder,
     m_leftBorder,
     m_rightBorder,
     m_leftLowerLeft,
     m_leftUpperLeft,
     m_rightUpperRight,
     m_rightLowerRight;
    /**
     * Builds the images in a fixed order; if one call throws, the message is printed, fields
     * assigned before it keep their images and the rest stay null, so paintBorder will then skip
     * drawing entirely.
     */
    public ConsoleBorder()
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
            m_leftLowerLeft = leftLowerLeftData();
            m_leftUpperLeft = leftUpperLeftData();
            m_rightUpperRight = rightUpperRightData();
            m_rightLowerRight = rightLowerRightData();
        } catch (Exception e) {
            System.out.println("no bmp");
        }
    }
    
    /**
     * Returns a new 2x8 image whose two columns are equal, so each row is one color; paintBorder
     * stretches it sideways along the bottom edge, which keeps only the top-to-bottom shading.
     */
    public BufferedImage bottomData()
    {
        // pixels row by row, each 0xRRGGBB
        int[] data = 
              {15525606, 15525606,
               16644087, 16644087,
               16776954, 16776954,
               16381168, 16381168,
               15328729, 15328729,
               14802385, 14802385,
               14342084, 14342084,
               13749947, 13749947};
        // TYPE_INT_RGB stores each pixel as one packed int with no alpha, which is what lets the
        // int array above be copied into the raster directly.
        BufferedImage im = new BufferedImage(2, 8, 
                                             BufferedImage.TYPE_INT_RGB);
        WritableRaster myRaster = im.getRaster();
        // Copies width times height values, here 2 x 8 = 16, row by row from the array into the
        // raster starting at the top-left pixel; the array must hold at least that many values.
        myRaster.setDataElements(0, 0, 2, 8, data);
        return im;
    }
    
    /**
     * Loads an image by name: a name that exists as a file is loaded from disk, otherwise it is
     * resolved with the system class loader and the resulting URL is passed to ImageIcon. Any
     * exception in the file case is rethrown as FileNotFoundException carrying the name and the
     * cause; a name found in neither place throws FileNotFoundException too.
     */
    public static Image findImage(String resName) throws FileNotFoundException
    {

        File f = new File(resName);
        if(f.exists()) {
            try {
                return new ImageIcon(resName).getImage();
            } catch(Exception fne) {
                throw new FileNotFoundException(
                                                "ResourceFinder.findResource had a problem locating the resource named"
                                                                                + " `" + resName +
                                                "' " + fne);
            }
        } else {

            // look the resource up on the system class path
            URL url = java.lang.ClassLoader.getSystemResource(resName);
            if(url == null) {
                throw new FileNotFoundException("ResourceFinder.findResource could not locate the resource named `" + resName + "'");
            }
            return new ImageIcon(url).getImage();
        }
    }
    
    /**
     * The border is 8 pixels on every side, which matches the 8-pixel height of the top and bottom
     * strips and the 8-pixel width of the side strips and caps.
     */
    public Insets getBorderInsets(Component c) {
        // A new Insets is returned on each call, so a caller that changes the fields does not
        // affect later calls.
        return new Insets(8,8,8,8);
    }
    
    /**
     * Returning true tells Swing that the border paints every pixel of its inset area, so the area
     * behind it need not be painted first.
     */
    public boolean isBorderOpaque() {return true;}
    
    /**
     * Returns an 8x2 image whose two rows are identical; paintBorder stretches it vertically along
     * the left edge, so only the shading across its 8-pixel width remains.
     */
    public BufferedImage leftData()
    {
        // pixels row by row, each 0xRRGGBB
        int[] data = {12763305, 11842203, 11052687, 10197378,    9013104,    8420967, 7170900, 5460282,
                      12763305, 11842203, 11052687, 10197378,    9013104,    8420967, 7170900, 5460282};
        BufferedImage im = new BufferedImage(8, 2, 
                                             BufferedImage.TYPE_INT_RGB);
        WritableRaster myRaster = im.getRaster();
        myRaster.setDataElements(0, 0, 8, 2, data);
        return im;
    }
    
    /**
     * Returns the 8x4 cap that paintBorder draws directly above the bottom inset on the left side,
     * joining the stretched left strip to the bottom-left corner.
     */
    public BufferedImage leftLowerLeftData()
    {
        // pixels row by row, each 0xRRGGBB
        int[] data = 
            { 13026729, 12171166, 11513236, 10921101, 10789515, 10131587, 10000001,  8223335,
              13158315, 12434338, 11907994, 11315859, 11381652, 10986896, 10986896,  9210230,
              13289901, 12829096, 12434338, 11973789, 12236961, 12105377, 12368549, 10657676,
              13421487, 13092268, 12763303, 12368547, 12829098, 12960686, 13355444, 11644571
                        };
        BufferedImage im = new BufferedImage(8, 4, 
                                             BufferedImage.TYPE_INT_RGB);
        WritableRaster myRaster = im.getRaster();
        myRaster.setDataElements(0, 0, 8, 4, data);
        return im;
    }

    /**
     * Returns the 8x4 cap drawn directly below the top inset on the left side; its four rows hold
     * the same values, so it has no vertical shading.
     */
    public BufferedImage leftUpperLeftData()
    {        
        // pixels row by row, each 0xRRGGBB
        int[] data = 
            { 12302754, 11447445, 10789515, 9736827, 8618346,
                 7960416,  6776142, 4999731,
              12302754, 11447445, 10789515, 9736827, 8618346,
                  7960416,  6776142, 4999731,
              12302754, 11447445, 10789515, 9736827, 8618346,
                  7960416,  6776142, 4999731,
              12302754, 11447445, 10789515, 9736827, 8618346,
                  7960416,  6776142, 4999731
                     };
        BufferedImage im = new BufferedImage(8, 4, 
                                             BufferedImage.TYPE_INT_RGB);
        WritableRaster myRaster = im.getRaster();
        myRaster.setDataElements(0, 0, 8, 4, data);
        return im;
    }
    
    /**
     * Returns the 12x8 bottom-left corner; the 96 values fill 12 columns by 8 rows, and
     * paintBorder draws it unscaled at the left end of the bottom inset.
     */
    public BufferedImage lowerLeftData()
    {
        // pixels row by row, each 0xRRGGBB
        int[] data = 
            {13289901,  13289647,  13289647, 12500133,     12631719,     12894893,     13355444,     13947326,    14605256,    15131602,    15460315,    15723238,
             13289901,  13289647,  13289647, 12829098,     13026477,     13289651,     13750202,     14342084,    15000014,    15526360,    15855073,    16512754,
             13289901,  13289647,  13289647, 13223856,     13355442,     13684409,     14144960,     14671049,    15328979,    15855325,    16184038,    16710131,
             13289901,  13289647,  13289647, 13289649,     13421235,     13684409,     14079167,     14605256,    15197393,    15723739,    15986913,    15920869,
             13289901,  13289647,  13289647, 13223856,     13289649,     13487030,     13750202,     14144705,    14671049,    15065809,    15328983,    15131350,
             13289901,  13289647,  13289647, 13223856,     13223856,     13289651,     13421237,     13684154,    14013119,    14342086,    14473672,    14802639,     
             13289901,  13289647,  13289647, 13487028,     13421235,     13355444,     13355444,     13486775,    13618361,    13815742,    13947328,    14276293,     
             13289901,  13289647,  13289647, 13815993,     13684407,     13552823,     13421237,     13420982,    13486775,    13618363,    13684156,    13552568 
                        };
        BufferedImage im = new BufferedImage(12, 8, 
                                             BufferedImage.TYPE_INT_RGB);
        WritableRaster myRaster = im.getRaster();
        myRaster.setDataElements(0, 0, 12, 8, data);
        return im;
    }
    
    /**
     * Returns the 12x8 bottom-right corner; paintBorder places its left edge 12 pixels in from the
     * right so it ends flush with the component's right edge.
     */
    public BufferedImage lowerRightData()
    {
        // pixels row by row, each 0xRRGGBB
        int[] data = 
            { 15525608, 15459815, 15459815, 15657194, 15920364, 16315122, 16775927, 16776697, 16512754, 15986408, 15197146, 14341837,
              16775675, 16775673, 16709880, 16775673, 16775930, 16776955, 16776955, 16776954, 16315373, 15789283, 15065560, 14276042,
              16776701, 16776955, 16776955, 16776954, 16776954, 16776952, 16776695, 16776692, 15920869, 15460316, 14802385, 14144709,
              16644340, 16710133, 16776181, 16776181, 16710385, 16447213, 16118246, 15920867, 15394522, 15065557, 14473674, 13947328,
              15657697, 15789283, 15920867, 15986660, 15986659, 15789280, 15526362, 15394776, 14868430, 14605258, 14144705, 13750202,
              15197143, 15262936, 15328983, 15394776, 15460569, 15394774, 15328981, 15263186, 14342339, 14144960, 13881786, 13618614,
              14802637, 14736844, 14671051, 14539463, 14539463, 14605511, 14671304, 14671302, 13947577, 13815991, 13618866, 13421487,
              14407877, 14210498, 13947326, 13684409, 13552823, 13618614, 13750200, 13815991, 13750452, 13618864, 13487278, 13355691   
                     };
        BufferedImage im = new BufferedImage(12, 8, 
                                             BufferedImage.TYPE_INT_RGB) ;
        WritableRaster myRaster = im.getRaster();
        myRaster.setDataElements(0, 0, 12, 8, data);
        return im;
    }

    /**
     * Positions are measured from the Graphics origin. Corners and caps are drawn at their own
     * size with drawImage(image, x, y, bg, observer); strips use the form that also takes a target
     * width and height, which scales the small image to fill it. For width 100 and height 50: the
     * corners sit at x 0 and 88 with y 0 and 42, and the top and bottom strips start at x 12 and
     * are 76 wide.
     */
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) 
    {
        // All twelve images must exist, since each one is either drawn or used for its size below.
        if(m_lowerLeft == null || m_lowerRight == null
           || m_upperLeft == null || m_upperRight == null
           || m_topBorder == null || m_bottomBorder == null
           || m_leftBorder == null || m_rightBorder == null
           || m_leftLowerLeft == null || m_leftUpperLeft == null
           || m_rightUpperRight == null || m_rightLowerRight == null) {
            return;
        }
        Insets insets = getBorderInsets(c);
        g.translate(x, y);
        // Color.blue is only the background for transparent pixels, and TYPE_INT_RGB images have
        // none, so it never shows.
        g.drawImage(m_lowerLeft, 0, height-insets.bottom, Color.blue,c);
        // The x position uses the corner's own width of 12 rather than the 8-pixel inset, because
        // corners are wider than the side border.
        g.drawImage(m_lowerRight, width-m_lowerRight.getWidth(), height-insets.bottom, Color.blue,c);
        g.drawImage(m_upperLeft, 0, 0, Color.blue, c);
        g.drawImage(m_upperRight, width-m_upperRight.getWidth(), 0, Color.blue,c); 
        // The strip's width is the gap between the two top corners, computed from the upper corner
        // widths; the bottom strip reuses the same span because all four corners are 12 wide.
        g.drawImage(m_topBorder, m_upperLeft.getWidth(), 0, width-(m_upperLeft.getWidth()+m_upperRight.getWidth()),insets.top,Color.blue,c);
        g.drawImage(m_bottomBorder, m_upperLeft.getWidth(), height-insets.bottom, width-(m_upperLeft.getWidth()+m_upperRight.getWidth()), insets.bottom, Color.blue,c);
        g.drawImage(m_rightUpperRight,width-insets.right,insets.top, Color.blue,c);
        // For height 50 the right-hand pieces stack without gaps: the upper cap covers rows 8 to
        // 11, the stretched strip starts at row 12 and is 50 - (8 + 8 + 4 + 4) = 26 tall, covering
        // rows 12 to 37, and the lower cap covers rows 38 to 41.
        g.drawImage(m_rightBorder, width-insets.right, insets.top+m_rightUpperRight.getHeight(), insets.right, height-(insets.top + insets.bottom + m_rightUpperRight.getHeight()+ m_rightLowerRight.getHeight()),Color.blue,c);
        g.drawImage(m_rightLowerRight, width-insets.right, height-(insets.bottom+m_rightLowerRight.getHeight()), Color.blue, c);
        
        g.drawImage(m_leftUpperLeft,0,insets.top, Color.blue,c);
        // Same stacking as on the right, using the left caps' heights so that the strip exactly
        // fills the space between them.
        g.drawImage(m_leftBorder, 0, insets.top+m_leftUpperLeft.getHeight(), insets.left, height-(insets.top + insets.bottom + m_leftUpperLeft.getHeight()+ m_leftLowerLeft.getHeight()),Color.blue,c);
        g.drawImage(m_leftLowerLeft, 0, height-(insets.bottom+m_leftLowerLeft.getHeight()), Color.blue, c);
        g.translate(-x, -y);
    }
    
    /**
     * Returns an 8x2 image with two identical rows, stretched vertically along the right edge
     * between the right-hand caps.
     */
    public BufferedImage rightData()
    {
        // pixels row by row, each 0xRRGGBB
        int[] data = { 5065024,  7038560,   11249314, 14407379, 14867930, 14999513, 14999765,  14013119,
                       5065024,  7038560,   11249314, 14407379, 14867930, 14999513, 14999765,  14013119
                     };
        BufferedImage im = new BufferedImage(8, 2, 
                                             BufferedImage.TYPE_INT_RGB);
        WritableRaster myRaster = im.getRaster();
        myRaster.setDataElements(0, 0, 8, 2, data);
        return im;        
    }
    
    /**
     * Returns the 8x4 cap drawn directly above the bottom inset on the right side, joining the
     * right strip to the bottom-right corner.
     */
    public BufferedImage rightLowerRightData()
    {
        // pixels row by row, each 0xRRGGBB
        int[] data = 
            {5656910,  8486009, 12367544,  15196643,  16183538,   15854571,   15131099,   14736592,
                8420216, 10525592, 13420232,  15591401,  16315124,   15854571,   15131099,   14670799,
                12367796, 13420484, 14999264,  16117745,  16446710,   15920364,   15131099,   14605006,
                15131102, 15460067, 16051952,  16512503,  16512503,   15986157,   15131099,   14539213
                   };
        BufferedImage im = new BufferedImage(8, 4, 
                                             BufferedImage.TYPE_INT_RGB);
        WritableRaster myRaster = im.getRaster();
        myRaster.setDataElements(0, 0, 8, 4, data);
        return im;
    }
    
    /**
     * Returns the 8x4 cap drawn directly below the top inset on the right side, where the right
     * strip begins.
     */
    public BufferedImage rightUpperRightData()
    {
        // pixels row by row, each 0xRRGGBB
        int[] data = 
            {7104102, 8617595, 11973038, 14275790, 14210249, 14210502, 14210500, 13355444,
                 6446172, 8091251, 11709866, 14275790, 14341835, 14407881, 14407879, 13552823,
                 5525070, 7367528, 11315108, 14209997, 14539214, 14671053, 14736844, 13815995,
                 4867140, 6906977, 11051936, 14144204, 14670800, 14868432, 14934223, 14013374
                     };
        BufferedImage im = new BufferedImage(8, 4, 
                                             BufferedImage.TYPE_INT_RGB);
        WritableRaster myRaster = im.getRaster();
        myRaster.setDataElements(0, 0, 8, 4, data);
        return im;
    }
    
    /**
     * Returns a 2x8 strip with one color per row, stretched across the top between the two
     * 12-pixel-wide corners.
     */
    public BufferedImage topData()
    {
        // pixels row by row, each 0xRRGGBB
        int[] data = {11842203, 11842203,
                      10855308, 10855308,
                      10131585, 10131585,
                      9276276, 9276276,
                      8289381, 8289381,
                      7894623, 7894623,
                      6907728, 6907728,
                      5197110, 5197110,};
        BufferedImage im = new BufferedImage(2, 8, 
                                             BufferedImage.TYPE_INT_RGB);
        WritableRaster myRaster = im.getRaster();
        myRaster.setDataElements(0, 0, 2, 8, data);
        return im;    
    }
    
    /**
     * Returns the 12x8 top-left corner, drawn unscaled at the origin.
     */
    public BufferedImage upperLeftData()
    {
        // pixels row by row, each 0xRRGGBB
    int[] data = 
           {
               13026477, 12894891, 12894891, 12500133, 12368547, 12236961, 11973789, 11776410, 11513238, 11381652, 11250066, 11184273,
               12894891, 12829098, 12763305, 12039582, 11973789, 11710617, 11447445, 11184273, 10855308, 10657929, 10592136, 10460550,
               12894891, 12763305, 12697512, 11776410, 11644824, 11447445, 11118480, 10789515, 10526343, 10263171, 10131585, 10065792,
               12763305, 12368547, 12105375, 11973789, 11381652, 10460550, 9605241, 9078897, 8881518, 9013104, 9144690, 9276276, 
               12631719, 12171168, 11907996, 11447445, 10921101, 10131585, 9342069, 8881518, 8881518, 9013104, 9210483, 8289381, 
               12368547, 11907996, 11579031, 10855308, 10263171, 9342069, 8420967, 7828830, 7631451, 7697244, 7828830, 7894623,
               12236961, 11644824, 11315859, 10526343, 9802620, 8618346, 7368279, 6447177, 5920833, 5789247, 5789247, 6907728,
               12236961, 11644824, 11315859, 10526343, 9802620, 8618346, 7368279, 6447177, 5920833, 5789247, 5789247, 5197110
           };
        BufferedImage im = new BufferedImage(12, 8, 
                                             BufferedImage.TYPE_INT_RGB);
        WritableRaster myRaster = im.getRaster();
        myRaster.setDataElements(0, 0, 12, 8, data);
        return im;
    }
    
    /**
     * Returns the 12x8 top-right corner, drawn unscaled with its right edge flush against the
     * component's right edge.
     */
    public BufferedImage upperRightData()
    {
        // pixels row by row, each 0xRRGGBB
        int[] data = 
            {11710617,  11842203,  12039582,  12368547,  12631719,  12960684,  13158063,  13289649,  13421235, 13421235, 13421235, 13421235,
             10789515,  10986894,  11315859,  11776410,  12302754,  12697512,  13092270,  13223856,  13421235, 13421235, 13421235, 13421235,
             10263171,  10460550,  10921101,  11447445,  12039582,  12565926,  12960684,  13223856,  13421235, 13421235, 13421235, 13421235,
             9210483,  9473655,    9934206,   10657929,  11381652,  12105375,  12697512,  13026477,  13421235, 13421235, 13421235, 13421235,
             8947311,  9144690,    9473655,   10065792,  10789515,  11579031,  12302754,  12697512,  13421235, 13421235, 13421235, 13421235,
             7763037,  7894623,    8355174,   9078897,   10131585,  11315859,  12434340,  13026477,  13421235, 13421235, 13421235, 13421235,
             6315591,  6578763,    7170900,   8289381,   9802620,   11513238,  13026477,  13881786,  13421235, 13421235, 13421235, 13421235,
             6315591,  6578763,    7170900,   8289381,   9802620,   11513238,  13026477,  13881786,  13421235, 13421235, 13421235, 13421235 
                     };
        BufferedImage im = new BufferedImage(12, 8, 
                                             BufferedImage.TYPE_INT_RGB);
        WritableRaster myRaster = im.getRaster();
        myRaster.setDataElements(0, 0, 12, 8, data);
        return im;
    }
}
