/*
 * Maps every row of a transaction query into a list of Transaction objects.
 * TransactionDaoImpl.getDebitTransactions hands it to a Flowable, which calls it again whenever
 * the transaction table changes. Each column index is looked up by name first, so a missing column
 * throws before any row is read. Nullable columns become null objects, and the DAO's converters
 * turn the category, date, status and holder type values into model types.
 */
package app.benefits.dao;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import org.threeten.bp.LocalDateTime;

import fr.telrador.benefits.common.model.telrador.ProductId;
import fr.telrador.benefits.common.model.open.MerchantCategory;
import fr.telrador.benefits.common.model.open.Transaction;
import fr.telrador.benefits.common.model.open.TransactionStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class TransactionListQuery2
      implements Callable<List<Transaction>> {
   public final TransactionDaoImpl dao;
   public final RoomSQLiteQuery statement;

   public TransactionListQuery2(TransactionDaoImpl daoImpl, RoomSQLiteQuery sqlQuery) {
      dao = daoImpl;
      statement = sqlQuery;
   }

   @Override
   public final List<Transaction> call() {
      int idValue;
      Integer id;
      String merchantName;
      String merchantCategory;
      MerchantCategory category;
      Long dateTime;
      LocalDateTime date;
      float amount;
      Float supplementaryAmount;
      boolean isCredit;
      String status;
      boolean isJaltebexPlus;
      String holderType;
      ProductId productId;

      // The cursor is closed in finally after every call, but the query is kept for later reruns.
      Cursor query = DBUtil.query(dao.database, statement, false, null);
      ArrayList arrayList;
      try {
         int id2 = CursorUtil.getColumnIndexOrThrow(query, "id");
         int merchantName2 = CursorUtil.getColumnIndexOrThrow(query, "merchantName");
         int merchantCategory2 = CursorUtil.getColumnIndexOrThrow(query, "merchantCategory");
         int dateTime2 = CursorUtil.getColumnIndexOrThrow(query, "dateTime");
         int amount2 = CursorUtil.getColumnIndexOrThrow(query, "amount");
         int supplementaryAmount2 = CursorUtil.getColumnIndexOrThrow(query, "supplementaryAmount");
         int isCredit2 = CursorUtil.getColumnIndexOrThrow(query, "isCredit");
         int status2 = CursorUtil.getColumnIndexOrThrow(query, "status");
         int isJaltebexPlus2 = CursorUtil.getColumnIndexOrThrow(query, "isJaltebexPlus");
         int holderType2 = CursorUtil.getColumnIndexOrThrow(query, "holderType");
         // Presized to the row count; a query with no rows returns an empty list.
         arrayList = new ArrayList(query.getCount());
         while (query.moveToNext()) {
            // For a NULL column the boxed id stays null instead of reading as 0.
            if (!query.isNull(id2)) {
               idValue = query.getInt(id2);
               id = Integer.valueOf(idValue);
            } else {
               id = null;
            }
            if (!query.isNull(merchantName2)) {
               merchantName = query.getString(merchantName2);
            } else {
               merchantName = null;
            }
            if (!query.isNull(merchantCategory2)) {
               merchantCategory = query.getString(merchantCategory2);
            } else {
               merchantCategory = null;
            }
            // toMerchantCategory receives the raw text, or null for a NULL column.
            category = dao.converters.toMerchantCategory(merchantCategory);
            if (!query.isNull(dateTime2)) {
               // dateTime is stored as a number, and toClientLocale receives it, or null, to build
               // the LocalDateTime.
               dateTime = Long.valueOf(query.getLong(dateTime2));
            } else {
               dateTime = null;
            }
            date = dao.converters.toClientLocale(dateTime);
            // amount, isCredit and isJaltebexPlus are read without a NULL check, so a NULL in those
            // columns reads as 0 or false.
            amount = query.getFloat(amount2);
            // Unlike amount, the supplementary amount keeps NULL as a null Float.
            if (!query.isNull(supplementaryAmount2)) {
               supplementaryAmount = Float.valueOf(query.getFloat(supplementaryAmount2));
            } else {
               supplementaryAmount = null;
            }
            // Any nonzero int counts as true: 1 or 2 gives true, and 0 gives false.
            isCredit = query.getInt(isCredit2) != 0;
            if (!query.isNull(status2)) {
               status = query.getString(status2);
            } else {
               status = null;
            }
            // toTransactionStatus receives the status text, or null for a NULL column.
            TransactionStatus transactionStatus = dao.converters.toTransactionStatus(status);
            isJaltebexPlus = query.getInt(isJaltebexPlus2) != 0;
            if (!query.isNull(holderType2)) {
               holderType = query.getString(holderType2);
            } else {
               holderType = null;
            }
            // The holderType column, the value every DAO query filters on, is turned into the
            // model's ProductId.
            productId = dao.converters.toProductId(holderType);
            // Arguments must follow the constructor's order: id, merchant name, category, date,
            // amount, supplementary amount, credit flag, status, isJaltebexPlus flag, product id.
            Transaction transaction = new Transaction(id, merchantName, category, date, amount, supplementaryAmount, isCredit, transactionStatus, isJaltebexPlus, productId);
            arrayList.add(transaction);
         }
      } finally {
         query.close();
      }
      return arrayList;
   }

   @Override
   public final void finalize() {
      // Releasing the query here, not after each call, keeps it usable while the Flowable may
      // still rerun it.
      statement.release();
   }
}
