package symantec.itools.db.beans.binding;

/**
 * A named cursor over an instance of the ExpandableSet class.
 */
class Cursor { 
    String m_Name; 
    int m_Position; /* Keeps the position of the focus object. */ 
    Object m_FocusObject; /* This field is a reference to the current object 
        in the ExpandableSet at the position m_Position. */ 
    ExpandableSet m_ExpandableSet; /* The internal set of data itself. */ 
 
    /**
    Construct a Cursor setting its name to the provided String and managing an ExpandableSet.
    */
    Cursor(String name, ExpandableSet expSet) { 
        m_Name = name; 
        // -1 means no position; the focus object stays null until a valid position is set.
        m_Position = -1; 
        m_ExpandableSet = expSet; 
    } 
 
    /**
    Returns the position in the ExpandableSet of the data currently managed by the Cursor.
    */
    int getPosition() { 
        return m_Position; 
    } 
 
    /**
    Sets the cursor at the provided position. If the position is valid (>=0) the focus object becomes the data object at the given index.
    */
    synchronized void setPosition(int position)
    throws PositionOutOfRangeException { 
        // The position changes only after getElementAt succeeds, so an out-of-range index leaves
        // both position and focus object unchanged.
        if (position>=0) { 
            try { 
                m_FocusObject = m_ExpandableSet.getElementAt(position); 
                m_Position = position; 
            } catch (PositionOutOfRangeException e) {throw e;} 
        } else { 
            // Any negative value is stored as is, and the previous focus object is kept.
            m_Position=position; 
        } 
    } 
 
    /**
    Returns the DataObject currently provided by the Cursor.
    Initially after creation this object is null.
    */
    public synchronized Object getFocusObject() { 
        return m_FocusObject; 
    } 
 
    /**
    Assigns the Object for keeping the current focus.
    */
    synchronized void setFocusObject(Object focusObject) { 
        m_FocusObject = focusObject; 
    } 
}
