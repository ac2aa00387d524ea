/*
 * Writes LastMerchantSearch rows with INSERT OR REPLACE, so saving a search whose key already
 * exists overwrites the stored row instead of failing. bind maps one entity to the five
 * placeholders in column order, and it reads the date converter from the DAO passed to the
 * constructor.
 */
package app.benefits.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import fr.telrador.benefits.common.dao.common.CacheDatabase;
import fr.telrador.benefits.common.model.open.LastMerchantSearch;

public final class LastMerchantSearchInsertOrReplaceAdapter
      extends EntityInsertionAdapter {
   public final LastMerchantSearchDao dao;

   public LastMerchantSearchInsertOrReplaceAdapter(LastMerchantSearchDao lastMerchantSearchDao, CacheDatabase cacheDatabase) {
      super(cacheDatabase);
      dao = lastMerchantSearchDao;
   }

   @Override
   public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object merchantSearch) {
      LastMerchantSearch search = (LastMerchantSearch) merchantSearch;
      if (search.getId() == null) {
         supportSQLiteStatement.bindNull(1);
      } else {
         supportSQLiteStatement.bindLong(1, (long) search.getId());
      }
      if (search.getCityName() == null) {
         supportSQLiteStatement.bindNull(2);
      } else {
         supportSQLiteStatement.bindString(2, search.getCityName());
      }
      if (search.getCityPostalCode() == null) {
         supportSQLiteStatement.bindNull(3);
      } else {
         supportSQLiteStatement.bindString(3, search.getCityPostalCode());
      }
      if (search.getMerchantName() == null) {
         supportSQLiteStatement.bindNull(4);
      } else {
         supportSQLiteStatement.bindString(4, search.getMerchantName());
      }
      // The date goes through the same clientLocaleToLong conversion as the plain insert adapter,
      // so both adapters store dates in one format; a null result is stored as NULL.
      Long value = dao.converters.clientLocaleToLong(search.getDateTime());
      if (value == null) {
         supportSQLiteStatement.bindNull(5);
      } else {
         supportSQLiteStatement.bindLong(5, (long) value);
      }
   }

   @Override
   public final String createQuery() {
      // On a key or unique conflict SQLite deletes the old row and inserts this one, so all five
      // columns come from the new entity.
      return "INSERT OR REPLACE INTO `LastMerchantSearch` (`id`,`cityName`,`cityPostalCode`,`merchantName`,`dateTime`) VALUES (?,?,?,?,?)";
   }
}
