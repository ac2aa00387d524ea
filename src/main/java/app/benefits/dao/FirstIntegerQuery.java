/*
 * Runs a Room query on the DAO's database and returns the first column of the first row as an
 * Integer, or null when the result has no rows or that cell is NULL.
 */
package app.benefits.dao;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.concurrent.Callable;

public final class FirstIntegerQuery implements Callable {
  public final TransactionDaoImpl dao;
  public final RoomSQLiteQuery statement;

  public FirstIntegerQuery(TransactionDaoImpl transactionDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
    this.dao = transactionDaoImpl;
    this.statement = roomSQLiteQuery;
  }

  @Override
  public final Object call() {
    Integer value;
    Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
    try {
      // moveToFirst is checked first, so an empty result never reaches isNull or getInt.
      if (!cursor.moveToFirst() || cursor.isNull(0)) {
        value = null;
      } else {
        value = Integer.valueOf(cursor.getInt(0));
      }
      return value;
    } finally {
      cursor.close();
    }
  }

  @Override
  public final void finalize() {
    // The pooled query is handed back only when this callable is collected, so the callable can
    // run more than once before then.
    this.statement.release();
  }
}
