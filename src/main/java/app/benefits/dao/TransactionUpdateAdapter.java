/*
 * Rewrites an existing Transaction row in place: Room's update adapter binds the entity's fields
 * into the UPDATE OR ABORT query and finds the row by id. bind() fills the ten SET values in order
 * and then binds the id again for the WHERE clause. Along the way it maps enums to their names,
 * booleans to 1 or 0, and the date-time through Converters.
 */
package app.benefits.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import converter.Converters;
import fr.telrador.benefits.common.dao.common.CacheDatabase;
import fr.telrador.benefits.common.model.telrador.ProductId;
import fr.telrador.benefits.common.model.open.MerchantCategory;
import fr.telrador.benefits.common.model.open.Transaction;
import fr.telrador.benefits.common.model.open.TransactionStatus;
import org.threeten.bp.LocalDateTime;

public final class TransactionUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final TransactionDaoImpl dao;

    public TransactionUpdateAdapter(TransactionDaoImpl transactionDaoImpl, CacheDatabase cacheDatabase) {
        super(cacheDatabase);
        this.dao = transactionDaoImpl;
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object value) {
        Transaction transaction = (Transaction) value;
        if (transaction.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, (long) transaction.getId().intValue());
        }
        if (transaction.getMerchantName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, transaction.getMerchantName());
        }
        String name;
        name = null;
        MerchantCategory merchantCategory = transaction.getMerchantCategory();
        if (merchantCategory != null) {
            name = merchantCategory.name();
        }
        if (name == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, name);
        }
        // dateTime is stored as the Long from clientLocaleToLong, and a null result leaves column
        // 4 NULL.
        LocalDateTime dateTime = transaction.getDateTime();
        Long clientLocaleToLong = Converters.clientLocaleToLong(dateTime);
        if (clientLocaleToLong == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, clientLocaleToLong.longValue());
        }
        // amount is bound directly with no null branch, while supplementaryAmount is narrowed with
        // floatValue() and may be NULL.
        statement.bindDouble(5, transaction.getAmount());
        if (transaction.getSupplementaryAmount() == null) {
            statement.bindNull(6);
        } else {
            statement.bindDouble(6, transaction.getSupplementaryAmount().floatValue());
        }
        // isCredit and isJaltebexPlus are plain booleans here and are always written as 1 or 0.
        statement.bindLong(7, (long) (transaction.isCredit() ? 1 : 0));
        String name2;
        name2 = null;
        TransactionStatus status = transaction.getStatus();
        if (status != null) {
            name2 = status.name();
        }
        if (name2 == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, name2);
        }
        statement.bindLong(9, (long) (transaction.isJaltebexPlus() ? 1 : 0));
        String name3;
        name3 = null;
        ProductId productId = transaction.getProductId();
        if (productId != null) {
            name3 = productId.name();
        }
        if (name3 == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, name3);
        }
        // The id is bound a second time for the WHERE clause; with a null id, id = NULL matches
        // nothing and no row changes.
        if (transaction.getId() == null) {
            statement.bindNull(11);
        } else {
            statement.bindLong(11, (long) transaction.getId().intValue());
        }
    }

    @Override
    public String createQuery() {
        // With OR ABORT, new values that break a constraint make SQLite stop this statement, undo
        // its change and report an error rather than skip the row. Setting id to its own value
        // keeps the key unchanged.
        return "UPDATE OR ABORT `Transaction` SET `id` = ?,`merchantName` = ?,`merchantCategory` = ?,`dateTime` = ?,`amount` = ?,`supplementaryAmount` = ?,`isCredit` = ?,`status` = ?,`isJaltebexPlus` = ?,`holderType` = ? WHERE `id` = ?";
    }
}
