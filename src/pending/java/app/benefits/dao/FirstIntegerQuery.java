package app.benefits.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

/**
 * Returns the first column of the first row as an Integer. It returns null when there is no row or
 * that value is null, and later rows are ignored.
 */
public final class FirstIntegerQuery implements Callable {
  public final OpinionTriggerDaoImpl dao;
  public final o1.t_2 statement;

  public FirstIntegerQuery(OpinionTriggerDaoImpl opinionTriggerDaoImpl, o1.t_2 roomSQLiteQuery) {
    this.dao = opinionTriggerDaoImpl;
    this.statement = roomSQLiteQuery;
  }

  @Override
  public final Object call() {
    Integer value;
    Cursor cursor = y5.e0_2.U(this.dao.database, this.statement);
    try {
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
    this.statement.c();
  }
}
