/*
 * Listener told of a failed save, which may throw RecordSaveException in reply.
 */
package symantec.itools.db.beans.binding.event;

import java.util.EventListener;

public interface RecordSaveEventExceptionListener extends EventListener {
    public void onRecordSaveException(RecordSaveEvent event) throws RecordSaveException;
}
