package symantec.itools.db.beans.brl;

import java.util.Vector;

/**
 * This is the class which represents a Validation Row. Besides the
 * source column members from ComputeRow it holds a vector of
 * comparison operators and a vector of target column members.
 */

public class ValidationRow extends ComputeRow
{
    /* A validation row has two of its own vectors to
     * hold the list of comparison operators and
     * the target column members.
     */

    private transient Vector vComparisionOpers = new Vector();
    /**
     * Like the source list, both lists are transient and are not written with the row; a read row
     * starts with empty lists.
     */
    private transient Vector vTargetColumns = new Vector();

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        vComparisionOpers = new Vector();
        vTargetColumns = new Vector();
    }

    /**
     * Nothing here keeps sources, operators and targets the same length. Pairing them by position
     * is up to callers.
     */
    public void addComparisionOperator(OperatorMember operMem){
        vComparisionOpers.addElement(operMem);
    }

    public void removeComparisionOperator(OperatorMember operMem){
        vComparisionOpers.removeElement(operMem);
    }

    public void removeAllComparisionOperators(){
        vComparisionOpers.removeAllElements();
    }

    public int getNumberOfOperators(){
        return vComparisionOpers.size();
    }

    /**
     * 1-based: index 1 is the first operator. Out-of-range indexes, including 0, return null.
     */
    public OperatorMember getOperatorAt(int allIndex){
        OperatorMember operMem = null;

        if(allIndex > 0 && allIndex <= vComparisionOpers.size())
            operMem = (OperatorMember)vComparisionOpers.elementAt(allIndex-1);

        return (operMem);
    }

    public void addTargetColumnMember(CompColInputMember targetColMem){
        vTargetColumns.addElement(targetColMem);
    }

    public void removeTargetColumnMember(CompColInputMember targetColMem){
        vTargetColumns.removeElement(targetColMem);
    }

    public void removeAllTargetColumnMembers(){
        vTargetColumns.removeAllElements();
    }

    public int getNumberOfTargetColumns(){
        return vTargetColumns.size();
    }

    /**
     * Same 1-based, null-on-miss rule as getSourceColumnMember.
     */
    public CompColInputMember getTargetColumnMember(int allIndex){
        CompColInputMember targetColMem = null;

        if(allIndex > 0 && allIndex <= vTargetColumns.size())
            targetColMem = (CompColInputMember)vTargetColumns.elementAt(allIndex-1);

        return (targetColMem);
    }

    /**
     * Matches on toString. The first match wins among duplicates, and the result is null when
     * nothing matches.
     */
    public CompColInputMember getTargetColumnMember(String colMemName){
        CompColInputMember targetColMem = null;

	for(int i=0; i<vTargetColumns.size(); i++){
	    CompColInputMember iCMem = (CompColInputMember)vTargetColumns.elementAt(i);
	    if(colMemName.equals(iCMem.toString())){
		targetColMem  = iCMem;
		break;
	    }
        }

        return (targetColMem);
    }
}
