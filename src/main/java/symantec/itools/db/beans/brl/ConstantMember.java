/*
 * A fixed value in a compute row, with its type code and index; status is INITIALIZED from
 * construction, and nothing here changes it.
 */
package symantec.itools.db.beans.brl;

/**
 * The class instances represent a single constant-valued member
 * of a compute row.
 */

public class ConstantMember implements CompColInputMember
{
    private int memberIndex;
    private int dataType;
    private Object constantValue;
    private int status;

    public ConstantMember(){
        status = INITIALIZED;
    }

    public ConstantMember(Object Value, int dataType){
        this();
        constantValue = Value;
        this.dataType  = dataType;
    }

    /**
     * Each constructor chains to the shorter one, so all start INITIALIZED, and an index or type
     * that is not passed stays 0.
     */
    public ConstantMember(Object Value, int dataType, int memberIndex){
        this(Value, dataType);
        this.memberIndex = memberIndex;
    }

    public int getMemberIndex(){
        return memberIndex;
    }

    public void setMemberIndex(int memberIndex){
        this.memberIndex = memberIndex;
    }

    public int getDataType(){
        return dataType;
    }

    public void setDataType(int type){
        dataType = type;
    }

    /**
     * Returns null when no value is set, else a fresh String of the value's text; for example, an
     * Integer 5 gives "5".
     */
    public String toString(){
        String constantValueString = null;

        if(constantValue != null){
            constantValueString = new String(constantValue.toString());
        }

        return (constantValueString);
    }

    public Object getValue(){
        return (constantValue);
    }

    public int getStatus(){
        return (status);
    }
}
