/*
 * Draws a one-page report of section results, which are area, centroid and moments of inertia read
 * from static fields of SectionProperties, followed by a scaled picture of the section. drawPage
 * is shared by on-screen painting through paintComponent and by printing through print, which
 * shifts drawing to the page's imageable area. printgraphic moves the origin to (15,570) and
 * negates every y value, so positive section coordinates are drawn upward from there. It then
 * fills the outline, paints the voids over it, and marks the centroid and principal axes, scaling
 * every coordinate by one factor.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.text.DecimalFormat;
import java.util.Date;

import javax.swing.JPanel;

class PrintPanel extends JPanel implements Printable {

        PrintPanel printcanvas;
        PageFormat pageformat;

        public void drawPage(Graphics2D g2d, Graphics g) {
			  
			  FontRenderContext frc = g2d.getFontRenderContext();
			  
			  Font font = new Font("SanSerif", Font.PLAIN, 12);
			  
			  DecimalFormat df1;
			  // Prints exactly four decimals with no forced leading zero, so 12.3456789 prints as
			  // 12.3457 and 0.5 as .5000.
			  df1 = new DecimalFormat ("############.0000"); 
			  g2d.drawString("SECTION PROPERTIES RESULTS", 10, 20);
			  
			  Date dt = new Date();
		 
			  // The current date and time is printed at the top right of each page.
			  g2d.drawString(dt.toString(), 250, 20);
				
			  g2d.drawString("Area of Plane", 10,40);
			  g2d.drawString("area = " + df1.format(SectionProperties.dwArea), 20,55);
			  g2d.drawString("Centroid Coordinates", 10, 75);
			  g2d.drawString("x coordinate of centroid = " + df1.format(SectionProperties.dwX), 20, 90);
			  g2d.drawString("y coordinate of centroid = " + df1.format(SectionProperties.dwY), 20, 105);
			  g2d.drawString("Moments of Inertia w/ Respect to Centroid", 10, 125);
			  g2d.drawString("Ixxg = " + df1.format(SectionProperties.dwIxxg), 20, 140);
			  g2d.drawString("Iyyg = " + df1.format(SectionProperties.dwIyyg), 20, 155);
			  g2d.drawString("Ixyg = " + df1.format(SectionProperties.dwIxyg), 20, 170);
			  
			  g2d.drawString("Principal Axis Moments of Inertia", 10, 190);
			  g2d.drawString("angle = " + df1.format(SectionProperties.dwT), 20, 205);
			  g2d.drawString("Imax = " + df1.format(SectionProperties.dwImax), 20, 220);
			  g2d.drawString("Imin = " + df1.format(SectionProperties.dwImin), 20, 235);
			  
			  // Goes last because printgraphic translates the graphics origin and does not restore
			  // it.
			  printgraphic(g2d);
				
        }
  
    public void paintComponent(Graphics g) {
		 
		 super.paintComponent(g);
		 Graphics2D g2d = (Graphics2D)g;
		 drawPage(g2d, g);  
    }

	

   public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException {

       // Only page index 0 exists; any higher index ends the print job.
       if (pageIndex >= 1)
           return(NO_SUCH_PAGE);

       Graphics2D g2d = (Graphics2D)g;
       g2d.setPaint(Color.black);
	   
       // Moves the origin to the printable corner so the fixed positions in drawPage land inside
       // the page margins.
       g2d.translate(pf.getImageableX(), pf.getImageableY());
       this.pageformat = pf;

       drawPage(g2d, g);
      
	  return(PAGE_EXISTS);
   }
	
	public void printgraphic(Graphics2D g2d) {
	
		AffineTransform amat;
		// The picture's origin sits 15 right and 570 down; y values are negated below so they rise
		// from this point.
		g2d.translate(15,570);
		amat = new AffineTransform();
		amat.rotate(Math.PI/2.0);
		int[] ix = new int[SectionProperties.maxCoords];
		int[] iy = new int[SectionProperties.maxCoords];
		int[] jx = new int[SectionProperties.maxCoords];
		int[] jy = new int[SectionProperties.maxCoords];
		int[] kx = new int[SectionProperties.maxCoords];
		int[] ky = new int[SectionProperties.maxCoords];
		int[] voidx = new int[SectionProperties.maxCoords];
		int[] voidy = new int[SectionProperties.maxCoords];
				
		double ascale = 1;

		double dmaxx,dmaxy;
		dmaxx = 0.0f;
		dmaxy = 0.0f;
		int maxpointy=0;
		int maxpointx=0;
		
		// Scans all maxCoords entries, not just ColumnPoints, for the largest x and y, and counts
		// only values above zero because both maxima start at 0.0.
		for (int i = 0; i < SectionProperties.maxCoords; i++) {
			if (SectionProperties.customColumnCoords[i][1] > dmaxy) {
				 dmaxy = SectionProperties.customColumnCoords[i][1];
				 maxpointy = i;
			}
			if (SectionProperties.customColumnCoords[i][0] > dmaxx) {
				 dmaxx = SectionProperties.customColumnCoords[i][0];
				 maxpointx = i;
			}
		}
		
		// Scales by the larger extent so the shape fits canvasHeight in both directions; e.g. a
		// height of 400 and a largest coordinate of 20 give 20, then 19.6 after the 0.98 factor.
		if (dmaxx > dmaxy) {	
			ascale = SectionProperties.canvasHeight/SectionProperties.customColumnCoords[maxpointx][0];
		} else {
			ascale = SectionProperties.canvasHeight/SectionProperties.customColumnCoords[maxpointy][1];
		}

		ascale = ascale * 0.980d;
	
		//transform windows logical coordinates to screen coordinates 
		for (int i = 0; i < SectionProperties.ColumnPoints; i++) {
			// Negated because screen y grows downward; the int cast truncates toward zero.
			iy[i] = (int) (SectionProperties.customColumnCoords[i][1] * ascale * -1);
			ix[i] = (int) (SectionProperties.customColumnCoords[i][0] * ascale);
		}
		

		// Draw Column Shape
		g2d.setColor(new Color(147,138,63));
		// Voids are painted after this fill, so they show on top of it.
		g2d.fillPolygon(ix, iy, SectionProperties.ColumnPoints);
		g2d.setColor(Color.black);
	
		
		// Draw any voids
		for (int j = 0; j < SectionProperties.numberOfVoids; j++) {
			// Voids with no coordinates are skipped.
			if (SectionProperties.voids[j].numberOfCoords > 0) {
					for (int i = 0; i < SectionProperties.voids[j].numberOfCoords; i++) {
						jy[i] = (int) (SectionProperties.voids[j].y[i] * ascale * -1);
						jx[i] = (int) (SectionProperties.voids[j].x[i] * ascale);
					}	
				
				
				// White fill paints each hole over the section colour.
				g2d.setColor(Color.white);
				// Only the first numberOfCoords-1 stored points form the polygon.
				g2d.fillPolygon(jx, jy, SectionProperties.voids[j].numberOfCoords-1);
				g2d.setColor(Color.black);
			
			}
		}
		
		
		// Draw Centroid Location
		if(SectionProperties.dwX > 0 && SectionProperties.dwY > 0) {
			g2d.setColor(Color.red);	
			int cx = (int)(SectionProperties.dwX * ascale) - 3;
			// The 6x6 oval's top-left sits 3 pixels before the point, so a scaled dwY of 50 gives
			// cy = -53 and the dot spans -53 to -47, centred on -50.
			int cy = ((int)(SectionProperties.dwY * ascale) + 3) * -1;
			
			g2d.fillOval(cx, cy, 6, 6);
			g2d.setColor(Color.black);
			
			int hyp = 100;
			// 0.017453293 is pi/180 and turns degrees into radians; the line runs 100 pixels each
			// way at angle dwT, e.g. dwT 0 gives a horizontal line from cx+103 to cx-97.
			int opposite = (int)(Math.cos(SectionProperties.dwT * .017453293) * hyp) ;
			int adjacent = (int)(Math.sin(SectionProperties.dwT * .017453293) * hyp) * -1;
			int x1 = cx + 3 + opposite;
			int y1 = cy + 2 + adjacent;
			int x2 = cx + 3 - opposite;
			int y2 = cy + 2 - adjacent;
			g2d.drawLine(x1, y1, x2, y2);
			// The label sits at the end of the line that lies opposite the angle's direction.
			g2d.drawString("Xp", x2, y2);
			
			// The second principal axis is the first turned by 90 degrees.
			opposite = (int)(Math.cos((SectionProperties.dwT + 90) * .017453293) * hyp) ;
			adjacent = (int)(Math.sin((SectionProperties.dwT + 90) * .017453293) * hyp) * -1;
			x1 = cx + 3 + opposite;
			y1 = cy + 2 + adjacent;
			x2 = cx + 3 - opposite;
			y2 = cy + 2 - adjacent;
			g2d.drawLine(x1, y1, x2, y2);
			g2d.drawString("Yp", x2, y2);
		}
		
		
		// Draw Reference Axis
		 g2d.drawLine(0, 0, 40, 0);
		 g2d.drawString("+X", 41, 0);
		 g2d.drawLine(0, 0, 0, -40);
		 g2d.drawString("+Y", 0, -41);
		 g2d.drawString("(0,0)",0,10);
	}
}
