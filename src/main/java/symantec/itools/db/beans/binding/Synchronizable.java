package symantec.itools.db.beans.binding;

import java.beans.PropertyChangeListener;
import java.util.Enumeration;

/**
 * Persistent, navigable data source that takes part in master/detail synchronization through a
 * SynchronizerLink. It is identified by its own alias and its master's alias.
 */
public interface Synchronizable extends PersistentDataSource, NavigationalDataSource {
    /**
     * Returns the alias for the table we're synchronizable for
     */
    String getAliasName();
    
    /**
     * Returns the master (or parent) alias which we're synchronized against
     */
    String getMasterAliasName();
    
    /**
     * Sets the SynchronizerLink associated with this synchronizable
     */
    void          setLink(SynchronizerLink slink);
    
    /**
     * Returns the SynchronizerLink associated with this Synchronizable
     */
    SynchronizerLink     getLink();
    
    /**
     * Adds a PropertyChangeListener to the PropertyChangeListener list
     * The listener will be notified when a synchronizable property changes
     */
    void          addPropertyChangeListener(PropertyChangeListener l);
    
    /**
     * Removes a PropertyChangeListener from the PropertyChangeListener list
     */
    void          removePropertyChangeListener(PropertyChangeListener l);
    
    /**
     * Gets the class name of the "flush dialog" to display
     */
    String getSaveChangesWindowClass();
    
    /**
     * Gets a message indicating to the user what saving a common parent will change
     */
    String getDirtySaveMessage();
    
    /**
     * A list of join records describing how a detail is joined to its master.
     */
    abstract class JoinRecordList {
        /**
         * Enumeration elements are untyped, so callers cast each one.
         */
        public abstract Enumeration getJoinRecords();
    }

    /**
     * One join condition: the current master value, the detail column it is
     * compared with, and the comparison operator.
     */
    abstract class JoinRecord {
        // Object IS the value
        public abstract Object getMasterCurrentValue();
        /**
         * The detail column is given both by name and by number.
         */
        public abstract String getDetailColumnName();
        public abstract int    getDetailColumnNumber();
        /**
         * The comparison operator is a string, not a numeric code.
         */
        public abstract String getOperator();
    }
}
