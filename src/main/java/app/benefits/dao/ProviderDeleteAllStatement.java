/*
 * Holds Room's reusable statement that deletes every row of the provider table;
 * ProviderDao.clearCache acquires it, runs it and releases it inside a transaction.
 */
package app.benefits.dao;

import androidx.room.SharedSQLiteStatement;

import fr.telrador.benefits.common.dao.common.ProviderProfileDatabase;

public final class ProviderDeleteAllStatement
      extends SharedSQLiteStatement {
   public ProviderDeleteAllStatement(ProviderProfileDatabase providerProfileDatabase) {
      super(providerProfileDatabase);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM `provider`";
   }
}
