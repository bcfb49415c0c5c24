package symantec.itools.db.beans.binding;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

/** The Swing window that QueryNavigator.onRecordSaveException shows when a row fails in saveAll:
  * the row's current and original values (a changed column is marked with *), the database's
  * message and the statement. It answers DISCARD (go on without this row), CANCEL (stop the
  * save, also when the window is closed) or DISCARD_ALL (go on and ask no more).
  */
public class SaveTransactionChangesWindow extends JDialog implements SaveTransactionChanges, ActionListener {
  private static ResourceBundle MyResource = BindingResourceLoader.getInstance().getBundle();

  int returnVal = SaveTransactionChanges.CANCEL;

  JButton btnDiscard = new JButton(MyResource.getString("SaveTransaction_Discard"));
  JButton btnCancel = new JButton(MyResource.getString("SaveTransaction_Cancel"));
  JButton btnDiscardAll = new JButton(MyResource.getString("SaveTransaction_DiscardAll"));
  JTable table;
  JTextArea txtMessage = new JTextArea();

  public SaveTransactionChangesWindow() {
    super((Frame)null, MyResource.getString("SaveTransaction_Title"), true);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    txtMessage.setEditable(false);
    txtMessage.setLineWrap(true);
    getContentPane().add(new JScrollPane(txtMessage), BorderLayout.CENTER);
    JPanel panel1 = new JPanel();
    panel1.add(btnDiscard);
    panel1.add(btnCancel);
    panel1.add(btnDiscardAll);
    getContentPane().add(panel1, BorderLayout.SOUTH);
    btnDiscard.addActionListener(this);
    btnCancel.addActionListener(this);
    btnDiscardAll.addActionListener(this);
    setSize(560, 300);
  }

  public int show(String[] columnNames, Object[][] rows, String[] changedFields, String message, String statement, Component parent) {
    String[] headers = (String[])columnNames.clone();
    for (int i = 1; i < headers.length; i++)
      if (Arrays.asList(changedFields).contains(headers[i]))
        headers[i] = headers[i] + " *";
    table = new JTable(rows, headers);
    JScrollPane values = new JScrollPane(table);
    values.setPreferredSize(new Dimension(540, 80));
    getContentPane().add(values, BorderLayout.NORTH);
    txtMessage.setText(message + "\n\n" + statement);
    setLocationRelativeTo(parent);
    setVisible(true);
    return returnVal;
  }

  public void actionPerformed(ActionEvent event) {
    Object object = event.getSource();
    if (object == btnDiscard)
      returnVal = SaveTransactionChanges.DISCARD;
    else if (object == btnDiscardAll)
      returnVal = SaveTransactionChanges.DISCARD_ALL;
    else
      returnVal = SaveTransactionChanges.CANCEL;
    dispose();
  }
}
