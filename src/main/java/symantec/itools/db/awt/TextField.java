/*
 * A single-line AWT text field binds its text to data through a ProjectionBeanHelper, in the same
 * way as the text area. setTriggeringEvent registers the helper as the listener for one event
 * kind, and that listener commits the text through the Mediator. Beyond text, focus and key
 * events, it can also commit on an action event, which AWT raises when Enter is pressed. Here
 * dynamic update means committing on every text change.
 */
package symantec.itools.db.awt;

import symantec.itools.db.beans.binding.Name;
import symantec.itools.db.pro.RelationView;

public class TextField extends java.awt.TextField implements ProjectionBean
    {
    // AWT event definitions
    public final static int Focus_Event  = 1;
    public final static int Text_Event   = 4;
    public final static int Key_Event    = 2;
    public final static int Action_Event = 0;

    private ProjectionBeanHelper m_Helper;
    protected int    m_TriggeringEvent = Focus_Event;
    protected boolean m_DynamicUpdate = false;

    // Data property definitions
    public final static String Default   = "Default";
    public final static String Blank     = "Blank";
    public final static String Null      = "Null";

    public TextField()
	{
	// Each constructor ends in the two-argument one, and a columns value of 0 is passed to AWT
	// unchanged.
	this("", 0);
	}

    public TextField(int columns)
	{
	this("", columns);
	}

    public TextField(String text)
	{
	this(text, 0);
	}

    public TextField(String text, int columns)
	{
	super(text, columns);
        // The helper must exist before setTriggeringEvent registers it, so the default trigger is
        // a text change.
        m_Helper =  new ProjectionBeanHelper(this);
	setTriggeringEvent (Text_Event);
        }

    public void               setEditable(boolean value)
	{
	// true lets a later binder init make the field read-only when the binder is not writable;
	// false keeps this setting whatever the binder reports.
	m_Helper.setBinderDeterminesReadOnly(value);
	// Calling AWT's setEditable directly has the same effect as setReadOnly(!value).
	super.setEditable(value);
	}

    public void               setReadOnly(boolean bool)
        {
        super.setEditable(!bool);
        }

    public void setBinding (RelationView so, String name)
	{
	m_Helper.setBinding(so, name);
	}

    public String getProjection()
	{
	return m_Helper.getProjection();
	}

    public void    setProjection(String name)
	{
	m_Helper.setProjection(name);
	}

    public RelationView getRelationView()
	{
	return m_Helper.getRelationView();
	}

    public void    setRelationView(RelationView so)
	{
	m_Helper.setRelationView(so);
	}

    public void    setTreatBlankAs(String method)
        {
        m_Helper.setTreatBlankAsString(method);
        }

    public boolean getDynamicUpdate()
        {
        return m_DynamicUpdate;
        }

    public void    setDynamicUpdate(boolean bool)
	{
	if (bool)
	    {
	    // Either branch replaces any action or key trigger set earlier, because setTriggeringEvent
	    // clears all of the helper's listeners first.
	    this.setTriggeringEvent (Text_Event);
	    }
	else
	    {
	    this.setTriggeringEvent (Focus_Event);
	    }

	m_DynamicUpdate = bool;
	}


    // Begin required by ProjectionBean interface

    public void               setData(Object data)
	{
	// A null value shows empty text; any other value shows its toString(), so getData returns a
	// String.
	if (data != null)
	    {
	    this.setText(data.toString());
	    }
	else
	    {
	    this.setText("");
	    }
	}

    public Object             getData()
	{
	return this.getText();
	}

    public boolean            isTextBased()
	{
	return true;
	}

    public int                   getScale()
	{
	return 0;
	}

    public void                 registerListeners()
	{
	// Adds the helper as a key listener in addition to the current trigger listener, so key
	// releases also commit.
	this.addKeyListener(m_Helper);
	}

    // End required by ProjectionBean interface


    public void    setDataBinding(String binding)
	{
	// Binds the Mediator from a full name; the stored projection and view are not updated.
	m_Helper.setDataBinding(new Name(binding));
	}


    public String  getDataBinding()
	{
	// Returns the Mediator's current full name, whether setBinding or setDataBinding set it.
	return m_Helper.getDataBinding().getFullName();
	}

    public void    setFormatNumbers(boolean flag)
	{
	if (m_Helper != null)
	    {
	    m_Helper.setFormatNumbers(flag);
	    }
	}

    public boolean getFormatNumbers()
	{
	if (m_Helper != null)
		{
		return m_Helper.getFormatNumbers();
		}
	return false;
	}


    public void    setLocalizationUsed(boolean used)
	{
	if (m_Helper != null)
		{
		m_Helper.setLocalizationUsed(used);
		}
	}

    public boolean isLocalizationUsed()
	{
	if (m_Helper != null)
		{
		return m_Helper.isLocalizationUsed();
		}
	return false;
	}


    void removeAllListeners()
	{
	this.removeFocusListener(m_Helper);
	// The action listener is removed too, since Action_Event is a trigger this field supports.
	this.removeActionListener(m_Helper);
	this.removeTextListener(m_Helper);
	this.removeKeyListener(m_Helper);
	}

    public void setTriggeringEvent(int eventType)
	{
	m_TriggeringEvent = eventType;
	removeAllListeners();
	// An unknown code is stored in m_TriggeringEvent as given but falls back to committing on
	// focus loss.
	switch (eventType)
	    {
	    case Text_Event:
		{
		this.addTextListener(m_Helper);
		break;
		}
	    case Focus_Event:
		{
		this.addFocusListener(m_Helper);
		break;
		}
	    case Key_Event:
		{
		this.addKeyListener(m_Helper);
		break;
		}
	    case Action_Event:
		{
		// Commits when the user presses Enter in the field.
		this.addActionListener(m_Helper);
		break;
		}
	    default:
		{
		this.addFocusListener(m_Helper);
		}
	    }
	}

    public int getTriggeringEvent()
	{
	return m_TriggeringEvent;
	}

    public void setEmptyMeansNull(boolean bool)
	{
	// true has the same effect as setTreatBlankAs("Null"); false matches "Blank" or "Default".
	m_Helper.setEmptyMeansNull(bool);
	}

    public boolean getEmptyMeansNull()
	{
	return m_Helper.getEmptyMeansNull();
	}

    } // end TextField class
