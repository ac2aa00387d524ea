/*
 * Reads and writes Provider rows of the provider profile database through Room. Each write opens
 * an explicit transaction, marks it successful only after the work completes, and closes it in
 * finally, so an exception rolls all of the work back. Reads build a RoomSQLiteQuery and either
 * run it at once, as findProvider does, or hand it to a Callable (ProviderQueryFlow,
 * ProviderListReader, ProviderListCursorReader) that RxJava or LiveData runs later against the
 * shared database field. The externalUser, externalCustomer and equipments columns hold JSON text,
 * which providerConverters turns back into objects.
 */
package app.benefits.dao;

import io.reactivex.Single;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import androidx.room.util.DBUtil;
import app.session.ModelJsonParser;
import androidx.sqlite.db.SupportSQLiteStatement;

import fr.telrador.benefits.common.dao.common.ProviderProfileDatabase;
import fr.telrador.benefits.common.model.equipment.ExternalCustomer;
import fr.telrador.benefits.common.model.equipment.ExternalUser;
import fr.telrador.benefits.common.model.equipment.Provider;
import fr.telrador.benefits.common.model.equipment.UserEquipment;

import java.util.List;

public final class ProviderDao extends ProviderRepository {
   /**
    * Shared JSON parser; the Callable readers reach it through this field.
    */
   public final ModelJsonParser providerConverters = ModelJsonParser.INSTANCE;
   public final RoomDatabase database;
   public final ProviderInsertAdapter insertAdapter;
   public final ProviderUpdateAdapter updateAdapter;
   /**
    * Reusable DELETE statement; every acquire must be paired with a release so the statement can
    * be handed out again.
    */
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
   public final void addAll(Iterable<? extends Provider> iterable) {
      // Room first checks that the caller is not inside a coroutine-held transaction. insert then
      // runs each provider in one transaction, so a failure part way through stores none of the
      // list.
      database.assertNotSuspendingTransaction();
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
      database.beginTransaction();
      try {
         // The inherited logic runs inside one transaction, so all its writes commit together or
         // are rolled back if it throws.
         super.updateProviders(list);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }
   }

   @Override
   public final void clearCache() {
      database.assertNotSuspendingTransaction();
      // The statement is acquired before the transaction and released in finally after
      // endTransaction, so it is returned even when the delete throws.
      final SupportSQLiteStatement acquire = deleteAllStatement.acquire();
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
      // Blocking single-row lookup. A null id binds NULL, and `id == NULL` matches no row, so the
      // result is then null.
      final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM `provider` WHERE id == ?", 1);
      if (str == null) {
         acquire.bindNull(1);
      } else {
         acquire.bindString(1, str);
      }
      database.assertNotSuspendingTransaction();

      Provider implementation = null;

      // The cursor and the query are both released in finally, because this method owns the
      // statement for its whole life.
      Cursor query = DBUtil.query(database, acquire, false, null);
      try {
         int id = CursorUtil.getColumnIndexOrThrow(query, "id");
         int externalUser = CursorUtil.getColumnIndexOrThrow(query, "externalUser");
         int externalCustomer = CursorUtil.getColumnIndexOrThrow(query, "externalCustomer");
         int equipments = CursorUtil.getColumnIndexOrThrow(query, "equipments");

         // Only the first row is read, and with no row the method returns null. NULL columns reach
         // the parser as null strings.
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
         acquire.release();
      }
      return implementation;
   }

   @Override
   public final Single<Provider> getProviderProfile(String str) {
      // The query runs when the Single is subscribed. Room makes the Single fail when the callable
      // returns null, so a missing row becomes an error rather than an empty value.
      final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM `provider` WHERE id == ?", 1);
      acquire.bindString(1, str);
      final ProviderQueryFlow providerQueryFlow = new ProviderQueryFlow(this, acquire);
      return RxRoom.createSingle(providerQueryFlow);
   }

   @Override
   public final LiveData getProviderDao() {
      final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM `provider`", 0);
      // The LiveData reruns ProviderListReader whenever the provider table changes. The same query
      // object is therefore reused, and only that reader's finalize releases it.
      return database.getInvalidationTracker().createLiveData(new String[]{"provider"}, false, new ProviderListReader(this, acquire));
   }

   @Override
   public final Single<List<Provider>> getEquipmentCache() {
      // One-shot list of every provider, read when the Single is subscribed.
      final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM `provider`", 0);
      final ProviderListCursorReader providerListCursorReader = new ProviderListCursorReader(this, acquire);
      return RxRoom.createSingle(providerListCursorReader);
   }

   @Override
   public final void saveProvider(Provider provider) {
      database.assertNotSuspendingTransaction();
      database.beginTransaction();

      try {
         // handle binds the provider into the UPDATE and runs it; a provider whose id has no row
         // changes nothing and is not inserted.
         updateAdapter.handle(provider);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();

      }

   }

   @Override
   public final void updateExternalUser(String str, ExternalUser externalUser) {
      database.beginTransaction();
      try {
         // As in updateProviders, the inherited update runs in one transaction and is rolled back
         // if it throws.
         super.updateExternalUser(str, externalUser);
         database.setTransactionSuccessful();

      } finally {
         database.endTransaction();
      }

   }

   @Override
   public final void add(Provider item) {
      // The single-item and varargs forms both go through addAll, so they share its transaction.
      addAll(java.util.Collections.singletonList(item));
   }

   @Override
   public final void addVarargs(Provider... items) {
      addAll(java.util.Arrays.asList(items));
   }
}
