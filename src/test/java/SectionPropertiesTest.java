/*
 * Drives the window from the test thread and checks result labels, static design state, file
 * contents and screen pixels. Work that the test must wait for runs through invokeAndWait. Events
 * whose listeners may open a modal dialog go through invokeLater, so the test thread is not
 * blocked while the dialog is up. Dialogs are found by polling the open windows, and stop disposes
 * any that a test leaves open.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives the window that SectionProperties.main opens, as a user would. Needs a display. */
class SectionPropertiesTest {

	SectionProperties sp;

	/**
	 * Frames from earlier tests have been disposed, so the isShowing check finds only the new
	 * window.
	 */
	@BeforeEach
	void start() throws Exception {
		SectionProperties.main(new String[0]);
		for (Frame f : Frame.getFrames())
			if (f instanceof SectionProperties && f.isShowing())
				sp = (SectionProperties) f;
		flush();
	}

	@AfterEach
	void stop() throws Exception {
		// Disposes every other showing window, such as a dialog left up by a failed test, so the
		// next test finds only its own windows.
		for (Window w : Window.getWindows())
			if (w.isShowing() && w != sp)
				w.dispose();
		sp.dispose();
		flush();
	}

	static void onEdt(Runnable r) throws Exception {
		EventQueue.invokeAndWait(r);
	}

	/** Lets the text and item events that earlier calls queued run. */
	static void flush() throws Exception {
		// Each empty task waits for everything queued before it. Three rounds also cover events
		// that listeners queue while they handle earlier ones.
		for (int i = 0; i < 3; i++)
			onEdt(() -> {});
	}

	void type(TextField field, String text) throws Exception {
		// setText queues a text event, and the flush lets the window recompute before any label is
		// read.
		onEdt(() -> field.setText(text));
		flush();
	}

	/** Picks an item as a user does, firing the item event. A modal dialog it opens may still be up on return. */
	void choose(Choice choice, String item) throws Exception {
		// A listener that opens a modal dialog does not return until the dialog closes, so this
		// call is not waited on. Listeners are called directly because a select made by the
		// program fires no item event.
		EventQueue.invokeLater(() -> {
			choice.select(item);
			for (ItemListener l : choice.getItemListeners())
				l.itemStateChanged(new ItemEvent(choice, ItemEvent.ITEM_STATE_CHANGED, item, ItemEvent.SELECTED));
		});
	}

	static void click(Object source) {
		// Anything that is not a Button is cast to MenuItem.
		EventQueue.invokeLater(() -> {
			ActionListener[] listeners = source instanceof Button ? ((Button) source).getActionListeners()
					: ((MenuItem) source).getActionListeners();
			for (ActionListener l : listeners)
				l.actionPerformed(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, ""));
		});
	}

	@SuppressWarnings("unchecked")
	static <T extends Dialog> T dialog(Class<T> type) throws Exception {
		// Polls every 50 ms, up to 100 times, so a dialog has about 5 seconds to appear.
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing())
					return (T) w;
			Thread.sleep(50);
		}
		throw new AssertionError(type.getSimpleName() + " did not open");
	}

	static void closed(Dialog d) throws Exception {
		// Waits up to about 5 seconds, then flushes so the events queued by the closing have run.
		for (int i = 0; i < 100 && d.isShowing(); i++)
			Thread.sleep(50);
		flush();
		assertFalse(d.isShowing());
	}

	/** Types the points into the open CustomDlg and presses OK. */
	static CustomDlg enterPoints(double[][] points) throws Exception {
		CustomDlg dlg = dialog(CustomDlg.class);
		onEdt(() -> {
			// Rows beyond the given points get 0 for both coordinates.
			for (int i = 0; i < dlg.textX.length; i++) {
				dlg.textX[i].setText(i < points.length ? Double.toString(points[i][0]) : "0");
				dlg.textY[i].setText(i < points.length ? Double.toString(points[i][1]) : "0");
			}
		});
		// Does not wait after OK, so the caller can check whether the dialog stayed open.
		click(dlg.okButton);
		return dlg;
	}

	/** Waits for the file dialog, checks its title and picks the file of its folder, or cancels when there is none. */
	static void pickFile(String title, File file) throws Exception {
		FileDialog fd = dialog(FileDialog.class);
		assertEquals(title, fd.getTitle());
		onEdt(() -> {
			// Hiding the dialog makes its modal show return; a null name reads as a cancel.
			fd.setFile(file == null ? null : file.getName());
			fd.setVisible(false);
		});
		closed(fd);
	}

	void rectangle(String width, String depth) throws Exception {
		choose(sp.choiceColumnShape, "Rectangle");
		flush();
		type(sp.textColWidth, width);
		type(sp.textColDepth, depth);
	}

	void squareVoid(int number, String width, String x, String y) throws Exception {
		// The fields typed afterwards belong to the chosen void, so number and shape are each
		// settled first.
		choose(sp.choiceVoidNumber, Integer.toString(number));
		flush();
		choose(sp.choiceVoidShape, "Square");
		flush();
		type(sp.textVoidLength, width);
		type(sp.textVoidCentroidX, x);
		type(sp.textVoidCentroidY, y);
	}

	String results() {
		return sp.labelArea.getText() + " " + sp.labelX.getText() + " " + sp.labelY.getText() + " "
				+ sp.labelIXXG.getText() + " " + sp.labelIYYG.getText() + " " + sp.labelIXYG.getText() + " "
				+ sp.labelAngle.getText() + " " + sp.labelIMAX.getText() + " " + sp.labelIMIN.getText();
	}

	/** Counts the pixels of the section's fill colour in the window's drawing area, waiting up to 5 s for the paint that is expected. */
	int sectionPixels(boolean drawn) throws Exception {
		// Captures a 270-pixel square whose corner is 200 right of and 330 below the window's
		// corner; only exact fill-colour pixels count.
		Robot robot = new Robot();
		int n = 0;
		for (int i = 0; i < 100; i++, Thread.sleep(50)) {
			robot.waitForIdle();
			Point p = sp.getLocationOnScreen();
			BufferedImage img = robot.createScreenCapture(new Rectangle(p.x + 200, p.y + 330, 270, 270));
			n = 0;
			for (int x = 0; x < img.getWidth(); x++)
				for (int y = 0; y < img.getHeight(); y++)
					if (img.getRGB(x, y) == new Color(147, 138, 63).getRGB())
						n++;
			// Stops on more than 1000 pixels when a drawing is expected, or on none when it is
			// not. After about 5 seconds the last count is returned.
			if (drawn ? n > 1000 : n == 0)
				break;
		}
		return n;
	}

	@Test
	void columnOutlineGivesItsProperties() throws Exception {
		rectangle("10", "20");
		// For 10 by 20, the area is 200 and the centroid lies at half of each side: 5 and 10.
		assertEquals("Area = 200.0000", sp.labelArea.getText());
		assertEquals("X = 5.0000", sp.labelX.getText());
		assertEquals("Y = 10.0000", sp.labelY.getText());
		// IXXG = b·d³/12 = 10·8000/12 = 6666.6667, and IYYG = d·b³/12 = 20·1000/12 = 1666.6667.
		assertEquals("IXXG = 6666.6667", sp.labelIXXG.getText());
		assertEquals("IYYG = 1666.6667", sp.labelIYYG.getText());
		assertTrue(sectionPixels(true) > 1000);

		// depth over width stands upright
		choose(sp.choiceColumnShape, "Rounded Rectangle");
		flush();
		type(sp.textColWidth, "2");
		type(sp.textColDepth, "4");
		type(sp.textnumberOfCirclePoints, "8");
		// A plain 2 by 4 rectangle would give 10.6667 and 2.6667; rounding the corners lowers both
		// values, while the centroid stays at 1 and 2.
		assertEquals("X = 1.0000 Y = 2.0000 IXXG = 7.0760 IYYG = 1.9714", sp.labelX.getText() + " " + sp.labelY.getText()
				+ " " + sp.labelIXXG.getText() + " " + sp.labelIYYG.getText());
	}

	@Test
	void sideCountOutOfRangeIsDrawnAsAnErrorInsteadOfTheSection() throws Exception {
		type(sp.textColWidth, "10");
		assertTrue(sectionPixels(true) > 1000);
		// Two sides make no polygon. After UpdateData, the drawing area must hold no section fill.
		type(sp.textnumberOfCirclePoints, "2");
		onEdt(sp::UpdateData);
		assertEquals(0, sectionPixels(false));
	}

	@Test
	void customColumnIsTakenFromTheDialog() throws Exception {
		choose(sp.choiceColumnShape, "Custom");
		// These points end at (11, 1), not back at (1, 1), so the outline is not closed.
		CustomDlg open = enterPoints(new double[][] { { 1, 1 }, { 1, 21 }, { 11, 21 }, { 11, 1 } });
		flush();
		assertTrue(open.isShowing(), "points that do not close keep the dialog open");
		assertFalse(open.labelError.getText().isEmpty());
		// This set ends where it began, giving a 10 by 20 rectangle with area 200 and Y 10.
		enterPoints(new double[][] { { 0, 0 }, { 0, 20 }, { 10, 20 }, { 10, 0 }, { 0, 0 } });
		closed(open);
		assertEquals("Area = 200.0000", sp.labelArea.getText());
		assertEquals("Y = 10.0000", sp.labelY.getText());

		// The Custom button brings the points dialog back; a closed 10 by 10 square gives 100.
		click(sp.buttonColCustom);
		enterPoints(new double[][] { { 0, 0 }, { 0, 10 }, { 10, 10 }, { 10, 0 }, { 0, 0 } });
		closed(open);
		assertEquals("Area = 100.0000", sp.labelArea.getText());

		choose(sp.choiceColumnShape, "Square");
		flush();
		assertTrue(sp.labelColWidth.isVisible());
		type(sp.textColWidth, "4");
		assertEquals("Area = 16.0000", sp.labelArea.getText());
	}

	@Test
	void voidsAreCutOutAndOverlapsReported() throws Exception {
		rectangle("10", "20");
		squareVoid(1, "2", "5", "10");
		// 200 less the 2 by 2 void (4) gives 196. The void is centred on the centroid, so Y stays
		// at 10.
		assertEquals("Area = 196.0000", sp.labelArea.getText());
		assertEquals("Y = 10.0000", sp.labelY.getText());

		// Void 2 spans 4.5 to 6.5 and 9.5 to 11.5, which crosses void 1's span of 4 to 6 and 9 to
		// 11.
		squareVoid(2, "2", "5.5", "10.5");
		assertEquals("Void error, see diagram", sp.labelArea.getText());
		assertEquals("Voids 1 and 2 overlap", sp.strVoidError);
	}

	@Test
	void customVoidOverlapThroughItsLastPointIsReported() throws Exception {
		rectangle("20", "20");
		squareVoid(1, "2", "5", "5");
		choose(sp.choiceVoidNumber, "2");
		flush();
		choose(sp.choiceVoidShape, "Custom");
		Label directions = dialog(CustomDlg.class).labelDirections;
		// The directions text must fit its label with at least 16 pixels to spare.
		assertTrue(directions.getFontMetrics(directions.getFont()).stringWidth(directions.getText()) + 16 <= directions.getWidth());
		// only the last point before the closing one lies inside void 1
		enterPoints(new double[][] { { 12, 2 }, { 16, 2 }, { 16, 6 }, { 12, 6 }, { 5, 5 }, { 12, 2 } });
		flush();
		// Void 2, at index 1, keeps all six points including the closing one. (5, 5) is void 1's
		// centre.
		assertEquals(6, SectionProperties.voids[1].numberOfCoords);
		assertEquals("Voids 1 and 2 overlap", sp.strVoidError);

		// back to void 2 through Void #: the dialog opens again and its new count is taken
		choose(sp.choiceVoidNumber, "1");
		flush();
		choose(sp.choiceVoidNumber, "2");
		enterPoints(new double[][] { { 12, 2 }, { 12, 6 }, { 16, 6 }, { 16, 2 }, { 12, 2 } });
		flush();
		// The 4 by 4 square takes five points, and 400 less 4 and 16 gives 380.
		assertEquals(5, SectionProperties.voids[1].numberOfCoords);
		assertEquals("Area = 380.0000", sp.labelArea.getText());

		// a new column clears the voids and hides their controls
		choose(sp.choiceColumnShape, "Square");
		flush();
		assertFalse(sp.buttonVoidCustom.isVisible());
	}

	@Test
	void newAsksToSaveAndStartsAnUnnamedDesign() throws Exception {
		SectionProperties.fileName = "old.sec";
		rectangle("10", "20");
		click(sp.newMenuItem);
		QuitDialog1 ask = dialog(QuitDialog1.class);
		click(ask.noButton);
		closed(ask);
		// Answering No skips saving, and the design goes back to Regular Polygon with no file name
		// and no changes.
		assertEquals("Regular Polygon", sp.choiceColumnShape.getSelectedItem());
		assertNull(SectionProperties.fileName);
		assertFalse(sp.bModified);
	}

	@Test
	void savedDesignOpensWithTheSameResults(@TempDir Path dir) throws Exception {
		choose(sp.choiceColumnShape, "Square");
		flush();
		type(sp.textColWidth, "20");
		choose(sp.choiceVoidNumber, "2");
		flush();
		choose(sp.choiceVoidShape, "Regular Polygon");
		flush();
		type(sp.textVoidLength, "2");
		type(sp.textVoidCentroidX, "5");
		type(sp.textVoidCentroidY, "5");
		type(sp.textNumberOfVoidCirclePoints, "12");
		choose(sp.choiceVoidNumber, "3");
		flush();
		choose(sp.choiceVoidShape, "Custom");
		enterPoints(new double[][] { { 12, 12 }, { 12, 16 }, { 16, 16 }, { 16, 12 }, { 12, 12 } });
		flush();
		String saved = results();
		// 400 for the square, less 16 for void 3 and 12 for void 2: a twelve-sided polygon with
		// corners 2 from its centre has area ½·12·2²·sin 30° = 12.
		assertTrue(saved.startsWith("Area = 372.0000"), saved);

		File file = dir.resolve("design.txt").toFile();
		sp.fileDialog.setDirectory(dir.toString() + File.separator);
		click(sp.saveAsMenuItem);
		pickFile("Save As", file);
		assertFalse(sp.bModified);
		assertTrue(Files.readString(file.toPath()).startsWith("contour"));

		// opened over another design: a cancelled Open keeps it changed, a read file leaves none of its controls
		rectangle("10", "20");
		choose(sp.choiceVoidShape, "Regular Polygon");
		flush();
		click(sp.openMenuItem);
		pickFile("Open", null);
		assertTrue(sp.bModified);
		click(sp.openMenuItem);
		pickFile("Open", file);
		flush();
		// Reading the file back gives exactly the results shown before saving, and the design
		// counts as unchanged.
		assertEquals(saved, results());
		assertFalse(sp.bModified);
		assertEquals("Square", sp.choiceColumnShape.getSelectedItem());
		assertFalse(sp.textColDepth.isVisible());
		assertFalse(sp.textVoidLength.isVisible());
		assertFalse(sp.textNumberOfVoidCirclePoints.isVisible());
		// Void 2 keeps its 12 corners plus the closing point.
		assertEquals(13, SectionProperties.voids[1].numberOfCoords);
		choose(sp.choiceVoidNumber, "2");
		flush();
		assertEquals("12", sp.textNumberOfVoidCirclePoints.getText());

		// a custom outline whose points do not come back to the first one still opens
		File open = dir.resolve("open.txt").toFile();
		Files.writeString(open.toPath(), "contour\nCustom\n4\n1\n1\n1\n3\n3\n3\n3\n1\nvoids\n" + "None\n".repeat(10) + "48\n");
		click(sp.openMenuItem);
		pickFile("Open", open);
		flush();
		assertEquals("Custom", sp.choiceColumnShape.getSelectedItem());
		assertEquals("Area = 5.0000", sp.labelArea.getText());
	}

	static BufferedImage blank() {
		// A white page, so the printed and expected images differ only where their ink differs.
		BufferedImage img = new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics2D g = img.createGraphics();
		g.setPaint(Color.white);
		g.fillRect(0, 0, 600, 800);
		return img;
	}

	@Test
	void printedPageHoldsTheResults() throws Exception {
		rectangle("10", "20");
		BufferedImage page = blank();
		PageFormat pf = new PageFormat();
		// Only index 0 prints.
		assertEquals(Printable.PAGE_EXISTS, sp.printcanvas.print(page.createGraphics(), pf, 0));
		assertEquals(Printable.NO_SUCH_PAGE, sp.printcanvas.print(page.createGraphics(), pf, 1));

		// the area line, drawn alone at the same place, matches the printed one
		BufferedImage expected = blank();
		java.awt.Graphics2D g = expected.createGraphics();
		g.setPaint(Color.black);
		g.translate(pf.getImageableX(), pf.getImageableY());
		g.drawString("area = 200.0000", 20, 55);
		int x0 = (int) pf.getImageableX(), y0 = (int) pf.getImageableY();
		// Compares a 200 by 16 pixel band around the line drawn at baseline 55.
		for (int x = x0; x < x0 + 200; x++)
			for (int y = y0 + 42; y < y0 + 58; y++)
				assertEquals(expected.getRGB(x, y), page.getRGB(x, y), "pixel " + x + "," + y);
		boolean sketch = false;
		// The sketch's fill colour must appear somewhere in column x0+100, rows 300 to 569.
		for (int y = y0 + 300; y < y0 + 570; y++)
			sketch |= page.getRGB(x0 + 100, y) == new Color(147, 138, 63).getRGB();
		assertTrue(sketch);
	}

	@Test
	void closingAsksToSaveThenToExit() throws Exception {
		rectangle("10", "20");
		// Dispatched later, because the modal questions it raises would block the test thread.
		EventQueue.invokeLater(() -> sp.dispatchEvent(new WindowEvent(sp, WindowEvent.WINDOW_CLOSING)));
		QuitDialog1 save = dialog(QuitDialog1.class);
		click(save.noButton);
		closed(save);
		// Declining to save leads to a second question, whether to exit; answering No keeps the
		// window showing.
		QuitDialog exit = dialog(QuitDialog.class);
		click(exit.noButton);
		closed(exit);
		assertTrue(sp.isShowing());

		click(sp.exitMenuItem);
		click(dialog(QuitDialog1.class).noButton);
		exit = dialog(QuitDialog.class);
		click(exit.noButton);
		closed(exit);
	}

	@Test
	void aboutBoxOpensAndCloses() throws Exception {
		click(sp.aboutMenuItem);
		AboutDialog about = dialog(AboutDialog.class);
		assertEquals("Section Properties v2.01", about.labelVersion.getText());
		click(about.okButton);
		closed(about);
	}
}
