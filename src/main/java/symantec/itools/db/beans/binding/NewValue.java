/*
 * Wraps one fixed value as an ImmediateAccess data item. The value is set only in the constructor
 * and never changes, so listener registration does nothing. getValueAsString throws
 * NullPointerException for a null value, while getValueAsObject returns null.
 */
package symantec.itools.db.beans.binding;

import symantec.itools.db.beans.binding.databus.DataItemChangedListener;
import symantec.itools.db.beans.binding.databus.ImmediateAccess;

public class NewValue implements ImmediateAccess
{

    public NewValue(Object _value)
    {
        try
        {
            Value = _value;
        }
        catch(Exception exception)
        {
            Value = _value;
        }
    }

    public String getValueAsString()
    {
        return Value.toString();
    }

    public Object getValueAsObject()
    {
        if(Value == null)
            return null;
        else
            return Value;
    }

    public String getPresentationString()
    {
        return "String";
    }

    public synchronized void addDataItemChangedListener(DataItemChangedListener _listener)
    {
    }

    public synchronized void removeDataItemChangedListener(DataItemChangedListener _listener)
    {
    }

    private Object Value;
}
