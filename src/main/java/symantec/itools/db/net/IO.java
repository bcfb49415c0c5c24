/*
 * Bundles the input and output streams for one multiplexed channel identified by _id. The first
 * constructor reads from the socket through a SocketIS tied to the MPlex and writes through a
 * SocketWriter it creates. The second reads from a pipe, so bytes written to _readerOS become
 * readable from _userIS. The third takes a ready-made input stream. Each constructor builds its
 * output as a NetOutputStream from the writer and id. Only the socket form keeps a socket for
 * close to shut.
 */
package symantec.itools.db.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;

class IO
{
    SocketWrapper _sock;	    
    InputStream _userIS;
    OutputStream _readerOS;
    OutputStream _userOS;
    SocketWriter _writer;
    short _id;
    
    // Constructor for socket
    IO(MPlex mplex, SocketWrapper sock, short id) throws NetException
    {
        try
        {
            _sock = sock;
            _id = id;
            _userIS = new SocketIS(_sock.getInputStream( ), mplex );
            _writer = new SocketWriter(_sock.getOutputStream( ));
            _userOS = new NetOutputStream(_writer, id);
        } catch (IOException ioe) {
            // Both checked failures become a NetException with the same message, and the cause is
            // dropped.
            throw new NetException("Error constructing IO object");
        } catch (SQLException sqle) {
            throw new NetException("Error constructing IO object");
        }
    }
    
    IO(SocketWriter writer, short id) throws NetException
    {
        try
        {
            _sock = null;
            _id = id;
            _userIS = new NetPipedInputStream( );
            _readerOS = new NetPipedOutputStream((NetPipedInputStream) _userIS );
            _userOS =  new NetOutputStream(writer, id);
            _writer = writer;
        } catch (IOException ioe) {
            throw new NetException("Error constructing IO object");
        }
    }
    

    IO(SocketWriter writer, InputStream inputstream, short id)
    throws NetException
    {    
        _sock = null;
        _id = id;
        _userIS = inputstream;
        _readerOS = null;
        _userOS =  new NetOutputStream(writer, id);
        _writer = writer;
    }
    
    void close( )
    {
        try {
            // Channels built without a socket have nothing to close here, and their streams are
            // left open.
            if(_sock == null)
                return;
            else
                _sock.close( );
        } catch (Exception e) {
            // Close failures are only printed, so callers never see them.
            e.printStackTrace( );
        }
    }
    
    InputStream getInputStream( )
    {
        return _userIS;
    }

    OutputStream getOutputStream( )
    {
        return _userOS;
    }
}
