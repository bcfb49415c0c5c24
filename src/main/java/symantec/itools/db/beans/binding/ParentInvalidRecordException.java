package symantec.itools.db.beans.binding;

/**
 *The exception is thrown if parent record is not in persistent state.
*/
public class ParentInvalidRecordException extends Exception
{
/*
 Constructs exception object with specified message
 @param message Message that is obtained as exception description.
*/
public ParentInvalidRecordException(String message) 
{
   // Checked exception; callers must catch or declare it.
   super(message);
}
}
