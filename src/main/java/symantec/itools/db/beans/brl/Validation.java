package symantec.itools.db.beans.brl;

/**
 * This interface defines the required behavior for all validations.
 */

public interface Validation extends ComputedColumn
{
    /**
     * A failed validation is signalled by throwing. Returning normally means the row passed.
     */
    public void validate(ValidationRow validationRow) throws ValidationException;
}
