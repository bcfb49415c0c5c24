package symantec.itools.db.net;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The socket's input as read by its own channel. Blocks for a channel that the MPlex keeps go to
 * that channel's pipe; the bytes of every other block are this stream's.
 */
class SocketIS extends InputStream {
    DataInputStream _in;
    MPlex _mplex;
    byte[] _block = new byte[0];
    int _pos;

    SocketIS(InputStream useStream, MPlex mplex) {
        _in = new DataInputStream(useStream);
        _mplex = mplex;
    }

    /** Reads blocks until one is this stream's; false at the end of the input. */
    boolean fill( )
    throws IOException {
        while (_pos == _block.length) {
            short id;
            try {
                id = _in.readShort( );
            } catch (java.io.EOFException e) {
                return false;
            }
            byte[] block = new byte[_in.readInt( )];
            _in.readFully(block);
            if (!_mplex.deliver(id, block, 0, block.length)) {
                _block = block;
                _pos = 0;
            }
        }
        return true;
    }

    public int read( )
    throws IOException {
        return fill( ) ? _block[_pos++] & 0xff : -1;
    }

    public int read(byte[] b, int off, int len)
    throws IOException {
        if (len == 0)
            return 0;
        if (!fill( ))
            return -1;
        int count = Math.min(len, _block.length - _pos);
        System.arraycopy(_block, _pos, b, off, count);
        _pos += count;
        return count;
    }
}
