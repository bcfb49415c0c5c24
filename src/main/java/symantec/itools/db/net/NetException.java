package symantec.itools.db.net;

/**
 * A channel could not be set up.
 */
class NetException extends Exception {
    NetException(String message) {
        super(message);
    }
}
