/*
 * Maps each row of a Room query on LastMerchantSearch into a list of LastMerchantSearch objects,
 * which the DAO wraps in a Flowable. Column positions are looked up by name once, before the loop.
 * A NULL in any column becomes a null field rather than a default, and dateTime is read as a Long
 * and converted by the DAO's shared converters.
 */
package app.benefits.dao;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import org.threeten.bp.LocalDateTime;
import android.database.Cursor;

import fr.telrador.benefits.common.model.open.LastMerchantSearch;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class LastMerchantSearchListQuery implements Callable {
  public final LastMerchantSearchDao dao;
  public final RoomSQLiteQuery statement;

  public LastMerchantSearchListQuery(LastMerchantSearchDao lastMerchantSearchDao,
      RoomSQLiteQuery roomSQLiteQuery) {
    this.dao = lastMerchantSearchDao;
    this.statement = roomSQLiteQuery;
  }

  @Override
  public final Object call() {
    Integer id;
    Long dateTimeValue;
    Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
    try {
      // getColumnIndexOrThrow fails at once if the result lacks any of these five columns, so a
      // SELECT that drops one throws before any object is built.
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int cityNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cityName");
      int cityPostalCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cityPostalCode");
      int merchantNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "merchantName");
      int dateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateTime");
      // The row count only sizes the list; an empty result returns an empty list, not null.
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
        // A NULL dateTime reaches the converter as null, and what it returns for that case is
        // decided in Converters.
        LocalDateTime dateTime = this.dao.converters.toClientLocale(dateTimeValue);
        arrayList.add(new LastMerchantSearch(id, cityName, cityPostalCode, merchantName, dateTime));
      }
      return arrayList;
    } finally {
      cursor.close();
    }
  }

  @Override
  public final void finalize() {
    // Releasing in finalize rather than in call lets the Flowable run this same callable again on
    // each table change.
    this.statement.release();
  }
}
