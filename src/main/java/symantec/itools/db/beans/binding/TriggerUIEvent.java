package symantec.itools.db.beans.binding;

import java.util.EventObject;

/*
 * Event sent to TriggerUIListeners when the data of a data source changes
 * or its cursor moves.
 */

public class TriggerUIEvent extends EventObject{
    /**
     * Public and mutable. The one-argument constructor leaves m_Type as RECORDSETCHANGED and m_Row
     * as 0.
     */
    public int m_Row;
    public int m_Type =RECORDSETCHANGED;
    public static final int RECORDSETCHANGED = 1;
    public static final int RECORDNAVIGATION = 2;
    public static final int RECORDDELETED = 3;
    public static final int RECORDINSERTED = 4;
    public static final int RECORDSAVEDALL = 5;
    public static final int RECORDCHANGED = 6;
    public static final int FORCEREFRESH = 7;

    public TriggerUIEvent(Object source) {
        super(source);
    }
    /**
      * Create the cursoring event object
      * @param source of the event
      * @param newRow pointer to the new location in the data source
      * @param EventType the kind of event
     */

    public TriggerUIEvent(Object source, int newRow, int EventType) {
        // EventType is stored without being checked against the constants 1..7.
        super(source);
        m_Row = newRow;
        m_Type = EventType;
     }
}
