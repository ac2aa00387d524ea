package app.benefits.dao;

import app.session.ModelJsonParser;

import fr.telrador.benefits.common.dao.common.ProviderProfileDatabase;
import fr.telrador.benefits.common.model.equipment.ExternalCustomer;
import fr.telrador.benefits.common.model.equipment.ExternalUser;
import fr.telrador.benefits.common.model.equipment.Provider;
import fr.telrador.benefits.common.model.equipment.UserEquipment;

import app.adapter.j_2;
import app.db.observer.e_2;
import app.sqlite.f_2;

import java.util.List;

/**
 * Inserts a Provider. It binds the same columns as ProviderInsertOrReplaceAdapter and differs only
 * in conflict handling.
 */
public final class ProviderInsertAdapter extends e_2 {
    public final ProviderDao dao;

    public ProviderInsertAdapter(ProviderDao providerDao, ProviderProfileDatabase providerProfileDatabase) {
        super(providerProfileDatabase, 1);
        this.dao = providerDao;
    }

    @Override
    public final String c() {
        // With SQLite's OR ABORT, a conflict on a unique key fails this statement and leaves the
        // existing row as it was. Placeholders 1 to 4 follow the column list.
        return "INSERT OR ABORT INTO `Provider` (`id`,`externalUser`,`externalCustomer`,`equipments`) VALUES (?,?,?,?)";
    }

    @Override
    public final void e(f_2 supportSQLiteStatement, Object obj) {
        String externalUserJson;
        String externalCustomerJson;
        String equipmentsJson;
        Provider provider = (Provider) obj;
        if (provider.getId() == null) {
            supportSQLiteStatement.H(1);
        } else {
            supportSQLiteStatement.B(1, provider.getId());
        }
        ModelJsonParser modelJsonParser = this.dao.providerConverters;
        ExternalUser externalUser = provider.getExternalUser();
        // getClass() throws NullPointerException if providerConverters is null; the value is not
        // otherwise used.
        modelJsonParser.getClass();
        // A new serializer chain is built per field, and a null result is handled separately
        // below.
        externalUserJson = new j_2().a().h(externalUser);
        if (externalUserJson == null) {
            supportSQLiteStatement.H(2);
        } else {
            supportSQLiteStatement.B(2, externalUserJson);
        }
        ModelJsonParser modelJsonParser2 = this.dao.providerConverters;
        ExternalCustomer externalCustomer = provider.getExternalCustomer();
        modelJsonParser2.getClass();
        externalCustomerJson = new j_2().a().h(externalCustomer);
        if (externalCustomerJson == null) {
            supportSQLiteStatement.H(3);
        } else {
            supportSQLiteStatement.B(3, externalCustomerJson);
        }
        ModelJsonParser modelJsonParser3 = this.dao.providerConverters;
        List<UserEquipment> equipments = provider.getEquipments();
        modelJsonParser3.getClass();
        equipmentsJson = new j_2().a().h(equipments);
        if (equipmentsJson == null) {
            supportSQLiteStatement.H(4);
        } else {
            supportSQLiteStatement.B(4, equipmentsJson);
        }
    }
}
