package symantec.itools.db.net;

/**
 * An error that the other end reports.
 */
class ErrorException extends Exception {
    ErrorException(String message) {
        super(message);
    }
}
