/*
 * A data item holding one value, read as text or as an object.
 */
package symantec.itools.db.beans.binding.databus;

public interface ImmediateAccess extends DataItem
{
    public String getValueAsString();

    public Object getValueAsObject();

    public String getPresentationString();
}
