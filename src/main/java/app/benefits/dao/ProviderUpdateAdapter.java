/*
 * Builds and binds Room's UPDATE for one Provider. The five placeholders are the new id, the three
 * JSON columns, and the id in the WHERE clause. ProviderDao.saveProvider calls handle, which
 * builds the statement once from createQuery and calls bind for each entity.
 */
package app.benefits.dao;

import com.google.gson.GsonBuilder;
import androidx.room.EntityDeletionOrUpdateAdapter;
import app.session.ModelJsonParser;
import androidx.sqlite.db.SupportSQLiteStatement;

import fr.telrador.benefits.common.dao.common.ProviderProfileDatabase;
import fr.telrador.benefits.common.model.equipment.ExternalCustomer;
import fr.telrador.benefits.common.model.equipment.ExternalUser;
import fr.telrador.benefits.common.model.equipment.Provider;
import fr.telrador.benefits.common.model.equipment.UserEquipment;

import java.util.List;

public final class ProviderUpdateAdapter
      extends EntityDeletionOrUpdateAdapter {
   public final ProviderDao dao;

   public ProviderUpdateAdapter(ProviderDao providerDao, ProviderProfileDatabase providerProfileDatabase) {
      super(providerProfileDatabase);
      dao = providerDao;
   }

   @Override
   public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
      // The id goes to both placeholder 1 and placeholder 5, so the row keeps its id and is found
      // by it.
      Provider entity = (Provider) obj;
      if (entity.getId() == null) {
         supportSQLiteStatement.bindNull(1);
      } else {
         supportSQLiteStatement.bindString(1, entity.getId());
      }

      ModelJsonParser modelJsonParser = dao.providerConverters;
      ExternalUser externalUser = entity.getExternalUser();
      // getClass() here only throws a NullPointerException if the parser field is null; the JSON
      // itself comes from a new default Gson, not from the parser.
      modelJsonParser.getClass();
      String stringified = new GsonBuilder().create().toJson(externalUser);

      if (stringified == null) {
         supportSQLiteStatement.bindNull(2);
      } else {
         supportSQLiteStatement.bindString(2, stringified);
      }

      ModelJsonParser modelJsonParser2 = dao.providerConverters;
      ExternalCustomer externalCustomer = entity.getExternalCustomer();
      modelJsonParser2.getClass();
      String stringified2 = new GsonBuilder().create().toJson(externalCustomer);
      if (stringified2 == null) {
         supportSQLiteStatement.bindNull(3);
      } else {
         supportSQLiteStatement.bindString(3, stringified2);
      }

      ModelJsonParser modelJsonParser3 = dao.providerConverters;
      List<UserEquipment> list = entity.getEquipments();
      modelJsonParser3.getClass();
      // The equipment list is stored as one JSON array string, the form the readers decode with
      // parseEquipmentList.
      String stringified3 = new GsonBuilder().create().toJson(list);
      if (stringified3 == null) {
         supportSQLiteStatement.bindNull(4);
      } else {
         supportSQLiteStatement.bindString(4, stringified3);
      }

      if (entity.getId() == null) {
         supportSQLiteStatement.bindNull(5);
      } else {
         supportSQLiteStatement.bindString(5, entity.getId());
      }
   }

   @Override
   public final String createQuery() {
      // SQLite compares table names without regard to case, so `Provider` is the same table the
      // readers query as `provider`. OR ABORT makes a constraint conflict fail the update with an
      // exception.
      return "UPDATE OR ABORT `Provider` SET `id` = ?,`externalUser` = ?,`externalCustomer` = ?,`equipments` = ? WHERE `id` = ?";
   }
}
