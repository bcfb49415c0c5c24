package symantec.itools.db.beans.util;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Label;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Reports the library's messages: one line each on the program's log (standard output), or a
 * small dialog for the user.
 */
public class LogWindowHelper {
	private static LogWindowHelper instance=null;

	public synchronized static LogWindowHelper getInstance() {
		if (instance==null)
			instance=new LogWindowHelper();
		return instance;
	}

	private LogWindowHelper() {
	}

	public void displayMsgToLog(String title, String msg) {
		System.out.println(title + ": " + msg);
	}

	/**
	 * Shows the message in a non-modal dialog with an OK button; where there is no display it
	 * only goes to the log.
	 */
	public void displayMsgDialog(String msg) {
		if (GraphicsEnvironment.isHeadless()) {
			displayMsgToLog("Message", msg);
			return;
		}
		final Dialog dialog = new Dialog(new Frame(), "Message", false);
		dialog.setLayout(new FlowLayout());
		dialog.add(new Label(msg));
		Button ok = new Button("OK");
		ok.addActionListener(e -> dialog.getOwner().dispose());
		dialog.add(ok);
		dialog.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dialog.getOwner().dispose();
			}
		});
		dialog.pack();
		dialog.setVisible(true);
	}
}
