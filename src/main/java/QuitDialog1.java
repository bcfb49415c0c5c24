/*
 * A save-changes prompt with Yes and No buttons placed at absolute positions. A single SymAction
 * listener routes each button press by its event source. Yes sets yesPressed to true and disposes
 * the dialog; No, or closing the window, disposes it and leaves the flag false. The flag is the
 * only result the dialog exposes. Showing the dialog centres it over its parent and beeps, and
 * addNotify enlarges the window and shifts its children by the insets only once.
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

public class QuitDialog1 extends Dialog {

    public QuitDialog1(Frame parent, String title, boolean modal) {
        this(parent, modal);
        setTitle(title);
   }

    public QuitDialog1(Frame parent, boolean modal) {
        super(parent, modal);
        this.frame = parent;
        setLayout(null);
        setBackground(Color.lightGray);
        setSize(229,83);
        // Because the overridden setVisible acts only on true, this call neither centres nor
        // beeps.
        setVisible(false);
        yesButton.setLabel(" Yes ");
        add(yesButton);
        yesButton.setBounds(24,48,79,22);
        noButton.setLabel("  No  ");
        add(noButton);
        noButton.setFont(new Font("Dialog", Font.PLAIN, 12));
        noButton.setBounds(132,48,79,22);
        // The label spans 192 of the dialog's 229 pixels and centres its text.
        labelQuestion.setText("Save changes to file?");
        labelQuestion.setAlignment(Label.CENTER);
        add(labelQuestion);
        labelQuestion.setBounds(24,12,192,24);
        setTitle("QuitDialog1");
        addWindowListener(new SymWindow(this));
        SymAction lSymAction = new SymAction();
        noButton.addActionListener(lSymAction);
        yesButton.addActionListener(lSymAction);
    }

    static class SymWindow extends WindowAdapter
    {
        private final QuitDialog1 dialog;
        SymWindow(QuitDialog1 adialog) {
            dialog = adialog;
        }
        public void windowClosing(WindowEvent event) {
            Object object = event.getSource();
            if (object == dialog)
                dialog.QuitDialog1_WindowClosing(event);
        }
    }

    void QuitDialog1_WindowClosing(WindowEvent event) {
        QuitDialog1_WindowClosing_Interaction1(event);
    }

    void QuitDialog1_WindowClosing_Interaction1(WindowEvent event) {
         try {
             dispose();
          } catch (Exception e) {
         }
    }

    public void addNotify() {
            // Record the size of the window prior to calling parents addNotify.
            Dimension d = getSize();

            super.addNotify();

            // A repeated addNotify keeps the first adjustment.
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
            // Recorded after the loop so a re-created peer skips the adjustment.
            fComponentsAdjusted = true;
    }

    boolean fComponentsAdjusted = false;

    /**
     * Stays false when the dialog is dismissed with No or the close box.
     */
    public boolean yesPressed = false;

    Frame frame = null;

    Button yesButton = new Button();
    Button noButton = new Button();
    Label labelQuestion = new Label();

    class SymAction implements java.awt.event.ActionListener {
        public void actionPerformed(java.awt.event.ActionEvent event) {
            Object object = event.getSource();
            // A press from any other source falls through without effect.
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

            // A 237-wide dialog over an 800-wide parent at x 100 lands at x = 100 + 563 / 2 = 381.
            setLocation(bounds.x + (bounds.width - abounds.width) / 2, bounds.y + (bounds.height - abounds.height) / 2);
                // A beep sounds on every showing.
                Toolkit.getDefaultToolkit().beep();
            }

        super.setVisible(b);
    }

    void yesButton_ActionPerformed(java.awt.event.ActionEvent event) {
        yesButton_ActionPerformed_Interaction1(event);
    }

    void yesButton_ActionPerformed_Interaction1(java.awt.event.ActionEvent event) {
        // Set before dispose, so for a modal dialog the flag is already true when the blocked
        // setVisible(true) call returns.
        yesPressed = true;
            dispose();
    }
}
