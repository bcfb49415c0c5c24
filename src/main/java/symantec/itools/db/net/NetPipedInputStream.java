package symantec.itools.db.net;

import java.io.PipedInputStream;

/**
 * The reading end of a pipe channel.
 */
class NetPipedInputStream extends PipedInputStream {
}
