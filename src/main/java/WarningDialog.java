/*
 * A file-warning dialog with a centred message label and an OK button, both placed at absolute
 * positions. The four-argument constructor runs the basic one and then replaces its default title
 * and message. Pressing OK or closing the window disposes the dialog. When the peer is created,
 * addNotify enlarges the window by its insets and shifts every child the same distance, once only.
 * Calling setVisible(true) first centres the dialog over its parent.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class WarningDialog extends Dialog {

   Label labelMessage = new Label();
   Button okButton = new Button();
   boolean fComponentsAdjusted = false;

   public WarningDialog(Frame parent, String title, boolean modal, String message) {
      this(parent, modal);
      setTitle(title);
      // Runs after the two-argument constructor, so the caller's text replaces the default
      // message.
      labelMessage.setText(message);
   }

   public WarningDialog(Frame parent, boolean modal) {
   super(parent, modal);
   setLayout(null);
   setBackground(Color.lightGray);
   setSize(330,126);
   // The overridden setVisible only centres on true, so this call moves nothing.
   setVisible(false);
   labelMessage.setText("File does not exist or read access is denied!");
   labelMessage.setAlignment(Label.CENTER);
   add(labelMessage);

   // The 300-wide label leaves 15 pixels each side in the 330-wide dialog, and its text is
   // centred.
   labelMessage.setBounds(12,24,300,37);
   okButton.setLabel("OK");
   add(okButton);

   okButton.setBounds(132,84,66,27);
   setTitle("File Warning");
   addWindowListener(new SymWindow(this));
   SymAction lSymAction = new SymAction();
   okButton.addActionListener(lSymAction);
   }

   static class SymWindow extends WindowAdapter
  {
     private final WarningDialog dialog;
     SymWindow(WarningDialog adialog) {
        dialog = adialog;
  }
     public void windowClosing(WindowEvent event) {
        Object object = event.getSource();
        // Close events from other windows are ignored.
        if (object == dialog)
        dialog.WarningDialog_WindowClosing(event);
    }
  }
   void WarningDialog_WindowClosing(WindowEvent event) {
      WarningDialog_WindowClosing_Interaction1(event);
   }

   void WarningDialog_WindowClosing_Interaction1(WindowEvent event) {
      try {
          dispose();
      } catch (Exception e) {
      }
   }

   public void addNotify() {
   // Record the size of the window prior to calling parents addNotify.
  Dimension d = getSize();

     super.addNotify();

     // A repeated addNotify call returns before the adjustment, so the insets are never added
     // twice.
     if (fComponentsAdjusted)
        return;
     // Adjust components according to the insets
     Insets insets = getInsets();
     // With insets of left 4, right 4, top 23 and bottom 4, 330x126 becomes 338x153 and the OK
     // button moves from (132,84) to (136,107).
     setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);
        Component components[] = getComponents();
        for (int i = 0; i < components.length; i++) {
           Point p = components[i].getLocation();
        p.translate(insets.left, insets.top);
        components[i].setLocation(p);
     }
        fComponentsAdjusted = true;
  }

   class SymAction implements java.awt.event.ActionListener {
      public void actionPerformed(java.awt.event.ActionEvent event) {
         Object object = event.getSource();
         // Only presses on the OK button trigger the dispose.
         if (object == okButton)
         okButton_ActionPerformed(event);
  }
   }

   void okButton_ActionPerformed(java.awt.event.ActionEvent event) {
      okButton_ActionPerformed_Interaction1(event);
   }

   void okButton_ActionPerformed_Interaction1(java.awt.event.ActionEvent event) {
      try {
         dispose();
       } catch (Exception e) {
       }
   }

   public void setVisible(boolean b) {
     if (b) {
         Rectangle bounds = getParent().getBounds();
       Rectangle abounds = getBounds();

       // Integer centring: an 800-wide parent at x 100 and a 338-wide dialog give x = 100 + 462 /
       // 2 = 331.
       setLocation(bounds.x + (bounds.width - abounds.width)/ 2, bounds.y + (bounds.height - abounds.height)/ 2);
     }
   super.setVisible(b);
  }
}
