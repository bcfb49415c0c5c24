package symantec.itools.db.net;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.sql.SQLException;

/**
 * Something that goes over the wire: a type byte, then what the subclass writes after it.
 */
abstract class ServerObject {
    abstract int getType( );

    /** Reads what follows the type byte, which the caller has already taken. */
    abstract void read(DataInputStream addressFrom)
    throws SQLException, IOException, ErrorException;

    /** Writes the type byte, then the object. */
    abstract void write(DataOutputStream addressTo)
    throws IOException;
}
