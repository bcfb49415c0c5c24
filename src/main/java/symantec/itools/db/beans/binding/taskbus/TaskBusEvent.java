/*
 * Immutable message sent over the task bus. It carries a stage code (start, middle or end), the
 * task chain and application task involved, the source, a text message and optional SQL text. The
 * five-argument constructor leaves sql null; the six-argument one chains to it and adds the SQL.
 */
package symantec.itools.db.beans.binding.taskbus;

import java.util.EventObject;

import symantec.itools.db.beans.binding.ApplicationTask;
import symantec.itools.db.beans.binding.ChainTasks;

public class TaskBusEvent extends EventObject
{
    /**
     * Stage codes run start 0, middle 1, end 2 numerically, even though they are declared out of
     * that order.
     */
    public final static int START_TASK = 0;
    public final static int END_TASK = 2;
    public final static int MIDDLE_TASK = 1;

    private int type;

    private ChainTasks chainTasks;
    private ApplicationTask applicationTask;
    private String message;
    private String sql;

    public TaskBusEvent(int type, ChainTasks chainTasks, ApplicationTask applicationTask, Object source, String message) {
    super(source);
        this.type = type;
        this.chainTasks = chainTasks;
        this.applicationTask = applicationTask;
        this.message = message;
    }

    public TaskBusEvent(int type, ChainTasks chainTasks, ApplicationTask applicationTask, Object source, String message, String sql) {
        this(type, chainTasks, applicationTask, source, message);
	this.sql     = sql;
    }

    public int getEventType() {
        return type;
    }
  
    public String getMessage() {
        return message;
    }

    public ChainTasks getChainTasks() {
        return chainTasks;
    }

    public ApplicationTask getApplicationTask() {
        return applicationTask;
    }
  
    public String getSQL(){
	return sql;
    }
}
