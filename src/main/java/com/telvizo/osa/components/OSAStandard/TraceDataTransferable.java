/*
 * Supplies either trace points or fixed text to the clipboard and drag-and-drop as plain text,
 * offered in two flavors that differ only by charset. When points are present, each
 * getTransferData call rebuilds the text as a tab-separated table under a header row. It then
 * returns that text as a byte stream encoded in the requested charset.
 */
package com.telvizo.osa.components.OSAStandard;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

public class TraceDataTransferable implements Transferable
{
    String text = "";
    /**
     * Both flavors share the presentable name "text/plain", which getTransferData checks before it
     * reads the charset parameter.
     */
    DataFlavor[] possibleFlavors = { new DataFlavor("text/plain; class=java.io.InputStream; charset=ascii", "text/plain"), new DataFlavor("text/plain; class=java.io.InputStream; charset=unicode","text/plain") };
    double[] m_exes = new double[0];
	double[] m_wyes = new double[0];
	int m_numPoints = 0;
	private java.io.ByteArrayInputStream inputS = null;

    /**
     * The text is trimmed, and m_numPoints stays 0, so getTransferData returns this text as it is.
     */
    public TraceDataTransferable(String text)
    {
            super();
            this.text = text.trim();
    }
    /**
     * The arrays are kept as given; each must hold at least numPoints values, since only that many
     * are read.
     */
    public TraceDataTransferable( double[] exes, double[] wyes, int numPoints )
    {
    	m_exes = exes;
    	m_wyes = wyes;
    	m_numPoints = numPoints;
    }
    
    public DataFlavor [] getTransferDataFlavors()
    {
    	System.out.println("getting Data flavors");
        return possibleFlavors;
    }
    public boolean isDataFlavorSupported(DataFlavor flavor)
    {
    	System.out.println("testing data flavor");
        for (int i=0; i<possibleFlavors.length; i++)
            if (possibleFlavors[i].equals(flavor))
                return true;
        return false;
    }
    
    public Object getTransferData (DataFlavor flavor)
            throws UnsupportedFlavorException, IOException
    {
    	System.out.println("\nRequest for data transfer: "+flavor.getMimeType());
    	// =============== CREATE TEXT FROM TRACE DATA =====================
    	if( m_numPoints > 0 ) {
	    	double scale = 1e9;
	    	
	    	String textOUT = new String();
	    	textOUT += "WL(nm)\t";
	    	textOUT += "PWR(dBm)\n";

			// Copy data to buffer
			StringBuffer sb = new StringBuffer(100000);
			for( int i=0; i<m_numPoints; i++ ) {
				sb.append( (m_exes[i]*scale) );
				sb.append( "\t" );
				sb.append( m_wyes[i] );
				sb.append( "\n" );
			}
			text = textOUT + sb;
    	}
        
		// ======= RETURN STREAM OF BYTE ==============
		
        if (flavor.getHumanPresentableName().equalsIgnoreCase("text/plain"))
        {
            String charset = flavor.getParameter("charset").trim();
            if (charset.equalsIgnoreCase("unicode"))
            {
            	System.out.println("returning unicode charset");
                // The flavor's charset, big-endian with a byte-order mark.
                byte[] unicodeBytes = text.getBytes("unicode");
                return new java.io.ByteArrayInputStream(unicodeBytes);
            }
                
            else if (charset.equalsIgnoreCase("ascii"))
            {
            	System.out.println("returning ascii charset");
                // String.getBytes replaces characters that have no ASCII mapping with a substitute
                // byte rather than failing.
                byte [] asciiBytes = text.getBytes("ascii");
                return new java.io.ByteArrayInputStream(asciiBytes);
            }
            System.out.println("unsupported flavor");
            throw new UnsupportedFlavorException(flavor);
        }
        System.out.println("unsupported flavor");
        throw new UnsupportedFlavorException(flavor);
    }
}
