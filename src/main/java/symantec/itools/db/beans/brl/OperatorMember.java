/*
 * Compute-row member holding an operator name, which both toString and getValue return; the
 * no-argument constructor leaves it null.
 */
package symantec.itools.db.beans.brl;

public class OperatorMember implements CompColMember
{
    private String operatorName;

    public OperatorMember(){
    }

    public OperatorMember(String operName){
        this();
        operatorName = operName;
    }

    public String toString(){
        return operatorName;
    }

    public Object getValue(){
        return operatorName;
    }
}
