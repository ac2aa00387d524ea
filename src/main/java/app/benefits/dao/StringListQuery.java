/*
 * Runs a Room query and collects the first column of each row as a String list, keeping NULL cells
 * as null entries and ignoring any other column.
 */
package app.benefits.dao;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class StringListQuery implements Callable {
  public final TransactionDaoImpl dao;
  public final RoomSQLiteQuery statement;

  public StringListQuery(TransactionDaoImpl transactionDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
    this.dao = transactionDaoImpl;
    this.statement = roomSQLiteQuery;
  }

  @Override
  public final Object call() {
    Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
    try {
      // An empty result gives an empty list, not null.
      ArrayList arrayList = new ArrayList(cursor.getCount());
      while (cursor.moveToNext()) {
        arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
      }
      return arrayList;
    } finally {
      cursor.close();
    }
  }

  @Override
  public final void finalize() {
    // The pooled query is released only when this callable is collected, so it can be called again
    // before then.
    this.statement.release();
  }
}
