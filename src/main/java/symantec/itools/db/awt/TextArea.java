/*
 * A multi-line AWT text area keeps its text in step with a data binding by delegating to a
 * ProjectionBeanHelper. setData writes toString() of the value, or empty text for null, and
 * getData returns the text. The helper is attached as the listener chosen by setTriggeringEvent, a
 * text change by default, and that listener commits the text through the helper's Mediator.
 * setEditable also records whether a binder's writability may later override the editable state.
 */
package symantec.itools.db.awt;

import symantec.itools.db.beans.binding.Name;
import symantec.itools.db.pro.RelationView;

public class TextArea extends java.awt.TextArea implements ProjectionBean
{
    // AWT event definitions
public final static int Focus_Event  = 1;
public final static int Text_Event   = 4;
public final static int Key_Event    = 2;

    // Data property definitions
public final static String Default   = "Default";
public final static String Blank     = "Blank";
public final static String Null      = "Null";

private ProjectionBeanHelper m_Helper;
/**
 * Holds the last requested trigger; the constructors replace this initial Focus_Event with
 * Text_Event.
 */
protected int    m_TriggeringEvent = Focus_Event;
/**
 * Reflects only the last setDynamicUpdate call; setTriggeringEvent does not change it.
 */
protected boolean m_DynamicUpdate = false;
private boolean tabControl = false;

public TextArea()
    {
    this("");
    }

public TextArea(int rows, int columns)
    {
    this("", rows, columns);
    }

public TextArea(String text)
    {
    this(text, 0, 0);
    }

public TextArea(String text, int rows, int columns)
    {
    super(text, rows, columns);
    // The helper must exist before setTriggeringEvent registers it as a listener.
    m_Helper =  new ProjectionBeanHelper(this);
    setTriggeringEvent (Text_Event);
    }

public void setEditable(boolean value)
    {
    // true lets a later binder init make the area read-only when the binder is not writable; false
    // keeps this setting whatever the binder reports.
    m_Helper.setBinderDeterminesReadOnly(value);
    if (value == true)
	{
	this.setReadOnly(false);
	}
    if (value == false)
	{
	this.setReadOnly(true);
	}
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
        // With dynamic update, the text is committed on every key release; without it, only when
        // focus is lost.
        this.setTriggeringEvent (Key_Event);
        }
    else
        {
        this.setTriggeringEvent (Focus_Event);
        }

    m_DynamicUpdate = bool;
    }

public void               setReadOnly(boolean bool)
    {
    // Calls AWT's setEditable directly, because this class's setEditable would also change the
    // binder flag.
    super.setEditable(!bool);
    }


    // Begin required by ProjectionBean interface

public void               setData(Object data)
    {
    // For a non-null value the text comes from toString(), so getData later returns a String and
    // not the original object.
    if (data != null)
	{
	setText(data.toString());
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

public void                 setTabControl(boolean value)
    {
    tabControl = value;
    }

public boolean              getTabControl()
    {
    return tabControl;
    }

public int                   getScale()
    {
    return 0;
    }

public void                 registerListeners()
    {
    // Adds the helper as a key listener on top of the current trigger listener, so key releases
    // also commit.
    this.addKeyListener(m_Helper);
    }

    // End required by ProjectionBean interface


public void                 setDataBinding(String binding)
    {
    // Sets the Mediator binding straight from a full name; getProjection and getRelationView keep
    // their old values.
    m_Helper.setDataBinding(new Name(binding));
    }

public String               getDataBinding()
    {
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
    // Removes each listener kind that setTriggeringEvent can add, so switching triggers does not
    // leave an earlier one active.
    this.removeFocusListener(m_Helper);
    this.removeTextListener(m_Helper);
    this.removeKeyListener(m_Helper);
    }

public void setTriggeringEvent(int eventType)
    {
    m_TriggeringEvent = eventType;
    removeAllListeners();
    // An unrecognised code such as 0 is stored as given but registers the focus listener.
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
    // true has the same effect as setTreatBlankAs("Null"), and false the same as "Blank" or
    // "Default".
    m_Helper.setEmptyMeansNull(bool);
    }

public boolean getEmptyMeansNull()
    {
    return m_Helper.getEmptyMeansNull();
    }

} // end TextArea class
