package symantec.itools.awt;

import java.awt.Panel;

/**
 * Stand-in for the old component library's ImagePanel, which no registry serves.
 * A plain panel: nothing in this project sets an image on it.
 */
public class ImagePanel extends Panel {
}
