package app.benefits.dao;

import app.db.observer.EntityWriteAdapter;
import app.sqlite.SupportStatement;

import fr.telrador.benefits.common.dao.common.CacheDatabase;
import fr.telrador.benefits.common.model.open.LastMerchantSearch;

/**
 * Binds only the id, for a DELETE by id. Other fields of the entity are ignored, and a null id
 * deletes nothing.
 */
public final class LastSearchDao
      extends EntityWriteAdapter {
   public LastSearchDao(CacheDatabase cacheDatabase) {
      super(cacheDatabase, 0);
   }

   @Override
   public final void bind(SupportStatement supportSQLiteStatement, Object merchantSearch) {
      LastMerchantSearch entity = (LastMerchantSearch) merchantSearch;
      if (entity.getId() == null) {
         supportSQLiteStatement.bindNull(1);
      } else {
         supportSQLiteStatement.bindLong(1, (long) entity.getId());
      }
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM `LastMerchantSearch` WHERE `id` = ?";
   }
}
