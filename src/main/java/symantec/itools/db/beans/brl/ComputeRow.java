package symantec.itools.db.beans.brl;

import java.io.Serializable;
import java.util.Vector;

/** 
 * Base class of the computation rows. It holds a vector of source
 * column members, addressed by a 1-based index or by name.
 */

public abstract class ComputeRow implements Serializable
{
    /**
     * Transient, so the members are not written when the row is serialized; a read row starts
     * with an empty list.
     */
    private transient Vector vSourceColMembers = new Vector();

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        vSourceColMembers = new Vector();
    }

    /* Methods to access the source column members data */

    public void addSourceColumnMember(CompColInputMember inputColMem){
        vSourceColMembers.addElement(inputColMem);
    }

    public void removeSourceColumnMember(CompColInputMember inputColMem){
        vSourceColMembers.removeElement(inputColMem);
    }

    public void removeAllSourceColumnMembers(){
        vSourceColMembers.removeAllElements();
    }

    public int getNumberOfSourceColumns(){
        return vSourceColMembers.size();
    }

    /**
     * The index is 1-based: with 3 members, index 3 returns element 2. An index of 0, a negative
     * index or one past the count returns null instead of throwing.
     */
    public CompColInputMember getSourceColumnMember(int allIndex){
        CompColInputMember inputColMem = null;

	if(allIndex > 0 && allIndex <= vSourceColMembers.size())
        	inputColMem = (CompColInputMember)vSourceColMembers.elementAt(allIndex-1);

        return (inputColMem);
    }

    /**
     * Matches on toString. The first match wins, and the result is null when nothing matches.
     */
    public CompColInputMember getSourceColumnMember(String colMemName){
        CompColInputMember inputColMem = null;

	for(int i=0; i<vSourceColMembers.size(); i++){
	   CompColInputMember iCMem = (CompColInputMember)vSourceColMembers.elementAt(i);
	   if(colMemName.equals(iCMem.toString())){
		inputColMem = iCMem;
		break;
	   }
	}

        return (inputColMem);
    }
}
