/*
 * Inserts LastMerchantSearch rows through Room. createQuery gives a five-column INSERT OR ABORT,
 * and bind fills its placeholders from one entity in the same column order. The date converter is
 * read from the DAO held in dao each time bind runs, not once at construction.
 */
package app.benefits.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import fr.telrador.benefits.common.dao.common.CacheDatabase;
import fr.telrador.benefits.common.model.open.LastMerchantSearch;

public final class LastMerchantSearchInsertAdapter
      extends EntityInsertionAdapter {
   public final LastMerchantSearchDao dao;

   public LastMerchantSearchInsertAdapter(LastMerchantSearchDao searchDao, CacheDatabase cacheDatabase) {
      super(cacheDatabase);
      dao = searchDao;
   }

   @Override
   public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object merchantSearch) {
      LastMerchantSearch entity = (LastMerchantSearch) merchantSearch;
      if (entity.getId() == null) {
         supportSQLiteStatement.bindNull(1);
      } else {
         supportSQLiteStatement.bindLong(1, (long) entity.getId());
      }
      if (entity.getCityName() == null) {
         supportSQLiteStatement.bindNull(2);
      } else {
         supportSQLiteStatement.bindString(2, entity.getCityName());
      }
      if (entity.getCityPostalCode() == null) {
         supportSQLiteStatement.bindNull(3);
      } else {
         supportSQLiteStatement.bindString(3, entity.getCityPostalCode());
      }
      if (entity.getMerchantName() == null) {
         supportSQLiteStatement.bindNull(4);
      } else {
         supportSQLiteStatement.bindString(4, entity.getMerchantName());
      }
      // The date is stored as the number clientLocaleToLong returns, and any null it returns is
      // stored as NULL.
      Long newLong = dao.converters.clientLocaleToLong(entity.getDateTime());
      if (newLong == null) {
         supportSQLiteStatement.bindNull(5);
      } else {
         supportSQLiteStatement.bindLong(5, (long) newLong);
      }
   }

   @Override
   public final String createQuery() {
      // OR ABORT makes a constraint conflict, such as a repeated key, fail this statement with an
      // exception instead of overwriting the stored row.
      return "INSERT OR ABORT INTO `LastMerchantSearch` (`id`,`cityName`,`cityPostalCode`,`merchantName`,`dateTime`) VALUES (?,?,?,?,?)";
   }
}
