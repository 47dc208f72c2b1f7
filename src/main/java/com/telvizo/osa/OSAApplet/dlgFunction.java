/*
 * Edits a Matlab function file through the broker. run() asks the broker for the available file
 * names, fills the choice list and loads the first file, and every later selection reloads the
 * text area from the chosen file. The selected name is copied into the file-name field. Save
 * splits the text area into lines and writes them under whatever name that field holds, so the
 * user can save under a new name. OK saves and then runs the inherited OK handling, while Close
 * goes to the inherited cancel handling without saving. The broker comes only from the (Frame,
 * OSABroker) constructor, and broker errors are printed to standard output, not rethrown.
 */
package com.telvizo.osa.OSAApplet;

import com.telvizo.osa.components.OSAStandard.OSABroker;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

public class dlgFunction extends dlgPositioning {
  Panel panel1 = new Panel();
  BorderLayout borderLayout1 = new BorderLayout();
  Label lblTitle = new Label();
  Panel pnlLeft = new Panel();
  Panel pnlBottom = new Panel();
  Panel pnlRight = new Panel();
  Panel pnlMain = new Panel();
  BorderLayout borderLayout2 = new BorderLayout();
  Panel pnlFileChoice = new Panel();
  BorderLayout borderLayout3 = new BorderLayout();
  Panel pnlEdit = new Panel();
  Label lblEdit = new Label();
  Panel pnlButtons = new Panel();
  FlowLayout flowLayout1 = new FlowLayout();
  TextArea tareaEdit = new TextArea();
  Choice choMFile = new Choice();
  Label lblFileChoice = new Label();
  Button btnSave = new Button();
  Button btnOK = new Button();
  Button btnClose = new Button();
  Label lblNewFilename = new Label();
  Panel pnlNewFile = new Panel();
  TextField txtNewFilename = new TextField();
  BorderLayout borderLayout4 = new BorderLayout();
  Label lblButtons = new Label();
  Panel pnlBtnPanel = new Panel();
  BorderLayout borderLayout5 = new BorderLayout();
  /**
   * Evaluated after the dlgPositioning constructor returns, so super.txtAreaColumns already holds
   * the inherited value. The product is truncated, e.g. 25 columns gives 37.5 and then 37. From
   * here on this field hides the inherited one inside this class.
   */
  int txtAreaColumns = (int)(1.5 * super.txtAreaColumns);
  int txtAreaRows = super.txtAreaRows;
  /**
   * Starts empty so that run() still has a list to walk when the broker call for file names fails;
   * the choice then stays empty.
   */
  Vector fileList = new Vector();
  BorderLayout borderLayout0 = new BorderLayout();
  private OSABroker m_broker;
  /**
   * Rebuilt on every Save from the text area, with one element per line.
   */
  Vector matlabCommands;
  /**
   * Reset to an empty Vector before each read, so a failed read leaves nothing to copy into the
   * text area.
   */
  Vector fileContents;
  ItemEvent itemEvt;

  public dlgFunction(java.awt.Frame parent, String title, boolean modal) {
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

  public dlgFunction(java.awt.Frame parent) {
    this(parent, "", false);
  }

  /**
   * The only constructor that sets the broker. The delegated constructor has already built the UI,
   * and run() must be called afterwards for the file list to load.
   */
  public dlgFunction(java.awt.Frame parent, OSABroker broker) {
    this(parent, "", false);
    this.m_broker = broker;
  }

  public dlgFunction(java.awt.Frame parent, boolean modal) {
    this(parent, "", modal);
  }

  public dlgFunction(java.awt.Frame parent, String title) {
    this(parent, title, false);
  }

  /**
   * Sets fonts, labels and listeners, then nests the panels: the file choice, name field and edit
   * label go in pnlMain's north, the text area in its center, and the buttons with their hint
   * label in its south. Empty side and bottom panels pad panel1.
   */
  void jbInit() throws Exception{
    lblTitle.setBackground(SystemColor.control);
    lblTitle.setFont(new Font("Dialog", Font.BOLD, 14));
    lblTitle.setAlignment(Label.CENTER);
    lblTitle.setText("Create/Modify Function");
    panel1.setLayout(borderLayout1);
    pnlMain.setLayout(borderLayout2);
    pnlFileChoice.setLayout(borderLayout3);
    lblEdit.setFont(new Font("Dialog", Font.BOLD, 12));
    lblEdit.setText("Add/modify lines in function file:");
    pnlEdit.setLayout(flowLayout1);
    lblFileChoice.setFont(new Font("Dialog", Font.BOLD, 12));
    lblFileChoice.setText("Select existing or file:");
    btnSave.setSize(40, 30);
    btnOK.setSize(40, 30);
    btnClose.setSize(40, 30);
    tareaEdit.setColumns(txtAreaColumns);
    // Rows are scaled here, while columns were scaled in the field initializer; e.g. an inherited
    // 5 rows gives 7.
    tareaEdit.setRows((int)(1.5*txtAreaRows));
    btnSave.setLabel("Save");
    btnSave.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnSave_actionPerformed(e);
      }
    });
    btnOK.setLabel("OK");
    btnOK.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnOK_actionPerformed(e);
      }
    });
    btnClose.setLabel("Close");
    btnClose.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          btnClose_actionPerformed(e);
        }
      });
    lblNewFilename.setFont(new Font("Dialog", Font.BOLD, 12));
    lblNewFilename.setText("Enter name of function file in which to save lines:");
    pnlNewFile.setLayout(borderLayout4);
    lblButtons.setFont(new Font("Dialog", Font.BOLD, 12));
    lblButtons.setAlignment(Label.CENTER);
    lblButtons.setText("Click OK to save and close");
    pnlBtnPanel.setLayout(borderLayout5);
    choMFile.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        choMFile_itemStateChanged(e);
      }
    });
    panel1.add(pnlMain, BorderLayout.CENTER);
    pnlMain.add(pnlFileChoice, BorderLayout.NORTH);
    pnlFileChoice.add(choMFile, BorderLayout.CENTER);
    pnlFileChoice.add(lblFileChoice, BorderLayout.NORTH);
    pnlFileChoice.add(pnlNewFile, BorderLayout.SOUTH);
    pnlNewFile.add(lblNewFilename, BorderLayout.NORTH);
    pnlNewFile.add(txtNewFilename, BorderLayout.CENTER);
    pnlNewFile.add(lblEdit, BorderLayout.SOUTH);
    pnlMain.add(pnlEdit, BorderLayout.CENTER);
    pnlEdit.add(tareaEdit, null);
    pnlMain.add(pnlBtnPanel, BorderLayout.SOUTH);
    pnlBtnPanel.add(pnlButtons, BorderLayout.CENTER);
    pnlButtons.add(btnOK, null);
    pnlButtons.add(btnSave, null);
    pnlButtons.add(btnClose, null);
    pnlBtnPanel.add(lblButtons, BorderLayout.NORTH);
    panel1.add(pnlBottom, BorderLayout.SOUTH);
    panel1.add(pnlLeft, BorderLayout.WEST);
    panel1.add(pnlRight, BorderLayout.EAST);
    panel1.add(lblTitle, BorderLayout.NORTH);
    btnSave.setSize(40,30);
    btnOK.setSize(40,30);
    btnClose.setSize(40,30);
  }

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

  void txtNewFilename_actionPerformed(ActionEvent e) {

  }

  /**
   * Splits the text area on '\n' into lines without their newline characters and writes them under
   * the name in txtNewFilename. For "a\nb" the loop adds "a" at index 1 and moves sIndex to 2, and
   * the tail check adds "b". For "a\n" the tail is empty, so only "a" is sent. Empty text sends an
   * empty list, and consecutive newlines yield empty-string lines.
   */
  boolean btnSave_actionPerformed(ActionEvent e) {
    String fileTxt = tareaEdit.getText();
    int commandsLength = fileTxt.length();

    matlabCommands = new Vector();
    int fIndex;
    int sIndex = 0;
    for (fIndex=0; fIndex<commandsLength; fIndex++) {
      if (fileTxt.charAt(fIndex)=='\n') {
         matlabCommands.addElement(fileTxt.substring(sIndex, fIndex));
         sIndex=fIndex+1;
      }
    }
    // keep a last line that has no trailing newline
    if (!(fileTxt.substring(sIndex, commandsLength).equals(""))) {
      matlabCommands.addElement(fileTxt.substring(sIndex, commandsLength));
    }

    // Write errors are printed and reported as false, so btnOK_actionPerformed keeps the dialog
    // and its text open when the file was not written.
    try {
      m_broker.WriteMatlabFunctionFile(txtNewFilename.getText(), matlabCommands);
    } catch (Exception matlabE) {
      System.out.println("Error writing function file: " + matlabE.getMessage());
      return false;
    }
    return true;
  }

  void btnOK_actionPerformed(ActionEvent e) {
    // Saving comes first, so the text is written before the inherited OK handling runs.
    if (btnSave_actionPerformed(e))
      super.btnOK_actionPerformed(e);
  }

  /**
   * Goes to the inherited cancel handling without saving the text area.
   */
  void btnClose_actionPerformed(ActionEvent e) {
    super.btnCancel_actionPerformed(e);
  }

  /**
   * Copies the selected name into the file-name field, so Save writes back to that file unless the
   * user edits the name. It then replaces the text with the file's lines. The event argument is
   * never read.
   */
  void choMFile_itemStateChanged(ItemEvent e) {
    txtNewFilename.setText(choMFile.getSelectedItem());
    fileContents = new Vector();
    tareaEdit.setText("");
    try {
      fileContents = m_broker.ReadMatlabFunctionFile(choMFile.getSelectedItem());
    } catch (Exception err) {
      System.out.println("Error reading function file: " + choMFile.getSelectedIndex() + "; error msg: " + err.getMessage());
    }

    // Each line is appended with a trailing '\n', so lines ["a","b"] become "a\nb\n". Save splits
    // that back into "a" and "b" and drops the empty tail, which keeps the line count.
    for (Enumeration e2=fileContents.elements(); e2.hasMoreElements();) {
      tareaEdit.setText(tareaEdit.getText() + e2.nextElement() + '\n');
    }
  }

  /**
   * Fills the choice with the broker's file names and loads the first file before the inherited
   * run() is called.
   */
  public void run() {
    try {
      fileList = m_broker.getMatlabFiles();
    } catch (Exception matlabE) {
      System.out.println("Error getting Matlab files: " + matlabE.getMessage());
    }

    // Each element must be a String, or the cast throws.
    for (Enumeration selectable = fileList.elements(); selectable.hasMoreElements();) {
      choMFile.add((String)selectable.nextElement());
    }
    // An AWT Choice selects its first added item, but adding items fires no ItemEvent, so the
    // handler is called directly to load that file. It ignores its argument, which is why itemEvt
    // can be passed. With no files the text area stays empty.
    if (choMFile.getItemCount() > 0)  choMFile_itemStateChanged(itemEvt);

    super.run();
  }

}
