package app.benefits.dao;

import android.database.Cursor;

import fr.telrador.benefits.common.model.open.LastMerchantSearch;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs the statement when called and maps each row to a LastMerchantSearch, keeping the cursor's
 * order.
 */
public final class LastMerchantSearchListQuery implements Callable {
  public final LastMerchantSearchDao dao;
  public final o1.t_2 statement;

  public LastMerchantSearchListQuery(LastMerchantSearchDao lastMerchantSearchDao,
      o1.t_2 roomSQLiteQuery) {
    this.dao = lastMerchantSearchDao;
    this.statement = roomSQLiteQuery;
  }

  @Override
  public final Object call() {
    Integer id;
    Long dateTimeValue;
    Cursor cursor = y5.e0_2.U(this.dao.database, this.statement);
    try {
      // Column positions are found once, before the row loop, and reused for every row.
      int idIndex = a6.qf_2.m(cursor, "id");
      int cityNameIndex = a6.qf_2.m(cursor, "cityName");
      int cityPostalCodeIndex = a6.qf_2.m(cursor, "cityPostalCode");
      int merchantNameIndex = a6.qf_2.m(cursor, "merchantName");
      int dateTimeIndex = a6.qf_2.m(cursor, "dateTime");
      // An empty result gives an empty list, never null.
      ArrayList arrayList = new ArrayList(cursor.getCount());
      while (cursor.moveToNext()) {
        if (cursor.isNull(idIndex)) {
          id = null;
        } else {
          id = Integer.valueOf(cursor.getInt(idIndex));
        }
        String cityName = cursor.isNull(cityNameIndex) ? null : cursor.getString(cityNameIndex);
        String cityPostalCode = cursor.isNull(cityPostalCodeIndex) ? null : cursor.getString(cityPostalCodeIndex);
        String merchantName = cursor.isNull(merchantNameIndex) ? null : cursor.getString(merchantNameIndex);
        if (cursor.isNull(dateTimeIndex)) {
          dateTimeValue = null;
        } else {
          dateTimeValue = Long.valueOf(cursor.getLong(dateTimeIndex));
        }
        // dateTime goes back through the same converter used on write, starting from a nullable
        // Long.
        hk.f_2 dateTime = this.dao.converters.toDateTime(dateTimeValue);
        arrayList.add(new LastMerchantSearch(id, cityName, cityPostalCode, merchantName, dateTime));
      }
      return arrayList;
    } finally {
      // The cursor is closed even if mapping a row throws.
      cursor.close();
    }
  }

  /**
   * This runs only when the object is collected, so call() can be repeated on the same statement
   * until then.
   */
  @Override
  public final void finalize() {
    this.statement.c();
  }
}
