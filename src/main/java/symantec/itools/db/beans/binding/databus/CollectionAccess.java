/*
 * A data item whose contents are walked through a DataCursor.
 */
package symantec.itools.db.beans.binding.databus;

public interface CollectionAccess extends DataItem
{
    public DataCursor getCursor();
}
