/*
 * A single shared bus that members join and listeners subscribe to; announceData hands each
 * listener a copy of an event. The instance lives in a static field set on first creation, and a
 * static vector records every joined member. Adding, removing and announcing lock the bus
 * instance, while joining locks the class.
 */
package symantec.itools.db.beans.binding.taskbus;

import java.util.Vector;

public class TaskBus
{
    private static TaskBus taskBus = null;

    private boolean debug = false;

    private Vector listeners = new Vector();;

    private static Vector members = null;

    private TaskBus() {
    	if (members == null) members = new Vector();
	taskBus = this;
    }

    /**
     * Returns the shared bus once one exists, ignoring the member's own bus. If none is shared, it
     * creates one when the member holds none, or else returns the member's bus.
     */
    private static TaskBus getTaskBus(TaskBus bindBus){

	    if (bindBus == null && taskBus == null){
		taskBus = new TaskBus();
		bindBus = taskBus;
	    }
	    else if (taskBus != null){ 
	  	bindBus = taskBus;
	    }
		 
	    return bindBus;
    }

    public synchronized static void joinTaskBus(TaskBusMember member){
		member.setTaskBus(getTaskBus(member.getTaskBus()));
		members.addElement(member);
    }
  
    public synchronized void addTaskBusEventListener(TaskBusEventListener listener){
		listeners.addElement(listener);
    }
	
    public synchronized void removeTaskBusEventListener(TaskBusEventListener listener){
		listeners.removeElement(listener);
    }

    public synchronized void announceData(TaskBusEvent taskBusEvent){
		Vector l;
		synchronized(this) { l = (Vector)listeners.clone(); }
		// fire a copy of the event to every listener, iterating over a snapshot of the listener vector
		TaskBusEvent fireAll = new TaskBusEvent(
	            taskBusEvent.getEventType(),
	            taskBusEvent.getChainTasks(),
	            taskBusEvent.getApplicationTask(),
	            taskBusEvent.getSource(),
	            taskBusEvent.getMessage(),
	            taskBusEvent.getSQL());
		// Listeners run on the calling thread while the bus lock is held, so an exception from one
		// stops delivery to the rest.
		for(int idx = 0; idx < l.size();idx++){
			((TaskBusEventListener) l.elementAt(idx)).handleTaskBusEvent(fireAll);
		}
    }
  
    public void setDebug(boolean b){
		debug = b;
    }

    public boolean getDebug(){
		return debug;
    }
}
