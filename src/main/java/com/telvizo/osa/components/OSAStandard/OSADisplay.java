/*
 * Base panel for OSA displays that holds a broker and an optional applet menu bar. The tool,
 * start, stop and wait-message methods are empty hooks, while setEnabled toggles menu items and
 * EnableMeasurements forwards to the broker.
 */
package com.telvizo.osa.components.OSAStandard;

import java.awt.FlowLayout;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

public class OSADisplay extends JPanel
{
    protected OSABroker m_broker;

    protected JMenuBar m_appletMenuBar = null;

    public void OSADisplay()
    {
        setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
        setSize(393,258);
        m_broker = null;
    }

    public OSABroker getBroker()
    {
        return m_broker;
    }

    public void setCurrentTool(AgtTool tool)
    {
    }

    public void startBean(OSABroker broker)
    {
    }

    public void stopBean()
    {
    }

    public void displayWaitMessage(boolean bool)
    {
    }

    public void setWaitMessage(String strMessage)
    {
    }

    /**
     * Affects only menu items, not the panel itself, and does nothing until setAppletMenu supplies
     * a bar.
     */
    public void setEnabled(boolean bool)
    {
    // Synchronized so that different threads don't update
    // the menus at the same time
        if(m_appletMenuBar != null) {
            synchronized(m_appletMenuBar) {
                int i,j;
                int menuCount = m_appletMenuBar.getMenuCount();
                int componentCount = 0;
                // Run through menu bar - skip the first menu
                for (i=1; i < menuCount; i++) {
                   JMenu menu = m_appletMenuBar.getMenu(i);
                   componentCount = menu.getMenuComponentCount();
                   for (j=0; j<componentCount; j++) {
                       // the last item of the last menu is left alone
                       if(i == menuCount - 1 && j == componentCount - 1)
                           continue;
                       menu.getMenuComponent(j).setEnabled(bool);
                   }
                }
            }
        }
    }

    public void EnableMeasurements(boolean bool)
    {
        synchronized(this) {
            try
            {
                // Any exception from the broker call is discarded, so callers get no indication of
                // failure.
                m_broker.EnableMeasurements(bool);
            }
            catch(Exception e)
            {
            }
        }
    }

    public void setAppletMenu(JMenuBar menu) {
        m_appletMenuBar = menu;
    }

}
