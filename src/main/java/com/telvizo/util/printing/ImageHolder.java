/*
 * A window that shows one image; DefaultComponentPrinterWithFrames builds one around each page
 * tile and uses it as the print dialog's parent and as the image observer.
 */
package com.telvizo.util.printing;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class ImageHolder extends JFrame {

    public ImageHolder(ImageIcon image) {
        getContentPane().add(new JLabel(image));
    }
}
