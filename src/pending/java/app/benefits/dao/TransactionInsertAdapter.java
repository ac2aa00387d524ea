package app.benefits.dao;

import fr.telrador.benefits.common.dao.common.CacheDatabase;
import fr.telrador.benefits.common.model.telrador.ProductId;
import fr.telrador.benefits.common.model.open.MerchantCategory;
import fr.telrador.benefits.common.model.open.Transaction;
import fr.telrador.benefits.common.model.open.TransactionStatus;

import typeconverters.Converters;

/**
 * Binds a Transaction to the ten placeholders of c(). INSERT OR REPLACE deletes a row that
 * conflicts on a unique constraint and inserts this one in its place.
 */
public final class TransactionInsertAdapter extends o1.e_2 {
    public final TransactionDao dao;

    public TransactionInsertAdapter(TransactionDao dao, CacheDatabase database) {
        super(database, 1);
        this.dao = dao;
    }

    @Override
    public final void e(t1.f_2 statement, Object value) {
        int _tmp;
        Transaction entity = (Transaction) value;
        Object object = null;
        // Each nullable field is bound with H(index) when null and with a typed bind otherwise.
        if (entity.getId() == null) {
            statement.H(1);
        } else {
            _tmp = entity.getId().intValue();
            statement.a0(1, (long) _tmp);
        }
        if (entity.getMerchantName() == null) {
            statement.H(2);
        } else {
            statement.B(2, entity.getMerchantName());
        }
        MerchantCategory _tmp3 = entity.getMerchantCategory();
        String _tmp4 = null;
        if (_tmp3 != null) {
            // Enums are written by constant name, which is the text the list queries convert back.
            _tmp4 = _tmp3.name();
        }
        if (_tmp4 == null) {
            statement.H(3);
        } else {
            statement.B(3, _tmp4);
        }
        hk.f_2 _tmp5 = entity.getDateTime();
        Long _tmp2 = Converters.toEpochMillis(_tmp5);
        if (_tmp2 == null) {
            statement.H(4);
        } else {
            statement.a0(4, (long) _tmp2.longValue());
        }
        // The float is widened to double, so 12.3f is bound as 12.300000190734863, not as 12.3.
        statement.K(5, (double) entity.getAmount());
        if (entity.getSupplementaryAmount() == null) {
            statement.H(6);
        } else {
            statement.K(6, (double) entity.getSupplementaryAmount().floatValue());
        }
        // Booleans are written as 1 or 0, the encoding the queries read with != 0.
        _tmp = entity.isCredit() ? 1 : 0;
        statement.a0(7, (long) _tmp);
        TransactionStatus _tmp7 = entity.getStatus();
        String _tmp8 = null;
        if (_tmp7 != null) {
            _tmp8 = _tmp7.name();
        }

        if (_tmp8 == null) {
            statement.H(8);
        } else {
            statement.B(8, _tmp8);
        }
        _tmp = entity.isJaltebexPlus() ? 1 : 0;
        statement.a0(9, (long) _tmp);
        // getProductId() is written to the holderType column, position 10.
        ProductId _tmp9 = entity.getProductId();
        if (_tmp9 != null) {
            object = _tmp9.name();
        }

        if (object == null) {
            statement.H(10);
            return;
        } else {
            statement.B(10, (String) object);
            return;
        }
    }

    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `Transaction` (`id`,`merchantName`,`merchantCategory`,`dateTime`,`amount`,`supplementaryAmount`,`isCredit`,`status`,`isJaltebexPlus`,`holderType`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }
}
