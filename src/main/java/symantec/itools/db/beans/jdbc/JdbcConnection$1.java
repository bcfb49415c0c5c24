package symantec.itools.db.beans.jdbc;

import java.sql.SQLException;

/**
 * Connects the given JdbcConnection on its own thread. On SQLException the failure is logged and
 * connectionsPool is set to size 0.
 */
final class JdbcConnection$1 extends Thread {
     private final JdbcConnection connection;
     public void run() {
         try {
             connection.connect();
         } catch (SQLException e) {
             connection.printMessage("Attempt to connect to database " + connection.getURL() +
                     " via Driver " + connection.getDriverName() + " failed: " + e.toString());
             connection.connectionsPool.setSize(0);
             return;
         }
     }

    JdbcConnection$1(JdbcConnection connection) {
        this.connection = connection;
    }
}
