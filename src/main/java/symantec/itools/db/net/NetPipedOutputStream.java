package symantec.itools.db.net;

import java.io.IOException;
import java.io.PipedOutputStream;

/**
 * The writing end of a pipe channel, where the MPlex puts the channel's blocks.
 */
class NetPipedOutputStream extends PipedOutputStream {
    NetPipedOutputStream(NetPipedInputStream sink)
    throws IOException {
        super(sink);
    }
}
