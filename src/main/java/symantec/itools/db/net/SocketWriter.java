package symantec.itools.db.net;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the blocks of several channels to one stream, one whole block at a time: the channel id
 * (short), the length (int), then the bytes.
 */
class SocketWriter {
    DataOutputStream _out;

    SocketWriter(OutputStream useStream) {
        _out = new DataOutputStream(useStream);
    }

    synchronized void write(short id, byte[] b, int off, int len)
    throws IOException {
        _out.writeShort(id);
        _out.writeInt(len);
        _out.write(b, off, len);
        _out.flush( );
    }
}
