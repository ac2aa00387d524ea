package app.benefits.dao;

import app.codec.qf_2;

import android.database.Cursor;

import converter.Converters;

import fr.telrador.benefits.common.model.telrador.ProductId;
import fr.telrador.benefits.common.model.open.MerchantCategory;
import fr.telrador.benefits.common.model.open.Transaction;
import fr.telrador.benefits.common.model.open.TransactionStatus;

import time.ClientLocale;
import y5.e0_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Same row mapping as TransactionListCallable: every result row becomes one Transaction, in cursor
 * order.
 */
public final class TransactionListAltCallable implements Callable {
    public final o1.t_2 statement;
    public final OpinionTriggerDaoImpl dao;

    public TransactionListAltCallable(OpinionTriggerDaoImpl generatedDao, o1.t_2 statement) {
        this.dao = generatedDao;
        this.statement = statement;
    }

    @Override
    public final void finalize() {
        // Runs when this object is collected rather than after call(), so repeated calls share the
        // statement.
        this.statement.c();
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        String holderType;
        Long dateTimeValue;
        Cursor cursor = e0_2.U(this.dao.database, this.statement);
        try {
            int idColumn = qf_2.m(cursor, "id");
            int merchantNameColumn = qf_2.m(cursor, "merchantName");
            int merchantCategoryColumn = qf_2.m(cursor, "merchantCategory");
            int dateTimeColumn = qf_2.m(cursor, "dateTime");
            int amountColumn = qf_2.m(cursor, "amount");
            int supplementaryAmountColumn = qf_2.m(cursor, "supplementaryAmount");
            int isCreditColumn = qf_2.m(cursor, "isCredit");
            int statusColumn = qf_2.m(cursor, "status");
            int isJaltebexPlusColumn = qf_2.m(cursor, "isJaltebexPlus");
            int holderTypeColumn = qf_2.m(cursor, "holderType");
            // Initial capacity comes from getCount(). No rows gives an empty list, not null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Integer id = cursor.isNull(idColumn) ? null : Integer.valueOf(cursor.getInt(idColumn));
                String merchantName = cursor.isNull(merchantNameColumn) ? null : cursor.getString(merchantNameColumn);
                String categoryName = cursor.isNull(merchantCategoryColumn) ? null : cursor.getString(merchantCategoryColumn);
                // getClass() throws NullPointerException when converters is null; the helper
                // methods are static.
                this.dao.converters.getClass();
                MerchantCategory category = Converters.toMerchantCategory(categoryName);
                if (cursor.isNull(dateTimeColumn)) {
                    dateTimeValue = null;
                } else {
                    dateTimeValue = Long.valueOf(cursor.getLong(dateTimeColumn));
                }
                this.dao.converters.getClass();
                ClientLocale dateTime = Converters.toClientLocale(dateTimeValue);
                // amount and the two flags have no null branch, and the flags treat any nonzero
                // value as true.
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
                // holderType may be null here; toProductId receives it unchanged.
                ProductId productId = Converters.toProductId(holderType);
                arrayList.add(new Transaction(id, merchantName, category, dateTime, amount, supplementaryAmount, isCredit, status, isJaltebexPlus, productId));
            }
            return arrayList;
        } finally {
            // The finally block closes the cursor even if a converter throws.
            cursor.close();
        }
    }
}
