/*
 * Callback for changes to a data item: size, value or deletion.
 */
package symantec.itools.db.beans.binding.databus;

public interface DataItemChangedListener {

    public void notifyDataItemChanged(DataItemChangedEvent dice);

}
