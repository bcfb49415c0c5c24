/*
 * Callback pair that receives SQLAdapterEvent, one for before SQL execution and one for after it.
 */
package symantec.itools.db.beans.jdbc.event;

import java.util.EventListener;

//
// SQLAdapterEventListener
//
public interface SQLAdapterEventListener extends EventListener
{
    public void beforeExecute(SQLAdapterEvent event);

    public void afterExecute(SQLAdapterEvent event);
    
} // interface SQLAdapterEventListener
