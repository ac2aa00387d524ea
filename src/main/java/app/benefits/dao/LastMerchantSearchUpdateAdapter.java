/*
 * Builds and binds the UPDATE statement Room runs for a LastMerchantSearch row, matching the row
 * by id. bind fills the five SET placeholders in column order, then binds the id again for the
 * WHERE placeholder. dateTime is converted to a Long through the DAO's converters, and any absent
 * value is bound as NULL.
 */
package app.benefits.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import fr.telrador.benefits.common.dao.common.CacheDatabase;
import fr.telrador.benefits.common.model.open.LastMerchantSearch;

public final class LastMerchantSearchUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public final LastMerchantSearchDao dao;

  public LastMerchantSearchUpdateAdapter(LastMerchantSearchDao lastMerchantSearchDao,
      CacheDatabase cacheDatabase) {
    super(cacheDatabase);
    this.dao = lastMerchantSearchDao;
  }

  @Override
  public final String createQuery() {
    // Placeholder order must match the bind positions: 1 to 5 for SET and 6 for WHERE. OR ABORT
    // makes a constraint conflict stop the statement with an error.
    return "UPDATE OR ABORT `LastMerchantSearch` SET `id` = ?,`cityName` = ?,`cityPostalCode` = ?,`merchantName` = ?,`dateTime` = ? WHERE `id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement supportStatement, Object obj) {
    LastMerchantSearch lastMerchantSearch = (LastMerchantSearch) obj;
    if (lastMerchantSearch.getId() == null) {
      supportStatement.bindNull(1);
    } else {
      // For id 7 this binds 7 at position 1 and again at 6, so the row with id 7 is rewritten and
      // keeps its id.
      supportStatement.bindLong(1, lastMerchantSearch.getId().intValue());
    }
    if (lastMerchantSearch.getCityName() == null) {
      supportStatement.bindNull(2);
    } else {
      supportStatement.bindString(2, lastMerchantSearch.getCityName());
    }
    if (lastMerchantSearch.getCityPostalCode() == null) {
      supportStatement.bindNull(3);
    } else {
      supportStatement.bindString(3, lastMerchantSearch.getCityPostalCode());
    }
    if (lastMerchantSearch.getMerchantName() == null) {
      supportStatement.bindNull(4);
    } else {
      supportStatement.bindString(4, lastMerchantSearch.getMerchantName());
    }
    Long dateTimeValue = this.dao.converters.clientLocaleToLong(lastMerchantSearch.getDateTime());
    if (dateTimeValue == null) {
      supportStatement.bindNull(5);
    } else {
      supportStatement.bindLong(5, dateTimeValue);
    }
    // the id is bound a second time for the WHERE clause
    if (lastMerchantSearch.getId() == null) {
      // WHERE id = NULL is never true in SQL, so an entity without an id updates no row.
      supportStatement.bindNull(6);
    } else {
      supportStatement.bindLong(6, lastMerchantSearch.getId().intValue());
    }
  }
}
