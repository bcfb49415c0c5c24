/*
 * Base bean that holds the name, description, debug and autoStart properties. Each setter fires a
 * bound change through the shared PropertyChangeSupport before storing the new value. The debug
 * flag gates every printMessage call. On deserialization, readObject registers the bean for
 * validation, so validateObject runs after the whole object graph is read; it checks the stored
 * version and calls doAutoStart when autoStart is set.
 */
package symantec.itools.db.beans.jdbc;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.beans.Visibility;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectInputValidation;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * 	This class serves as a superclass for database beans.
 *	It contains functionality shared by the database beans.
 */
public class JDBCBean
implements Serializable, VetoableChangeListener, PropertyChangeListener, ObjectInputValidation, Visibility
{
//  property names

	protected static String		PROP_NAME	= "name";
	protected static String		PROP_DESCRIPTION	= "description";
	protected static String		PROP_DEBUG	= "debug";
	protected static String		PROP_AUTOSTART	= "autoStart";

//  serialized persistent settings:

	private static String CURRENTVERSION	= "0.01";
	/**
	 * Serialized with the bean; validateObject rejects any stream whose stored value differs from
	 * CURRENTVERSION.
	 */
	private String		version	= CURRENTVERSION;
	private String		name			= "";
	private String		description		= "";
	private boolean		debug			= false;
	private boolean		autoStart		= false;

//  change support and flags:

	private PropertyChangeSupport	boundChanges	= new PropertyChangeSupport(this);
	private VetoableChangeSupport	vetoChanges		= new VetoableChangeSupport(this);
	/**
	 * Transient, so it reads back as false after deserialization until okToUseGui is called again.
	 */
	protected transient boolean		guiAvailable	= false;

//  other fields:

	protected transient ResourceBundle	stringResources;

//  constructors:

	public JDBCBean()
	{
		name		= "";
		description	= "";
		debug		= false;
		autoStart	= false;
	}

	/**
	 * The setters run in this order while debug is still false, so only the autoStart change
	 * message can print. For example, ("a", "b", true, false) logs only that autoStart changed
	 * from false to false.
	 */
	public JDBCBean(String name, String description, boolean debug, boolean autoStart)
	{
		setName(name);
		setDescription(description);
		setDebug(debug);
		setAutoStart(autoStart);
	}


//  bound, external read-write properties:

	public void setName(String n)
	{
		// The event fires before the field changes, so a listener that calls getName during the
		// event still sees the old value.
		processPropertyChange(PROP_NAME, this.name, n);
		name = n;
	}

	public String getName()
	{
		return name;
	}

	public void setDescription(String d)
	{
		processPropertyChange(PROP_DESCRIPTION, this.description, d);
		description = d;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDebug(boolean d)
	{
		// The primitive values are wrapped because firePropertyChange takes Object arguments.
		processPropertyChange(PROP_DEBUG, new Boolean(debug), new Boolean(d));
		debug = d;
	}


	public boolean isDebug()
	{
		return debug;
	}

	public void setAutoStart(boolean isAutoStart)
	{
		processPropertyChange(PROP_AUTOSTART, new Boolean(autoStart), new Boolean(isAutoStart));
		autoStart = isAutoStart;
	}

	public boolean isAutoStart()
	{
		return autoStart;
	}


//  implementation of Visibility interface:

	public boolean needsGui()
	{
		return false;
	}

	public void dontUseGui()
	{
		guiAvailable = false;
	}

	public void okToUseGui()
	{
		guiAvailable = true;
	}

	public boolean avoidingGui()
	{
		return false;
	}

//  event management methods:

	public void addPropertyChangeListener(PropertyChangeListener l)
	{
		boundChanges.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l)
	{
		boundChanges.removePropertyChangeListener(l);
	}

	public void addVetoableChangeListener(VetoableChangeListener l)
	{
		vetoChanges.addVetoableChangeListener(l);
	}

	public void removeVetoableChangeListener(VetoableChangeListener l)
	{
		vetoChanges.removeVetoableChangeListener(l);
	}

//  implement abstract event listener methods:

	public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException
	{
	}

	public void propertyChange(PropertyChangeEvent evt)
	{
	}
//  serializable implementation:

	public void validateObject() throws InvalidObjectException
	{
		if (!version.equals(CURRENTVERSION))
		{
			throw new InvalidObjectException("Serialized version " + version + "is not compatible with JDBCBean version " + CURRENTVERSION);
		}

		try
		{
			// Exceptions thrown by doAutoStart are caught and printed only in debug mode, so
			// deserialization still succeeds.
			if (!isAutoStart()) return;

		    else doAutoStart();
		}

		catch (Exception ex)
		{
			printMessage("Exception thrown during de-serialization: " + ex.toString());
		}
	}

//  protected aux methods:

	protected void handleException(SQLException e) throws SQLException
	{
		// Always rethrows the same exception; the stack trace is printed only when debug is on.
		if (isDebug())
		{
			printMessage("Exception thrown: " + e.toString());
			printMessage("Stack Trace: ");
			e.printStackTrace();
		}

		throw e;
	}


	protected void printMessage(String m)
	{
		if (isDebug())
		{
			System.out.println(m);
		}
	}

	/**
	 * Empty hook that validateObject calls after deserialization when autoStart is true.
	 */
	protected void doAutoStart()
	{

	}

//  utility methods:

	protected String getResString(String key)
	{
		String theValue;

		// This fallback text is returned when the bundle or the key cannot be found.
		theValue = "String Resource Error";

		try
		{
			theValue = getResourceBundle().getString(key);
		}

		catch (Exception e)
		{
			printMessage("Exception caught: " + e.toString());
		}

		return theValue;
	}


	protected ResourceBundle getResourceBundle() throws MissingResourceException
	{
		// Loaded on first use; because the field is transient, it is loaded again after
		// deserialization.
		if (stringResources == null)
		    stringResources = ResourceBundle.getBundle("symantec.itools.db.beans.res.StringResources");

		return stringResources;
	}

	protected void processPropertyChange(String propName, Object oldValue, Object newValue)
	{
		printMessage("BOUND PROPERTY " + propName + " CHANGED FROM " + oldValue + " TO " + newValue);

		boundChanges.firePropertyChange(propName, oldValue, newValue);
	}

	protected void processVetoableChange(String propName, Object oldValue, Object newValue)
	throws PropertyVetoException
	{
		printMessage("ATTEMPTING TO CHANGE CONSTRAINED PROPERTY " + propName + " FROM " + oldValue
					+ " TO " + newValue);

		try
		{
			// A veto is logged and rethrown, so a caller should store the new value only after
			// this method returns.
			vetoChanges.fireVetoableChange(propName, oldValue, newValue);
		}

		catch (PropertyVetoException ex)
		{
			printMessage("ATTEMPT TO CHANGE CONSTRAINED PROPERTY " + propName + " FAILED");

			throw ex;
		}

		printMessage("ATTEMPT TO CHANGE CONSTRAINED PROPERTY " + propName + " SUCCEEDED");
	}

	private void writeObject(ObjectOutputStream out) throws IOException
	{
		// Serialize data members here
		out.defaultWriteObject();
	}

	/**
	 * Registering before defaultReadObject makes validateObject run after the whole graph has been
	 * restored.
	 */
	private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException
	{
		// Tie validation into stream
		in.registerValidation(this, 0);

		// De-serialize data members here
		in.defaultReadObject();
	}
}
