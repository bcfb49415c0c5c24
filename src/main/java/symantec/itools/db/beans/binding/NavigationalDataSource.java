/*
 * Extends BasicDataSource with record navigation: moving to the first, previous or next row,
 * inserting, starting query by example, and running a query through a Synchronizable. The integer
 * constants name navigation kinds that can be passed to navigate together with a row.
 */
package symantec.itools.db.beans.binding;

import java.sql.SQLException;

public interface NavigationalDataSource extends BasicDataSource
{

  public static final int NEXT	= 1;
  public static final int PREVIOUS = 2;
  public static final int FIRST	= 3;
  public static final int RESTART = 4;
  public static final int GOTO = 5;
  public static final int QBE = 6;
  public static final int INSERT = 7;

  public abstract void insert();

  public abstract void startQueryByExample();

  public abstract void first() throws PositionOutOfRangeException;

  public abstract void previous() throws PositionOutOfRangeException;

  public abstract void next() throws PositionOutOfRangeException;

  public abstract Object getCurrentObject();

  public abstract void navigate(int type,Integer row);
 
public void executeQuery(Synchronizable sn) throws SQLException;
}
