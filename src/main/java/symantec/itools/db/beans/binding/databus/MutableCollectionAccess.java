/*
 * Collection access that can also change its contents: add or remove items, or insert and remove
 * at a cursor.
 */
package symantec.itools.db.beans.binding.databus;

public interface MutableCollectionAccess extends CollectionAccess 
{
    public void addDataItem(DataItem di);
    public void insertBeforeCursor(DataCursor dC, DataItem di);

    public void insertAfterCursor(DataCursor dC, DataItem di);

    public void removeDataItem(DataItem di);    

    public void removeAtCursor(DataCursor dC);


}
