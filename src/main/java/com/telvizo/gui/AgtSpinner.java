/*
 * A pair of stacked arrow buttons that turns arrow clicks into Increment or Decrement action
 * events for its own listeners. The spinner stores no value; listeners decide what each command
 * changes. Listener handling uses the same copy-on-write vector and locked dispatch as AgtButton.
 */
package com.telvizo.gui;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * 
 * A spinner picker in a JComponent
 *  
 */
public class AgtSpinner extends JPanel implements ActionListener, KeyListener,
    SwingConstants {
  protected Vector m_listeners = new Vector();

  protected BasicArrowButton north, south;

  public AgtSpinner() {
    super();

    // Two rows: up arrow on top, down arrow below, each half of the 16x16 preferred size.
    setLayout(new GridLayout(2, 1));
    setPreferredSize(new Dimension(16, 16));
    north = new BasicArrowButton(NORTH);
    // The spinner listens to its own arrows; actionPerformed matches the source to pick the
    // command.
    north.addActionListener(this);
    add(north);
    south = new BasicArrowButton(SOUTH);
    south.addActionListener(this);
    add(south);
  }

  /** ************************* ActionListener *************************** */
  public void actionPerformed(ActionEvent event) {
    if (event.getSource() == north)
      increment();
    if (event.getSource() == south)
      decrement();
  }

  public void addActionListener(ActionListener l) {
    synchronized (this) {
      Vector v = m_listeners == null ? new Vector(2)
          : (Vector) m_listeners.clone();
      if (!v.contains(l)) {
        v.addElement(l);
        m_listeners = v;
      }
    }
  }

  public void decrement() {
    // Sent with id 0 and command Decrement; Increment differs only in the command string, so
    // listeners should test the command.
    fireActionEvent(new ActionEvent(this, 0, "Decrement"));
  }

  /**
   * Runs under the instance lock, so add and remove calls from other threads wait until every
   * listener has run.
   */
  protected void fireActionEvent(ActionEvent e) {
    synchronized (this) {
      if (m_listeners != null) {
        Vector listeners = m_listeners;
        int count = listeners.size();
        for (int i = 0; i < count; i++)
          ((ActionListener) listeners.elementAt(i)).actionPerformed(e);
      }
    }
  }

  protected void increment() {
    fireActionEvent(new ActionEvent(this, 0, "Increment"));
  }

  /** Enables or disables the arrows together with the panel. */
  public void setEnabled(boolean b) {
    super.setEnabled(b);
    north.setEnabled(b);
    south.setEnabled(b);
  }

  /** ************************* KeyListener ****************************** */
  public void keyPressed(KeyEvent event) {
  }

  public void keyReleased(KeyEvent event) {
  }

  public void keyTyped(KeyEvent event) {
  }

  public void removeActionListener(ActionListener l) {
    synchronized (this) {
      if ((m_listeners != null) && m_listeners.contains(l)) {
        Vector v = (Vector) m_listeners.clone();
        v.removeElement(l);
        m_listeners = v;
      }
    }
  }
}
