package symantec.itools.db.net;

import java.io.DataOutputStream;
import java.io.IOException;
import java.sql.SQLException;

/**
 * A numeric field; it is null until a setter or readData gives it a value.
 */
abstract class NumberField {
    boolean _null = true;

    public boolean isNull( ) {
        return _null;
    }

    abstract int getType( );

    abstract void readData(ServerObject addressFrom)
    throws SQLException, IOException, ErrorException;

    abstract void writeData(DataOutputStream addressTo)
    throws IOException;
}
