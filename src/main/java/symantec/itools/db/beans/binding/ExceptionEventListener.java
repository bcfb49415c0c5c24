/*
 * Receives ExceptionEvent notifications raised by binding beans.
 */
package symantec.itools.db.beans.binding;

public interface ExceptionEventListener {

public void handleExceptionEvent(ExceptionEvent e);

} // end-of-interface ExceptionEventListener
