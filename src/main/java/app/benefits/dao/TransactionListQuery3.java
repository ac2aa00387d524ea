/*
 * Reads each row of a Room query on transaction columns into a list of Transaction objects. Column
 * indexes are resolved by name once, then each row is decoded in turn. The text columns for
 * category, status and holderType, and the long dateTime, pass through the DAO's shared converters
 * to become MerchantCategory, TransactionStatus, ProductId and LocalDateTime. The callable keeps
 * its RoomSQLiteQuery until finalize, so it can be called again.
 */
package app.benefits.dao;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import org.threeten.bp.LocalDateTime;
import android.database.Cursor;

import fr.telrador.benefits.common.model.telrador.ProductId;
import fr.telrador.benefits.common.model.open.MerchantCategory;
import fr.telrador.benefits.common.model.open.Transaction;
import fr.telrador.benefits.common.model.open.TransactionStatus;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class TransactionListQuery3 implements Callable {
  public final TransactionDaoImpl dao;
  public final RoomSQLiteQuery statement;

  public TransactionListQuery3(TransactionDaoImpl transactionDaoImpl,
      RoomSQLiteQuery roomSQLiteQuery) {
    this.dao = transactionDaoImpl;
    this.statement = roomSQLiteQuery;
  }

  @Override
  public final Object call() {
    Integer id;
    Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
    try {
      // If any of these ten names is missing from the result, this throws before a single row is
      // read.
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int merchantNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "merchantName");
      int merchantCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "merchantCategory");
      int dateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateTime");
      int amountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
      int supplementaryAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "supplementaryAmount");
      int isCreditIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isCredit");
      int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
      int isJaltebexPlusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isJaltebexPlus");
      int holderTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "holderType");
      // The row count only sizes the list; an empty result returns an empty list, not null.
      ArrayList arrayList = new ArrayList(cursor.getCount());
      while (cursor.moveToNext()) {
        // Reset to null at the top of each row, so a holderType from an earlier row never carries
        // into a row where the column is NULL.
        String holderType = null;
        if (cursor.isNull(idIndex)) {
          id = null;
        } else {
          id = Integer.valueOf(cursor.getInt(idIndex));
        }
        String merchantName = cursor.isNull(merchantNameIndex) ? null : cursor.getString(merchantNameIndex);
        String categoryValue = cursor.isNull(merchantCategoryIndex) ? null : cursor.getString(merchantCategoryIndex);
        // A NULL category reaches the converter as null; the result for that case is decided in
        // Converters.
        MerchantCategory merchantCategory = this.dao.converters.toMerchantCategory(categoryValue);
        Long dateTimeValue = cursor.isNull(dateTimeIndex) ? null : Long.valueOf(cursor.getLong(dateTimeIndex));
        LocalDateTime dateTime = this.dao.converters.toClientLocale(dateTimeValue);
        // amount, isCredit and isJaltebexPlus are read as primitives with no null check. Every other
        // column may be null.
        float amount = cursor.getFloat(amountIndex);
        // A NULL supplementaryAmount stays null, while a NULL amount reads back from Android's
        // cursor as 0.0.
        Float supplementaryAmount = cursor.isNull(supplementaryAmountIndex) ? null : Float.valueOf(cursor.getFloat(supplementaryAmountIndex));
        boolean isCredit = false;
        // Any nonzero stored value counts as credit: 1 or 2 gives true, and only 0 gives false.
        if (cursor.getInt(isCreditIndex) != 0) {
            isCredit = true;
        }
        String statusValue = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
        TransactionStatus transactionStatus = this.dao.converters.toTransactionStatus(statusValue);
        // Same rule as isCredit: any nonzero integer is true.
        boolean isJaltebexPlus = cursor.getInt(isJaltebexPlusIndex) != 0;
        if (!cursor.isNull(holderTypeIndex)) {
            holderType = cursor.getString(holderTypeIndex);
        }
        // A NULL holderType reaches toProductId as null.
        ProductId productId = this.dao.converters.toProductId(holderType);
        // Arguments follow Transaction's parameter order; amount and the two flags are primitives,
        // and the other values may be null.
        arrayList.add(new Transaction(id, merchantName, merchantCategory, dateTime, amount, supplementaryAmount, isCredit, transactionStatus, isJaltebexPlus, productId));
      }
      return arrayList;
    } finally {
      cursor.close();
    }
  }

  @Override
  public final void finalize() {
    // Releasing here rather than in call is what lets the same callable run its query again.
    this.statement.release();
  }
}
