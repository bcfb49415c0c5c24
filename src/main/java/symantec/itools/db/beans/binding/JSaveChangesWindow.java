/*
 * Builds the heading, a wrapped read-only message area and three buttons once, at construction.
 * setMessage fills the text, and run shows the modal dialog and blocks until it is disposed. The
 * button that was clicked sets returnVal, and run then returns it.
 */
package symantec.itools.db.beans.binding;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/** The Swing form of SaveChangesWindow, chosen through QueryNavigator.setSaveChangesWindowClass:
  * a modal dialog, centred on the screen, that asks whether the changes of the current
  * record are saved. Closing the window cancels.
  */
public class JSaveChangesWindow extends JDialog implements SaveChangesDialog, ActionListener {
  private static ResourceBundle MyResource = BindingResourceLoader.getInstance().getBundle();

  /**
   * Starts at CANCEL, so if the window is disposed through DISPOSE_ON_CLOSE without a button
   * press, run returns CANCEL.
   */
  int returnVal = SaveChangesDialog.CANCEL;

  JButton btnYes = new JButton(MyResource.getString("SaveChange_Save"));
  JButton btnNo = new JButton(MyResource.getString("SaveChange_Discard"));
  JButton btnCancel = new JButton(MyResource.getString("SaveChange_Cancel"));
  JTextArea lblMessage = new JTextArea();

  public JSaveChangesWindow() {
    // With a null owner Frame the dialog has no owner; true makes it modal, so setVisible in run
    // blocks until dispose is called.
    super((Frame)null, MyResource.getString("SaveChange_Title"), true);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    JLabel lblHeading = new JLabel(MyResource.getString("SaveChange_Warning"));
    lblHeading.setFont(new Font("Dialog", Font.BOLD, 12));
    getContentPane().add(lblHeading, BorderLayout.NORTH);
    // Because it is read-only, unfocusable and transparent, the text area looks like a label but
    // still wraps long messages by word.
    lblMessage.setEditable(false);
    lblMessage.setFocusable(false);
    lblMessage.setOpaque(false);
    lblMessage.setLineWrap(true);
    lblMessage.setWrapStyleWord(true);
    lblMessage.setBorder(BorderFactory.createEmptyBorder(5, 48, 5, 12));
    getContentPane().add(lblMessage, BorderLayout.CENTER);
    JPanel panel1 = new JPanel();
    panel1.add(btnYes);
    panel1.add(btnNo);
    panel1.add(btnCancel);
    getContentPane().add(panel1, BorderLayout.SOUTH);
    btnYes.addActionListener(this);
    btnNo.addActionListener(this);
    btnCancel.addActionListener(this);
    setSize(440, 150);
  }

  /** The message with the suffix of SaveChangesWindow.setMessage. */
  public void setMessage(String message) {
    // The suffix key depends on whether the message already ends with a period; for example,
    // "Record changed." takes SaveChange_MessWithPeriod.
    lblMessage.setText(message + MyResource.getString(message.endsWith(".") ? "SaveChange_MessWithPeriod" : "SaveChange_MessWithoutPeriod"));
  }

  /** Shows the dialog and returns YES, NO or CANCEL once it is closed. */
  public int run() {
    setLocationRelativeTo(null);
    setVisible(true);
    return returnVal;
  }

  public void actionPerformed(ActionEvent event) {
    Object object = event.getSource();
    if (object == btnYes)
      returnVal = SaveChangesDialog.YES;
    else if (object == btnNo)
      returnVal = SaveChangesDialog.NO;
    else
      returnVal = SaveChangesDialog.CANCEL;
    // dispose ends the modal setVisible call in run, which then reads the returnVal set just
    // above.
    dispose();
  }
}
