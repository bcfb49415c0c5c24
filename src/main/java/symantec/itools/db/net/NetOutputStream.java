package symantec.itools.db.net;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A channel's output: each write goes out through the shared writer as one block tagged with the
 * channel id.
 */
class NetOutputStream extends OutputStream {
    SocketWriter _writer;
    short _id;

    NetOutputStream(SocketWriter useWriter, short id) {
        _writer = useWriter;
        _id = id;
    }

    public void write(int b)
    throws IOException {
        write(new byte[] { (byte) b }, 0, 1);
    }

    public void write(byte[] b, int off, int len)
    throws IOException {
        _writer.write(_id, b, off, len);
    }
}
