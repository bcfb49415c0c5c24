/*
 * Runs an AWT window that computes the area, centroid, moments of inertia and principal axes of a
 * plane section made of one outer outline minus up to ten holes, called voids. UpdateData turns
 * the text fields and choices into vertex lists held in customColumnCoords and in each VoidShape's
 * x and y arrays. paintShape then draws them scaled into a 270-pixel square and checks that the
 * holes lie inside the outline and do not overlap. Properties integrates every outline edge by
 * edge through Calculate into the static dw fields and the result labels. Because paintShape draws
 * the centroid and axes from the dw values of the previous pass, most handlers call UpdateData
 * twice so the drawing matches the new results.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;
import java.awt.event.WindowEvent;
import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.UIManager;

/**
 * The frame holds all state. The static arrays and dw results are shared by every method and by
 * the listener classes at the end, and being static they are shared by every instance of the frame
 * as well.
 */
public class SectionProperties extends Frame{

	// Global Variables
	
	static int numberOfVoids=10;
	/**
	 * Index into voids of the hole whose values the void text fields show.
	 * choiceVoidNumber_ItemStateChanged writes the fields back into this slot before moving it,
	 * and fileRead steps it through every slot while building shapes.
	 */
	static int currentVoid=0;
	/**
	 * One VoidShape per hole, replaced by new objects in InitializeData. A slot whose
	 * numberOfCoords is 0 adds nothing in Properties and is skipped when drawing and checking.
	 */
	static VoidShape voids[]=null;
	int	validateConcrete=0;
	static String fileName =null;
	/**
	 * Outer outline as maxCoords rows of x and y. UpdateData regenerates it for every shape except
	 * Custom, and only the first ColumnPoints rows are drawn, saved and integrated.
	 */
	static double	customColumnCoords[][]=null;
	/**
	 * Number of rows of customColumnCoords in use, including the final row that repeats row 0; a
	 * square gives 5.
	 */
	static int		ColumnPoints;
	/**
	 * Size in pixels of the square drawing area. paintShape scales the larger extent of the
	 * outline to 98% of canvasHeight.
	 */
	static int		canvasHeight;
	static int		canvasWidth;
	double	pi;
	static String	strColumnShape;	
	static String strVoidShape[];
	/**
	 * Row count of every coordinate array, 102. With side counts capped at 96, the highest index a
	 * generator writes is 98, the n+2 row of a rounded rectangle, which stays inside the array.
	 */
	static int		maxCoords;
	static boolean showConcreteError=true;
	/**
	 * True after an edit since the last save or load. WriteSaveFile and SetUnmodified clear it,
	 * and the exit, close and New paths ask about saving only while it is set.
	 */
	boolean bModified;
	int prevVoid;
	static Graphics g1;
  /**
   * Side count for polygon-based outlines, taken from textnumberOfCirclePoints and written as the
   * last line of a save file. UpdateData generates Regular Polygon and Rounded Rectangle outlines
   * only while it is 96 or less.
   */
  static int numberOfCirclePoints=48;
 /**
  * Last accepted side count for holes, set from textNumberOfVoidCirclePoints when the value is
  * between 3 and 94. Each hole's own circlePoints is what drives its vertex generation.
  */
 static int numberOfVoidCirclePoints=48;
	// Variables for Print
	public PrinterJob job;
	/**
	 * Printable object handed to the printer job in printMenuItem_ActionPerformed; the constructor
	 * adds it to the frame as its last child.
	 */
	public PrintPanel printcanvas;
	/**
	 * Page layout taken from the printer's default on the first print and reused for every later
	 * print.
	 */
	private PageFormat pageFormat;

	// point array
	double PArray[][][];
	/**
	 * Scratch vertex list that Properties fills before each Calculate call. It has maxCoords rows,
	 * so a whole outline or hole copies into it.
	 */
	double tmPArray[][];									// Temp Point Descriptors
	int nArray[];
	
	int nNoOfContours;
	// Structures for Section Properties
	public static double	dwArea,dwX ,dwY   ,dwIxx  ,dwIyy  ,dwIxy  ,dwMxx  ,dwMyy ,
				dwIxxg, dwIyyg, dwIxyg,dwT    ,dwImax ,dwImin ,
				dwS0  ,dwM1   ,dwM2   ,dwR1   ,dwR2   ,dwR3   ,
				dwQ1  ,dwQ2   ,dwI1   ,dwI2   ,dwI3   ;
  /**
   * Result of voidErrorCheck, stored by paintShape. Properties reads it to choose between printing
   * numbers and printing the void error text, so paintShape has to run first, as it does in
   * UpdateData.
   */
  String strVoidError;
	/**
	 * Set once addNotify has shifted the child components by the window insets, so a later
	 * addNotify leaves them where they are.
	 */
	boolean fComponentsAdjusted =false;
  /**
   * Replaced by a new dialog on each Open or Save As. Each new dialog copies the old one's
   * directory and file, so the next dialog starts where the last one left off.
   */
  FileDialog fileDialog=new FileDialog(this);
symantec.itools.awt.RadioButtonGroupPanel panelSolidProperties=new symantec.itools.awt.RadioButtonGroupPanel();
Choice choiceColumnShape=new Choice();
  TextField textColWidth=new TextField();
  TextField textColDepth=new TextField();
  Button buttonColCustom=new Button();
  Label labelColShape=new Label();
  Label labelColWidth=new Label();
  Label labelColDepth=new Label();
  TextField textnumberOfCirclePoints=new TextField();
symantec.itools.awt.WrappingLabel labelNumberOfCirclePoints=new symantec.itools.awt.WrappingLabel();
symantec.itools.awt.RadioButtonGroupPanel panelVoidProperties=new symantec.itools.awt.RadioButtonGroupPanel();
Choice choiceVoidNumber=new Choice();
Choice choiceVoidShape=new Choice();
  Button buttonVoidCustom=new Button();
  Checkbox checkBoxCentroid=new Checkbox();
  TextField textVoidHeight=new TextField();
  TextField textVoidLength=new TextField();
  TextField textVoidCentroidX=new TextField();
  TextField textVoidCentroidY=new TextField();
  Label labelVoidShape=new Label();
  Label labelVoidCentroidX=new Label();
  Label labelVoidLength=new Label();
  Label labelVoidNumber=new Label();
  Label labelVoidHeight=new Label();
  Label labelVoidCentroidY=new Label();
  TextField textNumberOfVoidCirclePoints=new TextField();
symantec.itools.awt.WrappingLabel labelNumberOfVoidCirclePoints=new symantec.itools.awt.WrappingLabel();
Button buttonCalculate=new Button();
Button buttonDisplay=new Button();
Checkbox radioButtonMetric=new Checkbox();
CheckboxGroup groupUnits=new CheckboxGroup();
Checkbox radioButtonEnglish=new Checkbox();
symantec.itools.awt.WrappingLabel labelCentroidalMoments=new symantec.itools.awt.WrappingLabel();
symantec.itools.awt.WrappingLabel labelPrincipalMoments=new symantec.itools.awt.WrappingLabel();
Label labelArea=new Label();
Label labelX=new Label();
Label labelY=new Label();
Label labelIXX=new Label();
Label labelIYY=new Label();
Label labelIXY=new Label();
Label labelMXX=new Label();
Label labelMYY=new Label();
Label labelIXXG=new Label();
Label labelIYYG=new Label();
Label labelIXYG=new Label();
Label labelAngle=new Label();
Label labelIMAX=new Label();
Label labelIMIN=new Label();
symantec.itools.awt.WrappingLabel labelAreaOfPlane=new symantec.itools.awt.WrappingLabel();
symantec.itools.awt.WrappingLabel labelCentroid=new symantec.itools.awt.WrappingLabel();
symantec.itools.awt.WrappingLabel labelMomentsOfInertia=new symantec.itools.awt.WrappingLabel();
symantec.itools.awt.WrappingLabel labelStaticMoments=new symantec.itools.awt.WrappingLabel();
  TextField textField1=new TextField();
MenuBar mainMenuBar=new MenuBar();
Menu fileMenu=new Menu();
MenuItem newMenuItem=new MenuItem();
MenuItem openMenuItem=new MenuItem();
MenuItem saveMenuItem=new MenuItem();
MenuItem saveAsMenuItem=new MenuItem();
MenuItem printMenuItem=new MenuItem();
MenuItem separatorMenuItem=new MenuItem();
MenuItem exitMenuItem=new MenuItem();
Menu helpMenu=new Menu();
MenuItem aboutMenuItem=new MenuItem();

	/**
	 * Sets up the data first, mirroring InitializeData, then builds and places every control. The
	 * listeners are registered only after all controls are configured.
	 */
	public SectionProperties(){
	
		// Set the Icon program
		this.setIconImage(Toolkit.getDefaultToolkit().getImage("column.gif"));

		// local Variables
		maxCoords=102;
		canvasHeight=270;
		canvasWidth=270;
		pi=Math.PI;
		PArray = new double[11][11][2];
		tmPArray = new double[maxCoords][2];	// Temp Point Descriptors
		nArray = new int[11];
		
		strVoidShape= new String[numberOfVoids];

		voids=new VoidShape[numberOfVoids];
		
		for(int i=0;i<numberOfVoids;i++){
			voids[i]=new VoidShape(this);
		}
		
		customColumnCoords=new double[maxCoords][2];

		// set class variables
		prevVoid=0;
		ColumnPoints=0;
		bModified=false;
		strColumnShape="Regular Polygon";
		
		// initialize points
		for(int i=0;i<maxCoords;i++)
			for(int c=0;c<2;c++)
				customColumnCoords[i][c]=0;

	  // Call Windows initialization
	  //{{INIT_CONTROLS
	  setLayout(null);
	  // Absolute layout: every control below is placed by setBounds in window coordinates, and
	  // addNotify later shifts them by the window insets.
	  setBackground(java.awt.Color.lightGray);
	  setSize(480,570);
	  setVisible(false);
	  fileDialog.setMode(FileDialog.LOAD);
	  fileDialog.setTitle("Open");
	  // The property setters of the labelled panels declare PropertyVetoException. Each call is
	  // wrapped on its own, so a veto on one setter leaves the others applied.
	  try {
	  panelSolidProperties.setBevelStyle(0);
  	}
		catch (java.beans.PropertyVetoException ex){}
	  try {
	  panelSolidProperties.setLabel("Solid Properties");
  	}
		catch (java.beans.PropertyVetoException ex){}
	  try{
	  panelSolidProperties.setBorderColor(java.awt.Color.blue);
	  }
		  catch (java.beans.PropertyVetoException ex){}
	  try{
	  panelSolidProperties.setAlignStyle(0);
	  }
		  catch (java.beans.PropertyVetoException ex){}
	  panelSolidProperties.setLayout(null);
	  add(panelSolidProperties);
	  panelSolidProperties.setForeground(java.awt.Color.black);
	  panelSolidProperties.setFont(new Font("Dialog", Font.PLAIN, 12));
	  panelSolidProperties.setBounds(14,14,442,100);
	  // These item strings are matched by their text elsewhere, through strColumnShape and the
	  // save file. Renaming one here needs the same change in UpdateData, WriteSaveFile and
	  // fileRead.
	  choiceColumnShape.addItem("Regular Polygon");
	  choiceColumnShape.addItem("Square");
	  choiceColumnShape.addItem("Rectangle");
	  choiceColumnShape.addItem("Rounded Rectangle");
	  choiceColumnShape.addItem("Custom");
	  try{
	  choiceColumnShape.select(0);
	  }
		  catch (IllegalArgumentException ex){}
	  panelSolidProperties.add(choiceColumnShape);
	  choiceColumnShape.setBounds(81,2,142,21);
	  // The width, depth and side-count fields start out holding parseable numbers because
	  // UpdateData parses them on every refresh.
	  textColWidth.setText("0");
	  panelSolidProperties.add(textColWidth);
	  textColWidth.setBounds(377,2,48,19);
	  textColDepth.setText("0");
	  panelSolidProperties.add(textColDepth);
	  textColDepth.setBounds(377,27,48,19);
	  // Only the inputs the current shape needs are visible. choiceColumnShape_ItemStateChanged
	  // and fileRead toggle them when the shape changes.
	  textColDepth.setVisible(false);
	  buttonColCustom.setLabel("Edit Custom");
	  panelSolidProperties.add(buttonColCustom);
	  buttonColCustom.setBounds(81,28,120,20);
	  buttonColCustom.setVisible(false);
	  labelColShape.setText("Shape");
	  panelSolidProperties.add(labelColShape);
	  labelColShape.setBounds(6,13,48,12);
	  labelColWidth.setText("Radius (in)");
	  panelSolidProperties.add(labelColWidth);
	  labelColWidth.setBounds(299,7,69,12);
	  labelColDepth.setText("Depth (in)");
	  panelSolidProperties.add(labelColDepth);
	  labelColDepth.setBounds(299,32,69,12);
	  labelColDepth.setVisible(false);
	  textnumberOfCirclePoints.setText("48");
	  panelSolidProperties.add(textnumberOfCirclePoints);
	  textnumberOfCirclePoints.setBounds(378,53,48,19);
  try {
	  labelNumberOfCirclePoints.setText("# of Sides used for Polygon Shapes");
}
catch (java.beans.PropertyVetoException ex){}
	  panelSolidProperties.add(labelNumberOfCirclePoints);
	  labelNumberOfCirclePoints.setBounds(171,56,210,25);
	  try{
	  panelVoidProperties.setSelectedRadioButtonIndex(0);
	  }
		  catch (java.beans.PropertyVetoException ex){}
	  try{
	  panelVoidProperties.setBevelStyle(0);
	  }
		  catch (java.beans.PropertyVetoException ex){}
	  try {
	  panelVoidProperties.setLabel("Void Properties");
}
catch (java.beans.PropertyVetoException ex){}
	  try{
	  panelVoidProperties.setBorderColor(java.awt.Color.blue);
	  }
		  catch (java.beans.PropertyVetoException ex){}
	  try{
	  panelVoidProperties.setAlignStyle(0);
	  }
		  catch (java.beans.PropertyVetoException ex){}
	  panelVoidProperties.setLayout(null);
	  add(panelVoidProperties);
	  panelVoidProperties.setForeground(java.awt.Color.black);
	  panelVoidProperties.setFont(new Font("Dialog", Font.PLAIN, 12));
	  panelVoidProperties.setBounds(14,122,443,144);
	  // Ten entries, one per slot of voids. The selected index is used directly as currentVoid.
	  choiceVoidNumber.addItem("1");
	  choiceVoidNumber.addItem("2");
	  choiceVoidNumber.addItem("3");
	  choiceVoidNumber.addItem("4");
	  choiceVoidNumber.addItem("5");
	  choiceVoidNumber.addItem("6");
	  choiceVoidNumber.addItem("7");
	  choiceVoidNumber.addItem("8");
	  choiceVoidNumber.addItem("9");
	  choiceVoidNumber.addItem("10");
	  try {
	  choiceVoidNumber.select(0);
	  }
		  catch (IllegalArgumentException ex){}
	  panelVoidProperties.add(choiceVoidNumber);
	  choiceVoidNumber.setBounds(46,-1,40,21);
	  // None has to stay first: initializeRebarAndVoids selects index 0 expecting None, and
	  // fileRead and the handlers select entries by these exact strings.
	  choiceVoidShape.addItem("None");
	  choiceVoidShape.addItem("Regular Polygon");
	  choiceVoidShape.addItem("Square");
	  choiceVoidShape.addItem("Rectangle");
	  choiceVoidShape.addItem("Custom");
	  try {
	  choiceVoidShape.select(0);
	  }
		  catch (IllegalArgumentException ex){}
	  panelVoidProperties.add(choiceVoidShape);
	  choiceVoidShape.setBounds(166,-1,126,21);
	  buttonVoidCustom.setLabel("Edit Custom");
	  panelVoidProperties.add(buttonVoidCustom);
	  buttonVoidCustom.setBounds(166,25,120,20);
	  buttonVoidCustom.setVisible(false);
	  checkBoxCentroid.setState(true);
	  checkBoxCentroid.setLabel("Center about Centroid");
	  panelVoidProperties.add(checkBoxCentroid);
	  checkBoxCentroid.setBounds(6,60,155,30);
	  checkBoxCentroid.setVisible(false);
	  textVoidHeight.setText("0");
	  panelVoidProperties.add(textVoidHeight);
	  textVoidHeight.setBounds(379,26,48,19);
	  textVoidHeight.setVisible(false);
	  textVoidLength.setText("0");
	  panelVoidProperties.add(textVoidLength);
	  textVoidLength.setBounds(379,2,48,19);
	  textVoidLength.setVisible(false);
	  textVoidCentroidX.setText("0");
	  panelVoidProperties.add(textVoidCentroidX);
	  textVoidCentroidX.setBounds(380,49,48,19);
	  textVoidCentroidX.setVisible(false);
	  textVoidCentroidY.setText("0");
	  panelVoidProperties.add(textVoidCentroidY);
	  textVoidCentroidY.setBounds(379,71,48,19);
	  textVoidCentroidY.setVisible(false);
	  labelVoidShape.setText("Void Shape");
	  panelVoidProperties.add(labelVoidShape);
	  labelVoidShape.setBounds(96,5,75,15);
	  labelVoidCentroidX.setText("X Coordinate of Centroid");
	  panelVoidProperties.add(labelVoidCentroidX);
	  labelVoidCentroidX.setBounds(230,50,140,25);
	  labelVoidCentroidX.setVisible(false);
	  labelVoidLength.setText("Width (in)");
	  panelVoidProperties.add(labelVoidLength);
	  labelVoidLength.setBounds(301,5,69,17);
	  labelVoidLength.setVisible(false);
	  labelVoidNumber.setText("Void #");
	  panelVoidProperties.add(labelVoidNumber);
	  labelVoidNumber.setBounds(6,6,40,14);
	  labelVoidHeight.setText("Depth (in)");
	  panelVoidProperties.add(labelVoidHeight);
	  labelVoidHeight.setBounds(301,29,69,15);
	  labelVoidHeight.setVisible(false);
	  labelVoidCentroidY.setText("Y Coordinate of Centroid");
	  panelVoidProperties.add(labelVoidCentroidY);
	  labelVoidCentroidY.setBounds(228,71,140,25);
	  labelVoidCentroidY.setVisible(false);
	  textNumberOfVoidCirclePoints.setText("48");
	  panelVoidProperties.add(textNumberOfVoidCirclePoints);
	  textNumberOfVoidCirclePoints.setBounds(379,94,48,19);
	  textNumberOfVoidCirclePoints.setVisible(false);
  try {
	  labelNumberOfVoidCirclePoints.setText("# of Sides used for Polygon Shapes");
}
catch (java.beans.PropertyVetoException ex){}
	  panelVoidProperties.add(labelNumberOfVoidCirclePoints);
	  labelNumberOfVoidCirclePoints.setBounds(169,98,209,24);
	  labelNumberOfVoidCirclePoints.setVisible(false);
	  // The Calculate, Display and two unit buttons are created but kept hidden. The results come
	  // from UpdateData on every edit instead.
	  buttonCalculate.setLabel("Calculate");
	  add(buttonCalculate);
	  buttonCalculate.setBounds(588,528,95,34);
	  buttonCalculate.setVisible(false);
	  buttonDisplay.setLabel("Display");
	  add(buttonDisplay);
	  buttonDisplay.setBounds(600,528,95,34);
	  buttonDisplay.setVisible(false);
	  radioButtonMetric.setCheckboxGroup(groupUnits);
	  radioButtonMetric.setLabel("Metric");
	  add(radioButtonMetric);
	  radioButtonMetric.setBounds(588,528,75,35);
	  radioButtonMetric.setVisible(false);
	  radioButtonEnglish.setCheckboxGroup(groupUnits);
	  radioButtonEnglish.setState(true);
	  radioButtonEnglish.setLabel("English");
	  add(radioButtonEnglish);
	  radioButtonEnglish.setBounds(612,516,75,35);
	  radioButtonEnglish.setVisible(false);
  try {
	  labelCentroidalMoments.setText("Moments of Inertia w/ Respect to Centroid");
}
catch (java.beans.PropertyVetoException ex){}
	  add(labelCentroidalMoments);
	  labelCentroidalMoments.setForeground(java.awt.Color.red);
	  labelCentroidalMoments.setFont(new Font("Dialog", Font.BOLD, 14));
	  labelCentroidalMoments.setBounds(15,370,165,40);
  try {
	  labelPrincipalMoments.setText("Principal Axis Moments of Inertia");
}
catch (java.beans.PropertyVetoException ex){}
	  add(labelPrincipalMoments);
	  labelPrincipalMoments.setForeground(java.awt.Color.red);
	  labelPrincipalMoments.setFont(new Font("Dialog", Font.BOLD, 14));
	  labelPrincipalMoments.setBounds(15,460,165,40);
	  labelArea.setText("Area=");
	  add(labelArea);
	  labelArea.setBounds(25,295,148,20);
	  labelX.setText("X=");
	  add(labelX);
	  labelX.setBounds(25,335,148,20);
	  labelY.setText("Y=");
	  add(labelY);
	  labelY.setBounds(25,350,148,20);
	  labelIXX.setText("IXX=");
	  add(labelIXX);
	  labelIXX.setBounds(24,440,148,20);
	  labelIXX.setVisible(false);
	  labelIYY.setText("IYY=");
	  add(labelIYY);
	  labelIYY.setBounds(24,480,148,20);
	  labelIYY.setVisible(false);
	  labelIXY.setText("IXY=");
	  add(labelIXY);
	  labelIXY.setBounds(24,504,148,20);
	  labelIXY.setVisible(false);
	  labelMXX.setText("MXX=");
	  add(labelMXX);
	  labelMXX.setBounds(216,312,148,20);
	  labelMXX.setVisible(false);
	  labelMYY.setText("MYY=");
	  add(labelMYY);
	  labelMYY.setBounds(216,336,148,20);
	  labelMYY.setVisible(false);
	  labelIXXG.setText("IXXG=");
	  add(labelIXXG);
	  labelIXXG.setBounds(25,410,148,20);
	  labelIYYG.setText("IYYG=");
	  add(labelIYYG);
	  labelIYYG.setBounds(25,425,148,20);
	  labelIXYG.setText("IXYG=");
	  add(labelIXYG);
	  labelIXYG.setBounds(25,440,148,20);
	  labelAngle.setText("Angle=");
	  add(labelAngle);
	  labelAngle.setBounds(25,500,148,20);
	  labelIMAX.setText("IMAX=");
	  add(labelIMAX);
	  labelIMAX.setBounds(25,515,148,20);
	  labelIMIN.setText("IMIN=");
	  add(labelIMIN);
	  labelIMIN.setBounds(25,530,148,20);
  try {
	  labelAreaOfPlane.setText("Area of Plane");
}
catch (java.beans.PropertyVetoException ex){}
	  add(labelAreaOfPlane);
	  labelAreaOfPlane.setForeground(java.awt.Color.red);
	  labelAreaOfPlane.setFont(new Font("Dialog", Font.BOLD, 14));
	  labelAreaOfPlane.setBounds(15,280,165,20);
  try {
	  labelCentroid.setText("Coordinates of Centroid");
}
catch (java.beans.PropertyVetoException ex){}
	  add(labelCentroid);
	  labelCentroid.setForeground(java.awt.Color.red);
	  labelCentroid.setFont(new Font("Dialog", Font.BOLD, 14));
	  labelCentroid.setBounds(12,312,180,24);
  try {
	  labelMomentsOfInertia.setText("Moments of Inertia");
}
catch (java.beans.PropertyVetoException ex){}
	  add(labelMomentsOfInertia);
	  labelMomentsOfInertia.setForeground(java.awt.Color.red);
	  labelMomentsOfInertia.setFont(new Font("Dialog", Font.BOLD, 14));
	  labelMomentsOfInertia.setBounds(228,456,165,20);
	  labelMomentsOfInertia.setVisible(false);
	  try {
	  labelStaticMoments.setText("Static Moments");
}
catch (java.beans.PropertyVetoException ex){}
	  add(labelStaticMoments);
	  labelStaticMoments.setForeground(java.awt.Color.red);
	  labelStaticMoments.setFont(new Font("Dialog", Font.BOLD, 14));
	  labelStaticMoments.setBounds(204,288,165,20);
	  labelStaticMoments.setVisible(false);
	  textField1.setText("32");
	  add(textField1);
	  textField1.setBounds(378,200,48,19);
	  setTitle("Acme Section Properties");
	  fileMenu.setLabel("File");
	  fileMenu.add(newMenuItem);
	  // New and Save start disabled. SetModified enables them after the first edit, and UpdateData
	  // enables Save on every refresh.
	  newMenuItem.setEnabled(false);
	  newMenuItem.setLabel("New");
	  newMenuItem.setShortcut(new MenuShortcut(KeyEvent.VK_N,false));
	  fileMenu.add(openMenuItem);
	  openMenuItem.setLabel("Open...");
	  openMenuItem.setShortcut(new MenuShortcut(KeyEvent.VK_O,false));
	  fileMenu.add(saveMenuItem);
	  saveMenuItem.setEnabled(false);
	  saveMenuItem.setLabel("Save");
	  saveMenuItem.setShortcut(new MenuShortcut(KeyEvent.VK_S,false));
	  fileMenu.add(saveAsMenuItem);
	  saveAsMenuItem.setLabel("Save As...");
	  fileMenu.add(printMenuItem);
	  printMenuItem.setLabel("Print");
	  fileMenu.add(separatorMenuItem);
	  separatorMenuItem.setLabel("-");
	  fileMenu.add(exitMenuItem);
	  exitMenuItem.setLabel("Exit");
	  mainMenuBar.add(fileMenu);
	  helpMenu.setLabel("Help");
	  helpMenu.add(aboutMenuItem);
	  aboutMenuItem.setLabel("About...");
	  mainMenuBar.add(helpMenu);
	  setMenuBar(mainMenuBar);
	  //}}

	  //{{REGISTER_LISTENERS
	  SymWindow aSymWindow = new SymWindow(this);
	  this.addWindowListener(aSymWindow);
	  SymAction lSymAction = new SymAction();
	  openMenuItem.addActionListener(lSymAction);
	  exitMenuItem.addActionListener(lSymAction);
	  aboutMenuItem.addActionListener(lSymAction);
	  buttonCalculate.addActionListener(lSymAction);
	  SymItem lSymItem = new SymItem();
	  choiceColumnShape.addItemListener(lSymItem);
	  buttonColCustom.addActionListener(lSymAction);
	  choiceVoidNumber.addItemListener(lSymItem);
	  SymFocus aSymFocus = new SymFocus(this);
	  textColWidth.addFocusListener(aSymFocus);
	  textColDepth.addFocusListener(aSymFocus);
	  choiceVoidShape.addItemListener(lSymItem);
	  SymText aSymText = new SymText();
	  textColWidth.addTextListener(aSymText);
	  textColDepth.addTextListener(aSymText);
	  saveMenuItem.addActionListener(lSymAction);
	  saveAsMenuItem.addActionListener(lSymAction);
	  buttonVoidCustom.addActionListener(lSymAction);
	  textVoidLength.addFocusListener(aSymFocus);
	  textVoidHeight.addFocusListener(aSymFocus);
	  textVoidCentroidX.addFocusListener(aSymFocus);
	  textVoidCentroidY.addFocusListener(aSymFocus);
	  textVoidLength.addTextListener(aSymText);
	  textVoidHeight.addTextListener(aSymText);
	  textVoidCentroidX.addTextListener(aSymText);
	  textVoidCentroidY.addTextListener(aSymText);
	  buttonDisplay.addActionListener(lSymAction);
	  textnumberOfCirclePoints.addTextListener(aSymText);
	  textnumberOfCirclePoints.addFocusListener(aSymFocus);
	  newMenuItem.addActionListener(lSymAction);
	  textNumberOfVoidCirclePoints.addTextListener(aSymText);
	  printMenuItem.addActionListener(lSymAction);
	  addFocusListener(aSymFocus);
	  textNumberOfVoidCirclePoints.addFocusListener(aSymFocus);
	  //}}
	  
		// Create and add the print panel
	  printcanvas = new PrintPanel();
		this.add(printcanvas);

	}

	/**
	 * Builds the same window, then replaces the title that the no-argument constructor set with
	 * the caller's title.
	 */
	public SectionProperties(String sTitle){

		this();

		// Set the title
		setTitle(sTitle);

	}

	
	//----------------------------------------------------------------
	// main() : 
	//----------------------------------------------------------------
	public static void main(String args[]) {  

		// A failure to set the look and feel is ignored, so the window is still built.
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			}catch (Exception e) {}

		// Any error while building or showing the window is printed, and the process then ends
		// with status 1.
		try {
			// Create the program
			SectionProperties wndMain=new SectionProperties();	

			// Show the program
			wndMain.setVisible(true);
		}
		catch (Throwable t) {
			System.err.println(t);
			t.printStackTrace();
			System.exit(1);
		}
	
	}
	
	//---------------------------------------------------------------
	// Calculate( )
	//---------------------------------------------------------------
	void Calculate(int numberOfPoints){ // for a simple polygon
	
		// Adds the contribution of one closed outline, stored in tmPArray rows 0 to
		// numberOfPoints-1, to the running dw sums. It never zeroes them, so callers reset dwS0,
		// dwM1, dwM2, dwR1, dwR2 and dwR3 before each outline. Each edge forms a triangle with the
		// origin whose signed area is D, and the sums are that triangle's area, first moments and
		// second moments, which are exact for straight edges. Clockwise lists give negative sums.
		double Xnow = 0.0 ,Ynow = 0.0;
		double Xnext = 0.0 , Ynext = 0.0 , D = 0.0 ;
		double Xiter = 0.0 , Yiter = 0.0 ;
    //define the variables to hold values for the section properties
	
    //Get the coordinates of the first and last points
    Xnow   = tmPArray[0][0] ;
    Ynow   = tmPArray[0][1] ;
    // The first point is kept so the last edge can close the outline back to it.
    Xiter = Xnow ;
    Yiter = Ynow ;
    
    //Loop over the remaining points in the contour but choosing to 
    //use the first points again rather than using the last point
    //twice.
    int currentContour;
    int pointEnd;
    int i;
    currentContour=1;
    i=0;
    pointEnd=numberOfPoints;
    // Runs numberOfPoints edges. When i is below pointEnd the next stored point is used; when i
    // equals pointEnd the edge closes from the last point back to point 0. With 0 points the loop
    // does not run and nothing is added. For the unit square listed clockwise as
    // (0,0),(0,1),(1,1),(1,0),(0,0), the edges give D = 0, -0.5, -0.5, 0 and a zero closing edge,
    // so dwS0 = -1.
    for  (i=1;i<=pointEnd;i++){
        if  (i < pointEnd){
					Xnext = tmPArray[i][0];
					Ynext = tmPArray[i][1];
        }
        else{
					// Generated lists already repeat point 0 as their last row, so for them this
					// closing edge has zero length and adds nothing.
					Xnext = Xiter ;
					Ynext = Yiter ;
        }
        // D is half the cross product of the two edge ends, which is the signed area of the
        // triangle they form with the origin. It is positive when the edge runs counter-clockwise
        // about the origin.
        D = (Xnow * Ynext - Xnext * Ynow) / 2;
        //calculate section props for the contour
        dwM1 = dwM1 + D * ((Ynow + Ynext) / 3);
        dwM2 = dwM2 + D * ((Xnow + Xnext) / 3);
        dwR1 = dwR1 + D * ((Ynow * Ynow) + (Ynext * Ynext) + (Ynow * Ynext)) / 6;
        dwR2 = dwR2 + D * ((Xnow * Xnow) + (Xnext * Xnext) + (Xnow * Xnext)) / 6;
        dwR3 = dwR3 + D * ((Xnow * Ynow) + (Xnext * Ynext) + ((Xnow * Ynext + Xnext * Ynow) / 2)) / 6;
        dwS0 = dwS0 + D;
				// Advances so the next edge starts where this one ended.
				Xnow = Xnext ;
        Ynow = Ynext ;      
   }
	}

	
	
	//---------------------------------------------------------------
	// ClearAll()
	//----------- ---------------------------------------------------
	void ClearAll(){
	
		// Returns the controls to a blank design. It clears the holes, selects the first outline
		// shape, resets that shape's inputs, sets the side-count field to 32, and refreshes twice.
		// choiceColumnShape.select raises no item event, so strColumnShape keeps its previous
		// value until InitializeData resets it.
		int i;
		
		// re-Initial variables
		initializeRebarAndVoids();
		
		// Default sizes
		choiceColumnShape.select(0);
		labelColWidth.setText("Radius (in)");
		textColWidth.setText("0");
		labelColDepth.setVisible(false);
		textColDepth.setVisible(false);
		textColDepth.setText("0");
		buttonColCustom.setVisible(false);
		textnumberOfCirclePoints.setText("32");

		// Update the screen
		UpdateData();
		UpdateData();
	
	}
	
	//---------------------------------------------------------------
	// Initializes the Variables 
	//----------- ---------------------------------------------------
	void InitializeData(){
	
		// local Variables
		maxCoords=102;
		// Resets the data fields to their startup values without touching any control; ClearAll
		// handles the controls. voids and customColumnCoords are replaced with new objects rather
		// than cleared in place.
		canvasHeight=270;
		canvasWidth=270;
		pi=3.14159265;
		
		strVoidShape= new String[numberOfVoids];

		voids=new VoidShape[numberOfVoids];
		
		for(int i=0;i<numberOfVoids;i++){
			voids[i]=new VoidShape(this);
		}
		
		customColumnCoords=new double[maxCoords][2];

		// set class variables
		prevVoid=0;
		ColumnPoints=0;
		bModified=false;
		strColumnShape="Regular Polygon";
		
		// initialize points
		for(int i=0;i<maxCoords;i++)
			for(int c=0;c<2;c++)
				customColumnCoords[i][c]=0;
			
	}
	
	
	//---------------------------------------------------------------
	// Properties()
	//---------------------------------------------------------------
	void Properties(){
	// for a complex contour one with voids
    
    int i;
    // Computes the section results. The outline's sums are made positive, each hole's sums are
    // made positive the same way and subtracted, and the net totals give the centroid and the
    // centroidal and principal moments. Taking signs per outline lets outlines and holes be listed
    // in either direction.
    int numberOfPoints;  // the current number of points
    int numberOfContours;  // the current number of contours involved
	
    //  define the variables to hold values for the section properties
    dwS0 = 0.0 ;dwM1 = 0.0 ;dwM2 = 0.0 ;dwR1 = 0.0 ;dwR2 = 0.0 ;dwR3 = 0.0 ;dwQ1 = 0.0 ;dwQ2 = 0.0 ;dwI1 = 0.0 ;dwI2 = 0.0 ;dwI3 = 0.0 ;
    
	// put the variables into the array
	for(int c=0;c<maxCoords;c++){
		// All maxCoords rows are copied, but Calculate reads only the first ColumnPoints of them.
		tmPArray[c][0]=customColumnCoords[c][0];
		tmPArray[c][1]=customColumnCoords[c][1];
		}
	
    // Integrates only the first ColumnPoints rows of the outline.
    Calculate(ColumnPoints);	
    
    // call this subfunction to calc section props for contours
     
    int sign1 = 1;
    // A clockwise outline yields a negative area. sign1 flips its area, first moments and product
    // moment, while Ixx and Iyy take absolute values. For the unit square, dwS0 = -1 gives sign1 =
    // -1, dwArea = 1 and dwQ1 = 0.5.
    if  (dwS0 < 0){
			sign1 = - 1 ;
		}
	
    // total the section props for each of the contours CCW +ve / CW -ve
    dwArea = sign1 * dwS0 ;
    dwQ1 = sign1 * dwM1 ;
    dwQ2 = sign1 * dwM2 ;
    dwI1 = Math.abs(dwR1) ;
    dwI2 = Math.abs(dwR2) ;
    dwI3 = sign1 * dwR3 ;
    
    // subtract the void contours
    for (int v=0;v<numberOfVoids;v++){
		// put the variables into the array
		for(int c=0;c<maxCoords;c++){
			// Each hole is read from its own x and y arrays into the same scratch list.
			tmPArray[c][0]=voids[v].x[c];
			tmPArray[c][1]=voids[v].y[c];
		}
        // The sums are zeroed for each hole because Calculate only adds to them.
        dwS0 = 0.0 ;
        dwM1 = 0.0 ;
        dwM2 = 0.0 ;
        dwR1 = 0.0 ;
        dwR2 = 0.0 ;
        dwR3 = 0.0 ;
        // A hole with numberOfCoords 0, such as one set to None, adds nothing, so all ten slots
        // can be looped over without a test.
        Calculate(voids[v].numberOfCoords);
    
        // subroutine to calc section props for the contour
        int sign2 = 1;
        // Each hole's sign is found on its own, so a hole listed in either direction still removes
        // its own area. For example, a 2 by 2 square hole removes area 4 and its moments from the
        // totals.
        if  	(dwS0 < 0) {
			sign2 = - 1 ;
		}
        
        // total the section props for each of the contours CCW +ve / CW -ve
        	dwArea = dwArea - (sign2 * dwS0) ;
        	dwQ1 = dwQ1 - (sign2 * dwM1) ;
        	dwQ2 = dwQ2 - (sign2 * dwM2) ;
        	dwI1 = dwI1 - Math.abs(dwR1) ;
        	dwI2 = dwI2 - Math.abs(dwR2) ;
        	dwI3 = dwI3 - (sign2 * dwR3);
		
    }
    
    // Output the section properties
    
    dwX = dwQ2 / dwArea ;
    dwY = dwQ1 / dwArea ;
    dwIxx = dwI1 ;
    dwIyy = dwI2 ;
    dwIxy = dwI3 ;
    dwMxx = dwQ1 ;
    dwMyy = dwQ2 ;
    // Parallel-axis shift from the origin to the centroid. For the unit square, IXXG = 1/3 -
    // 1*0.5*0.5 = 1/12.
    dwIxxg = dwI1 - dwArea * dwY * dwY ;
    dwIyyg = dwI2 - dwArea * dwX * dwX ;
    dwIxyg = dwI3 - dwArea * dwX * dwY ;
    
    // calculate the principal values and the angle axis net to the centroidal
    // principal axis
    double r1iter = (dwIxxg + dwIyyg) / 2 ;
    double r2iter = (dwIyyg - dwIxxg) / 2 ;
    double r1iter1 = Math.sqrt(r2iter * r2iter + dwIxyg * dwIxyg) ;
    dwImax = r1iter + r1iter1 ;
    dwImin = r1iter - r1iter1 ;
    
    double halfCircle=3.141592653589;
    // When the centroidal moments are nearly equal, the atan ratio has no usable denominator, so
    // the angle falls back to a quarter of halfCircle, which becomes 45 degrees below. Otherwise
    // the angle is half the atan of Ixyg over r2iter, in radians until the next line turns it into
    // degrees.
    dwT = halfCircle / 4;							// on Error
    if(Math.abs(r2iter) >= 0.00001 ){
        dwT = Math.atan(dwIxyg / r2iter) / 2;
        }

    dwT = dwT * 180 / halfCircle;

    // Set the text in the labels
    if(strVoidError.compareTo("")==0){

		// Set the decimal format
      NumberFormat numFormat = new DecimalFormat("############.0000");
      labelArea.setText("Area = "+numFormat.format(dwArea));
      labelX.setText("X = "+numFormat.format(dwX));
      labelY.setText("Y = "+numFormat.format(dwY));
      labelIXX.setText("IXX = "+numFormat.format(dwIxx));
      labelIYY.setText("IYY = "+numFormat.format(dwIyy));
      labelIXY.setText("IXY = "+numFormat.format(dwIxy));
      labelMXX.setText("MXX = "+numFormat.format(dwMxx));
      labelMYY.setText("MYY = "+numFormat.format(dwMyy));
      labelIXXG.setText("IXXG = "+numFormat.format(dwIxxg));
      labelIYYG.setText("IYYG = "+numFormat.format(dwIyyg));
      labelIXYG.setText("IXYG = "+numFormat.format(dwIxyg));
      labelAngle.setText("Angle = "+numFormat.format(dwT));
      labelIMAX.setText("IMAX = "+numFormat.format(dwImax));
      labelIMIN.setText("IMIN = "+numFormat.format(dwImin));
    }
  	else{
    // Set the text in the labels
      labelArea.setText("Void error, see diagram");
      labelX.setText("X = ");
      labelY.setText("Y = ");
      labelIXX.setText("IXX = ");
      labelIYY.setText("IYY = ");
      labelIXY.setText("IXY = ");
      labelMXX.setText("MXX = ");
      labelMYY.setText("MYY = ");
      labelIXXG.setText("IXXG = ");
      labelIYYG.setText("IYYG = ");
      labelIXYG.setText("IXYG = ");
      labelAngle.setText("Angle = ");
      labelIMAX.setText("IMAX = ");
      labelIMIN.setText("IMIN = ");
			}
	}

	//---------------------------------------------------------------
	// SaveCurrentVoidInput()
	//----------- ---------------------------------------------------
	void SaveCurrentVoidInput(boolean SaveHeight){
		// Turns the current hole's stored dimensions into its vertex list, then refreshes. With
		// SaveHeight true it first reads the width, depth, centre and side count from the text
		// fields. fileRead passes false because it has already set those values from the file.
		// Shapes other than Regular Polygon, Square and Rectangle keep their vertices unchanged.
		int i;
		double sideN;
		double x_length;
		double x_width;
		double Xc;
		double Yc;
	
		if(SaveHeight){
		// Double.valueOf and Integer.valueOf throw NumberFormatException on text such as "" or
		// "-", so a field part-way through an edit stops the method here.
		voids[currentVoid].length	=Double.valueOf(textVoidLength.getText()).doubleValue();
		voids[currentVoid].height	=Double.valueOf(textVoidHeight.getText()).doubleValue();
		voids[currentVoid].xdistance	=Double.valueOf(textVoidCentroidX.getText()).doubleValue();
		voids[currentVoid].ydistance	=Double.valueOf(textVoidCentroidY.getText()).doubleValue();
		voids[currentVoid].circlePoints	=Integer.valueOf(textNumberOfVoidCirclePoints.getText()).intValue();
		}
		
		// With more than 96 sides, generation is skipped and the hole keeps its previous vertices.
		if((voids[currentVoid].strVoidShape.compareToIgnoreCase("Regular Polygon")==0)&& (voids[currentVoid].circlePoints<=96)){
		// create a polygon
		sideN = (2*pi)/(voids[currentVoid].circlePoints);
		x_length = voids[currentVoid].length;
		Xc = voids[currentVoid].xdistance;
		Yc = voids[currentVoid].ydistance;

		voids[currentVoid].x[0] = Xc - x_length;
		voids[currentVoid].y[0] = Yc;
		voids[currentVoid].x[voids[currentVoid].circlePoints] = Xc - x_length;
		voids[currentVoid].y[voids[currentVoid].circlePoints] = Yc;

		for(i=1;i<voids[currentVoid].circlePoints;i++){ // Create the other point coordinates
			voids[currentVoid].x[i] = Xc - x_length * Math.cos(sideN*i);
			voids[currentVoid].y[i] = Yc + x_length * Math.sin(sideN*i);
		}
		voids[currentVoid].numberOfCoords= voids[currentVoid].circlePoints+1;
		}
		else if(voids[currentVoid].strVoidShape.compareToIgnoreCase("Square")==0){
			// Square corners run clockwise from the top left and back to it. Width 2 at centre
			// (3,3) gives (2,4), (4,4), (4,2), (2,2), (2,4).
			x_width = voids[currentVoid].length;
			Xc = voids[currentVoid].xdistance;
			Yc = voids[currentVoid].ydistance;
			voids[currentVoid].x[4] = Xc-x_width/2;
			voids[currentVoid].x[3] = Xc-x_width/2;
			voids[currentVoid].x[0] = Xc-x_width/2;
			voids[currentVoid].x[1] = Xc-x_width/2 + x_width;
			voids[currentVoid].x[2] = Xc-x_width/2 + x_width;
			voids[currentVoid].y[1] = Yc+x_width/2;
			voids[currentVoid].y[4] = Yc+x_width/2;
			voids[currentVoid].y[0] = Yc+x_width/2;
			voids[currentVoid].y[2] = Yc+x_width/2 - x_width;
			voids[currentVoid].y[3] = Yc+x_width/2 - x_width;
			voids[currentVoid].numberOfCoords=5;
		}
		else if(voids[currentVoid].strVoidShape.compareToIgnoreCase("Rectangle")==0){
			// Same corner order as the square, with length across x and height along y.
			x_length=voids[currentVoid].length;
			x_width=voids[currentVoid].height;
			Xc = voids[currentVoid].xdistance;
			Yc = voids[currentVoid].ydistance;
			voids[currentVoid].x[4]= Xc-x_length/2;
			voids[currentVoid].x[3]= Xc-x_length/2;
			voids[currentVoid].x[0]=Xc-x_length/2;
			voids[currentVoid].x[1] = Xc-x_length/2 + x_length;
			voids[currentVoid].x[2]= Xc-x_length/2 + x_length;
			voids[currentVoid].y[1] = Yc+x_width/2;
			voids[currentVoid].y[4] = Yc+x_width/2;
			voids[currentVoid].y[0] = Yc+x_width/2;
			voids[currentVoid].y[2] = Yc+x_width/2 - x_width;
			voids[currentVoid].y[3] = Yc+x_width/2 - x_width;
			voids[currentVoid].numberOfCoords=5;
		}
					
		// update the display
		UpdateData();
		UpdateData();

	}
	
	//---------------------------------------------------------------
	//SectionProperties_FocusGained()
	//----------------------------------------------------------   
	void SectionProperties_FocusGained(FocusEvent event){
		// Refresh the screen
		UpdateData();
		// Redraws the outline and results with the usual two passes when the frame itself gains
		// focus.
		UpdateData();
	}
	
	//---------------------------------------------------------------
	//SectionProperties_WindowActivated()
	//----------------------------------------------------------   
	void SectionProperties_WindowActivated(WindowEvent event){
		// Refresh the screen
		UpdateData();
		// Redraws the outline and results with the usual two passes each time the window is
		// activated.
		UpdateData();
		
	}
	
	//---------------------------------------------------------------
	//SectionProperties_WindowClosing()
	//----------------------------------------------------------   
	void SectionProperties_WindowClosing(WindowEvent event){
		// Actual Code is in this subroutine
		SectionProperties_WindowClosing_Interaction1(event);
	}

	//---------------------------------------------------------------
	//SectionProperties_WindowClosing_Interaction1()
	//----------------------------------------------------------   
	void SectionProperties_WindowClosing_Interaction1(WindowEvent event){

		// QuitDialog1 is shown only when there are unsaved edits, and its yesPressed answer
		// decides whether to save. The second dialog, QuitDialog, is shown on every close, and any
		// exception from the dialogs or the save is ignored.
		QuitDialog1 quitDialog=new QuitDialog1(this,true);
		try {

			// Check for save
			if(bModified){
				quitDialog.setVisible(true);
				}

			// Save?
			if(quitDialog.yesPressed)
				saveMenuItem_ActionPerformed();

			// Are you sure dialog
			QuitDialog quitDialog2=new QuitDialog(this,true);
			quitDialog2.setVisible(true);
			}
		catch(Exception e){}

		
	}

	//---------------------------------------------------------------
	//SectionProperties_WindowOpened()
	//----------------------------------------------------------   
	void SectionProperties_WindowOpened(WindowEvent event){
	
	}
	
	//---------------------------------------------------------------
	//SetModified()
	//----------------------------------------------------------   
	void SetModified(){
		
		// Modified flag
		bModified=true;
		// Also enables Save As and New, so a changed design can be saved or discarded.
		saveMenuItem.setEnabled(true);
		saveAsMenuItem.setEnabled(true);
		newMenuItem.setEnabled(true);
	}
	
	//---------------------------------------------------------------
	//SetUnmodified()
	//----------------------------------------------------------   
	void SetUnmodified(){
		
		// The text events of the fields just filled are still queued and would mark the design
		// as changed, so the flag is cleared again after them.
		bModified=false;
		EventQueue.invokeLater(new Runnable(){ public void run(){ bModified=false; } });
	}
	
	//---------------------------------------------------------------
	//UpdateData()
	//----------------------------------------------------------   
	public void UpdateData(){
		// Rebuilds the outline from the current inputs, checks the side counts, draws the shape
		// and recomputes the results. For every shape except Custom, the outline array is zeroed
		// first, so no rows are left over from a longer previous shape. For non-negative sizes,
		// the generated shapes sit at or to the right of x = 0 and at or above y = 0, which
		// matches the drawing's origin at the lower left.
		int i;
		double sideN;
		double x_length;
		double x_width;
		double y1,x1;
	
		// Translate the column data to polgon points			
		if(strColumnShape.compareTo("Custom")!=0){		// Custom uses specified values

			for (i=0;i<maxCoords;i++){			// initialize the points to screen size
				customColumnCoords[i][0]=0;
				customColumnCoords[i][1]=0;
			}

		}	
		else{	// custom
			i=0;
			while((i<maxCoords)&&
				  ((customColumnCoords[i][0]!=customColumnCoords[0][0])||
				  (customColumnCoords[i][1]!=customColumnCoords[0][1]))) i++;
			ColumnPoints=i;
		}
	
			
		// Capping sides at 96 keeps index numberOfCirclePoints inside customColumnCoords. Above
		// the cap no branch here matches, so the final else scans the zeroed array, stops at row 1
		// and sets ColumnPoints to 2.
		if((strColumnShape.compareTo("Regular Polygon")==0)&&(numberOfCirclePoints<=96)){
	
				// The circle is centred at (r, r), so it touches both axes. It starts at (0, r)
				// and runs clockwise, and point n repeats point 0. Radius 2 with 4 sides gives
				// (0,2), (2,4), (4,2), (2,0), (0,2) and ColumnPoints 5.
				sideN=(2*pi)/numberOfCirclePoints;
				x_length=Double.valueOf(textColWidth.getText()).doubleValue();
				x_width=Double.valueOf(textColWidth.getText()).doubleValue();

				customColumnCoords[0][0] = 0;
				customColumnCoords[0][1] = x_length;
			
				customColumnCoords[numberOfCirclePoints][0] = 0;
				customColumnCoords[numberOfCirclePoints][1] = x_length;
			
				for (i=1;i<numberOfCirclePoints;i++){	// Create the other point coordinates
					customColumnCoords[i][0] = x_length-x_length*Math.cos(sideN*i);
					customColumnCoords[i][1] = x_length*Math.sin(sideN*i)+x_length;
				}
				ColumnPoints=numberOfCirclePoints+1;

		}
		else if(strColumnShape.compareTo("Square")==0){
			x_length=Double.valueOf(textColWidth.getText()).doubleValue();
			x_width=Double.valueOf(textColWidth.getText()).doubleValue();
			
			// Corners run clockwise from the origin: (0,0), (0,w), (w,w), (w,0) and back to (0,0).
			customColumnCoords[0][0] = 0;
			customColumnCoords[0][1] = 0;
			
			customColumnCoords[4][0] = 0;
			customColumnCoords[4][1] = 0;
		
			customColumnCoords[1][0] = 0;
			customColumnCoords[1][1] = x_width;
		
			customColumnCoords[2][0] = x_length;
			customColumnCoords[2][1] = x_width;
		
			customColumnCoords[3][0] = x_length;
			customColumnCoords[3][1] = 0;
		
			x1 = x_length/2;
			y1 = x_width/2;
			ColumnPoints=5;
		}
		else if(strColumnShape.compareTo("Rectangle")==0){
			// Width runs along x and depth along y, in the same clockwise order as the square.
			x_length=Double.valueOf(textColWidth.getText()).doubleValue();
			x_width=Double.valueOf(textColDepth.getText()).doubleValue();
		
			customColumnCoords[0][0] = 0;
			customColumnCoords[0][1] = 0;
		
			customColumnCoords[4][0] = 0;
			customColumnCoords[4][1] = 0;
		
			customColumnCoords[1][0] = 0;
			customColumnCoords[1][1] = x_width ;
		
			customColumnCoords[2][0] = x_length;
			customColumnCoords[2][1] = x_width ;
		
			customColumnCoords[3][0] = x_length;
			customColumnCoords[3][1] = 0;
		
			x1 = x_length/2;
			y1 = x_width/2;
			ColumnPoints=5;
		}
		else if((strColumnShape.compareTo("Rounded Rectangle")==0)&&(numberOfCirclePoints<=96)){
				// The side count is rounded down to even for the angle step, so 9 sides steps as
				// 8. The shorter of width and depth is the end diameter, which makes x_length the
				// end radius. For width 10 and depth 4, the radius is 2 and y1 is 6.
				sideN=(2*pi)/(numberOfCirclePoints/2*2);
				// y1 holds the length of the straight part between the rounded ends
				if(Double.valueOf(textColDepth.getText()).doubleValue()< Double.valueOf(textColWidth.getText()).doubleValue()){
					x_length=Double.valueOf(textColDepth.getText()).doubleValue()/2;
					y1 = Double.valueOf(textColWidth.getText()).doubleValue()-Double.valueOf(textColDepth.getText()).doubleValue();
					x1 = Double.valueOf(textColWidth.getText()).doubleValue()/2;
					x_width = Double.valueOf(textColDepth.getText()).doubleValue()/2;
				}
				else{
					x_length=Double.valueOf(textColWidth.getText()).doubleValue()/2;
					y1 = Double.valueOf(textColDepth.getText()).doubleValue()-Double.valueOf(textColWidth.getText()).doubleValue();
					x1 = Double.valueOf(textColDepth.getText()).doubleValue()/2;
					x_width = Double.valueOf(textColWidth.getText()).doubleValue()/2;
				}
				// Point 0 and point n+2 are both the leftmost point (0, r). The loop fills points
				// 1 to n with a full circle of radius r, so the list holds n+3 rows before the two
				// ends are pulled apart.
				customColumnCoords[0][0] = 0;
				customColumnCoords[0][1] = x_length;
			
				customColumnCoords[numberOfCirclePoints+2][0] = 0;
				customColumnCoords[numberOfCirclePoints+2][1] = x_length;
				for(i=1;i<numberOfCirclePoints+1;i++){	// Create the other point coordinates
					customColumnCoords[i][0] = x_length-x_length*Math.cos(sideN*i);
					customColumnCoords[i][1] = x_length*Math.sin(sideN*i)+x_length;
				}
				// Opens the circle at its top and bottom. The last quarter moves up two rows, the
				// bottom point at index n - n/4 is copied into the first gap, the middle half
				// moves up one row, and the top point at n/4 is copied into row n/4+1, so each
				// split point now appears twice. With 8 sides, rows 2 and 3 both hold the top (r,
				// 2r), and rows 7 and 8 both hold the bottom (r, 0).
				for(i=numberOfCirclePoints+2;i>=numberOfCirclePoints+2 - numberOfCirclePoints/4;i--){
					customColumnCoords[i][0] = customColumnCoords[i-2][0];
					customColumnCoords[i][1] = customColumnCoords[i-2][1];
				}
				customColumnCoords[numberOfCirclePoints+2 - numberOfCirclePoints/4-1][0] = customColumnCoords[numberOfCirclePoints - numberOfCirclePoints/4][0];
				customColumnCoords[numberOfCirclePoints+2 - numberOfCirclePoints/4-1][1] = customColumnCoords[numberOfCirclePoints - numberOfCirclePoints/4][1];
				for(i=numberOfCirclePoints+2 - numberOfCirclePoints/4-2;i>=numberOfCirclePoints/4+2;i--){
					customColumnCoords[i][0] = customColumnCoords[i-1][0];
					customColumnCoords[i][1] = customColumnCoords[i-1][1];
				}
				customColumnCoords[numberOfCirclePoints/4+1][0] = customColumnCoords[numberOfCirclePoints/4][0];
				customColumnCoords[numberOfCirclePoints/4+1][1] = customColumnCoords[numberOfCirclePoints/4][1];
			
				// Moves the right half, from the duplicated top to the duplicated bottom, across
				// by the straight length y1, which creates the straight top and bottom edges. With
				// 8 sides, radius 2 and y1 6, the right arc ends up centred at x = 8, for a total
				// width of 10.
				for(i=numberOfCirclePoints/4+1;i<=numberOfCirclePoints+2 - numberOfCirclePoints/4-1;i++){
					customColumnCoords[i][0] = customColumnCoords[i][0] + y1;
				
				}
				// With the depth over the width the shape was laid out along x: stand it upright
				if(Double.valueOf(textColDepth.getText()).doubleValue() > Double.valueOf(textColWidth.getText()).doubleValue())
					for(i=0;i<numberOfCirclePoints+3;i++){
						// Swapping x and y mirrors the shape about the line y = x, which also
						// reverses its direction. Properties takes signs per outline, so the
						// results do not depend on the direction.
						double x = customColumnCoords[i][0];
						customColumnCoords[i][0] = customColumnCoords[i][1];
						customColumnCoords[i][1] = x;
					}
				// n+3 rows: the circle's n+1 points plus the two duplicated split points, so 8
				// sides gives 11.
				ColumnPoints=numberOfCirclePoints+3;
		}
		else{
			// For custom points, ColumnPoints counts through the first later point that repeats
			// point 0. Example: a closing point at index 4 gives 5. A list that does not close
			// within the array is taken up to its last row.
			i=1;
			double Xi=customColumnCoords[0][0];
			double Yi=customColumnCoords[0][1];
			while((i<maxCoords-1)&&
				  ((customColumnCoords[i][0]!=Xi)||
				  (customColumnCoords[i][1]!=Yi))) i++;
			ColumnPoints=i+1;
		}
	
		// allow it to be saved
		saveMenuItem.setEnabled(true);
	
		// Void Error messages
		String strVoidError1="";
		// When the first message line is non-empty, paintShape draws the two lines in place of the
		// shape. Each later check that fails overwrites the messages set by earlier ones.
		String strVoidError2="";
	
		// Check the limits for the polygon shapes
		int numberOfPoints=Integer.valueOf(textnumberOfCirclePoints.getText()).intValue();
		if(choiceColumnShape.getSelectedItem().compareToIgnoreCase("Rounded Rectangle")==0)
			if((numberOfPoints<4)||((double)numberOfPoints/2-numberOfPoints/2!=0)){
				strVoidError1="Error: Number of Rounded Rectangle";
				strVoidError2="Sides must be even";
			}
	
		// Check the limit for creating a polygon
		if((numberOfPoints<3)||(numberOfPoints>96)){
			strVoidError1="Error: Number of Polygon Shape";
			strVoidError2="sides must be > 3 and < 97";
		}
	
		// Check the voids
		for(i=0;i<numberOfVoids;i++){
			if(voids[i].strVoidShape.compareToIgnoreCase("Regular Polygon")==0)
				if((voids[i].circlePoints<3)||(voids[i].circlePoints>96)){
					strVoidError1="Error: Number of Polygon Shape sides";
					strVoidError2="in Void #"+(i+1)+" must be > 3 and < 97";
				}	
			if(voids[i].strVoidShape.compareToIgnoreCase("Rounded Rectangle")==0){
				if((double)voids[i].circlePoints/2-voids[i].circlePoints/2!=0){
					strVoidError1="Error: Number of Polygon Shape sides";
					strVoidError2="in Void #"+(i+1)+" must be even";
				}
			}
		}
		

		//Paint the shape
		paintShape(g1,strVoidError1,strVoidError2);

		// calculate and output the properties
		Properties();
	}
	
	//---------------------------------------------------------------
	// WriteSaveFile
	//----------- ---------------------------------------------------
	void WriteSaveFile(String fileName){

		// Writes the design one value per line: the word contour, the outline shape name and its
		// values, the word voids, one record per hole, and finally the side count. Custom writes a
		// point count followed by x and y lines, Regular Polygon and Square write the width field,
		// and Rectangle and Rounded Rectangle write width then depth. A 10-wide square with no
		// holes gives contour, Square, 10, voids, ten None lines, 48.
		try{
		
			String temp;
		
			File file=new File(fileName);
			// FileWriter creates or truncates the file here, before the canWrite test. An
			// IOException at any point is ignored, and bModified then stays set.
			FileWriter fw=new FileWriter(file);
			BufferedWriter out=new BufferedWriter(fw);
			if(file.canWrite()){

				// Outer Contour
				out.write("contour");
				out.newLine();
				out.write(strColumnShape);
				out.newLine();
				if(strColumnShape.compareToIgnoreCase("custom")==0){
					out.write(Integer.toString(ColumnPoints));
					out.newLine();
					for(int i=0;i<ColumnPoints;i++){
						out.write(Double.toString(customColumnCoords[i][0]));
						out.newLine();
						out.write(Double.toString(customColumnCoords[i][1]));
						out.newLine();
						}
					}
				else if((strColumnShape.compareToIgnoreCase("Regular Polygon")==0)|(strColumnShape.compareToIgnoreCase("square")==0)){
					out.write(textColWidth.getText());
					out.newLine();
				}
				else if((strColumnShape.compareToIgnoreCase("rectangle")==0)|(strColumnShape.compareToIgnoreCase("rounded rectangle")==0)){
					out.write(textColWidth.getText());
					out.newLine();
					out.write(textColDepth.getText());
					out.newLine();				
				}
				
				// Voids
				out.write("voids");
				out.newLine();
				for(int i=0;i<numberOfVoids;i++){
					out.write(voids[i].strVoidShape);
					out.newLine();
					if(voids[i].strVoidShape.compareToIgnoreCase("custom")==0){
						out.write(Integer.toString(voids[i].numberOfCoords));
						out.newLine();
						for(int ii=0;ii<voids[i].numberOfCoords;ii++){
							out.write(Double.toString(voids[i].x[ii]));
							out.newLine();
							out.write(Double.toString(voids[i].y[ii]));
							out.newLine();
						}
					}
					else if((voids[i].strVoidShape.compareToIgnoreCase("Regular Polygon")==0)|(voids[i].strVoidShape.compareToIgnoreCase("square")==0)){
						out.write(Double.toString(voids[i].length));
						out.newLine();
						out.write(Double.toString(voids[i].xdistance));
						out.newLine();
						out.write(Double.toString(voids[i].ydistance));
						out.newLine();
						if((voids[i].strVoidShape.compareToIgnoreCase("Regular Polygon")==0)){
							out.write(Integer.toString(voids[i].circlePoints));
							out.newLine();
						}
					}
					else if(voids[i].strVoidShape.compareToIgnoreCase("rectangle")==0){
						out.write(Double.toString(voids[i].length));
						out.newLine();
						out.write(Double.toString(voids[i].height));
						out.newLine();				
						out.write(Double.toString(voids[i].xdistance));
						out.newLine();
						out.write(Double.toString(voids[i].ydistance));
						out.newLine();
					}
				}
				
				//circle points
				out.write(Integer.toString(numberOfCirclePoints));
				out.newLine();
				
				// close the file
				out.flush();
				out.close();
			
				// Memory is the same as file
				bModified=false;
			}
		}
		catch(IOException ex){
		}
	}
	
	//---------------------------------------------------------------
	//aboutMenuItem_ActionPerformed()
	//----------------------------------------------------------   
	void aboutMenuItem_ActionPerformed(ActionEvent event){

		// Actual Code is in this subroutine
		aboutMenuItem_ActionPerformed_Interaction1(event);
	}

	//---------------------------------------------------------------
	//aboutMenuItem_ActionPerformed_Interaction1()
	//----------------------------------------------------------   
	void aboutMenuItem_ActionPerformed_Interaction1(ActionEvent event){

		// Shows the modal about box; any exception it raises is ignored.
		try {
			AboutDialog propertiesDialog=new AboutDialog(this,true);
			propertiesDialog.setVisible(true);
		}
		catch (Exception e){}
	}

	
	//---------------------------------------------------------------
	//addNotify()
	//----------------------------------------------------------   
	public void addNotify() {

	  // Record the size of the window prior to calling parent's
	  // addNotify.
	  Dimension d=getSize();
  
	  // The sizes set in the constructor describe the client area. Once super.addNotify creates
	  // the peer the insets are known, so the window grows by them and each child moves right and
	  // down by the left and top insets. With insets of left 4 and top 23, a control at (14,14)
	  // moves to (18,37).
	  super.addNotify();

	  // Runs the adjustment only once, so adding the frame again does not shift the controls a
	  // second time.
	  if(fComponentsAdjusted)
		  return;
  
	  // Adjust components according to the insets
	  setSize(getInsets().left+getInsets().right+d.width,
		  getInsets().top+getInsets().bottom+d.height);
	  Component components[]=getComponents();
	  for (int i=0;i<components.length;i++){
		  Point p=components[i].getLocation();
		  p.translate(getInsets().left,getInsets().top);
			components[i].setLocation(p);
	  }
	  
		fComponentsAdjusted=true;
	}

	//---------------------------------------------------------------
	// buttonCalculate_ActionPerformed()
	// -----------------------------------------------------------------
	void buttonCalculate_ActionPerformed(java.awt.event.ActionEvent event){

	}
	
	//---------------------------------------------------------------
	// buttonColCustom_ActionPerformed()
	// -----------------------------------------------------------------
	void buttonColCustom_ActionPerformed(java.awt.event.ActionEvent event){
	
		// Define Custom Shape
		CustomDlg customDlg=new CustomDlg(this,"Enter Custom Column Coordinates",true);
		// Hands all maxCoords rows of the outline to the point editor and copies them back only
		// when it reports bSave. setVisible on the modal dialog returns only after it closes, so
		// the copy-back reads the finished edit.
		customDlg.labelDirections.setText("Enter Coordinates in Clockwise Direction (begin and coordinates must match)");

		
		// Fill the Dialog
		for(int i=0;i<maxCoords;i++){
			customDlg.xcoords[i]=customColumnCoords[i][0];
			customDlg.ycoords[i]=customColumnCoords[i][1];
		}
		customDlg.initializeDialog();	
		customDlg.setModal(true);
		customDlg.setVisible(true);	

		// Get the points from the dialog
		if(customDlg.bSave){
			for(int i=0;i<maxCoords;i++){
				customColumnCoords[i][0]=customDlg.xcoords[i];
				customColumnCoords[i][1]=customDlg.ycoords[i];
			}
			// After a saved edit the design is marked as changed and redrawn twice, the second
			// time with the new centroid.
			SetModified();
			UpdateData();	 	// Force to update the screen
			UpdateData();	 	// 2nd time to allow it to evaluate char input
		}
	}
	
	//---------------------------------------------------------------
	// buttonDisplay_ActionPerformed()
	// -----------------------------------------------------------------
	void buttonDisplay_ActionPerformed(java.awt.event.ActionEvent event){


	}
	
	//---------------------------------------------------------------
	// buttonVoidCustom_ActionPerformed()
	// -----------------------------------------------------------------
	void buttonVoidCustom_ActionPerformed(java.awt.event.ActionEvent event){

		// Define Custom Shape
		CustomDlg customDlg=new CustomDlg(this,"Enter Custom Void Coordinates",true);
		// Same edit cycle for the current hole. The editor's numberOfCoords becomes the hole's
		// point count, which Calculate and paintShape then use.
		customDlg.labelDirections.setText("Enter Void Coordinates in Clockwise Direction (begin and end coordinates must match)");

		// Fill the Dialog
		for(int i=0;i<maxCoords;i++){
			customDlg.xcoords[i]=voids[currentVoid].x[i];
			customDlg.ycoords[i]=voids[currentVoid].y[i];
		}
		customDlg.initializeDialog();	

		// Show the dialog
		customDlg.setModal(true);
		customDlg.setVisible(true);	
	
		// Get the points from the dialog
		if(customDlg.bSave){
			for(int i=0;i<maxCoords;i++){
				voids[currentVoid].x[i]=customDlg.xcoords[i];
				voids[currentVoid].y[i]=customDlg.ycoords[i];
			}
			voids[currentVoid].numberOfCoords=customDlg.numberOfCoords;
			SetModified();
			UpdateData();	 	// Force to update the screen
			UpdateData();	 	// 2nd time to allow it to evaluate char input
		}
	}
	
	//---------------------------------------------------------------
	// choiceColumnShape_ItemStateChanged()
	// -----------------------------------------------------------------
	void choiceColumnShape_ItemStateChanged(java.awt.event.ItemEvent event){
		 
		// Get the selected item
		String str= choiceColumnShape.getSelectedItem();

		// Acts only when the chosen name differs from strColumnShape, ignoring case, so selecting
		// the same shape again changes nothing. A change clears all ten holes, shows the inputs
		// the new shape needs and, for Custom, opens the point editor at once.
		if(str.compareToIgnoreCase(strColumnShape)!=0){

			SetModified();
			saveMenuItem.setEnabled(true);
		
			// Set the new contour
			strColumnShape= str;

			// re-Initial variables
			initializeRebarAndVoids();
		
			// Polygon
			if(str.toLowerCase().compareTo("regular polygon")==0){

				labelColWidth.setText("Radius (in)");
				labelColWidth.setVisible(true);
				textColWidth.setVisible(true);
				labelColDepth.setVisible(false);
				textColDepth.setVisible(false);
				buttonColCustom.setVisible(false);
			}
			// Square
			else if(str.toLowerCase().compareTo("square")==0){

				labelColWidth.setText("Width (in)");
				labelColWidth.setVisible(true);
				textColWidth.setVisible(true);
				labelColDepth.setVisible(false);
				textColDepth.setVisible(false);
				buttonColCustom.setVisible(false);
			}
			// Rectangle
			else if(str.toLowerCase().compareTo("rectangle")==0){

				labelColWidth.setText("Width (in)");
				labelColWidth.setVisible(true);
				textColWidth.setVisible(true);
				labelColDepth.setText("Depth (in)");
				labelColDepth.setVisible(true);
				textColDepth.setVisible(true);
				buttonColCustom.setVisible(false);
			}
			// Rounded Rectangle
			else if(str.toLowerCase().compareTo("rounded rectangle")==0){

				labelColWidth.setText("Width (in)");
				labelColWidth.setVisible(true);
				textColWidth.setVisible(true);
				labelColDepth.setText("Depth (in)");
				labelColDepth.setVisible(true);
				textColDepth.setVisible(true);
				buttonColCustom.setVisible(false);
			}
			// Custom
			else if(str.toLowerCase().compareTo("custom")==0){

				labelColWidth.setVisible(false);
				textColWidth.setVisible(false);
				labelColDepth.setVisible(false);
				textColDepth.setVisible(false);
				buttonColCustom.setVisible(true);

				// Define Custom Shape
				CustomDlg customDlg=new CustomDlg(this,"Enter Custom Shape Coordinates",true);
				customDlg.labelDirections.setText("Enter Coordinates in Clockwise Direction (begin and end coordinates must match)");
	
				// Fill the Dialog
				for(int i=0;i<maxCoords;i++){
					customDlg.xcoords[i]=customColumnCoords[i][0];
					customDlg.ycoords[i]=customColumnCoords[i][1];
				}
				customDlg.initializeDialog();	
	
				// Show the dialog
				customDlg.setModal(true);
				customDlg.setVisible(true);	
				
				// Get the points from the dialog
				if(customDlg.bSave){
					for(int i=0;i<maxCoords;i++){
						customColumnCoords[i][0]=customDlg.xcoords[i];
						customColumnCoords[i][1]=customDlg.ycoords[i];
					}
					SetModified();
				}

			}
				
			UpdateData();	 	// Force to update the screen
			UpdateData();	 	// 2nd time to allow it to evaluate char input
		}
	}
	
	//---------------------------------------------------------------
	// choiceVoidNumber_ItemStateChanged()
	// -----------------------------------------------------------------
	void choiceVoidNumber_ItemStateChanged(java.awt.event.ItemEvent event){
		choiceVoidNumber_ItemStateChanged();
	}

	//---------------------------------------------------------------
	// choiceVoidNumber_ItemStateChanged()
	// -----------------------------------------------------------------
	void choiceVoidNumber_ItemStateChanged(){

		// Save current variables
		int index=choiceVoidNumber.getSelectedIndex();

		// Save input
		voids[currentVoid].shape=	choiceVoidShape.getSelectedIndex();
		voids[currentVoid].xdistance=Double.valueOf(textVoidCentroidX.getText()).doubleValue();
		voids[currentVoid].ydistance=Double.valueOf(textVoidCentroidY.getText()).doubleValue();
		voids[currentVoid].strVoidShape=choiceVoidShape.getSelectedItem();
		voids[currentVoid].length=Double.valueOf(textVoidLength.getText()).doubleValue();
		voids[currentVoid].height=Double.valueOf(textVoidHeight.getText()).doubleValue();
		voids[currentVoid].circlePoints=Integer.valueOf(textNumberOfVoidCirclePoints.getText()).intValue();

		//Change the Void
		currentVoid=index;
		
		// Display the variables
		if(voids[currentVoid].strVoidShape.compareToIgnoreCase("None")==0){
			textVoidLength.setVisible(false);
			labelVoidLength.setVisible(false);
			textVoidCentroidX.setVisible(false);
			labelVoidCentroidX.setVisible(false);
			textVoidCentroidY.setVisible(false);
			labelVoidCentroidY.setVisible(false);
			labelVoidHeight.setVisible(false);
			textVoidHeight.setVisible(false);
			buttonVoidCustom.setVisible(false);
			textNumberOfVoidCirclePoints.setVisible(false);
			labelNumberOfVoidCirclePoints.setVisible(false);	

			// Empty the values
			choiceVoidShape.select("None");
			textVoidLength.setText("0");
			textVoidHeight.setText("0");
			textVoidCentroidX.setText("0");
			textVoidCentroidY.setText("0");
		}
		if(voids[currentVoid].strVoidShape.compareToIgnoreCase("Regular Polygon")==0){
			textNumberOfVoidCirclePoints.setVisible(true);
			labelNumberOfVoidCirclePoints.setVisible(true);
			textVoidLength.setVisible(true);
			labelVoidLength.setVisible(true);
			labelVoidLength.setText("Radius");
			textVoidLength.setText(Double.toString(voids[currentVoid].length));
			textVoidCentroidX.setVisible(true);
			textVoidCentroidX.setText(Double.toString(voids[currentVoid].xdistance));
			labelVoidCentroidX.setVisible(true);
			textVoidCentroidY.setVisible(true);
			textVoidCentroidY.setText(Double.toString(voids[currentVoid].ydistance));
			labelVoidCentroidY.setVisible(true);
			labelVoidHeight.setVisible(false);
			textVoidHeight.setVisible(false);
			buttonVoidCustom.setVisible(false);
			choiceVoidShape.select("Regular Polygon");
			textNumberOfVoidCirclePoints.setText(Integer.toString(voids[currentVoid].circlePoints));
		}
		else if(voids[currentVoid].strVoidShape.compareToIgnoreCase("Square")==0){
			textVoidLength.setVisible(true);
			textVoidLength.setText(Double.toString(voids[currentVoid].length));
			labelVoidLength.setVisible(true);
			labelVoidLength.setText("Width (in)");
			textVoidCentroidX.setVisible(true);
			textVoidCentroidX.setText(Double.toString(voids[currentVoid].xdistance));
			labelVoidCentroidX.setVisible(true);
			textVoidCentroidY.setVisible(true);
			textVoidCentroidY.setText(Double.toString(voids[currentVoid].ydistance));
			labelVoidCentroidY.setVisible(true);
			labelVoidHeight.setVisible(false);
			textVoidHeight.setVisible(false);	
			buttonVoidCustom.setVisible(false);
			textNumberOfVoidCirclePoints.setVisible(false);
			labelNumberOfVoidCirclePoints.setVisible(false);	
			choiceVoidShape.select("Square");
		}
		else if(voids[currentVoid].strVoidShape.compareToIgnoreCase("Rectangle")==0){
			textVoidLength.setVisible(true);
			textVoidLength.setText(Double.toString(voids[currentVoid].length));
			labelVoidLength.setVisible(true);
			labelVoidLength.setText("Width (in)");
			textVoidHeight.setVisible(true);
			textVoidHeight.setText(Double.toString(voids[currentVoid].height));
			labelVoidHeight.setVisible(true);
			textVoidCentroidX.setVisible(true);
			textVoidCentroidX.setText(Double.toString(voids[currentVoid].xdistance));
			labelVoidCentroidX.setVisible(true);
			textVoidCentroidY.setVisible(true);
			textVoidCentroidY.setText(Double.toString(voids[currentVoid].ydistance));
			labelVoidCentroidY.setVisible(true);
			buttonVoidCustom.setVisible(false);
			textNumberOfVoidCirclePoints.setVisible(false);
			labelNumberOfVoidCirclePoints.setVisible(false);	
			choiceVoidShape.select("Rectangle");
		}
		else if(voids[currentVoid].strVoidShape.compareToIgnoreCase("Custom")==0){
			textVoidLength.setVisible(false);
			labelVoidLength.setVisible(false);
			textVoidHeight.setVisible(false);
			labelVoidHeight.setVisible(false);
			textVoidCentroidX.setVisible(false);
			labelVoidCentroidX.setVisible(false);
			textVoidCentroidY.setVisible(false);
			labelVoidCentroidY.setVisible(false);
			labelVoidHeight.setVisible(false);
			textVoidHeight.setVisible(false);
			textNumberOfVoidCirclePoints.setVisible(false);
			labelNumberOfVoidCirclePoints.setVisible(false);
			buttonVoidCustom.setVisible(true);
			
			// Define Custom Shape
			CustomDlg customDlg=new CustomDlg(this,"Enter Custom Void Coordinates",true);
			customDlg.labelDirections.setText("Enter Coordinates in Clockwise Direction (begin and end coordinates must match)");

			// Fill the Dialog
			for(int i=0;i<maxCoords;i++){
				customDlg.xcoords[i]=voids[currentVoid].x[i];
				customDlg.ycoords[i]=voids[currentVoid].y[i];
			}
			customDlg.initializeDialog();	
			
			// Show the dialog
			customDlg.setModal(true);
			customDlg.setVisible(true);	

			// Get the points from the dialog
			if(customDlg.bSave){
				for(int i=0;i<maxCoords;i++){
					voids[currentVoid].x[i]=customDlg.xcoords[i];
					voids[currentVoid].y[i]=customDlg.ycoords[i];
				}
				voids[currentVoid].numberOfCoords=customDlg.numberOfCoords;
				SetModified();
			}
			choiceVoidShape.select("Custom");
		}
		
		UpdateData();	 	// Force to update the screen
		UpdateData();	 	// 2nd time to allow it to evaluate char input
	}
	
	//---------------------------------------------------------------
	// choiceVoidShape_ItemStateChanged()
	// -----------------------------------------------------------------
	void choiceVoidShape_ItemStateChanged(java.awt.event.ItemEvent event){
		// Delegates to the no-argument form, which initializeRebarAndVoids also calls directly.
		choiceVoidShape_ItemStateChanged();
	}

	//---------------------------------------------------------------
	// choiceVoidShape_ItemStateChanged()
	// -----------------------------------------------------------------
	void choiceVoidShape_ItemStateChanged(){
	
		String str;

		// Get the selected item
		str= choiceVoidShape.getSelectedItem();

		// Acts only when the current hole's shape really changes. Its vertices, count, centre and
		// sizes are zeroed, the matching inputs are shown, and the screen is refreshed twice. For
		// Custom the refresh happens only when the editor is saved.
		if(voids[currentVoid].strVoidShape.compareToIgnoreCase(str)!=0){
			SetModified();
		
			// Set the new contour
			voids[currentVoid].strVoidShape=str;

			// Empty array
			for(int i=0;i<maxCoords;i++){
				voids[currentVoid].x[i]=0;
				voids[currentVoid].y[i]=0;
			}
			// With numberOfCoords at 0 the hole is ignored by drawing, checking and Properties
			// until new vertices are built.
			voids[currentVoid].numberOfCoords=0;
			voids[currentVoid].useCentroid=false;
			voids[currentVoid].xdistance=0;
			voids[currentVoid].ydistance=0;
			voids[currentVoid].length=0;
			voids[currentVoid].height=0;
			

			// Display the variables
			if(voids[currentVoid].strVoidShape.compareToIgnoreCase("None")==0){
				textVoidLength.setVisible(false);
				labelVoidLength.setVisible(false);
				textVoidHeight.setVisible(false);
				labelVoidHeight.setVisible(false);
				textVoidCentroidX.setVisible(false);
				labelVoidCentroidX.setVisible(false);
				textVoidCentroidY.setVisible(false);
				labelVoidCentroidY.setVisible(false);
				labelVoidHeight.setVisible(false);
				textVoidHeight.setVisible(false);
				buttonVoidCustom.setVisible(false);
				textNumberOfVoidCirclePoints.setVisible(false);
				labelNumberOfVoidCirclePoints.setVisible(false);	

				// update
				UpdateData();
				UpdateData();
				return;
			}
			else if(voids[currentVoid].strVoidShape.compareToIgnoreCase("Regular Polygon")==0){
				textNumberOfVoidCirclePoints.setVisible(true);
				labelNumberOfVoidCirclePoints.setVisible(true);
				textVoidLength.setVisible(true);
				labelVoidLength.setVisible(true);
				labelVoidLength.setText("Radius (in)");
				textVoidCentroidX.setVisible(true);
				labelVoidCentroidX.setVisible(true);
				textVoidCentroidY.setVisible(true);
				labelVoidCentroidY.setVisible(true);
				labelVoidHeight.setVisible(false);
				textVoidHeight.setVisible(false);
				buttonVoidCustom.setVisible(false);	

				//update
				UpdateData();
				UpdateData();
				return;
			}
			else if(voids[currentVoid].strVoidShape.compareToIgnoreCase("Square")==0){
				textVoidLength.setVisible(true);
				labelVoidLength.setVisible(true);
				labelVoidLength.setText("Width (in)");
				textVoidCentroidX.setVisible(true);
				labelVoidCentroidX.setVisible(true);
				textVoidCentroidY.setVisible(true);
				labelVoidCentroidY.setVisible(true);
				textNumberOfVoidCirclePoints.setVisible(false);
				labelNumberOfVoidCirclePoints.setVisible(false);	
				labelVoidHeight.setVisible(false);
				textVoidHeight.setVisible(false);
				buttonVoidCustom.setVisible(false);	

				//update
				UpdateData();
				UpdateData();
				return;
			}
			else if(voids[currentVoid].strVoidShape.compareToIgnoreCase("Rectangle")==0){
				textVoidLength.setVisible(true);
				labelVoidLength.setVisible(true);
				labelVoidLength.setText("Width (in)");
				textVoidHeight.setVisible(true);
				labelVoidHeight.setVisible(true);
				textVoidCentroidX.setVisible(true);
				labelVoidCentroidX.setVisible(true);
				textVoidCentroidY.setVisible(true);
				labelVoidCentroidY.setVisible(true);
				buttonVoidCustom.setVisible(false);	
				textNumberOfVoidCirclePoints.setVisible(false);
				labelNumberOfVoidCirclePoints.setVisible(false);	

				//update
				UpdateData();
				UpdateData();
				return;
			}
			else if(voids[currentVoid].strVoidShape.compareToIgnoreCase("Custom")==0){
				textVoidLength.setVisible(false);
				labelVoidLength.setVisible(false);
				textVoidHeight.setVisible(false);
				labelVoidHeight.setVisible(false);
				textVoidCentroidX.setVisible(false);
				labelVoidCentroidX.setVisible(false);
				textVoidCentroidY.setVisible(false);
				labelVoidCentroidY.setVisible(false);
				labelVoidHeight.setVisible(false);
				textVoidHeight.setVisible(false);
				textNumberOfVoidCirclePoints.setVisible(false);
				labelNumberOfVoidCirclePoints.setVisible(false);
				buttonVoidCustom.setVisible(true);	
				
				// Define Custom Shape
				CustomDlg customDlg=new CustomDlg(this,"Enter Custom Void Coordinates",true);
				customDlg.labelDirections.setText("Enter Void Coordinates in Clockwise Direction (begin and end coordinates must match)");

				// Fill the Dialog
					for(int i=0;i<maxCoords;i++){
					customDlg.xcoords[i]=voids[currentVoid].x[i];
					customDlg.ycoords[i]=voids[currentVoid].y[i];
				}
				customDlg.initializeDialog();	

				// Show the dialog
				customDlg.setModal(true);
				customDlg.setVisible(true);	

				// Get the points from the dialog
				if(customDlg.bSave){
					for(int i=0;i<maxCoords;i++){
						voids[currentVoid].x[i]=customDlg.xcoords[i];
						voids[currentVoid].y[i]=customDlg.ycoords[i];
					}
					SetModified();
					voids[currentVoid].numberOfCoords=customDlg.numberOfCoords;
					UpdateData();
					UpdateData();
				}
			}
	
		}
	
	}	

	
	//---------------------------------------------------------------
	//exitMenuItem_ActionPerformed()
	//----------------------------------------------------------   
void exitMenuItem_ActionPerformed(ActionEvent event){

	// Actual Code is in this subroutine
	exitMenuItem_ActionPerformed_Interaction1(event);
}

	//---------------------------------------------------------------
	//exitMenuItem_ActionPerformed_Interaction1()
	//----------------------------------------------------------   
void exitMenuItem_ActionPerformed_Interaction1(ActionEvent event){
	
	// Same save prompt and confirmation dialog as closing the window. Exceptions from either
	// dialog or from the save are ignored.
	QuitDialog1 quitDialog=new QuitDialog1(this,true);
	try {

		// Check for save
		if(bModified){
			quitDialog.setVisible(true);
			}

		// Save?
		if(quitDialog.yesPressed)
			saveMenuItem_ActionPerformed();

		// Are you sure dialog
		QuitDialog quitDialog2=new QuitDialog(this,true);
		quitDialog2.setVisible(true);
		}
	catch(Exception e){}
}

	//---------------------------------------------------------------
	//fileRead()
	//----------------------------------------------------------   
boolean fileRead(String strFileName){
	
	// Loads a design written by WriteSaveFile, reading lines in the same order, then fills the
	// controls for the outline and for hole 1 and refreshes. It returns true on every path,
	// including a missing file or an I/O error. A short or malformed file raises an unchecked
	// exception, either from a null line or from number parsing, and neither catch clause covers
	// it.
	String strInput;
	int i;
	int circlePoints;
	
	// Clear Data
	ClearAll();
	// ClearAll resets the controls and the old holes, then InitializeData replaces voids and
	// customColumnCoords with new arrays, so everything read below lands in new objects.
	InitializeData();
	
	// Load the data
	try{
		FileInputStream fis=new FileInputStream(strFileName);
		BufferedReader br=new BufferedReader(new InputStreamReader(fis));

		// Get the Data
		try{
			String line;

			// Mark
			br.mark(1000000);
			
			// Contour
			strInput=br.readLine();
			// The first line, the contour tag, is read without being checked. The next line is the
			// shape name, which has to match a choiceColumnShape entry exactly for the branches
			// below to apply.
			strColumnShape=br.readLine();
			// Choice.select does not generate an ItemEvent, so choiceColumnShape_ItemStateChanged does not
			// run and the voids are not reset here.
			choiceColumnShape.select(strColumnShape);
			if(strColumnShape.compareToIgnoreCase("Custom")==0){
				strInput=br.readLine();
				// The count includes the closing repeat of point 0, because WriteSaveFile wrote
				// ColumnPoints rows.
				ColumnPoints=Integer.valueOf(strInput).intValue();
				for(i=0;i<ColumnPoints;i++){
					strInput=br.readLine();
					customColumnCoords[i][0]=Double.valueOf(strInput).doubleValue();
					strInput=br.readLine();
					customColumnCoords[i][1]=Double.valueOf(strInput).doubleValue();
				}
				// Display the buttons
				buttonColCustom.setVisible(true);
				// show(false) is the older AWT form of setVisible(false).
				labelColWidth.show(false);
				textColWidth.show(false);
			}
			else if((strColumnShape.compareToIgnoreCase("Regular Polygon")==0)|(strColumnShape.compareToIgnoreCase("Square")==0)){
				strInput=br.readLine();
				textColWidth.setText(strInput);
				textColWidth.setVisible(true);
				labelColWidth.setVisible(true);
				if(strColumnShape.compareToIgnoreCase("Regular Polygon")==0){
					labelColWidth.setText("Radius (in)");
				}
				if(strColumnShape.compareToIgnoreCase("Square")==0){
					labelColWidth.setText("Width (in)");
				}
			}
			else if((strColumnShape.compareToIgnoreCase("Rectangle")==0)|(strColumnShape.compareToIgnoreCase("Rounded Rectangle")==0)){
				strInput=br.readLine();
				textColWidth.setText(strInput);
				textColWidth.setVisible(true);
				labelColWidth.setText("Width (in)");
				labelColWidth.setVisible(true);
				strInput=br.readLine();
				textColDepth.setText(strInput);
				textColDepth.setVisible(true);
				labelColDepth.setText("Depth (in)");
				labelColDepth.setVisible(true);
			}

			// Voids
			strInput=br.readLine();
			// Reads all ten hole records that follow the voids tag. Each record starts with its
			// shape name, and None has no further lines.
			for(i=0;i<numberOfVoids;i++){
				voids[i].strVoidShape=br.readLine();
				if(voids[i].strVoidShape.compareToIgnoreCase("Custom")==0){
					strInput=br.readLine();
					voids[i].numberOfCoords=Integer.valueOf(strInput).intValue();
					for(int ii=0;ii<voids[i].numberOfCoords;ii++){
						strInput=br.readLine();
						voids[i].x[ii]=Double.valueOf(strInput).doubleValue();
						strInput=br.readLine();
						voids[i].y[ii]=Double.valueOf(strInput).doubleValue();
					}
				}
				else if((voids[i].strVoidShape.compareToIgnoreCase("Regular Polygon")==0)|(voids[i].strVoidShape.compareToIgnoreCase("Square")==0)){
					strInput=br.readLine();
					voids[i].length=Double.valueOf(strInput).doubleValue();
					strInput=br.readLine();
					voids[i].xdistance=Double.valueOf(strInput).doubleValue();
					strInput=br.readLine();
					voids[i].ydistance=Double.valueOf(strInput).doubleValue();
					if(voids[i].strVoidShape.compareToIgnoreCase("Regular Polygon")==0){
						strInput=br.readLine();								
						// These counts are provisional. SaveCurrentVoidInput below regenerates the
						// vertices and sets numberOfCoords to circlePoints+1 for a polygon of up
						// to 96 sides, and to 5 for Square and Rectangle.
						voids[i].numberOfCoords=numberOfCirclePoints;
						voids[i].circlePoints=Integer.valueOf(strInput).intValue();
						
					}
					else{
						voids[i].numberOfCoords=4;
						labelVoidLength.setText("Width (in)");	
					}
				}
				else if(voids[i].strVoidShape.compareToIgnoreCase("rectangle")==0){
					strInput=br.readLine();
					voids[i].length=Double.valueOf(strInput).doubleValue();
					strInput=br.readLine();
					voids[i].height=Double.valueOf(strInput).doubleValue();
					strInput=br.readLine();
					voids[i].xdistance=Double.valueOf(strInput).doubleValue();
					strInput=br.readLine();
					voids[i].ydistance=Double.valueOf(strInput).doubleValue();
					voids[i].numberOfCoords=4;
				}
				
				// Create the shape
				currentVoid=i;
				// Pointing currentVoid at each hole in turn lets SaveCurrentVoidInput build that
				// hole's vertices. Passing false stops it from reading the text fields, which do
				// not hold this hole's values. Each call also refreshes the screen twice.
				SaveCurrentVoidInput(false);
			}

			// Select the first void
			choiceVoidNumber.select("1");
			// Choice.select raises no item event, so the hole inputs for hole 1 are shown and
			// filled directly below.
			choiceVoidShape.select(voids[0].strVoidShape);
			
			// Load the properties
			if(voids[0].strVoidShape.compareToIgnoreCase("Custom")==0){
				buttonVoidCustom.setVisible(true);
			}
			else if((voids[0].strVoidShape.compareToIgnoreCase("Regular Polygon")==0)|(voids[0].strVoidShape.compareToIgnoreCase("Square")==0)){
				textVoidLength.setVisible(true);
				textVoidLength.setText(Double.toString(voids[0].length));
				labelVoidLength.setVisible(true);
				if(voids[0].strVoidShape.compareToIgnoreCase("Regular Polygon")==0)
					labelVoidLength.setText("Radius (in)");
				else
					labelVoidLength.setText("Width (in)");	
				textVoidCentroidX.setVisible(true);
				textVoidCentroidX.setText(Double.toString(voids[0].xdistance));
				labelVoidCentroidX.setVisible(true);
				textVoidCentroidY.setVisible(true);
				textVoidCentroidY.setText(Double.toString(voids[0].ydistance));
				labelVoidCentroidY.setVisible(true);
				if(voids[0].strVoidShape.compareToIgnoreCase("Regular Polygon")==0){
					textNumberOfVoidCirclePoints.setText(Integer.toString(voids[0].circlePoints));
					textNumberOfVoidCirclePoints.setVisible(true);
					labelNumberOfVoidCirclePoints.setVisible(true);
				}
			}
			else if(voids[0].strVoidShape.compareToIgnoreCase("rectangle")==0){
				textVoidLength.setVisible(true);
				textVoidLength.setText(Double.toString(voids[0].length));
				labelVoidLength.setVisible(true);
				textVoidHeight.setVisible(true);
				textVoidHeight.setText(Double.toString(voids[0].height));
				labelVoidHeight.setVisible(true);
				textVoidCentroidX.setVisible(true);
				textVoidCentroidX.setText(Double.toString(voids[0].xdistance));
				labelVoidCentroidX.setVisible(true);
				textVoidCentroidY.setVisible(true);
				textVoidCentroidY.setText(Double.toString(voids[0].ydistance));
				labelVoidCentroidY.setVisible(true);
			}
			
			// change back to the first void
			currentVoid=0;
			
			// circle view points
			strInput=br.readLine();
			// The side count is the last line and is read after the voids are built.
			numberOfCirclePoints=Integer.valueOf(strInput).intValue();
			textnumberOfCirclePoints.setText(strInput);
			
			// Update the properties
			br.close();
			// The reader is closed first, then two refreshes let the drawing show the loaded
			// results together with their centroid.
			UpdateData();
			UpdateData();

			return true;
		}
		catch (IOException ex){System.out.println(ex);}
	}
	catch(FileNotFoundException e){
		}

	return true;
}

	//---------------------------------------------------------------
	//initializeRebarAndVoids()																				
	//----------------------------------------------------------   
void initializeRebarAndVoids(){

	// Sets every hole to None with zeroed vertices, count, centre and sizes, selects hole 1 and
	// None, and hides and zeroes the hole inputs. Each hole's circlePoints is left as it was.
	int i;
	int c;

	// Void Parameters
	for(i=0;i<numberOfVoids;i++){
		voids[i].strVoidShape="None";
		for(int ii=0;ii<maxCoords;ii++){
			voids[i].x[ii]=0;
			voids[i].y[ii]=0;
		}
		voids[i].numberOfCoords=0;
		voids[i].useCentroid=false;
		voids[i].xdistance=0;
		voids[i].ydistance=0;
		voids[i].length=0;
		voids[i].height=0;
	}
	currentVoid=0;
	choiceVoidNumber.select(0);
	choiceVoidShape.select(0);
	choiceVoidShape_ItemStateChanged();
	labelVoidLength.setVisible(false);
	labelVoidHeight.setVisible(false);
	labelVoidCentroidX.setVisible(false);
	labelVoidCentroidY.setVisible(false);
	textVoidLength.setVisible(false);
	textVoidHeight.setVisible(false);
	textVoidCentroidX.setVisible(false);
	textVoidCentroidY.setVisible(false);
	buttonVoidCustom.setVisible(false);
	textNumberOfVoidCirclePoints.setVisible(false);
	labelNumberOfVoidCirclePoints.setVisible(false);
	textVoidLength.setText("0");
	textVoidHeight.setText("0");
	textVoidCentroidX.setText("0");
	textVoidCentroidY.setText("0");
							
}

	//---------------------------------------------------------------
	//printMenuItem_ActionPerformed()																				
	//----------------------------------------------------------   
void printMenuItem_ActionPerformed(ActionEvent event) {

	// Prints printcanvas on the page format chosen on the first print, after the user confirms the
	// platform print dialog. A PrinterException is ignored.
	PrinterJob printJob=PrinterJob.getPrinterJob();

	// use the default pageFormat taken from the printer  
	if(pageFormat==null){
	pageFormat=printJob.defaultPage();
	}															

	printJob.setPrintable(printcanvas,pageFormat);
	if(printJob.printDialog()){
		try{
			printJob.print();
		}
		catch (PrinterException ex){}
	  }
	}

	//---------------------------------------------------------------
	//newMenuItem_ActionPerformed()																				
	//----------------------------------------------------------   
void newMenuItem_ActionPerformed(ActionEvent event) {

	// Offers to save unsaved edits, then resets the controls, data and holes and clears the file
	// name, so the next Save goes through Save As. InitializeData replaces the VoidShape objects
	// that ClearAll reset, which is why initializeRebarAndVoids runs again on the new ones.
	QuitDialog1 quitDialog=new QuitDialog1(this,true);

	// Check for save
	if(bModified){
		quitDialog.setVisible(true);
		}

	// Save?
	if(quitDialog.yesPressed)
		saveMenuItem_ActionPerformed();
		

	// Clear Data
	ClearAll();
	InitializeData();
	
	// Void Parameters
	initializeRebarAndVoids();

	// show that it has not changed, and start an unnamed design
	SetUnmodified();
	fileName=null;
	
}

	//---------------------------------------------------------------
	//openMenuItem_ActionPerformed()
	//----------------------------------------------------------   
void openMenuItem_ActionPerformed(ActionEvent event){

	// Actual Code is in this subroutine
	openMenuItem_ActionPerformed_Interaction1(event);
}

	//---------------------------------------------------------------
	//openMenuItem_ActionPerformed_Interaction1()
	//----------------------------------------------------------   
void openMenuItem_ActionPerformed_Interaction1(ActionEvent event){
	
	// Variable
	String strTitle;
	String strDirectory;
	String strFile;
	int i;
	
	try {

		// Call to open a dialog
		fileDialog.getMode();
		strTitle=fileDialog.getTitle();
		// The previous dialog's directory and file seed the new one, so Open starts in the last
		// folder used.
		strDirectory=fileDialog.getDirectory();
		strFile=fileDialog.getFile();

		// Actual of the dialog
		fileDialog=new FileDialog(this,"Open",FileDialog.LOAD);
		fileDialog.setDirectory(strDirectory);
		fileDialog.setFile(strFile);
		fileDialog.setVisible(true);
		}
	catch(Exception e){}
	// When the dialog is cancelled, getFile() is null and this string ends in "null". It is used
	// only after the null test below.
	String strFileName=fileDialog.getDirectory()+fileDialog.getFile();

	// A cancelled dialog returns no file
	if(fileDialog.getFile()!=null){

		// Check that the file exists
		File file=new File(strFileName);
		// Each failed check shows a modal warning and returns without changing the current design.
		if(!file.isFile()){

			// File error
			new WarningDialog(this,"File Access Error",true,"File does not exist").show();
			return;
		}
		if(!file.canRead()){
			// File error
			new WarningDialog(this,"File Access Error",true,"File Read Access is Denied").show();
				return;
		}

		// Read the program
		fileName=strFileName;
		// fileName is set before reading, so a later Save overwrites this file.
		fileRead(fileName);

		// show that it has not changed
		SetUnmodified();
		}
	}

	//---------------------------------------------------------------
	//paint()
	//----------------------------------------------------------   
public void paint(Graphics g1){
	
	// Draw the shape
	paintShape(this.getGraphics(),"","");
	
}

	//---------------------------------------------------------------
	//paint(Graphics g1,String)
	//----------------------------------------------------------   
public void paintShape(Graphics g1,String strMessage1,String strMessage2){
	
	// Draws the outline and holes in a 270-pixel square whose lower-left corner is the coordinate
	// origin; when strMessage1 is non-empty it draws the two message lines instead. It draws on
	// this.getGraphics(). On the drawing path it also runs voidErrorCheck and stores the result in
	// strVoidError for Properties.
	int i,k;
	Graphics g;
	double scale;
	int width, height;

	// Draw the new column

	g=this.getGraphics();
	// Moves the origin to (200,600) in the window. y values are negated below so that larger y
	// draws higher, and the drawing area spans y from -270 to 0.
	g.translate(200,600);
			
	// Clear the screen
	g.setColor(java.awt.Color.lightGray);
	// The clip and the clear cover only the drawing square, one pixel taller so the row at y = 0
	// is included.
	g.setClip(0,canvasHeight*-1,canvasWidth,canvasHeight+1);
	g.clearRect(0,canvasHeight*-1,canvasWidth,canvasHeight+1);

	AffineTransform aftToFlipAboutXAxis = new AffineTransform();
	aftToFlipAboutXAxis.rotate(Math.PI/2);

	// Create the polygons and determine the scale factor to draw the shape
	int xx[]=new int[maxCoords];
	int yy[]=new int[maxCoords];

	int customxx1[]=new int[maxCoords];
	int customyy1[]=new int[maxCoords];
	int vxx[]=new int[maxCoords];
	int vyy[]=new int[maxCoords];

	int xxVoid[]=new int[maxCoords];
	int yyVoid[]=new int[maxCoords];

	// Error message
	if(strMessage1.compareTo("")==0){
	
		// find the largest Y coordinate
		double highY=0;
		// Largest x and y over all maxCoords rows, starting from 0, so negative coordinates never
		// set the scale.
		double highX=0;
		int highYIndex=0;
		int highXIndex=0;
	
		// Find biggest Y
		for(int j=0;j<maxCoords;j++){
		if(customColumnCoords[j][1]>highY){
			highY=customColumnCoords[j][1];
			highYIndex=j;
		}
		if(customColumnCoords[j][0]>highX){
			highX=customColumnCoords[j][0];
			highXIndex=j;
		}

	}

	// Determine the scale factor
	scale=1;

	// Determine the scale factor to fit the screen
	if(highX>highY)
		scale=canvasHeight/customColumnCoords[highXIndex][0];
	else
		scale=canvasHeight/customColumnCoords[highYIndex][1];
	// The scale maps the larger extent to canvasHeight pixels and then takes 98% of that. A 10 by
	// 10 square gives 270/10 = 27, then 26.46, so the corner (10,10) lands at pixel (264,-264). An
	// all-zero outline makes the scale infinite; 0 times that is NaN, which casts to 0, so every
	// point lands on the origin.
	scale=scale*.98;		//fill it 98% of the way

	// Get the coordinates for the polygon
	for(i=0;i<ColumnPoints;i++){
		// Only the first ColumnPoints rows are drawn. y is negated because the translated origin
		// sits at the bottom of the drawing area.
		customyy1[i]=(int)(customColumnCoords[i][1]*scale*-1);
		customxx1[i]=(int)(customColumnCoords[i][0]*scale);
	}
	
	Polygon Polygonshape= new Polygon(customxx1,customyy1,ColumnPoints);
	
	// Draw the shape
	Polygon[] Polygonvoids = new Polygon[numberOfVoids];
	g.setColor(new Color(147,138,63));
	g.fillPolygon(customxx1,customyy1,ColumnPoints);
	g.setColor(java.awt.Color.black);
	
	// Holes use the outline's scale so they line up with it. Their last vertex repeats the first,
	// so numberOfCoords-1 points are passed and the polygon closes itself. Slots without vertices
	// leave a null entry, which voidErrorCheck skips.
	for (i=0;i<numberOfVoids;i++){ //Draw the voids
		if (voids[i].numberOfCoords > 0){
			for (k = 0;k<voids[i].numberOfCoords;k++){
				vyy[k]=(int)(voids[i].y[k]*scale*-1);
				vxx[k]=(int)(voids[i].x[k]*scale);
			}
			Polygonvoids[i] = new Polygon(vxx,vyy,voids[i].numberOfCoords-1);
			g.setColor(java.awt.Color.white);
			g.fillPolygon(vxx,vyy,voids[i].numberOfCoords-1);
			g.setColor(java.awt.Color.black);
			g.drawPolyline(vxx,vyy,voids[i].numberOfCoords-1);
		}
	}
	
	// Get current font
	Font f1=g.getFont();
	Font f=new Font("Dialog",Font.BOLD,12);
	
	// Calculate if valid shape
	strVoidError=voidErrorCheck(Polygonshape,Polygonvoids);
	g.setFont(f);
	g.drawString(strVoidError,10,-80);
	g.setFont(f1);

	// Draw the axis
	if((dwX>0)&&(dwY>0)){

		// The centroid and principal axes come from the dw values of the previous Properties run.
		// They are drawn only when both centroid coordinates are positive.
		g.setColor(java.awt.Color.red);

		// a and b are the top-left corner of a 6-pixel dot centred on the scaled centroid, with y
		// negated.
		int a=(int)(dwX*scale)-3;
		int b=((int)(dwY*scale)+3)*-1;
		g.fillOval(a,b,6,6);										// Draw the Centroid
		
		g.setColor(java.awt.Color.blue);							// Draw the X centroidal axis
		// dwT is held in degrees, so it is turned back into radians for cos and sin. The axis is a
		// 200-pixel line through the centroid at that angle, with its y offset negated for the
		// flipped drawing. dwT 0 gives a horizontal line from 100 pixels left of the dot to 100
		// pixels right of it.
		int a1=(int)(Math.cos(dwT*.017453293)*100);
		int b1=(int)(Math.sin(dwT*.017453293)*100)*-1;		
		int x1=a+3+a1;
		int y1=b+2+b1;
		int x2=a+3-a1;
		int y2=b+2-b1;
		
		// End points outside the canvas are pulled back inside it.
		if(x1<0) x1=1;	if(x1>canvasWidth)x1=canvasWidth-10;
		if(x2<0) x2=1;	if(x2>canvasWidth)x2=canvasWidth-10;
		if(y1>0) y1=-5;	if(y1<canvasHeight*-1)y1=(canvasHeight-10)*-1;
		if(y2>0) y2=-5;	if(y2<canvasHeight*-1)y2=(canvasHeight-10)*-1;
		
		g.drawLine(x1,y1,x2,y2);
		g.setColor(java.awt.Color.black);
		g.drawString("Xp",x2,y2);

		g.setColor(java.awt.Color.green);							// Draw the Y centroidal axis
		// The second axis is the first one turned by 90 degrees, drawn through the same centroid
		// point.
		a1=(int)(Math.cos(((dwT+90.0)*.017453293))*100.0);
		b1=(int)(Math.sin(((dwT+90.0)*.017453293))*100.0)*-1;

		x1=a+3+a1;
		y1=b+2+b1;
		x2=a+3-a1;
		y2=b+2-b1;

		g.drawLine(x1,y1,x2,y2);
		g.setColor(java.awt.Color.black);
			g.drawString("Yp",x2,y2);

		}
	
	}
	else{
	
		// Print the message text
		g.setColor(java.awt.Color.lightGray);
		// On the message path the drawing area is cleared again and strVoidError keeps its value,
		// so Properties uses the result from the last drawing pass.
		g.clearRect(0,canvasHeight*-1,canvasWidth,canvasHeight+1);
		g.setColor(java.awt.Color.black);
		g.drawString(strMessage1,0,-80);
		g.drawString(strMessage2,0,-60);
	}
	
	// Draw the x-y axis arrow	
	g.drawLine(0,-2,40,-2); 	// x
	// The axis arrows and the (0,0) label are drawn on both paths and mark where the coordinate
	// origin sits.
	g.drawString("+X",41,0);
	g.drawLine(0,-2,0,-40);		// y
	g.drawString("+Y",0,-41);
	g.drawString("(0,0)",0,-5);
}

	//---------------------------------------------------------------
	//saveAsMenuItem_ActionPerformed()
	//----------------------------------------------------------   
void saveAsMenuItem_ActionPerformed(){

	// Asks for a file with a Save dialog seeded from the last dialog's folder and name. An
	// existing file is written only if it is writable, a new file is created first, and each
	// refusal shows a warning. fileName changes only when a write is attempted.
	try {
		// Call to open a dialog
		fileDialog.getMode();
		fileDialog.getTitle();
		String strDirectory=fileDialog.getDirectory();
		String strFile=fileDialog.getFile();

		// Actual of the dialog
		fileDialog=new FileDialog(this,"Save As",FileDialog.SAVE);
		fileDialog.setDirectory(strDirectory);
		fileDialog.setFile(strFile);
		fileDialog.setVisible(true);
		}
	catch(Exception e){}
	String strFileName1=fileDialog.getDirectory()+fileDialog.getFile();

	// A cancelled dialog returns no file
	if(fileDialog.getFile()!=null){

		File file=new File(strFileName1);

		if(file.isFile()){
			if(file.canWrite()){
				// Write the File
				fileName=strFileName1;
				WriteSaveFile(fileName);
			}
			else{
				// File error
				new WarningDialog(this,"File Access Error",true,"File Write Access denied").show();
			}
		}
		else{
			// Create the file if it doesn't exist
			try{
				// createNewFile returns false when a file of that name already exists, and the
				// warning is then shown; an IOException from it is ignored.
				if(file.createNewFile()){
					// Save the file
					fileName=strFileName1;
					WriteSaveFile(fileName);
				}
				else{
					new WarningDialog(this,"File Access Error",true,"File Create Access denied").show();
				}
			}
			catch(IOException ex){}
		}
	}
}

void saveAsMenuItem_ActionPerformed(ActionEvent event){

	saveAsMenuItem_ActionPerformed();
}

	//---------------------------------------------------------------
	//saveMenuItem_ActionPerformed()
	//----------------------------------------------------------   
void saveMenuItem_ActionPerformed(){
	// With no file name yet, Save behaves as Save As; otherwise it rewrites the file last opened
	// or saved.
	if(fileName==null)
		saveAsMenuItem_ActionPerformed();
	else	
		WriteSaveFile(fileName);
}

void saveMenuItem_ActionPerformed(ActionEvent event){

	saveMenuItem_ActionPerformed();
}

	//---------------------------------------------------------------
	//setVisible
	//----------------------------------------------------------   
public void setVisible(boolean b) {
	// Each time the frame is shown, it is first moved to (50,50).
	if (b){
		setLocation(50,50);
	}
	super.setVisible(b);
	}

	//---------------------------------------------------------------
	//textColDepth_FocusGained
	//----------------------------------------------------------   
	void textColDepth_FocusGained(FocusEvent event) {
		textColDepth.selectAll();
	}

	//---------------------------------------------------------------
	//textColDepth_FocusLost
	//----------------------------------------------------------   
	void textColDepth_FocusLost(FocusEvent event){
		// Leaving the depth field refreshes the screen and clears the selection made when the
		// field gained focus.
		UpdateData();
		textColDepth.select(0,0);
		
		// Force to update the screen
		UpdateData();
	}

	//---------------------------------------------------------------
	//textColDepth_TextValueChanged()
	//----------------------------------------------------------   
	void textColDepth_TextValueChanged(TextEvent event ){
		
		// Force to update the screen
		UpdateData();
		// Runs on every keystroke. When the current shape reads this field and the text is not a
		// number, such as "" after deleting, UpdateData throws NumberFormatException, so
		// SetModified is not reached for that keystroke.
		SetModified();
		UpdateData();	 	// Force to update the screen
	}

	//---------------------------------------------------------------
	//textColWidth_FocusGained()
	//----------------------------------------------------------   
	void textColWidth_FocusGained(FocusEvent event) {
		textColWidth.selectAll();
	}

	//---------------------------------------------------------------
	//textColWidth_FocusLost
	//----------------------------------------------------------   
	void textColWidth_FocusLost(FocusEvent event){
		UpdateData();
		textColWidth.select(0,0);
		
		// Force to update the screen
		UpdateData();
	}

	//---------------------------------------------------------------
	//textColWidth_TextValueChanged()
	//----------------------------------------------------------   
	void textColWidth_TextValueChanged(TextEvent event ){
		
		// Force to update the screen
		UpdateData();
		// Runs on every keystroke in the width field. UpdateData parses this field for every shape
		// except Custom, so text such as "" or "-" makes it throw NumberFormatException, and
		// SetModified is not reached for that keystroke.
		SetModified();
		UpdateData();	 	// Force to update the screen
	}

	//---------------------------------------------------------------
	//textNumberOfVoidCirclePoints_FocusGained()
	//----------------------------------------------------------   
void textNumberOfVoidCirclePoints_FocusGained(FocusEvent event){
	textNumberOfVoidCirclePoints.selectAll();
}

	//---------------------------------------------------------------
	//textNumberOfVoidCirclePoints_FocusLost
	//----------------------------------------------------------   
	void textNumberOfVoidCirclePoints_FocusLost(FocusEvent event){
		textNumberOfVoidCirclePoints.select(0,0);
	}

	//---------------------------------------------------------------
	//textNumberOfVoidCirclePoints_TextValueChanged()
	//----------------------------------------------------------   
void textNumberOfVoidCirclePoints_TextValueChanged(TextEvent event ){
	
	// Force to update the screen
	String str=textNumberOfVoidCirclePoints.getText();
	// Only counts from 3 to 94 are taken; other values, including partial ones met while typing,
	// leave the hole unchanged. Typing 12 passes through 1, which is ignored, and then 12, which
	// rebuilds the hole. A non-integer throws NumberFormatException here.
	int sides=Integer.valueOf(str).intValue();
	if((sides>2)&&(sides<95)){
		numberOfVoidCirclePoints=sides;
		
		// Update data
		SaveCurrentVoidInput(true);
		UpdateData();
		SetModified();
		UpdateData();
	}
}

	//---------------------------------------------------------------
	//textVoidCentroidX_FocusGained()
	//----------------------------------------------------------   
    void textVoidCentroidX_FocusGained(FocusEvent event){
		textVoidCentroidX.selectAll();
	}

	//---------------------------------------------------------------
	//textVoidCentroidX_FocusLost
	//----------------------------------------------------------   
	void textVoidCentroidX_FocusLost(FocusEvent event){
		// Leaving a hole field stores all the hole fields and rebuilds the hole's vertices.
		SaveCurrentVoidInput(true);
		textVoidCentroidX.select(0,0);
	}

	//---------------------------------------------------------------
	//textVoidCentroidX_TextValueChanged()
	//----------------------------------------------------------   
	void textVoidCentroidX_TextValueChanged(TextEvent event ){
		
		// Force to update the screen
		SaveCurrentVoidInput(true);
		// Each keystroke in a hole field stores and rebuilds the hole, which also refreshes twice,
		// and then marks the design as changed.
		SetModified();
	}

	//---------------------------------------------------------------
	//textVoidCentroidY_FocusGained()
	//----------------------------------------------------------   
    void textVoidCentroidY_FocusGained(FocusEvent event){
		textVoidCentroidY.selectAll();
	}

	//---------------------------------------------------------------
	//textVoidCentroidY_FocusLost
	//----------------------------------------------------------   
	void textVoidCentroidY_FocusLost(FocusEvent event){
		SaveCurrentVoidInput(true);
		textVoidCentroidY.select(0,0);
	}

	//---------------------------------------------------------------
	//textVoidCentroidY_TextValueChanged()
	//----------------------------------------------------------   
	void textVoidCentroidY_TextValueChanged(TextEvent event ){
		
		// Force to update the screen
		SaveCurrentVoidInput(true);
		SetModified();
	}

	//---------------------------------------------------------------
	//textVoidHeight_FocusGained()
	//----------------------------------------------------------   
    void textVoidHeight_FocusGained(FocusEvent event){
		textVoidHeight.selectAll();
	}

	//---------------------------------------------------------------
	//textVoidHeight_FocusLost
	//----------------------------------------------------------   
	void textVoidHeight_FocusLost(FocusEvent event){
		SaveCurrentVoidInput(true);
		textVoidHeight.select(0,0);
	}

	//---------------------------------------------------------------
	//textVoidHeight_TextValueChanged()
	//----------------------------------------------------------   
	void textVoidHeight_TextValueChanged(TextEvent event ){
		
		// Force to update the screen
		SaveCurrentVoidInput(true);
		SetModified();
	}

	//---------------------------------------------------------------
	//textVoidLength_FocusGained()
	//----------------------------------------------------------   
    void textVoidLength_FocusGained(FocusEvent event){
		textVoidLength.selectAll();
	}

	//---------------------------------------------------------------
	//textVoidLength_FocusLost
	//----------------------------------------------------------   
	void textVoidLength_FocusLost(FocusEvent event){
		SaveCurrentVoidInput(true);
		textVoidLength.select(0,0);
	}

	//---------------------------------------------------------------
	//textVoidLength_TextValueChanged()
	//----------------------------------------------------------   
	void textVoidLength_TextValueChanged(TextEvent event ){
		
		// Force to update the screen
		SaveCurrentVoidInput(true);
		SetModified();
	}

	//---------------------------------------------------------------
	//textnumberOfCirclePoints_FocusGained()
	//----------------------------------------------------------   
void textnumberOfCirclePoints_FocusGained(FocusEvent event){
	textnumberOfCirclePoints.selectAll();
}

	//---------------------------------------------------------------
	//textnumberOfCirclePoints_FocusLost
	//----------------------------------------------------------   
	void textnumberOfCirclePoints_FocusLost(FocusEvent event){
		textnumberOfCirclePoints.select(0,0);
	}

	//---------------------------------------------------------------
	//textnumberOfCirclePoints_TextValueChanged()
	//----------------------------------------------------------   
void textnumberOfCirclePoints_TextValueChanged(TextEvent event ){
	
	// Force to update the screen
	String str=textnumberOfCirclePoints.getText();
	// No range check here: the value is stored as typed. UpdateData then skips polygon generation
	// above 96 and shows the side-count message outside 3 to 96.
	int sides=Integer.valueOf(str).intValue();
		numberOfCirclePoints=sides;
		UpdateData();
		SetModified();
		UpdateData();
}

	//---------------------------------------------------------------
	// voidErrorCheck()  -Checks for void errors
	// ----------------------------------------------------------------
String voidErrorCheck(Polygon Polyshape,Polygon Polyvoids[]){ 

	// All points in the section must be in the contour and no voids may 
	// overlap all points in the voids must be in the contour 
	
	for(int i=0;i<numberOfVoids;i++){
		// First pass: every hole vertex except the closing repeat has to lie inside the outline
		// according to Polygon.contains. That method follows the java.awt.Shape insideness rule,
		// so a vertex lying exactly on the outline can be judged outside. The first failing hole
		// ends the check.
		if (Polyvoids[i] != null){
			for(int k=0;k<voids[i].numberOfCoords-1;k++){
				if (Polyshape.contains(Polyvoids[i].xpoints[k],Polyvoids[i].ypoints[k]) != true)
				return "Void "+(i+1)+" contains points outside of Section"; 
			}
		}
	}
	
	//Algorithm should check voids to see if any of the will overlap 
	
	for(int i=0;i<numberOfVoids;i++){
		// Second pass: for each ordered pair of holes, any vertex of one inside the other reports
		// an overlap. Both orders are tried, so a small hole lying wholly within a large one is
		// found through its own vertices. Holes are compared by their vertices only.
		if (Polyvoids[i] != null){
			for(int ii=0;ii<numberOfVoids;ii++){
				if (ii!=i){
					if (Polyvoids[ii] != null){
						for(int k=0;k<Polyvoids[ii].npoints;k++){
							if (Polyvoids[i].contains(Polyvoids[ii].xpoints[k],Polyvoids[ii].ypoints[k]) == true)
							return "Voids "+(i+1)+" and "+(ii+1)+" overlap"; 
						}
					}
				}	
			}
		}
	}
	
	
	// An empty string means no problem was found, and both Properties and paintShape test for
	// exactly that.
	return "";
}

	//---------------------------------------------------------------
	// writeMathcadInputFiles()
	// -----------------------------------------------------------------
void writeMathcadInputFiles(){
	
	//Check for the save file
	if(fileName==null){

		//Ask if want to save file
		QuitDialog1 quitDialog=new QuitDialog1(this,true);
		// When the design has no file name, the user is asked whether to save. Declining sets
		// fileName to temp.out, so the question is not asked on the next call and a later Save
		// writes to that name.
		quitDialog.setVisible(true);

			// Save?
		if(quitDialog.yesPressed)
			saveMenuItem_ActionPerformed();
		else
			fileName="temp.out";
	}
	
	File contour;
	File rebar;
	File values;
	File filename;
	File loads;
	String contourString="contour.out";
	String rebarString="rebar.out";
	String valuesString="values.out";
	String filenameString="filename.out";
	String loadsString="loads.out";
	
	contour=new File(contourString);
	rebar=new File(rebarString);
	values=new File(valuesString);
	filename=new File(filenameString);
	loads=new File(loadsString);

	try{		
		// Writes contour.out in the working directory. Each outline row is written as x, y and 0,
		// then each hole's vertices follow in reverse index order, tagged with the hole number 1
		// to 10, with columns separated by five spaces. A square hole stored as
		// (2,4),(4,4),(4,2),(2,2),(2,4) comes out as (2,4),(2,2),(4,2),(4,4),(2,4). An IOException
		// is ignored.
		File file=contour;
		FileWriter fw=new FileWriter(file);
		BufferedWriter out=new BufferedWriter(fw);
		if(file.canWrite()){
		
			//Load Contours
			for(int i=0;i<ColumnPoints;i++){
				out.write(Double.toString(customColumnCoords[i][0]));
				out.write("     ");
				out.write(Double.toString(customColumnCoords[i][1]));
				out.write("     0");
				out.newLine();
			}
			for (int k=0;k<numberOfVoids;k++){
				if (voids[k].numberOfCoords !=0){
					for(int j=voids[k].numberOfCoords-1;j>=0;j--){
					out.write(Double.toString(voids[k].x[j]));
					out.write("     ");
					out.write(Double.toString(voids[k].y[j]));
					out.write("     ");
					out.write(Integer.toString(k+1));
					out.newLine();
					}
				}
			}

	
			// close the file
			out.flush();
			out.close();
		}
	}
	catch(IOException ex){}
	
}

	//---------------------------------------------------------------
	//SymAction()
	//----------------------------------------------------------   
class SymAction implements  java.awt.event.ActionListener{
	/**
	 * Routes every action event by its source. The if chains form separate groups, but each source
	 * matches at most one test, so exactly one handler runs for a known source.
	 */
	public void actionPerformed(java.awt.event.ActionEvent event){
		Object object = event.getSource();
		if (object == openMenuItem )
			openMenuItem_ActionPerformed(event);
		else if (object == aboutMenuItem )
			aboutMenuItem_ActionPerformed(event);
		else if (object == exitMenuItem )
			exitMenuItem_ActionPerformed(event);
		else if (object == buttonCalculate )
			buttonCalculate_ActionPerformed(event);
		else if (object == buttonColCustom )
			buttonColCustom_ActionPerformed(event);
		if (object == saveMenuItem )
			saveMenuItem_ActionPerformed(event);
		else if (object == saveAsMenuItem )
			saveAsMenuItem_ActionPerformed(event);
		else if (object == buttonVoidCustom )
			buttonVoidCustom_ActionPerformed(event);
		if (object == buttonDisplay )
			buttonDisplay_ActionPerformed(event);
		else if (object == newMenuItem )
			newMenuItem_ActionPerformed(event);
		if (object == printMenuItem )
			printMenuItem_ActionPerformed(event);
	}
}

	//---------------------------------------------------------------
	//SymWindow()
	//----------------------------------------------------------   
static class SymWindow extends java.awt.event.WindowAdapter{
  /**
   * Holds the frame and forwards activation, closing and opening events only when they come from
   * that frame.
   */
  SymWindow(SectionProperties adaptee){
		  this.adaptee=adaptee;
	  }
	 private final SectionProperties adaptee;
		
	 public void windowActivated(WindowEvent event){
	   if (event.getSource() == adaptee)
		  adaptee.SectionProperties_WindowActivated(event);
	  }
	  public void windowClosing(WindowEvent event){
	   if (event.getSource() == adaptee)
		  adaptee.SectionProperties_WindowClosing(event);
	  }
	  public void windowOpened(WindowEvent event){
	   if (event.getSource() == adaptee)
		  adaptee.SectionProperties_WindowOpened(event);
	  }
}

	//---------------------------------------------------------------
	//SymItem()
	//----------------------------------------------------------   
class SymItem implements java.awt.event.ItemListener{
	/**
	 * Routes item events from the three choices. Choice.select calls made in code raise no item
	 * events, so only picks made by the user reach these handlers.
	 */
	public void itemStateChanged(ItemEvent event){
		Object object = event.getSource();
	 	if (object == choiceColumnShape )
			choiceColumnShape_ItemStateChanged(event);
		if (object == choiceVoidNumber )
			choiceVoidNumber_ItemStateChanged(event);
		if (object == choiceVoidShape )
			choiceVoidShape_ItemStateChanged(event);
	}
}

	//---------------------------------------------------------------
	//SymFocus()
	//----------------------------------------------------------   
static class SymFocus extends java.awt.event.FocusAdapter{
	SymFocus(SectionProperties adaptee){
		this.adaptee=adaptee;
	}
	private final SectionProperties adaptee;

	/**
	 * Focus on the frame itself triggers a full refresh. Focus on a text field selects its
	 * contents, so typing replaces them.
	 */
	public void focusGained(FocusEvent event){
		Object object = event.getSource();
		if (object == adaptee)
			adaptee.SectionProperties_FocusGained(event);
		else if (object == adaptee.textColWidth)
			adaptee.textColWidth_FocusGained(event);
		else if (object == adaptee.textColDepth)
			adaptee.textColDepth_FocusGained(event);
		else if(object == adaptee.textnumberOfCirclePoints)
			adaptee.textnumberOfCirclePoints_FocusGained(event);
		else if (object == adaptee.textVoidLength)
			adaptee.textVoidLength_FocusGained(event);
		else if (object == adaptee.textVoidHeight)
			adaptee.textVoidHeight_FocusGained(event);
		else if (object == adaptee.textVoidCentroidX)
			adaptee.textVoidCentroidX_FocusGained(event);
		else if (object == adaptee.textVoidCentroidY)
			adaptee.textVoidCentroidY_FocusGained(event);
	  else if(object == adaptee.textNumberOfVoidCirclePoints)
		adaptee.textNumberOfVoidCirclePoints_FocusGained(event);
	 }
	 /**
	  * When a field loses focus, the matching input is refreshed or stored and the selection is
	  * cleared; the frame losing focus is not handled.
	  */
	 public void focusLost(FocusEvent event){
		Object object = event.getSource();
		if (object == adaptee.textColWidth)
			adaptee.textColWidth_FocusLost(event);
		else if (object == adaptee.textColDepth)
			adaptee.textColDepth_FocusLost(event);
		if (object == adaptee.textVoidLength)
			adaptee.textVoidLength_FocusLost(event);
		else if (object == adaptee.textVoidHeight)
			adaptee.textVoidHeight_FocusLost(event);
		else if (object == adaptee.textVoidCentroidX)
			adaptee.textVoidCentroidX_FocusLost(event);
		else if (object == adaptee.textVoidCentroidY)
			adaptee.textVoidCentroidY_FocusLost(event);
	  else if (object == adaptee.textnumberOfCirclePoints)
		adaptee.textnumberOfCirclePoints_FocusLost(event);
		else if(object == adaptee.textNumberOfVoidCirclePoints)
		adaptee.textNumberOfVoidCirclePoints_FocusLost(event);
	}
}

	//---------------------------------------------------------------
	//SymText()
	//----------------------------------------------------------   
class SymText implements java.awt.event.TextListener{
   /**
    * Routes text events from the six dimension fields and the two side-count fields. These events
    * arrive on each change of text, so the handlers run on every keystroke.
    */
   public void textValueChanged(TextEvent event){
	 Object object = event.getSource();
	if (object == textColWidth )
	   textColWidth_TextValueChanged(event);
	else if (object == textColDepth )
	   textColDepth_TextValueChanged(event);
	if (object == textVoidLength )
	   textVoidLength_TextValueChanged(event);
	else if (object == textVoidHeight )
	  textVoidHeight_TextValueChanged(event);
	else if (object == textVoidCentroidX )
	  textVoidCentroidX_TextValueChanged(event);
	else if  (object == textVoidCentroidY )
	  textVoidCentroidY_TextValueChanged(event);
	  if(object == textnumberOfCirclePoints)
	   textnumberOfCirclePoints_TextValueChanged(event);
	  else if (object == textNumberOfVoidCirclePoints)
	   textNumberOfVoidCirclePoints_TextValueChanged(event);
  }
}
}
