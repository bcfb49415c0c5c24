package symantec.itools.db.beans.binding;

import java.util.EventObject;

/**
 * Carries an error or debugging message from a bean. The bean passed as ddf becomes the event
 * source.
 */
public class ExceptionEvent extends EventObject {

	public static final int EXCEPTION_SQL = 0;
	public static final int EXCEPTION_APPLICATION = 1;
	public static final int EXCEPTION_CAST = 2;
	public static final int EXCEPTION_NOROWS = 3;
	public static final int EXCEPTION_FIRSTROW = 5;
	public static final int EXCEPTION_LASTROW = 6;
	public static final int EXCEPTION_PARENT_INVALID_RECORD = 7;
	/**
	 * Shares the value 7 with EXCEPTION_PARENT_INVALID_RECORD, so getEventType cannot tell these
	 * two apart.
	 */
	public static final int EXCEPTION_ILLEGAL_RELATIONSHIP = EXCEPTION_PARENT_INVALID_RECORD;
	public static final int EXCEPTION_RELATIONSHIP_PENDING = 8;
	public static final int DEBUGGING_MESSAGE = 100;
/**
 Payload of the exception 
 */
	private java.lang.Exception exception;

	private int eventType;
	private String exceptionName;

/**
 Constructor - does not contain exception

 @param ddf - pointer to a bean object
 */
public ExceptionEvent(int newEventType, String newExceptionName, Object ddf) {
	// EventObject throws IllegalArgumentException if ddf is null.
	super(ddf);
	this.eventType = newEventType;
	this.exceptionName = newExceptionName;

	} // end-of-constructor ExceptionEvent

/**
 Constructor - contains exception

 @param ddf - pointer to a bean object
 @param oopsException The exception to wrap
 */
public ExceptionEvent(int newEventType, String newExceptionName, Object ddf, Exception oopsException) {
	super(ddf);
	this.eventType = newEventType;
	this.exceptionName = newExceptionName;
	this.exception = oopsException;

} // end-of-constructor ExceptionEvent - long version

/**
 * Returns null when the event was built with the constructor that takes no exception.
 */
public synchronized Exception getException() {
	return exception;
} // end-of-method getException()

public synchronized int getEventType() {
	return eventType;
} // end-of-method getEventType

public synchronized String getExceptionName() {
	return exceptionName;
} // end-of-method getExceptionName()
}
