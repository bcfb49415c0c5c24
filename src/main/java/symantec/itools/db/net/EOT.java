package symantec.itools.db.net;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.sql.SQLException;

/**
 * End-of-transmission marker carrying an optional short trailer string.
 */
class EOT extends ServerObject {
/******* PROPERTIES *******/
    int _length;
    String _trailer;

/******* CLASS METHODS *******/
    EOT(String useTrailer) {
        _trailer = useTrailer;
        // The length field is capped at 4 even when the trailer is longer; write sends only that
        // many chars of it.
        _length = (_trailer.length( ) > 4
                ? 4
                : _trailer.length( ));
    }

    // Default is no trailer
    EOT( ) {
        // Empty trailer with length 0, so write sends only the type byte and the length.
        _trailer = new String("");
        _length = 0;
    }

/******* GET/SET METHODS *******/
    int getType( ) {
        return 50;
    }

/******* PRIVATE METHODS *******/
/******* PACKAGE SCOPE METHODS *******/
    void read(DataInputStream addressFrom)
    throws SQLException, IOException, ErrorException
    {
        // Starts at the length short; the type byte that write puts first must already have been
        // consumed. A length of 0 or less leaves _trailer as it was.
        _length = addressFrom.readShort( );
        if (_length > 0) {
            byte[] resultBytes = new byte[_length];
            addressFrom.readFully(resultBytes, 0, _length);
            // This constructor makes each byte one char with a high byte of 0.
            _trailer = new String( resultBytes, 0 );
        }
    }

    void write(DataOutputStream addressTo) // Client -> Server
    throws IOException
    {
        // Wire order is type byte, length short, then the first _length chars of the trailer as one
        // byte each, as read takes them.
        addressTo.writeByte(getType( ));
        addressTo.writeShort(_length);
        if (_length > 0)
            addressTo.writeBytes(_trailer.substring(0, _length));
    }

/******* PUBLIC METHODS *******/
}
