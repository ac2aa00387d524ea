/*
 * Binds one Transaction entity to a ten-parameter INSERT OR ABORT into the Transaction table.
 * Room's EntityInsertionAdapter prepares the SQL from createQuery and calls bind for each entity
 * it inserts. bind fills slots 1 to 10 in the same order as the column list.
 * TransactionInsertAdapter binds the same way and differs only in its conflict clause.
 */
package app.benefits.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import org.threeten.bp.LocalDateTime;
import fr.telrador.benefits.common.dao.common.CacheDatabase;
import fr.telrador.benefits.common.model.telrador.ProductId;
import fr.telrador.benefits.common.model.open.MerchantCategory;
import fr.telrador.benefits.common.model.open.Transaction;
import fr.telrador.benefits.common.model.open.TransactionStatus;

import converter.Converters;

public final class TransactionInsertAbortAdapter extends EntityInsertionAdapter {
    public final TransactionDaoImpl dao;

    public TransactionInsertAbortAdapter(TransactionDaoImpl dao, CacheDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        int _tmp;
        // Nullable fields bind SQL NULL when absent. The id is narrowed to int and then widened
        // back to long, so an id of 42 binds as 42L.
        Transaction entity = (Transaction) value;
        Object object = null;
        if (entity.getId() == null) {
            statement.bindNull(1);
        } else {
            _tmp = entity.getId().intValue();
            statement.bindLong(1, (long) _tmp);
        }
        if (entity.getMerchantName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getMerchantName());
        }
        // Enums are stored by name(), so column 3 holds the constant's text. If a constant is
        // renamed, rows written earlier keep the old text.
        MerchantCategory _tmp3 = entity.getMerchantCategory();
        String _tmp4 = null;
        if (_tmp3 != null) {
            _tmp4 = _tmp3.name();
        }
        if (_tmp4 == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, _tmp4);
        }
        LocalDateTime _tmp5 = entity.getDateTime();
        // The LocalDateTime goes through Converters.clientLocaleToLong, and a null result binds
        // NULL in column 4.
        Long _tmp2 = Converters.clientLocaleToLong(_tmp5);
        if (_tmp2 == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, (long) _tmp2.longValue());
        }
        // The float amount is widened to double, so a value such as 0.1f binds as
        // 0.10000000149011612, not 0.1.
        statement.bindDouble(5, (double) entity.getAmount());
        if (entity.getSupplementaryAmount() == null) {
            statement.bindNull(6);
        } else {
            statement.bindDouble(6, (double) entity.getSupplementaryAmount().floatValue());
        }
        _tmp = entity.isCredit() ? 1 : 0;
        statement.bindLong(7, (long) _tmp);
        TransactionStatus _tmp7 = entity.getStatus();
        String _tmp8 = null;
        if (_tmp7 != null) {
            _tmp8 = _tmp7.name();
        }
        if (_tmp8 == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, _tmp8);
        }
        _tmp = entity.isJaltebexPlus() ? 1 : 0;
        statement.bindLong(9, (long) _tmp);
        // The product id's name goes into holderType, the tenth slot.
        ProductId _tmp9 = entity.getProductId();
        if (_tmp9 != null) {
            object = _tmp9.name();
        }
        if (object == null) {
            statement.bindNull(10);
            return;
        } else {
            statement.bindString(10, (String) object);
            return;
        }
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a row that breaks a uniqueness constraint fail the statement with an
        // exception instead of overwriting the existing row.
        return "INSERT OR ABORT INTO `Transaction` (`id`,`merchantName`,`merchantCategory`,`dateTime`,`amount`,`supplementaryAmount`,`isCredit`,`status`,`isJaltebexPlus`,`holderType`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }
}
