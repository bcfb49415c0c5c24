/*
 * Steps back and forth over a collection's data items, one at a time.
 */
package symantec.itools.db.beans.binding.databus;

public interface DataCursor {

    public DataItem getNextItem();
    public DataItem getPreviousItem();
    public DataItem getCurrentItem();
    public void reset();
}
