/*
 * Inserts a Provider as four columns: its string id and three JSON texts built with Gson from the
 * external user, the external customer and the equipment list. Room calls bind once per entity,
 * and the placeholder positions follow the column list in createQuery.
 */
package app.benefits.dao;

import com.google.gson.GsonBuilder;
import app.session.ModelJsonParser;

import fr.telrador.benefits.common.dao.common.ProviderProfileDatabase;
import fr.telrador.benefits.common.model.equipment.ExternalCustomer;
import fr.telrador.benefits.common.model.equipment.ExternalUser;
import fr.telrador.benefits.common.model.equipment.Provider;
import fr.telrador.benefits.common.model.equipment.UserEquipment;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

public final class ProviderInsertAdapter extends EntityInsertionAdapter {
    public final ProviderDao dao;

    public ProviderInsertAdapter(ProviderDao providerDao, ProviderProfileDatabase providerProfileDatabase) {
        super(providerProfileDatabase);
        this.dao = providerDao;
    }

    @Override
    public final String createQuery() {
        // OR ABORT backs out this statement on a constraint conflict and raises an error, where
        // ProviderInsertOrReplaceAdapter would replace the row instead.
        return "INSERT OR ABORT INTO `Provider` (`id`,`externalUser`,`externalCustomer`,`equipments`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        String externalUserJson;
        String externalCustomerJson;
        String equipmentsJson;
        Provider provider = (Provider) obj;
        if (provider.getId() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, provider.getId());
        }
        ModelJsonParser modelJsonParser = this.dao.providerConverters;
        ExternalUser externalUser = provider.getExternalUser();
        modelJsonParser.getClass();
        // A fresh default Gson is built for each field. With default settings, null fields inside
        // the object are left out of the JSON, and a null externalUser itself serializes to the
        // text null rather than SQL NULL.
        externalUserJson = new GsonBuilder().create().toJson(externalUser);
        if (externalUserJson == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, externalUserJson);
        }
        ModelJsonParser modelJsonParser2 = this.dao.providerConverters;
        ExternalCustomer externalCustomer = provider.getExternalCustomer();
        modelJsonParser2.getClass();
        externalCustomerJson = new GsonBuilder().create().toJson(externalCustomer);
        if (externalCustomerJson == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, externalCustomerJson);
        }
        ModelJsonParser modelJsonParser3 = this.dao.providerConverters;
        List<UserEquipment> equipments = provider.getEquipments();
        modelJsonParser3.getClass();
        // The list becomes a JSON array in element order, so an empty list is stored as [].
        equipmentsJson = new GsonBuilder().create().toJson(equipments);
        if (equipmentsJson == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, equipmentsJson);
        }
    }
}
