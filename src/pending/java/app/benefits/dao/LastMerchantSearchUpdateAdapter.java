package app.benefits.dao;

import fr.telrador.benefits.common.dao.common.CacheDatabase;
import fr.telrador.benefits.common.model.open.LastMerchantSearch;

/**
 * Fills the UPDATE statement for one LastMerchantSearch. Placeholders 1 to 5 follow the SET column
 * order, and 6 is the WHERE id.
 */
public final class LastMerchantSearchUpdateAdapter extends o1.e_2 {
  public final LastMerchantSearchDao dao;

  public LastMerchantSearchUpdateAdapter(LastMerchantSearchDao lastMerchantSearchDao,
      CacheDatabase cacheDatabase) {
    super(cacheDatabase, 0);
    this.dao = lastMerchantSearchDao;
  }

  @Override
  public final String c() {
    // The same id fills both SET and WHERE, so this statement never changes a row's key. It only
    // rewrites the other columns of the row with that id.
    return "UPDATE OR ABORT `LastMerchantSearch` SET `id` = ?,`cityName` = ?,`cityPostalCode` = ?,`merchantName` = ?,`dateTime` = ? WHERE `id` = ?";
  }

  @Override
  public final void e(t1.f_2 supportStatement, Object obj) {
    LastMerchantSearch lastMerchantSearch = (LastMerchantSearch) obj;
    if (lastMerchantSearch.getId() == null) {
      supportStatement.H(1);
    } else {
      supportStatement.a0(1, lastMerchantSearch.getId().intValue());
    }
    if (lastMerchantSearch.getCityName() == null) {
      supportStatement.H(2);
    } else {
      supportStatement.B(2, lastMerchantSearch.getCityName());
    }
    if (lastMerchantSearch.getCityPostalCode() == null) {
      supportStatement.H(3);
    } else {
      supportStatement.B(3, lastMerchantSearch.getCityPostalCode());
    }
    if (lastMerchantSearch.getMerchantName() == null) {
      supportStatement.H(4);
    } else {
      supportStatement.B(4, lastMerchantSearch.getMerchantName());
    }
    // The column holds the converter's Long, not the date object. Reads turn it back with
    // toDateTime.
    Long dateTimeValue = this.dao.converters.dateTimeToLong(lastMerchantSearch.getDateTime());
    if (dateTimeValue == null) {
      supportStatement.H(5);
    } else {
      supportStatement.a0(5, dateTimeValue);
    }
    // the id is bound a second time for the WHERE clause
    if (lastMerchantSearch.getId() == null) {
      supportStatement.H(6);
    } else {
      supportStatement.a0(6, lastMerchantSearch.getId().intValue());
    }
  }
}
