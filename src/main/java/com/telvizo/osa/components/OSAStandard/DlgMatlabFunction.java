/*
 * A modal editor loads a function file named by the OSABroker into a text area, lets the user
 * change it and writes it back. On construction initDialog asks the broker for the file list,
 * fills the Choice and loads the first entry. Picking an entry copies its name into the filename
 * field and replaces the editor text with the file's lines. Save and OK split the editor text into
 * lines and write them under the name in the filename field. OK closes the dialog only if that
 * write succeeds.
 */
package com.telvizo.osa.components.OSAStandard;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class DlgMatlabFunction extends JDialog {
	/** Object Declaration for GUI **/

	private Color			m_backgroundColor	= new Color(203, 201, 176);
	Panel					panel1				= new Panel();
	BorderLayout			borderLayout1		= new BorderLayout();
	Label					lblTitle			= new Label();
	Panel					pnlLeft				= new Panel();
	Panel					pnlBottom			= new Panel();
	Panel					pnlRight			= new Panel();
	Panel					pnlMain				= new Panel();
	BorderLayout			borderLayout2		= new BorderLayout();
	Panel					pnlFileChoice		= new Panel();
	BorderLayout			borderLayout3		= new BorderLayout();
	Panel					pnlEdit				= new Panel();
	Label					lblEdit				= new Label();
	Panel					pnlButtons			= new Panel();
	FlowLayout				flowLayout1			= new FlowLayout();
	TextArea				tareaEdit			= new TextArea();
	Choice					choMFile			= new Choice();
	Label					lblFileChoice		= new Label();
	Button					btnSave				= new Button();
	Button					btnOK				= new Button();
	Button					btnClose			= new Button();
	Label					lblNewFilename		= new Label();
	Panel					pnlNewFile			= new Panel();
	TextField				txtNewFilename		= new TextField();
	BorderLayout			borderLayout4		= new BorderLayout();
	Label					lblButtons			= new Label();
	Panel					pnlBtnPanel			= new Panel();
	BorderLayout			borderLayout5		= new BorderLayout();
	/**
	 * Editor width in columns; the row count is scaled by 1.5 in jbInit, giving 7 rows.
	 */
	int						txtAreaColumns			= 45;
	int						txtAreaRows				= 5;
	/**
	 * Replaced by the broker's list in initDialog; stays empty if that call throws, so the Choice
	 * is left empty.
	 */
	Vector					fileList			= new Vector();
	BorderLayout			borderLayout0		= new BorderLayout();
	private OSABroker		m_broker;
	Vector					matlabCommands;
	Vector					fileContents;
	/**
	 * Only read, never assigned in this class, so initDialog passes null; the handler ignores its
	 * event argument.
	 */
	ItemEvent itemEvt;


	/** Constructor **/
	public DlgMatlabFunction(Frame parent, OSABroker broker) {
		super(parent);
		setTitle("Matlab Function");

		try {
			jbInit();
			getContentPane().setLayout(borderLayout0);
			getContentPane().add(panel1, BorderLayout.CENTER);
			initBackground();
			pack();
		} catch (Exception e) {
			e.printStackTrace();
		}

		m_broker = broker;
		// Must follow the assignment of m_broker, because initDialog immediately asks the broker
		// for the file list.
		initDialog();
	}

	void jbInit() throws Exception {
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
		tareaEdit.setRows((int)(txtAreaRows * 1.5));
		btnSave.setLabel("Save");
		btnSave.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					btnSave_actionPerformed(e);
				}
			});
		btnOK.setLabel("OK");
		btnOK.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					btnOK_actionPerformed(e);
				}
			});
		btnClose.setLabel("Close");
		btnClose.addActionListener(
			new ActionListener() {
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
		// Fires when the user picks a different entry, reloading the editor with that file.
		choMFile.addItemListener(
			new ItemListener() {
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
		btnSave.setSize(40, 30);
		btnOK.setSize(40, 30);
		btnClose.setSize(40, 30);
	}

	/** auxilary init method **/
	public void initBackground() {
		lblTitle.setBackground(m_backgroundColor);
		panel1.setBackground(m_backgroundColor);
		pnlMain.setBackground(m_backgroundColor);
		btnSave.setBackground(m_backgroundColor);
		btnOK.setBackground(m_backgroundColor);
		btnClose.setBackground(m_backgroundColor);
		pnlBtnPanel.setBackground(m_backgroundColor);
		pnlFileChoice.setBackground(m_backgroundColor);
		pnlNewFile.setBackground(m_backgroundColor);
		pnlEdit.setBackground(m_backgroundColor);
	}

	/* Called to process window events; overrides default processWindowEvent()
	 * to intercept window_closing event.
	 */
	protected void processWindowEvent(WindowEvent evt) {

		if (evt.getID() == WindowEvent.WINDOW_CLOSING)
			cancel();

		super.processWindowEvent(evt);
	}
	void cancel() {
		dispose();
	}
	void btnSave_actionPerformed(ActionEvent e) {
		saveChanges();
	}
	void btnOK_actionPerformed(ActionEvent e) {
		// The dialog stays open on a failed write so the user can correct the name or retry.
		if (saveChanges()) {
			dispose();
		}
	}
	void btnClose_actionPerformed(ActionEvent e) {
		// Deallocate window resources
		dispose();

	}


	/**
	 * Returns true if the broker accepted the write and false after showing an error box, which is
	 * what lets OK decide whether to close.
	 */
	private boolean saveChanges() {

		// Save file -- write edited contents

		String s = tareaEdit.getText();
		matlabCommands = new Vector();

		// Each newline ends a line, and text after the last one is a line too: "x=1\ny=2" and
		// "x=1\ny=2\n" both give ["x=1","y=2"]. Loading appends a newline after every line read,
		// so an unedited file splits back into the same lines.
		int j = 0;
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) == '\n') {
				matlabCommands.addElement(s.substring(j, i));
				j = i + 1;
			}
		}
		if (j < s.length())
			matlabCommands.addElement(s.substring(j));

		try {
			// The target name comes from the text field, not the Choice, so typing a new name
			// saves to a new file.
			m_broker.WriteMatlabFunctionFile(txtNewFilename.getText(), matlabCommands);
			return (true);
		} catch (Exception ex) {
			System.out.println("Error writing function file: " + ex.getMessage());
			// Any exception leads to the same plain message box, whatever its actual cause.
			JOptionPane.showMessageDialog(this, "Could not save changes.  Make sure that specified file is writable\nand is not being used by another application.", "Cannot write changes", javax.swing.JOptionPane.PLAIN_MESSAGE, null);
			return (false);
		}

	}

	void choMFile_itemStateChanged(ItemEvent e) {
		// Read file
		txtNewFilename.setText(choMFile.getSelectedItem());
		// A fresh empty Vector and a cleared editor mean that if the read throws, the loop below
		// adds nothing and the editor stays blank, with the name cleared.
		fileContents = new Vector();
		tareaEdit.setText("");

		try {
			fileContents = m_broker.ReadMatlabFunctionFile(choMFile.getSelectedItem());

		}
		catch (Exception ex) {
			System.out.println("Error reading function file: " + choMFile.getSelectedIndex() + "; error msg: " + ex.getMessage());
			// No name, so Save cannot overwrite the unread file with the blank editor.
			txtNewFilename.setText("");


		}

		Enumeration iterator = fileContents.elements();

		// Each element is appended followed by a newline, which is what the newline split in
		// saveChanges relies on.
		while (iterator.hasMoreElements())
			tareaEdit.setText(tareaEdit.getText() + iterator.nextElement() + '\n');

	}

	public void initDialog() {

		try {
			// On any exception fileList keeps its previous value, here the empty Vector from its
			// declaration.
			fileList = m_broker.getMatlabFiles();
		}
		catch (Exception e) { System.out.println("Error getting Matlab files: " + e.getMessage());}
		Enumeration iterator = fileList.elements();

		while (iterator.hasMoreElements())
			choMFile.add((String)iterator.nextElement());

		// If we had files, Update the file list and contents edit area
		if (choMFile.getItemCount() > 0) {
			choMFile_itemStateChanged(itemEvt);

		}
	}

	void txtNewFilename_actionPerformed(ActionEvent e) {
	}
}
