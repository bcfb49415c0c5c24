package symantec.itools.db.beans.brl;

import symantec.itools.db.beans.binding.DataBindingException;

/**
 * This exception is thrown by the validate method in the
 * Validation interface, to indicate that the validation failed.
 */

public class ValidationException extends DataBindingException
{
    public final static int VALIDATION_NOT_PERFORMED = 0;
    public final static int VALIDATION_PERFORMED = 1;

    private int validType;

    /**
     * Equivalent to validType VALIDATION_PERFORMED.
     */
    public ValidationException(){
        this(VALIDATION_PERFORMED);
    }

    public ValidationException(int validType){
        this.validType = validType;
    }

    /**
     * This constructor leaves validType at 0, VALIDATION_NOT_PERFORMED.
     */
    public ValidationException(String reason){
        super(reason);
    }

    public int getValidationType(){
        return validType;
    }
}
