/*
 * Opens a demo window that lays out several button variants and a spinner field in a 3x2 grid on a
 * black background, and ends the process when the window is closed.
 */
package com.telvizo.gui;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

public class Driver extends JFrame {
  public Driver() {
    // Closing the window first releases the frame and then ends the JVM, so the program does not
    // keep running once its only window is gone.
    this.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        dispose();
        System.exit(0);
      }
    });
    // Three rows by two columns gives six cells, filled row by row in the order of the add calls
    // below: btn1, btn2, tog1, tog2, tog3, then the spinner field.
    GridLayout lay = new GridLayout(3,2);
    getContentPane().setLayout(lay);
    getContentPane().setBackground(Color.black);
    setSize(400,300);
    AgtButton btn1 = new AgtButton("Std Button1");
    AgtButton btn2 = new AgtButtonToggle("Std Button2");
    AgtButton tog1 = new AgtButtonToggle("Toggle1","",true,true);
    AgtButton tog2 = new AgtButtonToggle("Down only","",false,true);
    AgtButton tog3 = new AgtButtonToggle("Toggle3", "", true, false);
    AgtButtonToggle tog4 = new AgtButtonToggle("Toggle4","",true,false);
    tog4.setImageIcon(new ImageIcon("default.gif"), new ImageIcon("defaultDown.gif"));
    // Only tog1 has a listener; it prints the event's numeric id.
    tog1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ev) {
        System.out.println("clicked: " + ev.getID());
      }
    });
    getContentPane().add(btn1);
    getContentPane().add(btn2);
    getContentPane().add(tog1);
    getContentPane().add(tog2);
    getContentPane().add(tog3);
    NumericTextField myText = new NumericTextField(4);
    myText.setMaxLength(5);
    myText.setText("1a23456789012");
    getContentPane().add(new AgtSpinnerField());
  }

  public static void main(final String[] args) {
    final Driver me = new Driver();
    // Makes the frame visible; its size and contents were already set by the constructor.
    me.show();
  }
}
