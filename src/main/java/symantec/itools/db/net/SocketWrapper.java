/*
 * Wraps the socket that the channels share. It hands out the socket's two streams and closes it.
 */
package symantec.itools.db.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.sql.SQLException;

/**
 * The socket under the channels.
 */
class SocketWrapper {
    Socket _socket;

    SocketWrapper(Socket useSocket) {
        _socket = useSocket;
    }

    /** SQLException once the connection is closed. */
    InputStream getInputStream( )
    throws IOException, SQLException {
        // Only the input side checks for a closed socket; getOutputStream passes the call straight
        // through.
        if (_socket.isClosed( ))
            throw new SQLException("Connection closed");
        return _socket.getInputStream( );
    }

    OutputStream getOutputStream( )
    throws IOException {
        return _socket.getOutputStream( );
    }

    void close( )
    throws IOException {
        _socket.close( );
    }
}
