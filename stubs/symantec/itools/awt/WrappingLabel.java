package symantec.itools.awt;

import java.awt.Canvas;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.beans.PropertyVetoException;

/**
 * Stand-in for the old component library's WrappingLabel, which no registry serves.
 * A label that paints its text word-wrapped inside its bounds.
 */
public class WrappingLabel extends Canvas {

	String text = "";

	public void setText(String text) throws PropertyVetoException {
		this.text = text;
		repaint();
	}

	public void paint(Graphics g) {
		FontMetrics fm = g.getFontMetrics();
		int y = fm.getAscent();
		String line = "";
		String words[] = text.split(" ");
		for (int i = 0; i < words.length; i++) {
			String next = line.length() == 0 ? words[i] : line + " " + words[i];
			if (line.length() > 0 && fm.stringWidth(next) > getWidth()) {
				g.drawString(line, 0, y);
				y += fm.getHeight();
				next = words[i];
			}
			line = next;
		}
		g.drawString(line, 0, y);
	}
}
