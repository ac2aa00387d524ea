/*
 * Binds one Transaction entity to a ten-parameter INSERT OR REPLACE into the Transaction table.
 * Room's EntityInsertionAdapter compiles the SQL from createQuery and calls bind once per entity.
 * Slot numbers 1 to 10 follow the column list in that SQL. Apart from the conflict clause, the
 * binding matches TransactionInsertAbortAdapter.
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

public final class TransactionInsertAdapter extends EntityInsertionAdapter {
    public final TransactionDaoImpl dao;

    public TransactionInsertAdapter(TransactionDaoImpl dao, CacheDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        int _tmp;
        Transaction entity = (Transaction) value;
        Object object = null;
        // A null id binds NULL. Otherwise the Integer is read as an int and bound as a long.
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
        // Merchant category and status are written as the text of their enum name(), with NULL for
        // a missing value.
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
        // The converter's Long result, not the LocalDateTime itself, decides whether slot 4 gets
        // NULL or a number.
        Long _tmp2 = Converters.clientLocaleToLong(_tmp5);
        if (_tmp2 == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, (long) _tmp2.longValue());
        }
        statement.bindDouble(5, (double) entity.getAmount());
        // supplementaryAmount is nullable and amount is not. The float is widened to double, so
        // 2.5f stays exactly 2.5 but 0.1f binds as 0.10000000149011612.
        if (entity.getSupplementaryAmount() == null) {
            statement.bindNull(6);
        } else {
            statement.bindDouble(6, (double) entity.getSupplementaryAmount().floatValue());
        }
        // isCredit and isJaltebexPlus bind as 1 or 0, reusing the same int temporary.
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
        // With OR REPLACE, SQLite deletes a row that conflicts on a unique key and then inserts
        // the new one, so inserting an existing key overwrites that row instead of failing.
        return "INSERT OR REPLACE INTO `Transaction` (`id`,`merchantName`,`merchantCategory`,`dateTime`,`amount`,`supplementaryAmount`,`isCredit`,`status`,`isJaltebexPlus`,`holderType`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }
}
