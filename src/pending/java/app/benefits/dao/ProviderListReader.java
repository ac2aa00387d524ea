package app.benefits.dao;

import app.codec.ParcelWriter;

import android.database.Cursor;

import app.db.observer.SqlQuery;
import app.db.util.FragmentExtensions;

import fr.telrador.benefits.common.model.equipment.ExternalCustomer;
import fr.telrador.benefits.common.model.equipment.ExternalUser;
import fr.telrador.benefits.common.model.equipment.Provider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps every provider row. It backs the LiveData from getProviderDao, so call() may run many times
 * on the same query.
 */
public final class ProviderListReader
      implements Callable<List<Provider>> {
   public final ProviderDao dao;
   public final SqlQuery statement;

   public ProviderListReader(ProviderDao dao, SqlQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public final List<Provider> call() {
      Cursor cursor = FragmentExtensions.query(dao.database, statement);
      try {
         int id = ParcelWriter.getColumnIndex(cursor, "id");
         int externalUser = ParcelWriter.getColumnIndex(cursor, "externalUser");
         int externalCustomer = ParcelWriter.getColumnIndex(cursor, "externalCustomer");
         int equipments = ParcelWriter.getColumnIndex(cursor, "equipments");
         List<Provider> arrayList = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            // Declared inside the loop, so a NULL externalUser never carries over the previous
            // row's value.
            String string = null;
            String string2 = cursor.isNull(id) ? null : cursor.getString(id);
            if (!cursor.isNull(externalUser)) {
               string = cursor.getString(externalUser);
            }

            // The JSON columns go through the converter. A NULL column is passed in as null.
            ExternalUser user = dao.providerConverters.parseExternalUser(string);

            String string3 = cursor.isNull(externalCustomer) ? null : cursor.getString(externalCustomer);

            ExternalCustomer customer = dao.providerConverters.parseExternalCustomer(string3);

            Provider implementation = new Provider(string2, user, customer, dao.providerConverters.parseEquipmentList(cursor.isNull(equipments) ? null : cursor.getString(equipments)));
            arrayList.add(implementation);
         }

         // Returning inside try still reaches the finally block, so the cursor is always closed.
         return arrayList;
      } finally {
         cursor.close();
      }
   }

   @Override
   public final void finalize() {
      statement.release();
   }
}
