/*
 * Holds a hover flag and plain tooltip text, and wraps that text in an HTML table 150 wide with a
 * small font each time it is read.
 */
package com.telvizo.osa.components.OSAStandard;

public class Obj
{  
   public boolean m_bHover = false;
   
   protected String m_tooltipText = "";
   public String getTooltipText()
   {
       StringBuffer sb = new StringBuffer();
       sb.append("<html><body><table border=\"0\" width=\"150\"><tr>");
       sb.append("<td><font face=\"MS Sans Serif\" size=\"2\">");
       // The stored text is inserted as is, so any HTML in it becomes part of the markup.
       sb.append(m_tooltipText);
       sb.append("</font></td></tr></table></body></html>");
       return sb.toString();
   }
   
   public void setTooltipText(String txt) 
   { 
       // A null argument makes later reads produce the text "null" inside the cell.
       m_tooltipText = txt;
   }
}
