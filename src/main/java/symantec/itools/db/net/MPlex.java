package symantec.itools.db.net;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Keeps the pipe channels by id and delivers a block into that channel's pipe.
 */
class MPlex {
    Hashtable _channels = new Hashtable( );

    void addChannel(IO channel) {
        _channels.put(Short.valueOf(channel._id), channel);
    }

    /** False when no channel has that id. */
    boolean deliver(short id, byte[] b, int off, int len)
    throws IOException {
        IO channel = (IO) _channels.get(Short.valueOf(id));
        if (channel == null)
            return false;
        channel._readerOS.write(b, off, len);
        channel._readerOS.flush( );
        return true;
    }
}
