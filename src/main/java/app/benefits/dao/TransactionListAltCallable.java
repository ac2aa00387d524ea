/*
 * Runs a bound Room query on the owning TransactionDaoImpl's database and maps every row to a
 * Transaction, returning a possibly empty list. Columns are looked up by name, so any query whose
 * result carries these ten columns can use it. String columns are turned into enums and ProductId
 * through the DAO's Converters. The mapping matches TransactionListCallable row for row; the two
 * differ only in local naming.
 */
package app.benefits.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import converter.Converters;

import fr.telrador.benefits.common.model.telrador.ProductId;
import fr.telrador.benefits.common.model.open.MerchantCategory;
import fr.telrador.benefits.common.model.open.Transaction;
import fr.telrador.benefits.common.model.open.TransactionStatus;

import org.threeten.bp.LocalDateTime;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class TransactionListAltCallable implements Callable {
    public final RoomSQLiteQuery statement;
    public final TransactionDaoImpl dao;

    public TransactionListAltCallable(TransactionDaoImpl generatedDao, RoomSQLiteQuery statement) {
        this.dao = generatedDao;
        this.statement = statement;
    }

    /**
     * Releases the pooled query when the callable is collected rather than after call(), so call()
     * can run again with the same bound arguments.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        String holderType;
        Long dateTimeValue;
        // The cursor is closed in finally, so it is freed even when a column lookup or converter
        // throws.
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int merchantNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "merchantName");
            int merchantCategoryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "merchantCategory");
            int dateTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "dateTime");
            int amountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
            int supplementaryAmountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "supplementaryAmount");
            int isCreditColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isCredit");
            int statusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int isJaltebexPlusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isJaltebexPlus");
            int holderTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "holderType");
            // getCount presizes the list. A query with no rows returns an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Integer id = cursor.isNull(idColumn) ? null : Integer.valueOf(cursor.getInt(idColumn));
                String merchantName = cursor.isNull(merchantNameColumn) ? null : cursor.getString(merchantNameColumn);
                // Category, status and holderType are stored as text and may be NULL. Each string
                // goes to its Converters method as is, null included.
                String categoryName = cursor.isNull(merchantCategoryColumn) ? null : cursor.getString(merchantCategoryColumn);
                this.dao.converters.getClass();
                MerchantCategory category = Converters.toMerchantCategory(categoryName);
                if (cursor.isNull(dateTimeColumn)) {
                    dateTimeValue = null;
                } else {
                    dateTimeValue = Long.valueOf(cursor.getLong(dateTimeColumn));
                }
                this.dao.converters.getClass();
                LocalDateTime dateTime = Converters.toClientLocale(dateTimeValue);
                // amount, isCredit and isJaltebexPlus are primitives: a NULL reads as 0.0f or
                // false, and any nonzero integer counts as true.
                float amount = cursor.getFloat(amountColumn);
                Float supplementaryAmount = cursor.isNull(supplementaryAmountColumn) ? null : Float.valueOf(cursor.getFloat(supplementaryAmountColumn));
                boolean isCredit = cursor.getInt(isCreditColumn) != 0;
                String statusName = cursor.isNull(statusColumn) ? null : cursor.getString(statusColumn);
                this.dao.converters.getClass();
                TransactionStatus status = Converters.toTransactionStatus(statusName);
                boolean isJaltebexPlus = cursor.getInt(isJaltebexPlusColumn) != 0;
                if (cursor.isNull(holderTypeColumn)) {
                    holderType = null;
                } else {
                    holderType = cursor.getString(holderTypeColumn);
                }
                this.dao.converters.getClass();
                ProductId productId = Converters.toProductId(holderType);
                // Transaction takes ten positional values in the same order as the column lookups,
                // with productId derived from the holderType column.
                arrayList.add(new Transaction(id, merchantName, category, dateTime, amount, supplementaryAmount, isCredit, status, isJaltebexPlus, productId));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
