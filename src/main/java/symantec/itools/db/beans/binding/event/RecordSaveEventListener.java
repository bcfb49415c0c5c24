/*
 * Listener contract for saves, with one callback before and one after each save.
 */
package symantec.itools.db.beans.binding.event;

import java.util.EventListener;

public interface RecordSaveEventListener extends EventListener {
    public void onBeforeRecordSave(RecordSaveEvent event);
    public void onAfterRecordSave(RecordSaveEvent event);
}
