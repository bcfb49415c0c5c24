package symantec.itools.awt;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Rectangle;
import java.beans.PropertyVetoException;
import java.util.WeakHashMap;

/**
 * Stand-in for the old component library's RadioButtonGroupPanel, which no registry serves.
 * A panel that draws its label in a titled border of the border colour and places its children
 * at the bounds the caller gives, measured from inside that border.
 */
public class RadioButtonGroupPanel extends Panel {

	String label = "";
	Color borderColor = Color.black;
	int bevelStyle;
	int alignStyle;
	int selectedRadioButtonIndex;
	/** Bounds each child was last moved to, so a child is shifted by the insets only once. */
	WeakHashMap<Component, Rectangle> placed = new WeakHashMap<Component, Rectangle>();

	public void setLabel(String label) throws PropertyVetoException {
		this.label = label;
		repaint();
	}

	public void setBorderColor(Color color) throws PropertyVetoException {
		borderColor = color;
		repaint();
	}

	public void setBevelStyle(int style) throws PropertyVetoException {
		bevelStyle = style;
	}

	public void setAlignStyle(int style) throws PropertyVetoException {
		alignStyle = style;
	}

	public void setSelectedRadioButtonIndex(int index) throws PropertyVetoException {
		selectedRadioButtonIndex = index;
	}

	public Insets getInsets() {
		return new Insets(18, 6, 6, 6);
	}

	public void doLayout() {
		Insets insets = getInsets();
		Component components[] = getComponents();
		for (int i = 0; i < components.length; i++) {
			Rectangle r = components[i].getBounds();
			if (!r.equals(placed.get(components[i]))) {
				r.translate(insets.left, insets.top);
				components[i].setBounds(r);
				placed.put(components[i], r);
			}
		}
	}

	public void paint(Graphics g) {
		FontMetrics fm = g.getFontMetrics();
		int top = fm.getAscent() / 2 + 2;
		g.setColor(borderColor);
		g.drawRect(2, top, getWidth() - 5, getHeight() - top - 3);
		if (label.length() > 0) {
			g.setColor(getBackground());
			g.fillRect(8, top - 1, fm.stringWidth(label) + 6, 3);
			g.setColor(getForeground());
			g.drawString(label, 11, fm.getAscent());
		}
		super.paint(g);
	}
}
