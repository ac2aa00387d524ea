package app.benefits.dao;

import app.codec.ParcelWriter;

import android.database.Cursor;

import app.db.flow.SingleItemFlow;
import app.db.flow.SourceWrapper;
import app.db.observer.RoomDatabase;
import app.db.observer.RoomCallable;
import app.db.observer.RxRoom;
import app.db.observer.SqlQuery;
import app.db.observer.TableInvalidator;
import app.db.util.FragmentExtensions;
import app.session.ModelJsonParser;
import app.sqlite.SupportStatement;

import fr.telrador.benefits.common.dao.common.ProviderProfileDatabase;
import fr.telrador.benefits.common.model.equipment.ExternalCustomer;
import fr.telrador.benefits.common.model.equipment.ExternalUser;
import fr.telrador.benefits.common.model.equipment.Provider;
import fr.telrador.benefits.common.model.equipment.UserEquipment;

import java.util.List;

/**
 * DAO for the `provider` table. Each JSON column is converted by providerConverters when read and
 * by the adapters when written.
 */
public final class ProviderDao extends ProviderRepository {
   public final ModelJsonParser providerConverters = new ModelJsonParser();
   public final RoomDatabase database;
   public final ProviderInsertAdapter insertAdapter;
   public final ProviderUpdateAdapter updateAdapter;
   public final ProviderDeleteAllStatement deleteAllStatement;

   public ProviderDao(ProviderProfileDatabase providerProfileDatabase) {
      database = providerProfileDatabase;
      new ProviderInsertOrReplaceAdapter(this, providerProfileDatabase);
      this.insertAdapter = new ProviderInsertAdapter(this, providerProfileDatabase);
      new ProviderDeleteQuery(providerProfileDatabase);
      updateAdapter = new ProviderUpdateAdapter(this, providerProfileDatabase);
      deleteAllStatement = new ProviderDeleteAllStatement(providerProfileDatabase);
   }

   @Override
   public final void insertProviders(Iterable<? extends Provider> iterable) {
      database.assertNotSuspendingTransaction();
      // All providers are inserted in one transaction. A failure part way keeps none of them.
      database.beginTransaction();

      try {
         insertAdapter.insert(iterable);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }

   }

   @Override
   public final void updateProviders(List<Provider> list) {
      // The inherited update runs in one transaction, so a partial failure rolls back every
      // provider in the list.
      database.beginTransaction();
      try {
         super.updateProviders(list);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }
   }

   @Override
   public final void clearCache() {
      database.assertNotSuspendingTransaction();
      // The shared statement is released in the finally block after the transaction ends, even if
      // the delete throws.
      final SupportStatement acquire = deleteAllStatement.acquire();
      database.beginTransaction();
      try {
         acquire.executeUpdateDelete();
         database.setTransactionSuccessful();

      } finally {
         database.endTransaction();
         deleteAllStatement.release(acquire);
      }
   }

   @Override
   public final Provider findProvider(String str) {
      // Runs synchronously on the calling thread. A null id binds NULL and matches no row, so the
      // method returns null.
      final SqlQuery acquire = SqlQuery.acquire(1, "SELECT * FROM `provider` WHERE id == ?");
      if (str == null) {
         acquire.bindNull(1);
      } else {
         acquire.bindString(1, str);
      }
      database.assertNotSuspendingTransaction();

      Provider implementation = null;

      Cursor query = FragmentExtensions.query(database, acquire);
      try {
         int id = ParcelWriter.getColumnIndex(query, "id");
         int externalUser = ParcelWriter.getColumnIndex(query, "externalUser");
         int externalCustomer = ParcelWriter.getColumnIndex(query, "externalCustomer");
         int equipments = ParcelWriter.getColumnIndex(query, "equipments");

         // Only the first row is used. The method returns null when nothing matches.
         if (query.moveToFirst()) {
            String value = null;
            if (!query.isNull(id)) {
               value = query.getString(id);
            }

            String value1 = null;
            if (!query.isNull(externalUser)) {
               value1 = query.getString(externalUser);
            }

            ExternalUser externalUser2 = providerConverters.parseExternalUser(value1);
            String value2 = null;
            if (!query.isNull(externalCustomer)) {
               value2 = query.getString(externalCustomer);
            }

            ExternalCustomer customer = providerConverters.parseExternalCustomer(value2);
            String value3 = null;
            if (!query.isNull(equipments)) {
               value3 = query.getString(equipments);
            }

            List<UserEquipment> userEquipmentList = providerConverters.parseEquipmentList(value3);
            implementation = new Provider(value, externalUser2, customer, userEquipmentList);
         }
      } finally {
         query.close();
         // This query is used once, so it is released here together with the cursor.
         acquire.release();
      }
      return implementation;
   }

   @Override
   public final SingleItemFlow getProviderProfile(String str) {
      final SqlQuery acquire = SqlQuery.acquire(1, "SELECT * FROM `provider` WHERE id == ?");
      // The query is released by ProviderQueryFlow when that object is collected, not here.
      acquire.bindString(1, str);
      final ProviderQueryFlow providerQueryFlow = new ProviderQueryFlow(this, acquire);
      return new SingleItemFlow<>(providerQueryFlow);
   }

   @Override
   public final TableInvalidator getProviderDao() {
      final SqlQuery acquire = SqlQuery.acquire(0, "SELECT * FROM `provider`");
      // The LiveData runs the query again each time the "provider" table is invalidated.
      return database.invalidationTracker.createLiveData(new String[]{"provider"}, new ProviderListReader(this, acquire));
   }

   @Override
   public final SourceWrapper getEquipmentCache() {
      final SqlQuery acquire = SqlQuery.acquire(0, "SELECT * FROM `provider`");
      final ProviderListCursorReader providerListCursorReader = new ProviderListCursorReader(this, acquire);
      Object scheduler = RxRoom.scheduler;
      final RoomCallable roomCallable = new RoomCallable(providerListCursorReader);
      return new SourceWrapper(roomCallable);
   }

   @Override
   public final void saveProvider(Provider provider) {
      database.assertNotSuspendingTransaction();
      database.beginTransaction();

      try {
         // The update is matched by provider id. A provider whose id is not stored changes no row
         // and raises no error.
         updateAdapter.update(provider);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();

      }

   }

   @Override
   public final void updateExternalUser(String str, ExternalUser externalUser) {
      // The inherited implementation runs in one transaction, so it commits fully or not at all.
      database.beginTransaction();
      try {
         super.updateExternalUser(str, externalUser);
         database.setTransactionSuccessful();

      } finally {
         database.endTransaction();
      }

   }
}
