package symantec.itools.db.beans.binding;

import java.util.Vector;

import symantec.itools.db.beans.binding.databus.DataCursor;
import symantec.itools.db.beans.binding.databus.DataItem;

/**
 *  This class is a DataCursor over a vector of DataItems
 */

public class DataItemCursor implements DataCursor 
{

    /**
     * Defaults to 0, so a new cursor already points at the first element.
     */
    private int position;
    private Vector Elements = new Vector();

    /** 
    a default constructor for DataItemCursor */
    public DataItemCursor() 
    {   
    }   

    /** 
    a constructor for DataItemCursor */
    public DataItemCursor(int pos) 
    {
        position = pos;
    }

    /** 
    a constructor for DataItemCursor */
    public DataItemCursor(Vector v) 
    {
        // The vector is stored by reference, so later changes to it are visible through the
        // cursor.
        Elements = v;
    }

    /*gets the next item*/
    public DataItem getNextItem()
    { 
        // At the last element this returns null and the position stays where it is.
        if(position < (Elements.size()-1))
        {
            position++;
            return getCurrentItem();
        }
        else
            return null;
    }

    /* gets the previous item */
    public DataItem getPreviousItem()
    {
        if(position > 0)
        {
            position--;
            return getCurrentItem();
        }
        else
            return null;
    }

    /* gets the current item */
    public DataItem getCurrentItem()
    {
        // Returns null when the position is past the end, including on an empty vector. A negative
        // position makes elementAt throw.
        if(Elements.size() > position)
            return (DataItem) Elements.elementAt(position); 
        else
            return null;
    }

    /* resets the cursor */
    public void reset()
    {
        // Resets to 0, not before the start. After reset, getNextItem returns the second element.
        position = 0;
    }
}
