/*
 * Builds a collapsible panel with a fixed-width, hand-painted tab header on top and a content
 * panel below it, which receives components passed to the single-argument and indexed add methods.
 * Releasing the mouse near the header's arrow flips the header's maximized flag, notifies the
 * strip's ActionListeners and repaints. getPreferredSize adds the content height only while that
 * flag is set. The arrow polygon is rebuilt on every paint and reused by the mouse handlers for
 * hit testing, so the header must be painted before it can react.
 */
package com.telvizo.osa.components.OSAStandard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import javax.swing.JPanel;

public class TabStrip extends JPanel {
	
	/**
	 * Shared fill colour for the content panel and the painted tab body.
	 */
	private Color m_backgroundColor = new Color(203, 201, 176);
	
	protected TabLabel m_tabLabel;
	protected JPanel m_tabContent = new JPanel();
	
	/**
	 * Sizes used by getPreferredSize: the width always applies, while the height is added below
	 * the tab only when maximized.
	 */
	protected int m_preferredHeight = 80;
	protected int m_preferredWidth = 300;
	
	/**
	 * Copy-on-write list: add and remove swap in a modified clone rather than editing it, so a
	 * Vector already read by fireActionEvent is never changed.
	 */
	private Vector m_listeners = new Vector();

	public TabStrip() {
		super();
		
		m_tabLabel = new TabLabel( this, this, "Default" );
		// Header and strip are transparent, so only the painted tab area shows the background
		// colour.
		m_tabLabel.setOpaque( false );
		setOpaque( false );
		
		m_tabContent = new JPanel();
		setLayout( new BorderLayout() );
		m_tabContent.setBackground( m_backgroundColor );
		m_tabLabel.setBackground( m_backgroundColor );
		
		// These calls use add(Component, Object), which this class does not override, so the
		// header and content go into the strip's own BorderLayout rather than into m_tabContent.
		add( m_tabLabel, BorderLayout.NORTH );
		add(m_tabContent,  BorderLayout.CENTER );
		
		addListeners();
	}
	public void addListeners() {
		super.addMouseListener( new MouseListener() {
			public void mousePressed(MouseEvent evt) {	}
			public void mouseReleased(MouseEvent evt) {  }
			public void mouseEntered(MouseEvent evt) { }
			public void mouseExited(MouseEvent evt) {}
			public void mouseClicked(MouseEvent evt) { }
		});
		super.addMouseMotionListener( new MouseMotionListener() {
			public void mouseMoved(MouseEvent evt) {}
			public void mouseDragged(MouseEvent evt) { }
	
		});

	}

	/**
	 * Sets the layout of the content area; calling setLayout instead would replace the strip's own
	 * BorderLayout.
	 */
	public void setContentLayout( LayoutManager mgr  )
	{
		m_tabContent.setLayout(mgr);
	}
	/**
	 * Redirects to the content panel so callers fill the area below the tab.
	 */
	public Component add( Component comp )
	{
		return m_tabContent.add(comp);
	}
	public Component add(Component comp, int index)
	{
		return m_tabContent.add(comp, index);
	}
	public void add(Component comp, Object constraints, int index)
	{
		m_tabContent.add(comp, constraints, index);
	}
	public void setTabLabel( String label ) {
		m_tabLabel.setText( label );
	}
	/**
	 * The label reports 110x20, so the result is 300x20 when collapsed and 300x100 when maximized.
	 * The label builds a new Dimension on each call, so changing d leaves the label unchanged.
	 */
	public Dimension getPreferredSize() {
		Dimension d = m_tabLabel.getPreferredSize();
		d.width = m_preferredWidth;
		if( m_tabLabel.m_bMaximized ) {
			d.height += m_preferredHeight;
		}
		return d;
	}
    /**
     * A clone without l is made only when l is present; otherwise the list stays as it is.
     */
    public void removeActionListener( ActionListener l ) {
		synchronized(this) {
		    if( m_listeners != null && m_listeners.contains( l ) ) {
				Vector v = (Vector) m_listeners.clone();
			    v.removeElement( l );
			    m_listeners = v;
			}
		}
    }
    /**
     * A listener that is already present is not added twice; a null list restarts with capacity 2.
     */
    public void addActionListener( ActionListener l ) {
		synchronized(this) {
		    Vector v = m_listeners == null ? new Vector(2) : (Vector) m_listeners.clone();
		    if( !v.contains( l ) ) {
				v.addElement( l );
			    m_listeners = v;
			}
		}
    }
    /**
     * Calls each listener in order on the caller's thread while this strip's lock is held.
     */
    protected void fireActionEvent( ActionEvent e ) {
    	Vector listeners;
		synchronized(this) {
		    listeners = m_listeners;
			if( listeners != null ) {
			    int n = listeners.size();
				for( int i = 0; i < n; i++ ) {
				    ( (ActionListener) listeners.elementAt(i) ).actionPerformed( e );
				}
			}
		}
    }
	/**
	 * Paints the tab shape, its text and an arrow button, and owns the maximized flag that
	 * TabStrip reads for sizing.
	 */
	private static class TabLabel extends JPanel {
		private String m_text;
		private int m_tabWidth, m_tabRightOffset;
		private Polygon m_btnMaximize;
		public boolean m_bMaximized;
		private TabStrip m_parent;
		
		public TabLabel( TabStrip owner, TabStrip parent, String text ) {
			super();
			// The tab is 110 pixels wide, and its right edge sits 90 pixels in from the header's
			// right edge.
			m_tabWidth = 110;
			m_tabRightOffset = 90;
			m_btnMaximize = null;
			m_bMaximized = false;
			m_text = text;
			m_parent = parent;
			
			super.addMouseListener( new MouseListener() {
				public void mousePressed(MouseEvent evt) {}
				// The toggle runs on mouse release; mouseClicked does nothing.
				public void mouseReleased(MouseEvent evt) { dspMouseClicked(evt); }
				public void mouseEntered(MouseEvent evt) {}
				public void mouseExited(MouseEvent evt) {
					exitCursor();
				}
				public void mouseClicked(MouseEvent evt) { }
			});
			
			super.addMouseMotionListener( new MouseMotionListener() {
				public void mouseMoved(MouseEvent evt) {
					dspMouseMoved( evt );
				}
				public void mouseDragged(MouseEvent evt) { 
				}
			});
	
		}
		public void setText( String text ) {
			m_text = text;
			repaint();
		}
		/**
		 * Tab geometry for a 300-pixel-wide header: x = 300 - 200 = 100, and the body fills 101
		 * through 205. Lines at 206 through 210 start at y 1, 1, 2, 3 and 5 to slope the top-right
		 * corner, and the text is drawn at (105, height/2 + 5).
		 */
		public void paint( Graphics g ) {
			super.paint(g);

			g.setColor( getBackground() );
			int total_width = super.getWidth();
			int height = super.getHeight();
			int x = total_width - ( m_tabWidth + m_tabRightOffset );
			int fillWidth = m_tabWidth - 5;
	
			g.fillRect( x+1, 0, fillWidth, height );
	
			g.drawLine(x, 1, x, height);
			g.drawLine(x + (m_tabWidth - 4), 1, x + (m_tabWidth - 4), height);
			g.drawLine(x + (m_tabWidth - 3), 1, x + (m_tabWidth - 3), height);
			g.drawLine(x + (m_tabWidth - 2), 2, x + (m_tabWidth - 2), height);
			g.drawLine(x + (m_tabWidth - 1), 3, x + (m_tabWidth - 1), height);
			g.drawLine(x + (m_tabWidth - 0), 5, x + (m_tabWidth - 0), height);
			
			g.setColor( Color.black );
			g.drawString( m_text, x+5, (height/2)+5);
	
			// The arrow centre sits 13 pixels left of the tab's right edge and is centred
			// vertically; for x = 100 it is at (197, height/2).
			int xcoord, ycoord;
			xcoord = x+m_tabWidth - 13;
			ycoord = height/2;
			m_btnMaximize = new Polygon();
			// Maximized draws a downward arrow with its flat edge on top; collapsed draws an
			// upward one. The white and black edges give a bevelled look.
			if( m_bMaximized ) {
				m_btnMaximize.addPoint( xcoord-4, ycoord-4 );
				m_btnMaximize.addPoint( xcoord+4, ycoord-4 );
				m_btnMaximize.addPoint( xcoord,   ycoord+4 );
	
	       		g.setColor( Color.lightGray );
	       		g.fillPolygon( m_btnMaximize );
	       		
	       		g.setColor( Color.white );
	       		g.drawLine( m_btnMaximize.xpoints[0], m_btnMaximize.ypoints[0], m_btnMaximize.xpoints[1], m_btnMaximize.ypoints[1]);        
	       		g.setColor( Color.white );
	       		g.drawLine(m_btnMaximize.xpoints[2], m_btnMaximize.ypoints[2], m_btnMaximize.xpoints[0], m_btnMaximize.ypoints[0]);
	       		g.setColor( Color.black );
	       		g.drawLine(m_btnMaximize.xpoints[1], m_btnMaximize.ypoints[1], m_btnMaximize.xpoints[2], m_btnMaximize.ypoints[2]);
			}
			else {
				m_btnMaximize.addPoint( xcoord-4, ycoord+4 );
				m_btnMaximize.addPoint( xcoord+4, ycoord+4 );
				m_btnMaximize.addPoint( xcoord,   ycoord-4 );
	
	       		g.setColor( Color.lightGray );
	       		g.fillPolygon( m_btnMaximize );
	       		
	       		g.setColor( Color.black );
	       		g.drawLine( m_btnMaximize.xpoints[0], m_btnMaximize.ypoints[0], m_btnMaximize.xpoints[1], m_btnMaximize.ypoints[1]);        
	       		g.setColor( Color.black );
	       		g.drawLine(m_btnMaximize.xpoints[1], m_btnMaximize.ypoints[1], m_btnMaximize.xpoints[2], m_btnMaximize.ypoints[2]);
	       		g.setColor( Color.white );
	       		g.drawLine(m_btnMaximize.xpoints[2], m_btnMaximize.ypoints[2], m_btnMaximize.xpoints[0], m_btnMaximize.ypoints[0]);
			}
			
			getStringLength( g.getFont(), m_text );
		}
		
		/**
		 * The hit area is the arrow's 8x8 bounds grown by 5 on each side, an 18x18 square.
		 * m_btnMaximize is set by paint, so this needs a prior paint. The event's source is this
		 * label, with id 0 and an empty command.
		 */
		public void dspMouseClicked( MouseEvent evt ) {
			// toggle the maximized state when the release lands near the arrow button
			Rectangle rctRes = m_btnMaximize.getBounds();
			
			if((new Rectangle(rctRes.x - 5, rctRes.y - 5, rctRes.width + 10, rctRes.height + 10)).contains(evt.getX(), evt.getY())) {
				m_bMaximized = !m_bMaximized;
				m_parent.fireActionEvent( new java.awt.event.ActionEvent(this, 0, "") );
				// Both the strip and the header are repainted so the flipped arrow shows.
				m_parent.repaint();
				repaint();
			}
		}
		
		public void exitCursor() {
			super.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		
		/**
		 * Uses the same 18x18 area as dspMouseClicked to switch to a hand cursor, and returns
		 * early while no arrow has been painted.
		 */
		public void dspMouseMoved( MouseEvent evt ) {
			if( m_btnMaximize == null )
				return;
			
			Rectangle rctRes = m_btnMaximize.getBounds();
			if( (new Rectangle(rctRes.x-5, rctRes.y-5, rctRes.width+10, rctRes.height+10)).contains( evt.getX(), evt.getY() ) )
				setCursor( new Cursor( Cursor.HAND_CURSOR ) );
			else
				setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
		}

		/**
		 * Minimum, preferred and maximum are all 110x20, so layouts keep the header at the tab's
		 * width and 20 pixels high.
		 */
		public Dimension getMinimumSize() {
			return new Dimension( m_tabWidth, 20 );
		}
		public Dimension getPreferredSize() {
			return getMinimumSize();
		}
		public Dimension getMaximumSize() {
			return getMinimumSize();
		}
		
		/**
		 * Returns the pixel width of str in fnt, or 0 when the font is null.
		 */
		private int getStringLength( Font fnt, String str ) {
			if( fnt == null ) return 0;
			FontMetrics fm = getFontMetrics( fnt );
			return fm.charsWidth( str.toCharArray(), 0, str.length() );
		}

	}

}
