/*
 * A small AWT about box that shows a fixed version label and an OK button, each placed at absolute
 * pixel positions. Pressing OK or closing the window reaches a listener, which calls a handler
 * chain that disposes the dialog. When the native peer is created, addNotify grows the window by
 * its insets and shifts every child by the same amount, once only. Calling setVisible(true) first
 * centres the dialog over its parent.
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

public class AboutDialog extends Dialog {

   Label labelVersion = new Label();
   Button okButton = new Button();
   /**
    * Set after the first inset adjustment so a later addNotify call does not grow the window or
    * shift the components a second time.
    */
   boolean fComponentsAdjusted = false;

   public AboutDialog(Frame parent, String title, boolean modal) {
      this(parent, modal);
      setTitle(title);
   }

   public AboutDialog(Frame parent, boolean modal) {
      super(parent, modal);
      // With a null layout each component keeps the bounds set below, measured from the window's
      // outer corner until addNotify shifts them past the insets.
      setLayout(null);
      setBackground(Color.lightGray);
      setSize(249,150);
      // Goes through the overridden setVisible, which centres only when the argument is true, so
      // nothing moves here.
      setVisible(false);
      labelVersion.setText("Section Properties v2.01");
      add(labelVersion);
      labelVersion.setBounds(25,35,187,28);
      okButton.setLabel("OK");
      add(okButton);
      okButton.setBounds(95,85,66,27);
      setTitle("Column Layout Generator - About");
      addWindowListener(new SymWindow(this));
      SymAction lSymAction = new SymAction();
      okButton.addActionListener(lSymAction);
   }

   static class SymWindow extends WindowAdapter
   {
      private final AboutDialog dialog;
      SymWindow(AboutDialog adialog) {
         dialog = adialog;
      }
      public void windowClosing(WindowEvent event) {
         Object object = event.getSource();
         // Only close events whose source is this dialog reach the handler.
         if (object == dialog)
            dialog.AboutDialog_WindowClosing(event);
      }
   }

   void AboutDialog_WindowClosing(WindowEvent event) {
      AboutDialog_WindowClosing_Interaction1(event);
   }

   void AboutDialog_WindowClosing_Interaction1(WindowEvent event) {
      try {
         dispose();
      } catch (Exception e) {
      }
   }

   public void addNotify() {
   // Record the size of the window prior to calling parents addNotify.
   Dimension d = getSize();

      super.addNotify();

      // Returning early keeps the earlier adjustment when the peer is created again.
      if (fComponentsAdjusted)
         return;
   // Adjust components according to the insets
      Insets insets = getInsets();
      // Example: with insets of left 4, right 4, top 23 and bottom 4, the 249x150 size becomes
      // 257x177 and the label at (25,35) moves to (29,58).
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

         // Integer centring: a parent at x 100 and 800 wide with a 257-wide dialog gives x = 100 +
         // 543 / 2 = 371.
         setLocation(bounds.x + (bounds.width - abounds.width) / 2, bounds.y + (bounds.height - abounds.height) / 2);
      }
      super.setVisible(b);
   }
}
