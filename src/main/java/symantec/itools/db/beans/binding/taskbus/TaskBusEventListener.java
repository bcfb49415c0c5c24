/*
 * Receiver of task bus events, called once per announcement with a copy of the event.
 */
package symantec.itools.db.beans.binding.taskbus;

public interface TaskBusEventListener {
    public void handleTaskBusEvent(TaskBusEvent taskBusEvent);
}
