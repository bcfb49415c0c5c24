/**
 * Holds one void in a section: x and y coordinate arrays sized to sp.maxCoords and zero-filled,
 * the count of points in use, plus shape, offset, size and label fields, with circlePoints
 * defaulting to 48.
 */
public class VoidShape {

    public VoidShape (SectionProperties sp) {
    
        x = new double[sp.maxCoords];
        y = new double[sp.maxCoords];
        
        for (int i = 0; i < sp.maxCoords; i++) {
            x[i] = 0;
            y[i] = 0;
        }
    }
    
    public int shape = 0;
    public double xdistance = 0;
    public double ydistance = 0;
    public boolean useCentroid = true;
    public double[] x;
    public double[] y;
    public double length = 0;
    public double height = 0;
    public int numberOfCoords;
    public String strVoidShape = "none";
    public int circlePoints = 48;
}
