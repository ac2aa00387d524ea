/*
 * Reads at most one Provider from the query it is given, and serves as the callable behind the
 * Single from ProviderDao.getProviderProfile. Column indexes are resolved by name, so a missing
 * column throws before any row is read. Each NULL column reaches the JSON parser as null.
 */
package app.benefits.dao;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import fr.telrador.benefits.common.model.equipment.ExternalCustomer;
import fr.telrador.benefits.common.model.equipment.ExternalUser;
import fr.telrador.benefits.common.model.equipment.Provider;
import fr.telrador.benefits.common.model.equipment.UserEquipment;

import java.util.List;
import java.util.concurrent.Callable;

public final class ProviderQueryFlow
      implements Callable<Provider> {
   public final ProviderDao dao;
   public final RoomSQLiteQuery statement;

   public ProviderQueryFlow(ProviderDao daoImpl, RoomSQLiteQuery sqlQuery) {
      dao = daoImpl;
      statement = sqlQuery;
   }

   @Override
   public final Provider call() {
      // The cursor is closed in finally, including on the early return inside the if.
      Cursor cursor = DBUtil.query(dao.database, statement, false, null);

      try {
         int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int externalUser = CursorUtil.getColumnIndexOrThrow(cursor, "externalUser");
         int externalCustomer = CursorUtil.getColumnIndexOrThrow(cursor, "externalCustomer");
         int equipments = CursorUtil.getColumnIndexOrThrow(cursor, "equipments");

         // Only the first row counts; any further rows that pass the id filter are ignored.
         if (cursor.moveToFirst()) {

            String id2 = null;
            if (!cursor.isNull(id)) {
               id2 = cursor.getString(id);
            }
            String externalUser2 = null;
            if (!cursor.isNull(externalUser)) {
               externalUser2 = cursor.getString(externalUser);
            }

            ExternalUser externalUser3 = dao.providerConverters.INSTANCE.parseExternalUser(externalUser2);

            String externalCustomer2 = null;
            if (!cursor.isNull(externalCustomer)) {
               externalCustomer2 = cursor.getString(externalCustomer);
            }

            ExternalCustomer externalCustomer3 = dao.providerConverters.INSTANCE.parseExternalCustomer(externalCustomer2);

            String equipments2 = null;
            if (!cursor.isNull(equipments)) {
               equipments2 = cursor.getString(equipments);
            }

            List<UserEquipment> userEquipmentList = dao.providerConverters.INSTANCE.parseEquipmentList(equipments2);

            return new Provider(id2, externalUser3, externalCustomer3, userEquipmentList);
         }

         // With no row the result is null, which Room's Single turns into an error for the
         // subscriber.
         return null;
      } finally {
         cursor.close();
      }
   }

   @Override
   public final void finalize() {
      // The query outlives each call and goes back to Room only when this object is garbage
      // collected.
      statement.release();
   }
}
