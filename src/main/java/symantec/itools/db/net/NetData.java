package symantec.itools.db.net;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A typed scalar on the wire: after the type byte, a flag byte (1 for a boolean) and the value as
 * a long.
 */
class NetData extends ServerObject {
    boolean _isBool;
    long _value;

    NetData(boolean useValue) {
        _isBool = true;
        _value = useValue ? 1 : 0;
    }

    NetData(long useValue) {
        _value = useValue;
    }

    int getType( ) {
        return 60;
    }

    boolean getBool( ) {
        return _value != 0;
    }

    long getLong( ) {
        return _value;
    }

    void read(DataInputStream addressFrom)
    throws IOException {
        _isBool = addressFrom.readByte( ) == 1;
        _value = addressFrom.readLong( );
    }

    void write(DataOutputStream addressTo)
    throws IOException {
        addressTo.writeByte(getType( ));
        addressTo.writeByte(_isBool ? 1 : 0);
        addressTo.writeLong(_value);
    }
}
