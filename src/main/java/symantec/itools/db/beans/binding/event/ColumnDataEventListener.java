/*
 * Listener contract with one callback before and one after a column data change, each given the
 * ColumnDataEvent.
 */
package symantec.itools.db.beans.binding.event;

import java.util.EventListener;

public interface ColumnDataEventListener extends EventListener {
    public void onBeforeColumnDataChange(ColumnDataEvent event);
    public void onAfterColumnDataChange(ColumnDataEvent event);
}
