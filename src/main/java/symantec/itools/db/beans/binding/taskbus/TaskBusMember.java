/*
 * Holder of a bus reference, which TaskBus.joinTaskBus reads and then overwrites.
 */
package symantec.itools.db.beans.binding.taskbus;

public interface TaskBusMember{

    public void setTaskBus(TaskBus b);

    public TaskBus getTaskBus();
}
