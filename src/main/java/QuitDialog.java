/*
 * An exit-confirmation dialog with Yes and No buttons placed at absolute positions. The
 * constructor keeps the parent frame, and one SymAction listener serves both buttons by comparing
 * the event source. No, or closing the window, only disposes the dialog. Yes sets yesPressed,
 * hides and disposes the frame and the dialog, and then ends the process with System.exit(0).
 * Showing the dialog centres it over its parent and beeps, and addNotify makes a one-time
 * adjustment for the window insets.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class QuitDialog extends Dialog {

   public QuitDialog(Frame parent, String title, boolean modal) {
   this(parent, modal);
   setTitle(title);
   }

   public QuitDialog(Frame parent, boolean modal) {
      super(parent, modal);
      // Kept so the Yes handler can close the main window too.
      this.frame = parent;
      setLayout(null);
       setBackground(Color.lightGray);
       setSize(229,83);
       // The overridden setVisible only centres and beeps on true, so this call does neither.
       setVisible(false);
       yesButton.setLabel(" Yes ");
       add(yesButton);
       yesButton.setBounds(24,48,79,22);
       noButton.setLabel("  No  ");
       add(noButton);
       noButton.setFont(new Font("Dialog", Font.PLAIN, 12));
       noButton.setBounds(132,48,79,22);
       labelQuestion.setText("Do you really want to exit?");
       labelQuestion.setAlignment(Label.CENTER);
       add(labelQuestion);
       labelQuestion.setBounds(24,12,192,24);
       setTitle("AWT Application - Exit");
       addWindowListener(new SymWindow(this));
       SymAction lSymAction = new SymAction();
       noButton.addActionListener(lSymAction);
       yesButton.addActionListener(lSymAction);
    }

   static class SymWindow extends WindowAdapter {
      private final QuitDialog dialog;
      SymWindow(QuitDialog adialog) {
         dialog = adialog;
      }
      public void windowClosing(WindowEvent event) {
         Object object = event.getSource();
         if (object == dialog)
            dialog.QuitDialog_WindowClosing(event);
      }
   }

   void QuitDialog_WindowClosing(WindowEvent event) {
      QuitDialog_WindowClosing_Interaction1(event);
   }

   void QuitDialog_WindowClosing_Interaction1(WindowEvent event) {
      try {
         dispose();
      } catch (Exception e) {
      }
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
        // Blocks any further inset adjustment when addNotify runs again.
        fComponentsAdjusted = true;
    }

   boolean fComponentsAdjusted = false;

   /**
    * Set to true only by the Yes handler, just before it closes the windows.
    */
   public boolean yesPressed = false;

   Frame frame = null;

   Button yesButton = new Button();
   Button noButton = new Button();
   Label labelQuestion = new Label();

   class SymAction implements java.awt.event.ActionListener {
      public void actionPerformed(java.awt.event.ActionEvent event) {
         Object object = event.getSource();
         // Events from any other source are ignored.
         if (object == yesButton)
            yesButton_ActionPerformed(event);
         else if (object == noButton)
            noButton_ActionPerformed(event);
      }
   }

   void noButton_ActionPerformed(java.awt.event.ActionEvent event) {
      noButton_ActionPerformed_Interaction1(event);
   }

   void noButton_ActionPerformed_Interaction1(java.awt.event.ActionEvent event) {

      try {
         dispose();
      } catch (Exception e) {
      }
   }

   public void setVisible(boolean b) {
       if (b) {
          Rectangle bounds = getParent().getBounds();
          Rectangle abounds = getBounds();

          // Centred with integer division, e.g. an 800-wide parent at x 100 and a 237-wide dialog
          // give x = 100 + 563 / 2 = 381.
          setLocation(bounds.x + (bounds.width - abounds.width) / 2, bounds.y + (bounds.height - abounds.height) / 2);
          // Beeps each time the dialog is shown, not only the first time.
          Toolkit.getDefaultToolkit().beep();
        }

    super.setVisible(b);
    }

   void yesButton_ActionPerformed(java.awt.event.ActionEvent event) {
      yesButton_ActionPerformed_Interaction1(event);
   }

   void yesButton_ActionPerformed_Interaction1(java.awt.event.ActionEvent event) {

      yesPressed = true;
         try {
          // Hides and disposes the main frame before this dialog; any exception raised in these
          // steps is swallowed.
          frame.setVisible(false);
          frame.dispose();
          dispose();
          // Ends the JVM with status 0, so no code after this call runs.
          System.exit(0);
       } catch (Exception e) {
       }
   }
}
