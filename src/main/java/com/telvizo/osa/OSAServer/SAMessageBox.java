/*
 * Modal AWT dialog that shows up to ten lines of text with OK, OK/Cancel or Yes/No buttons and
 * records which button closed it. showMessageBox rebuilds the whole layout on each call, so one
 * instance can be shown repeatedly. Because the dialog is modal, show() blocks the caller until a
 * button handler disposes it; getValue then returns the ID constant that handler stored.
 */
package com.telvizo.osa.OSAServer;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.Serializable;

public class SAMessageBox extends Dialog implements Serializable
{

 /**
  * The MB_ values choose the button set passed as type. They overlap numerically with the ID
  * values (MB_OK and IDYES are both 0), so the two sets must not be mixed.
  */
 public static final int MB_OK = 0;
 public static final int MB_OKCANCEL = 1;
 public static final int MB_YESNO = 2;
 
 public static final int IDYES = 0;
 public static final int IDNO = 1; 
 public static final int IDOK = 2; 
 public static final int IDCANCEL = 3; 
 
 Panel pnlMain = new Panel();
 Panel pnlMessages = new Panel();
 Panel pnlButtons = new Panel();
 Panel pnlLeft = new Panel();
 Panel pnlBottom = new Panel();
 Panel pnlRight = new Panel();
 BorderLayout borderLayout1 = new BorderLayout();
 BorderLayout borderLayout2 = new BorderLayout();
 GridLayout gridLayout1 = new GridLayout();
 GridLayout gridLayout2 = new GridLayout();
 Button btnOK = new Button();
 Button btnCancel = new Button();
 Button btnYes = new Button();
 Button btnNo = new Button();
 Label lblDummy1 = new Label();
 Label lblDummy2 = new Label();
 Label lblDummy3 = new Label();
 
 Label lblMessage1 = new Label();
 Label lblMessage2 = new Label();
 Label lblMessage3 = new Label();
 Label lblMessage4 = new Label();
 Label lblMessage5 = new Label();
 Label lblMessage6 = new Label();
 Label lblMessage7 = new Label();
 Label lblMessage8 = new Label();
 Label lblMessage9 = new Label();
 Label lblMessage10 = new Label();
 /**
  * labelArray holds the same ten Label objects as lblMessage1 to lblMessage10, so setting text
  * through the array changes those fields. Its length of ten caps how many message lines appear.
  */
 Label labelArray[] = { lblMessage1, lblMessage2, lblMessage3, 
      lblMessage4, lblMessage5, lblMessage6, lblMessage7, lblMessage8, lblMessage9,
      lblMessage10};
 
 /**
  * -1 matches no ID constant and means no button has been pressed yet. showMessageBox does not
  * reset it, so a reused box keeps the previous answer until a new button is pressed.
  */
 private int returnValue = -1;

 public int getValue()
 {
  return returnValue;
 }
 
 public void btnYes_actionPerformed(ActionEvent e) 
 {
  returnValue = IDYES;
  dispose();
 }

 public SAMessageBox(Frame frame)
 {
  // true makes the dialog modal; showMessageBox replaces the empty title with setTitle.
  super(frame, "", true);
  enableEvents(AWTEvent.WINDOW_EVENT_MASK);
 }

 public void showMessageBox(Frame frame,
         String message,
         String title,
         int type)
 {
  // Wraps the single string in a one-element array and reuses the array version.
  String[] messages = {message};
  showMessageBox(frame, messages, title, type);
 }
 
 public void showMessageBox(Frame frame,
         String message[],
         String title,
         int type)
 {
  // Clearing the dialog and its panels first stops components from a previous call, such as
  // another button set or extra message labels, from piling up.
  this.removeAll();
  pnlButtons.removeAll();
  pnlMain.removeAll();
  pnlMessages.removeAll();
 
  setTitle(title);  
  setLayout(borderLayout1);
  add(pnlMain, BorderLayout.CENTER);
  add(pnlLeft, BorderLayout.WEST);
  add(pnlRight, BorderLayout.EAST);
  add(pnlBottom, BorderLayout.SOUTH);
  // Columns are set to 1 before rows because GridLayout rejects zero rows and zero columns
  // together. An empty message array gives setRows(0), which is only legal once columns is 1. With
  // 14 message lines, rows is capped at 10.
  gridLayout2.setColumns(1);
  gridLayout2.setRows(Math.min(10, message.length));
  pnlMessages.setLayout(gridLayout2);
  // only as many lines as there are labels are shown
  for (int i=0; i<Math.min(labelArray.length, message.length); i++)
  {
   labelArray[i].setText(message[i]);
   pnlMessages.add(labelArray[i], null);
  }  
  pnlMain.setLayout(borderLayout2);
  pnlMain.add(pnlMessages, BorderLayout.NORTH);
  pnlMain.add(lblDummy3, BorderLayout.CENTER);
  pnlMain.add(pnlButtons, BorderLayout.SOUTH);
  pnlButtons.setLayout(gridLayout1);
  // The button row is a single grid row whose column count the switch below sets per type; an hgap
  // of 10 spaces the cells.
  gridLayout1.setRows(1);
  gridLayout1.setHgap(10);
  btnOK.setLabel("OK");
  btnCancel.setLabel("Cancel");
  btnYes.setLabel("Yes");
  btnNo.setLabel("No");
  // Each anonymous listener forwards to its matching handler, which stores an ID in returnValue
  // and disposes the dialog. They are added on the first call only, so a reused box runs each
  // handler once per press.
  if (btnOK.getActionListeners().length == 0)
  {
   btnOK.addActionListener(
    new java.awt.event.ActionListener() 
    {
      public void actionPerformed(ActionEvent e) 
      {
       btnOK_actionPerformed(e);
      }
    }
   );
   btnCancel.addActionListener(
    new java.awt.event.ActionListener() 
    {
     public void actionPerformed(ActionEvent e) 
     {
      btnCancel_actionPerformed(e);
     }
    }
   );
   btnYes.addActionListener(
    new java.awt.event.ActionListener() 
    {
     public void actionPerformed(ActionEvent e) 
     {
      btnYes_actionPerformed(e);
     }
    }
   );
   btnNo.addActionListener(
    new java.awt.event.ActionListener() 
    {
     public void actionPerformed(ActionEvent e) 
     {
      btnNo_actionPerformed(e);
     }
    }
   );
  }
  // Empty labels on both sides take grid cells so the buttons sit in the middle. MB_OK uses three
  // columns (blank, OK, blank); the two-button types use four.
  switch (type)
  {
  case MB_OK:
   gridLayout1.setColumns(3);
   pnlButtons.add(lblDummy1, null);
   pnlButtons.add(btnOK, null);
   pnlButtons.add(lblDummy2, null);
   break;
  case MB_OKCANCEL:
   gridLayout1.setColumns(4);
   pnlButtons.add(lblDummy1, null);
   pnlButtons.add(btnOK, null);
   pnlButtons.add(btnCancel, null);
   pnlButtons.add(lblDummy2, null);
   break;
  case MB_YESNO:
   gridLayout1.setColumns(4);
   pnlButtons.add(lblDummy1, null);
   pnlButtons.add(btnYes, null);
   pnlButtons.add(btnNo, null);
   pnlButtons.add(lblDummy2, null);
   break;
  // Any other type adds no buttons, so none of the handlers can set returnValue or dispose the
  // dialog.
  default:
   break;
  }
  // pack sizes the dialog to its contents first, so getSize below returns the real size used for
  // centering.
  pack();
  Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
  Dimension thisSize = getSize();
  // Centers the dialog on the screen: a 1280x1024 screen and a 300x150 dialog give location (490,
  // 437).
  this.setLocation((screenSize.width-thisSize.width) / 2, (screenSize.height-thisSize.height)/2);
  // For this modal dialog, show() returns only after a handler's dispose, so the caller can read
  // getValue right after showMessageBox.
  this.show();
 }

 public void btnOK_actionPerformed(ActionEvent e)
 {
  returnValue = IDOK;
  dispose();
 }

 public void btnCancel_actionPerformed(ActionEvent e)
 {
  returnValue = IDCANCEL;
  dispose();
 }

 public void btnNo_actionPerformed(ActionEvent e)
 {
  returnValue = IDNO;
  dispose();
 }
}
