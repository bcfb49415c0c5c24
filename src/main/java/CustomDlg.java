import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.ScrollPane;
import java.awt.TextField;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Point entry for a custom column or void outline. The caller fills xcoords and ycoords, calls
 * initializeDialog, shows the dialog and, when bSave is true, reads the points back. The list
 * must close: some later point has to repeat the first one.
 */
public class CustomDlg extends Dialog {

   Label labelDirections = new Label();
   Label labelX = new Label();
   Label labelY = new Label();
   Label labelError = new Label();
   ScrollPane scrollPane = new ScrollPane();
   Panel rowsPanel = new Panel();
   TextField textX[] = new TextField[SectionProperties.maxCoords];
   TextField textY[] = new TextField[SectionProperties.maxCoords];
   Button okButton = new Button();
   Button cancelButton = new Button();
   boolean fComponentsAdjusted = false;

   public double xcoords[] = new double[SectionProperties.maxCoords];
   public double ycoords[] = new double[SectionProperties.maxCoords];
   /**
    * Points up to and including the closing point that repeats the first one.
    */
   public int numberOfCoords = 0;
   /**
    * True only when OK closed the dialog with a closed list of points.
    */
   public boolean bSave = false;

   public CustomDlg(Frame parent, String title, boolean modal) {
      super(parent, modal);
      setLayout(null);
      setBackground(Color.lightGray);
      setSize(620,420);
      setVisible(false);
      add(labelDirections);
      labelDirections.setBounds(12,8,596,20);
      labelX.setText("X (in)");
      add(labelX);
      labelX.setBounds(58,32,80,16);
      labelY.setText("Y (in)");
      add(labelY);
      labelY.setBounds(158,32,80,16);
      rowsPanel.setLayout(null);
      for (int i = 0; i < textX.length; i++) {
         Label number = new Label(Integer.toString(i + 1));
         rowsPanel.add(number);
         number.setBounds(4,i * 24 + 2,36,20);
         textX[i] = new TextField();
         rowsPanel.add(textX[i]);
         textX[i].setBounds(44,i * 24,90,22);
         textY[i] = new TextField();
         rowsPanel.add(textY[i]);
         textY[i].setBounds(144,i * 24,90,22);
      }
      rowsPanel.setSize(260,textX.length * 24);
      scrollPane.add(rowsPanel);
      add(scrollPane);
      scrollPane.setBounds(12,52,290,310);
      labelError.setForeground(Color.red);
      add(labelError);
      labelError.setBounds(12,366,596,20);
      okButton.setLabel("OK");
      add(okButton);
      okButton.setBounds(320,60,80,27);
      cancelButton.setLabel("Cancel");
      add(cancelButton);
      cancelButton.setBounds(320,96,80,27);
      setTitle(title);
      addWindowListener(new SymWindow(this));
      SymAction lSymAction = new SymAction();
      okButton.addActionListener(lSymAction);
      cancelButton.addActionListener(lSymAction);
   }

   /**
    * Puts the caller's points into the rows.
    */
   public void initializeDialog() {
      for (int i = 0; i < textX.length; i++) {
         textX[i].setText(Double.toString(xcoords[i]));
         textY[i].setText(Double.toString(ycoords[i]));
      }
   }

   static class SymWindow extends WindowAdapter {
      private final CustomDlg dialog;
      SymWindow(CustomDlg adialog) {
         dialog = adialog;
      }
      public void windowClosing(WindowEvent event) {
         if (event.getSource() == dialog)
            dialog.dispose();
      }
   }

   class SymAction implements java.awt.event.ActionListener {
      public void actionPerformed(java.awt.event.ActionEvent event) {
         Object object = event.getSource();
         if (object == okButton)
            okButton_ActionPerformed(event);
         else if (object == cancelButton)
            dispose();
      }
   }

   /**
    * Reads the rows. A blank row counts as 0. The dialog stays open when a value is not a number
    * or when no later point repeats the first one; rows after the closing point come back as 0.
    */
   void okButton_ActionPerformed(java.awt.event.ActionEvent event) {
      double x[] = new double[xcoords.length];
      double y[] = new double[ycoords.length];
      for (int i = 0; i < x.length; i++) {
         try {
            x[i] = textX[i].getText().trim().length() == 0 ? 0 : Double.valueOf(textX[i].getText().trim()).doubleValue();
            y[i] = textY[i].getText().trim().length() == 0 ? 0 : Double.valueOf(textY[i].getText().trim()).doubleValue();
         } catch (NumberFormatException e) {
            labelError.setText("Point " + (i + 1) + " is not a number");
            return;
         }
      }
      int closing = 1;
      while (closing < x.length && (x[closing] != x[0] || y[closing] != y[0]))
         closing++;
      if (closing == x.length) {
         labelError.setText("The last point must match the first point");
         return;
      }
      for (int i = 0; i < x.length; i++) {
         xcoords[i] = i <= closing ? x[i] : 0;
         ycoords[i] = i <= closing ? y[i] : 0;
      }
      numberOfCoords = closing + 1;
      bSave = true;
      dispose();
   }

   public void addNotify() {
      // Record the size of the window prior to calling parents addNotify.
      Dimension d = getSize();
      super.addNotify();

      if (fComponentsAdjusted)
         return;
      // Adjust components according to the insets
      setSize(getInsets().left + getInsets().right + d.width, getInsets().top + getInsets().bottom + d.height);
      Component components[] = getComponents();
      for (int i = 0; i < components.length; i++) {
         Point p = components[i].getLocation();
         p.translate(getInsets().left, getInsets().top);
         components[i].setLocation(p);
      }
      fComponentsAdjusted = true;
   }

   public void setVisible(boolean b) {
      if (b) {
         Rectangle bounds = getParent().getBounds();
         Rectangle abounds = getBounds();
         // centred on the parent, but not past the left or top edge of the screen
         setLocation(Math.max(0, bounds.x + (bounds.width - abounds.width) / 2), Math.max(0, bounds.y + (bounds.height - abounds.height) / 2));
      }
      super.setVisible(b);
   }
}
