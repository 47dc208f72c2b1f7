/*
 * Lets the user type Matlab commands, one per line, and sends them to the broker as a list of
 * strings. Apply splits the text area on newlines and passes the lines to the broker. OK does the
 * same and then runs the inherited OK handling, and Disable sends an empty list. Function... opens
 * a dlgFunction bound to the same broker and positioned relative to this dialog. The applet and
 * broker come from the three-argument constructor; Apply and Disable skip the broker call when it
 * is null, and broker errors are only printed.
 */
package com.telvizo.osa.OSAApplet;

import com.telvizo.osa.components.OSAStandard.OSABroker;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

public class dlgMatlab extends dlgPositioning {
  /**
   * These values hide the inherited fields of the same names, giving this dialog its own
   * 30-column, 5-row text area.
   */
  int txtAreaColumns = 30;
  int txtAreaRows = 5;
  Panel panel1 = new Panel();
  BorderLayout borderLayout1 = new BorderLayout();
  Button btnOK = new Button();
  Label lblCommands = new Label();
  Label lblTitle = new Label();
  Panel pnlMain = new Panel();
  BorderLayout borderLayout2 = new BorderLayout();
  Panel pnlRight = new Panel();
  Panel pnlLeft = new Panel();
  Panel pnlBottom = new Panel();
  Panel pnlButtonsMain = new Panel();
  TextArea tareaCommands = new TextArea();
  Button btnApply = new Button();
  Button btnDisable = new Button();
  Panel pnlTextArea = new Panel();
  Label lblDisable = new Label();
  BorderLayout borderLayout0 = new BorderLayout();
  /**
   * Stays null when the dialog is built through any constructor other than (Frame, OSAApplet,
   * OSABroker); Apply and Disable then skip the broker call.
   */
  OSABroker m_broker = null;
  /**
   * Used by the Function... button for the top-level frame and to register the child dialog.
   */
  OSAApplet m_parent;
  Vector matlabCommands;

  /**
   * Builds the components through jbInit and packs the dialog. An exception from jbInit is
   * printed, and construction still completes.
   */
  public dlgMatlab(java.awt.Frame parent, String title, boolean modal) {
    super(parent, title, modal);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try
    {
      jbInit();
      this.setLayout(borderLayout0);
      this.add(panel1, BorderLayout.CENTER);
      pack();
    }
    catch(Exception ex){
      ex.printStackTrace();
    }
  }

  public dlgMatlab(java.awt.Frame parent, OSAApplet applet, OSABroker broker) {
    this(parent, "", false);
    this.m_parent = applet;
    this.m_broker = broker;
  }

  public dlgMatlab(java.awt.Frame parent, boolean modal) {
    this(parent, "", modal);
  }

  public dlgMatlab(java.awt.Frame parent, String title) {
    this(parent, title, false);
  }

  /**
   * Configures buttons and labels and wires their listeners, then nests the panels. The text area
   * goes in pnlMain's north. OK, Apply and Disable go in the center, with three hint labels above
   * them and Function... and Close below. Empty side panels pad panel1.
   */
  void jbInit() throws Exception{
    lblTitle.setBackground(SystemColor.control);
    lblTitle.setFont(new Font("Dialog", Font.BOLD, 14));
    lblTitle.setAlignment(Label.CENTER);
    lblTitle.setText("Matlab Commands");
    lblCommands.setAlignment(Label.CENTER);
    lblCommands.setFont(new Font("Dialog", Font.BOLD, 12));
    lblCommands.setText("Click Apply or OK to apply commands");
    btnOK.setSize(40, 30);
    btnApply.setSize(40, 30);
    btnFunction.setSize(40, 30);
    btnDisable.setSize(40, 30);
    btnClose.setSize(40, 30);
    btnOK.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnOK_actionPerformed(e);
      }
    });
    btnOK.setLabel("OK");
    panel1.setLayout(borderLayout1);
    btnOK.setSize(40,30);
    pnlMain.setLayout(borderLayout2);
    tareaCommands.setColumns(txtAreaColumns);
    tareaCommands.setRows(txtAreaRows);
    tareaCommands.setEditable(true);
    // The default text has no newline, so Apply on it sends a one-element list.
    tareaCommands.setText("newtrace=smooth(trace)");
    btnApply.setLabel("Apply");
    btnApply.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnApply_actionPerformed(e);
      }
    });
    btnDisable.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnDisable_actionPerformed(e);
      }
    });
    btnDisable.setLabel("Disable");
    pnlTextArea.setLayout(flowLayout1);
    lblDisable.setFont(new Font("Dialog", Font.BOLD, 12));
    lblDisable.setAlignment(Label.CENTER);
    lblDisable.setText("Click Disable to disable Matlab");
    btnFunction.setLabel("Function...");
    btnFunction.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnFunction_actionPerformed(e);
      }
    });
    btnClose.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnClose_actionPerformed(e);
      }
    });
    btnClose.setLabel("Close");
    lblFunction.setFont(new Font("Dialog", Font.BOLD, 12));
    lblFunction.setAlignment(Label.CENTER);
    lblFunction.setText("Click Function... to create/edit function");
    pnlButtonLabels.setLayout(borderLayout3);
    pnlButtonsMain.setLayout(borderLayout4);
    panel1.add(pnlMain, BorderLayout.CENTER);
    pnlMain.add(pnlTextArea, BorderLayout.NORTH);
    pnlTextArea.add(tareaCommands, null);
    pnlMain.add(pnlButtonsMain, BorderLayout.CENTER);
    pnlButtonsMain.add(pnlButtons, BorderLayout.CENTER);
    pnlButtons.add(btnOK, null);
    pnlButtons.add(btnApply, null);
    pnlButtons.add(btnDisable, null);
    pnlButtonsMain.add(pnlButtonLabels, BorderLayout.NORTH);
    pnlButtonLabels.add(lblCommands, BorderLayout.NORTH);
    pnlButtonLabels.add(lblDisable, BorderLayout.CENTER);
    pnlButtonLabels.add(lblFunction, BorderLayout.SOUTH);
    pnlButtonsMain.add(pnlBottomButtons, BorderLayout.SOUTH);
    pnlBottomButtons.add(btnFunction, null);
    pnlBottomButtons.add(btnClose, null);
    panel1.add(pnlRight, BorderLayout.EAST);
    panel1.add(pnlLeft, BorderLayout.WEST);
    panel1.add(pnlBottom, BorderLayout.SOUTH);
    panel1.add(lblTitle, BorderLayout.NORTH);
    btnApply.setSize(40,30);
    btnDisable.setSize(40,30);
    btnFunction.setSize(40,30);
    btnClose.setSize(40,30);
    btnFunction.setSize(40,30);
  }


  /**
   * Although declared after jbInit, these are initialized with the other fields before any
   * constructor body runs, so they exist when the constructor calls jbInit.
   */
  FlowLayout flowLayout1 = new FlowLayout();
  Button btnFunction = new Button();
  Panel pnlBottomButtons = new Panel();
  Button btnClose = new Button();
  Label lblFunction = new Label();
  Panel pnlButtonLabels = new Panel();
  BorderLayout borderLayout3 = new BorderLayout();
  Panel pnlButtons = new Panel();
  BorderLayout borderLayout4 = new BorderLayout();

  //Overridden so the dialog is disposed when the window is closed
  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      cancel();
    }
    super.processWindowEvent(e);
  }

  void cancel() {
    this.dispose();
  }

  /**
   * Commands are sent before the inherited OK handling. A broker error is printed and the dialog
   * stays open.
   */
  void btnOK_actionPerformed(ActionEvent e) {
    if (btnApply_actionPerformed(e))
      super.btnOK_actionPerformed(e);
  }

  /**
   * Uses m_parent, so it needs the applet passed to the three-argument constructor. The child gets
   * a horizontal offset 10 less than this dialog's and a vertical offset of 0. It is registered
   * with the applet, and its run() fills its file list and loads the first file.
   */
  void btnFunction_actionPerformed(ActionEvent e) {
    dlgFunction functionDlg = new dlgFunction(m_parent.getTopLevelFrame(), m_broker);
    functionDlg.setLocationOffsets(m_horizOffsetPercent - 10, 0);
    m_parent.setDialogConnection(functionDlg);
    functionDlg.run();

  }

  /**
   * Sends an empty list. Apply also sends an empty list for an empty text area, because it skips
   * an empty tail.
   */
  void btnDisable_actionPerformed(ActionEvent e) {
    try {
      if (m_broker != null) m_broker.setMatlabCommands(new Vector());
    } catch (Exception matlabE) {
      System.out.println("Error sending commands: " + matlabE.getMessage());
    }
  }

  /**
   * Splits the text on '\n'. For "x=1\ny=2", "x=1" is added at index 3 and sIndex moves to 4, then
   * "y=2" comes from the tail. A trailing newline adds no empty element, but a blank middle line
   * does.
   */
  boolean btnApply_actionPerformed(ActionEvent e) {
    int sIndex = 0;
    matlabCommands = new Vector();
    String commands = tareaCommands.getText();
    int cmdsLength = commands.length();
    int index;
    for (index=0; index<cmdsLength; index++) {
      if (commands.charAt(index)=='\n') {
         matlabCommands.addElement(commands.substring(sIndex, index));
         sIndex=index+1;
      }
    }
    if (!(commands.substring(sIndex, cmdsLength).equals(""))) {
        matlabCommands.addElement(commands.substring(sIndex, cmdsLength));
    }
    try {
      if (m_broker != null) m_broker.setMatlabCommands(matlabCommands);
    } catch (Exception matlabE) {
      System.out.println("Error sending commands: " + matlabE.getMessage());
      return false;
    }
    return true;
  }

  /**
   * Hides the dialog before closeDlg(), without sending the text area's commands.
   */
  void btnClose_actionPerformed(ActionEvent e) {
    this.setVisible(false);
    closeDlg();
  }

}
