/*
 * Stores the descriptive properties of one persistent object member, namely name, index, type,
 * data type and writable flag, and reports changes as bound property events. Each setter saves the
 * old value, stores the new one, then fires under the matching PROP_ constant, boxing primitives
 * first. Listener support objects are created lazily on the first add, so until then firing does
 * nothing.
 */
package symantec.itools.db.beans.binding;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.io.Serializable;

public class DefaultPersistentObjectMemberModel implements ExtendedPersistentObjectMemberModel, Serializable {
    public static final String PROP_NAME = "name";
    public static final String PROP_TYPE = "type";
    public static final String PROP_WRITABLE = "writable";
    public static final String PROP_DATA_TYPE = "dataType";
    public static final String PROP_INDEX = "index";
    
    /**
     * Starts empty rather than null, so a fresh model can be copied and its name reported in
     * events.
     */
    protected String name = "";
    protected int index;
    protected int type;
    protected int dataType;
    protected boolean writable;
    
    protected PropertyChangeSupport changeSupport;
    protected VetoableChangeSupport vetoableChangeSupport;

    
    public DefaultPersistentObjectMemberModel() {
    }
    
    /**
     * Copies through the setters, but the new object has no listeners yet, so no events fire; a
     * source whose name was set to null makes new String throw NullPointerException.
     */
    public DefaultPersistentObjectMemberModel(DefaultPersistentObjectMemberModel source) {
        setName(new String(source.getName()));
        setIndex(source.getIndex());
        setType(source.getType());
        setDataType(source.getDataType());
        setWritable(source.isWritable());
    }
    
    
    public String getName() {
        return name;
    }
    
    
    public void setName(String name) {
        String oldValue = this.name;
        this.name = name;
        firePropertyChange(PROP_NAME, oldValue, name);
    }
    
    
    public int getIndex() {
        return index;
    }
    
    
    public void setIndex(int index) {
        // PropertyChangeSupport skips firing when old and new values are equal and non-null, so
        // setting the same index again notifies nobody.
        Integer oldValue = new Integer(this.index);
        Integer newValue = new Integer(index);
        this.index = index;
        firePropertyChange(PROP_INDEX, oldValue, newValue);
    }
    
    
    public int getType() {
        return type;
    }
    
    
    public void setType(int type) {
        Integer oldValue = new Integer(this.type);
        Integer newValue = new Integer(type);
        this.type = type;
        firePropertyChange(PROP_TYPE, oldValue, newValue);
    }
    
    
    public int getDataType() {
        return dataType;
    }
    
    
    public void setDataType(int dataType) {
        Integer oldValue = new Integer(this.dataType);
        Integer newValue = new Integer(dataType);
        this.dataType = dataType;
        firePropertyChange(PROP_DATA_TYPE, oldValue, newValue);
    }
    
    
    public boolean isWritable() {
        return writable;
    }
    
    
    public void setWritable(boolean writable) {
        Boolean oldValue = new Boolean(this.writable);
        Boolean newValue = new Boolean(writable);
        this.writable = writable;
        firePropertyChange(PROP_WRITABLE, oldValue, newValue);
    }
    
    
    /**
     * Returns quietly when no listener was ever added, since changeSupport is built only in
     * addPropertyChangeListener.
     */
    protected void firePropertyChange(String propName, Object oldValue, Object newValue) {
        if (changeSupport == null) {
            return;
        }
        
        changeSupport.firePropertyChange(propName, oldValue, newValue);
    }
    
    public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
        if (changeSupport == null) {
            changeSupport = new PropertyChangeSupport(this);
        }
        
        changeSupport.addPropertyChangeListener(listener);
    }
    
    
    public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
        if (changeSupport == null) {
            return;
        }
        
        changeSupport.removePropertyChangeListener(listener);
    }
    
    
    /**
     * Meant for subclasses; a PropertyVetoException raised by a listener propagates to the caller
     * before any value should be stored.
     */
    protected void fireVetoableChange(String propName, Object oldValue, Object newValue) throws PropertyVetoException {
        if (vetoableChangeSupport == null) {
            return;
        }

        vetoableChangeSupport.fireVetoableChange(propName, oldValue, newValue);
    }
    
    /**
     * Built lazily like changeSupport; synchronized so two first-time adds do not create two
     * support objects.
     */
    public synchronized void addVetoableChangeListener(VetoableChangeListener listener) {
        if (vetoableChangeSupport == null) {
            vetoableChangeSupport = new VetoableChangeSupport(this);
        }
        
        vetoableChangeSupport.addVetoableChangeListener(listener);
    }
    
    
    public synchronized void removeVetoableChangeListener(VetoableChangeListener listener) {
        if (vetoableChangeSupport == null) {
            return;
        }

        vetoableChangeSupport.removeVetoableChangeListener(listener);
    }
}
