package symantec.itools.db.beans.binding;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import symantec.itools.awt.ImagePanel;
import symantec.itools.awt.WrappingLabel;

/** Prompts the user with a small dialog window to
  * determine the action to take when the current record
  * of a Synchronizable is dirty.  The default dialog
  * provides the three options Save, Discard, and Cancel.
  */
public class SaveChangesWindow extends Dialog implements SaveChangesDialog {
  private static BindingResourceLoader resourceLoader = BindingResourceLoader.getInstance();
  private static ResourceBundle MyResource = resourceLoader.getBundle();
  boolean fComponentsAdjusted = false;

  /**
   * Cancel is the default, so closing the window without pressing a button cancels the navigation.
   */
  int returnVal = SaveChangesDialog.CANCEL;

  //{{DECLARE_CONTROLS
  Panel panel1 = new Panel();
  Button btnYes = new Button();
  Button btnNo = new Button();
  Button btnCancel = new Button();
  Label lblHeading = new Label();
  WrappingLabel lblMessage = new WrappingLabel();
  ImagePanel iconPanel = new ImagePanel();
  //}}

  public SaveChangesWindow() {
    //{{INIT_CONTROLS
    this(true);

    //}}

    //{{REGISTER_LISTENERS
    SymAction lSymAction = new SymAction();
    btnNo.addActionListener(lSymAction);
    //}}

  }

  /**
   * The modal dialog is owned by a new hidden Frame. Without includeCancelButton, the Cancel
   * button is still created and wired but never added.
   */
  SaveChangesWindow(boolean includeCancelButton) {
    super(new Frame(), true);
    setLayout(new BorderLayout(0,0));
    setVisible(false);
    // Bounds are absolute; addNotify shifts them by the insets once the peer exists.
    setSize(432,112);
    panel1.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
    panel1.setBounds(0,79,432,33);
    add("South", panel1);
    btnYes.setLabel(MyResource.getString("SaveChange_Save"));
    btnYes.setBounds(135,5,41,23);
    btnYes.setBackground(Color.lightGray);
    panel1.add(btnYes);
    btnNo.setLabel(MyResource.getString("SaveChange_Discard"));
    btnNo.setBounds(181,5,57,23);
    btnNo.setBackground(Color.lightGray);
    panel1.add(btnNo);
    btnCancel.setLabel(MyResource.getString("SaveChange_Cancel"));
    btnCancel.setBounds(243,5,53,23);
    btnCancel.setBackground(Color.lightGray);
    if(includeCancelButton) {
           panel1.add(btnCancel);
    }
    lblHeading.setText(MyResource.getString("SaveChange_Warning"));
    lblHeading.setBounds(0,0,432,23);
    lblHeading.setFont(new Font("Dialog", Font.BOLD, 12));
    add("North", lblHeading);
    lblMessage.setBounds(48,23,372,56);
    add("Center", lblMessage);
    iconPanel.setLayout(null);
    iconPanel.setBounds(0,23,48,56);
    add("West", iconPanel);
    setTitle(MyResource.getString("SaveChange_Title"));

    //{{REGISTER_LISTENERS
    addWindowListener(new SymWindow(this));
    SymAction lSymAction = new SymAction();
    btnYes.addActionListener(lSymAction);
    btnNo.addActionListener(lSymAction);
    btnCancel.addActionListener(lSymAction);
    //}}
  }



  /**
   * The size is read before the peer exists, then grown by the insets, and each component is moved
   * by the top-left inset. Example: 432x112 with insets 4,4,23,4 becomes 440x139.
   * fComponentsAdjusted limits this to one run.
   */
  public void addNotify() {
    Dimension size = getSize();
    super.addNotify();

    if (fComponentsAdjusted)
      return;
    // Adjust components according to the insets
    Insets insets = getInsets();
    setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
    Component components[] = getComponents();
    for (int i = 0; i < components.length; i++) {
      Point p = components[i].getLocation();
      p.translate(insets.left, insets.top);
      components[i].setLocation(p);
    }
    fComponentsAdjusted = true;
  }



  public SaveChangesWindow(String title) {
    this();
    setTitle(title);
  }

  public SaveChangesWindow(String title, String message) {
    this(title);
    setMessage(message);
  }

  /** Shows or hides this Window depending on the value of parameter
    * b.
    * When shown, it is positioned to be centered on the screen, no matter what
    * the size of the monitor
    */

  public void setVisible(boolean b)  {
    // Centers the window on the screen. Example: a 1024x768 screen and a 432x112 window give
    // location (296, 328).
    if(b)  {
      Dimension d1 = getToolkit().getScreenSize();
      Rectangle d2 = getBounds();
      setLocation((d1.width - d2.width) / 2, (d1.height - d2.height) / 2);
    }
    super.setVisible(b);
  }

  /** This method provides the interface to set the message to be displayed when in
    * Dirty state.  This dialog is used to ask a user if thier changes should be saved
    * and is best if it relates to the meaning of a Synchronizable.
    */
  public void setMessage(String message) {
    // A suffix from the bundle is appended, chosen by whether the message already ends in a
    // period. A null message throws here, before the try.
    boolean hasPeriod = message.endsWith(".");

    try {
      if(hasPeriod) {
        lblMessage.setText(message+MyResource.getString("SaveChange_MessWithPeriod"));
      }
      else
      {
        lblMessage.setText(message+MyResource.getString("SaveChange_MessWithoutPeriod"));
      }
    }
    catch(Exception ignore) {
    }
  }

  /** This function is been called, the Dialog will display
    * itself and wait for a button to be pushed. It will return
    * an int telling which button was pushed.
    */
  public int run() {
    // The dialog is modal, so setVisible(true) blocks until a button or a close hides it, and
    // returnVal is read only then.
    setVisible(true);
    return returnVal;
  }

  /**
   * Only closing events from its own window are forwarded.
   */
  static class SymWindow extends WindowAdapter {
    private SaveChangesWindow owner;

    public void windowClosing(WindowEvent event) {
      Object object = event.getSource();
      if (object == owner)
        owner.SaveChangesWindow_WindowClosing(event);
    }

    SymWindow(SaveChangesWindow adaptee) {
      owner = adaptee;
    }
  }

  /**
   * Closing leaves returnVal unchanged: CANCEL unless a button was pressed earlier.
   */
  void SaveChangesWindow_WindowClosing(WindowEvent event) {
    closeDialog();
  }

  void btnYes_ActionPerformed(ActionEvent event) {
    returnVal = SaveChangesDialog.YES;
    closeDialog();
  }

  void btnNo_ActionPerformed(ActionEvent event) {
    returnVal = SaveChangesDialog.NO;
    closeDialog();
  }

  void btnCancel_ActionPerformed(ActionEvent event) {
    returnVal = SaveChangesDialog.CANCEL;
    closeDialog();
  }

  class SymAction implements ActionListener {
    public void actionPerformed(ActionEvent event) {
      Object object = event.getSource();
      if (object == btnYes)
        btnYes_ActionPerformed(event);
      else if (object == btnNo)
        btnNo_ActionPerformed(event);
      else if (object == btnCancel)
        btnCancel_ActionPerformed(event);
    }
  }

  /**
   * dispose releases the peer and that of the hidden owner Frame; a later run creates them again,
   * and addNotify skips the inset adjustment that time.
   */
  void closeDialog() {
    setVisible(false);
    dispose();
    getOwner().dispose();
  }
}
