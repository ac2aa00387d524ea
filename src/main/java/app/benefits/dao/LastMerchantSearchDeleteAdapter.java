/*
 * Deletes LastMerchantSearch rows by id through Room: Room builds the statement once from
 * createQuery, then calls bind for each entity to fill the single placeholder.
 */
package app.benefits.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import fr.telrador.benefits.common.dao.common.CacheDatabase;
import fr.telrador.benefits.common.model.open.LastMerchantSearch;

public final class LastMerchantSearchDeleteAdapter
      extends EntityDeletionOrUpdateAdapter {
   public LastMerchantSearchDeleteAdapter(CacheDatabase cacheDatabase) {
      super(cacheDatabase);
   }

   @Override
   public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object merchantSearch) {
      LastMerchantSearch entity = (LastMerchantSearch) merchantSearch;
      // A null id binds NULL, and `id = NULL` is never true in SQL, so such an entity deletes
      // nothing.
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
