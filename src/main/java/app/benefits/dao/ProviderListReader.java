/*
 * Maps every row of the provider query to a Provider for the LiveData from
 * ProviderDao.getProviderDao, which calls it again after each change to the provider table. A NULL
 * column becomes a null string before parsing, and the shared ModelJsonParser decodes the three
 * JSON columns.
 */
package app.benefits.dao;

import androidx.lifecycle.LiveData;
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

public final class ProviderListReader
      implements Callable<List<Provider>> {
   public final ProviderDao dao;
   public final RoomSQLiteQuery statement;

   public ProviderListReader(ProviderDao dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public final List<Provider> call() {
      // Each run opens and closes its own cursor, while the query itself is kept so the next
      // invalidation can rerun it.
      Cursor cursor = DBUtil.query(dao.database, statement, false, null);
      try {
         int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int externalUser = CursorUtil.getColumnIndexOrThrow(cursor, "externalUser");
         int externalCustomer = CursorUtil.getColumnIndexOrThrow(cursor, "externalCustomer");
         int equipments = CursorUtil.getColumnIndexOrThrow(cursor, "equipments");
         List<Provider> arrayList = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            String string = null;
            // The id is read first, and a NULL id passes through as null rather than failing.
            String string2 = cursor.isNull(id) ? null : cursor.getString(id);
            if (!cursor.isNull(externalUser)) {
               string = cursor.getString(externalUser);
            }

            ExternalUser user = dao.providerConverters.INSTANCE.parseExternalUser(string);

            String string3 = cursor.isNull(externalCustomer) ? null : cursor.getString(externalCustomer);

            ExternalCustomer customer = dao.providerConverters.INSTANCE.parseExternalCustomer(string3);

            // Equipments are read and parsed inline; a NULL column reaches parseEquipmentList as
            // null.
            Provider implementation = new Provider(string2, user, customer, dao.providerConverters.INSTANCE.parseEquipmentList(cursor.isNull(equipments) ? null : cursor.getString(equipments)));
            arrayList.add(implementation);
         }

         return arrayList;
      } finally {
         cursor.close();
      }
   }

   @Override
   public final void finalize() {
      // Released only when this reader is garbage collected, since the LiveData may still rerun
      // it.
      statement.release();
   }
}
