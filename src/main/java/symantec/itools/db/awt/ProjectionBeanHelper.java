/*
 * Connects one ProjectionBean to a data binding through a Mediator whose output is the bean
 * itself, with getData() and setData(Value) as the read and write methods. setBinding builds the
 * binding name from a RelationView and a projection name, and applies it only when both are
 * present and the projection is non-empty, so either half may be set first. The helper is also the
 * bean's AWT listener, and each handler it registers for, except focusGained, commits the bean's
 * value through the Mediator. When a ProjBinder calls init, the bean becomes read-only unless the
 * binder reports it writable, unless setBinderDeterminesReadOnly(false) was called.
 */
package symantec.itools.db.awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.sql.SQLException;

import symantec.itools.db.beans.binding.Mediator;
import symantec.itools.db.beans.binding.Name;
import symantec.itools.db.pro.ProjBinder;
import symantec.itools.db.pro.ProjLink;
import symantec.itools.db.pro.RelationView;

public class ProjectionBeanHelper extends KeyAdapter implements ProjLink, 
                                 ActionListener,      FocusListener,
                                 ItemListener,        TextListener
{
      // Reference to "parent" ProjectionBean
    private ProjectionBean m_ProjectionBean;
      // Are we already bound?
    private boolean m_IsBound;
      // Reference to ProjBinder
    private ProjBinder m_ProjBinder;
    private int m_ColumnType;

    private boolean m_DynamicUpdate;
    private boolean m_BinderDetermines;
    private Object m_BinderData;
    private Object m_ScreenData;
    private String m_ProjectionName;
    private RelationView m_RelationView;

    /**
     * These signatures are handed to the Mediator in the constructor; they match the bean's
     * getData and setData methods.
     */
    private String m_GetMethods[] = {"getData()"};
    private String m_SetMethods[] = {"setData(Value)"};

    // AWT event definitions
    public static final int Action_Event	= 0;
    public static final int Focus_Event	= 1;
    public static final int Key_Event	        = 2;
    public static final int Item_Event	= 5;
    public static final int Text_Event	        = 4;

    /**
     * These are the strings setTreatBlankAsString compares against; they equal the Blank and Null
     * constants of the text components.
     */
    public  final static String BLANK = "Blank";
    public  final static String NULL  = "Null";
    public  final static String DEFAULT = "Default";
    public Mediator m_Mediator;

      // Constructor
    ProjectionBeanHelper(ProjectionBean projectionBean)
	{
        super();
        m_IsBound = false;
	m_DynamicUpdate = true;
	m_BinderDetermines = true;
        m_ProjectionName = "";
        m_BinderData =  new String();
        m_ScreenData =  new String();

        // Save reference to ProjectionBean
        m_ProjectionBean = projectionBean;
        // Create new Mediator
        m_Mediator = new Mediator(); 
	  // The bean is registered as the Mediator's output together with the get and set signatures,
	  // so commits and updates go through the bean's own getData and setData.
	  m_Mediator.setOutput(m_ProjectionBean);
	  m_Mediator.setSetMethods(m_SetMethods);
	  m_Mediator.setGetMethods(m_GetMethods);
	}

      // Save ProjBinder reference and mark as bound
    public void init(ProjBinder projBinder)
	{
        // Save reference to ProjBinder
	synchronized(this)
	    {
            // This runs under the helper's lock, the same one setBinderDeterminesReadOnly takes,
            // so the flag read here is not changed halfway through.
            m_IsBound = true;
            m_ProjBinder = projBinder;
	    // Alter ProjectionBean based on Updatablity, unless the bean's own editable setting holds
	    if (m_BinderDetermines)
	        setReadOnly(projBinder);
	    }
	}

    // Returns true if data was set, false if not.
    public boolean notifySetData(ProjBinder projBinder) throws SQLException
	{
        // Always reports that no data was set, and the binder argument is not consulted.
        boolean changedValue = false;
	return changedValue;
	}

    /**
     * Does nothing; only the overload without arguments re-applies the binding.
     */
    public void notifyDataChange(ProjBinder projBinder)
	{
	}

    public void notifyDataChange()
	{
	// Reads the Mediator's current binding name and sets it again, re-running the binding for the
	// same name.
	setDataBinding(getDataBinding());
	}

    void raiseException(Exception e)
	{	
	// Prints to standard output and dumps the current stack without rethrowing, so the caller
	// carries on after the failure.
	System.out.println("Exception class [" + e.getClass().getName() + "]");
	System.out.println("Exception message [" + e.getMessage() + "]");
	Thread.dumpStack();
	}

    void setReadOnly(ProjBinder binder)
	{
	// The default is not writable, so a null binder or an exception from isWritable leaves the
	// bean read-only.
	boolean isWritable = false;
	try 
	    {
	    if (binder != null)
		{
		isWritable = binder.isWritable();
		}
	    }
	catch (Exception e)
	    {
	    raiseException(e);
	    }

	m_ProjectionBean.setReadOnly(!isWritable);
	}

    // Commits the current input through the Mediator; always returns true
    boolean notifyInputChanged(Object thisData)
	{
	m_Mediator.commit();
	return true;
	}

      // Binds the Mediator to the full name built from the RelationView
      //	and the projection name

    synchronized void setBinding (RelationView so, String name)
	{
	// Both values are stored even when no binding can be built yet, so a later setProjection or
	// setRelationView can complete it.
	m_RelationView = so;
	m_ProjectionName = name;
	if ((m_RelationView != null) && (m_ProjectionName != null))
	    {
	    // Assemble and bind to full name
	    if (!m_ProjectionName.equals(""))
		{
		try
		    {
		    Name fullName = new Name(m_RelationView.getName(), m_ProjectionName);
		    m_Mediator.setDataBinding(fullName.getFullName());
		    }
		catch (SQLException e)
		    {
		    // If the view's name cannot be read, the error is reported and the Mediator keeps its
		    // previous binding.
		    raiseException(e);
		    }
		}
	    }
	}

    synchronized void setDataBinding(Name dataBinding)
	{
	// This bypasses the stored view and projection, so getProjection and getRelationView do not
	// reflect a binding set here.
	m_Mediator.setDataBinding(dataBinding.getFullName());
	}

    synchronized Name getDataBinding()
	{
	return new Name (m_Mediator.getDataBinding());
	}

    synchronized void setFormatNumbers(boolean flag)
	{
	if (m_Mediator != null)
	    {
	    m_Mediator.setFormatNumbers(flag);
	    }
	}

    synchronized boolean getFormatNumbers()
	{
	if (m_Mediator != null)
	    {
	    return m_Mediator.getFormatNumbers();
	    }
	return false;
	}

	public void setLocalizationUsed(boolean localizationUsed)
	{
	if (m_Mediator != null)
		{
		m_Mediator.setLocalizationUsed(localizationUsed);
		}
	}

	public boolean isLocalizationUsed()
	{
	if (m_Mediator != null)
		{
		return m_Mediator.isLocalizationUsed();
		}
	return false;
	}


    synchronized void setBinderDeterminesReadOnly(boolean flag)
	{
	m_BinderDetermines = flag;
	}

    // Mediator.Null, Mediator.Blank or Mediator.Default
    synchronized void setTreatBlankAs(int method)
	{
	// Only Null turns on empty-means-null; Blank and Default both clear it and behave alike here.
	m_Mediator.setEmptyMeansNull(method == Mediator.Null);
	}

    /**
     * The match is case-sensitive, and anything other than "Blank" or "Null" maps to Default. A
     * null argument throws NullPointerException.
     */
    synchronized void setTreatBlankAsString(String method)
	{
        // For example, "null" in lower case does not match NULL, falls through to Default, and so
        // clears empty-means-null.
        if (method.equals(BLANK))
	    {
	    setTreatBlankAs(Mediator.Blank);
	    }
	else if (method.equals(NULL))
	    {
	    setTreatBlankAs(Mediator.Null);
	    }
	else
	    {
	    setTreatBlankAs(Mediator.Default);
	    }
	}

    synchronized void setDynamicUpdate(boolean flag)
	{
	m_DynamicUpdate = flag;
	}

    synchronized boolean getDynamicUpdate()
	{
	return m_DynamicUpdate;
	}

    synchronized void setProjection(String name)
	{
	// Keeps the current RelationView and rebuilds the binding with the new name.
	setBinding (m_RelationView, name);
	}

    synchronized String getProjection()
	{
	return m_ProjectionName;
	}

    synchronized void setRelationView (RelationView so)
	{
	// Keeps the current projection name and rebuilds the binding against the new view.
	setBinding (so, m_ProjectionName);
	}

    synchronized RelationView getRelationView ()
	{
	return m_RelationView;
	}

    synchronized String getRelationViewName ()
	{
	if ( m_RelationView != null)
	    {
	    try
		{
		return m_RelationView.getName();
		}
	    catch (Exception e)
		{
		raiseException(e);
		}
	    }
	// Returns the text "null", not a null reference, when there is no view or its name cannot be
	// read.
	return "null";
	}

    synchronized ProjBinder getBinder ()
	{
	return m_ProjBinder;
	}
     
    /**
     * Gaining focus commits nothing; only losing it does.
     */
    public void focusGained(FocusEvent e)
	{
	}

    public void focusLost (FocusEvent e)
	{
	m_Mediator.commit();
	}

    /**
     * Each handler below commits on every event it receives; which one fires depends on the
     * listener the bean registered in setTriggeringEvent or registerListeners.
     */
    public void keyReleased (KeyEvent e)
	{
	m_Mediator.commit();
	}

    public void actionPerformed (ActionEvent e)
	{
	m_Mediator.commit();
	}

    public void itemStateChanged (ItemEvent e)
	{
	m_Mediator.commit();
	}

    public void textValueChanged (TextEvent e)
	{
	m_Mediator.commit();
	}

    public Mediator getMediator()
	{
	return m_Mediator;
	}

    public void setEmptyMeansNull(boolean bool)
	{
	// This is the same switch setTreatBlankAs sets, true only for the Null mode.
	m_Mediator.setEmptyMeansNull(bool);
	}

    public boolean getEmptyMeansNull()
	{
	return m_Mediator.getEmptyMeansNull();
	}


}
