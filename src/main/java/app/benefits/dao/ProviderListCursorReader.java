/*
 * Reads every row of a provider query into a list of Provider objects when called;
 * ProviderDao.getEquipmentCache wraps it in a Single, so the read runs on subscription. The shared
 * ModelJsonParser parses each row's three JSON columns. This object owns the RoomSQLiteQuery it is
 * given until finalize releases it.
 */
package app.benefits.dao;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import fr.telrador.benefits.common.model.equipment.ExternalCustomer;
import fr.telrador.benefits.common.model.equipment.ExternalUser;
import fr.telrador.benefits.common.model.equipment.Provider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ProviderListCursorReader
      implements Callable<List<Provider>> {
   public final ProviderDao dao;
   public final RoomSQLiteQuery statement;

   public ProviderListCursorReader(ProviderDao dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public final List<Provider> call() {
      // Each call closes only the cursor, not the query, so the same callable can run again.
      Cursor query = DBUtil.query(dao.database, statement, false, null);

      try {
         int id = CursorUtil.getColumnIndexOrThrow(query, "id");
         int externalUser = CursorUtil.getColumnIndexOrThrow(query, "externalUser");
         int externalCustomer = CursorUtil.getColumnIndexOrThrow(query, "externalCustomer");
         int equipments = CursorUtil.getColumnIndexOrThrow(query, "equipments");
         // The list is presized to the row count; no rows yields an empty list, never null.
         ArrayList<Provider> arrayList = new ArrayList<>(query.getCount());
         while (query.moveToNext()) {
            String idValue;
            if (query.isNull(id)) {
               idValue = null;
            } else {
               idValue = query.getString(id);
            }

            String externalUserValue = null;
            if (!query.isNull(externalUser)) {
               externalUserValue = query.getString(externalUser);
            }

            // INSTANCE is read through the DAO field but resolves statically, giving the same
            // parser the DAO holds.
            ExternalUser externalUser2 = dao.providerConverters.INSTANCE.parseExternalUser(externalUserValue);

            String externalCustomerValue = null;
            if (!query.isNull(externalCustomer)) {
               externalCustomerValue = query.getString(externalCustomer);
            }

            ExternalCustomer customer = dao.providerConverters.INSTANCE.parseExternalCustomer(externalCustomerValue);

            String equipmentVal = null;
            if (!query.isNull(equipments)) {
               equipmentVal = query.getString(equipments);
            }

            Provider implementation = new Provider(idValue, externalUser2, customer, dao.providerConverters.INSTANCE.parseEquipmentList(equipmentVal));
            arrayList.add(implementation);
         }

         return arrayList;

      } finally {
         query.close();
      }
   }

   @Override
   public final void finalize() {
      // Returning the query to Room's pool is left to garbage collection because the callable may
      // run more than once.
      statement.release();
   }
}
