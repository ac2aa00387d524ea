/*
 * Maps every row of a bound Room query into a Transaction and collects them into a list, which is
 * empty rather than null when nothing matches. TransactionDaoImpl supplies the query along with
 * the database and Converters it uses. The query is held until finalize releases it. Column
 * positions are resolved by name once before the loop and reused for each row.
 */
package app.benefits.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import converter.Converters;

import fr.telrador.benefits.common.model.open.MerchantCategory;
import fr.telrador.benefits.common.model.open.Transaction;
import fr.telrador.benefits.common.model.open.TransactionStatus;

import org.threeten.bp.LocalDateTime;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class TransactionListCallable implements Callable {
    public final RoomSQLiteQuery statement;
    public final TransactionDaoImpl dao;

    public TransactionListCallable(TransactionDaoImpl generatedDao, RoomSQLiteQuery statement) {
        this.dao = generatedDao;
        this.statement = statement;
    }

    /**
     * Release is deferred to garbage collection so the same bound query stays usable across
     * repeated call() runs.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        String holderType;
        Long dateTimeValue;
        // The false argument skips copying the cursor, and null means no cancellation signal. The
        // finally below closes the cursor on every exit.
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // If any of the ten columns is missing from the result, getColumnIndexOrThrow throws
            // before any row is read.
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
            // Presized with the row count; for example, three matching rows give a list of three
            // Transactions in cursor order.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Integer id = cursor.isNull(idColumn) ? null : Integer.valueOf(cursor.getInt(idColumn));
                String merchantName = cursor.isNull(merchantNameColumn) ? null : cursor.getString(merchantNameColumn);
                String categoryName = cursor.isNull(merchantCategoryColumn) ? null : cursor.getString(merchantCategoryColumn);
                this.dao.converters.getClass();
                MerchantCategory category = Converters.toMerchantCategory(categoryName);
                // dateTime is read as a nullable Long and converted by Converters.toClientLocale,
                // the same converter AccountQueryCallable uses for updateTime.
                if (cursor.isNull(dateTimeColumn)) {
                    dateTimeValue = null;
                } else {
                    dateTimeValue = Long.valueOf(cursor.getLong(dateTimeColumn));
                }
                this.dao.converters.getClass();
                LocalDateTime dateTime = Converters.toClientLocale(dateTimeValue);
                // amount, isCredit and isJaltebexPlus are read without a null check. The flags count
                // any nonzero integer as true.
                float amount = cursor.getFloat(amountColumn);
                Float supplementaryAmount = cursor.isNull(supplementaryAmountColumn) ? null : Float.valueOf(cursor.getFloat(supplementaryAmountColumn));
                boolean isCredit = cursor.getInt(isCreditColumn) != 0;
                String statusName = cursor.isNull(statusColumn) ? null : cursor.getString(statusColumn);
                this.dao.converters.getClass();
                TransactionStatus status = Converters.toTransactionStatus(statusName);
                boolean isJaltebexPlus = cursor.getInt(isJaltebexPlusColumn) != 0;
                // The holderType text, possibly NULL, is turned into a ProductId by
                // Converters.toProductId in the constructor call below.
                if (cursor.isNull(holderTypeColumn)) {
                    holderType = null;
                } else {
                    holderType = cursor.getString(holderTypeColumn);
                }
                this.dao.converters.getClass();
                // Arguments follow the Transaction constructor's parameter order, so adding a
                // column means changing both the lookups above and this call.
                arrayList.add(new Transaction(id, merchantName, category, dateTime, amount, supplementaryAmount, isCredit, status, isJaltebexPlus, Converters.toProductId(holderType)));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
