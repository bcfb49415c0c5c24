/*
 * Record navigation listener with callbacks before and after a move and at a boundary, each
 * allowed to throw any Exception back to the code that fires it.
 */
package symantec.itools.db.beans.binding.event;

import java.util.EventListener;

public interface RecordNavigateEventListener extends EventListener {
    public void onBeforeRecordNavigate(RecordNavigateEvent event) throws Exception;
    public void onAfterRecordNavigate(RecordNavigateEvent event) throws Exception;
    public void onBoundaryRecord(RecordNavigateEvent event) throws Exception;
}
