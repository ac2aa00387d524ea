/*
 * Runs a prepared Transaction query and turns every result row into an item in a Transaction list.
 * The DAO prepares and binds the statement. call opens a cursor on the DAO's database, finds the
 * ten column positions by name, converts each row back through Converters, and closes the cursor
 * before returning. The statement stays held between runs and is released only in finalize, so
 * call can run once per subscription.
 */
package app.benefits.dao;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import org.threeten.bp.LocalDateTime;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import fr.telrador.benefits.common.model.telrador.ProductId;
import fr.telrador.benefits.common.model.open.MerchantCategory;
import fr.telrador.benefits.common.model.open.Transaction;
import fr.telrador.benefits.common.model.open.TransactionStatus;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import converter.Converters;

public final class TransactionListFetcher implements Callable {
    public final TransactionDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public TransactionListFetcher(TransactionDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        int _cursorIndexOfId;

        LocalDateTime _tmpDateTime2;

        boolean _tmpIsCredit;

        boolean _tmpIsJaltebexPlus;

        // No cursor copy and no cancellation signal are asked of DBUtil.
        Cursor _cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Indexes come from column names, so any column order works, but a missing column
            // throws before any row is read.
            _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfMerchantName = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantName");
            int _cursorIndexOfMerchantCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantCategory");
            int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
            int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            int _cursorIndexOfSupplementaryAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "supplementaryAmount");
            int _cursorIndexOfIsCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "isCredit");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            int _cursorIndexOfIsJaltebexPlus = CursorUtil.getColumnIndexOrThrow(_cursor, "isJaltebexPlus");
            int _cursorIndexOfHolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "holderType");

            // The capacity is set from getCount, and no rows give an empty list rather than null.
            ArrayList _result = new ArrayList(_cursor.getCount());

            while (_cursor.moveToNext()) {
                Transaction _item;
                // The Integer id stays null for a NULL column instead of becoming 0.
                Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId);
                String _tmpMerchantName = _cursor.isNull(_cursorIndexOfMerchantName) ? null : _cursor.getString(_cursorIndexOfMerchantName);

                // Converters.toMerchantCategory turns the stored text back into an enum. The
                // insert adapters write this text with name().
                String _tmpMerchantCategory2 = _cursor.isNull(_cursorIndexOfMerchantCategory) ? null : _cursor.getString(_cursorIndexOfMerchantCategory);

                MerchantCategory _tmpMerchantCategory = Converters.toMerchantCategory(_tmpMerchantCategory2);

                // dateTime is read as a boxed Long, so a NULL value reaches
                // Converters.toClientLocale as null. The insert adapters write this column through
                // Converters.clientLocaleToLong.
                Long _tmpDateTime = _cursor.isNull(_cursorIndexOfDateTime) ? null : _cursor.getLong(_cursorIndexOfDateTime);

                _tmpDateTime2 = Converters.toClientLocale(_tmpDateTime);

                // amount is read as a plain float, while supplementaryAmount keeps NULL as a null
                // Float.
                float _tmpAmount = _cursor.getFloat(_cursorIndexOfAmount);

                Float _tmpSupplementaryAmount = _cursor.isNull(_cursorIndexOfSupplementaryAmount) ? null : _cursor.getFloat(_cursorIndexOfSupplementaryAmount);

                // A stored 1 gives true and 0 gives false. Any other nonzero integer also reads as
                // true.
                if (_cursor.getInt(_cursorIndexOfIsCredit) != 0) {
                    _tmpIsCredit = true;
                } else {
                    _tmpIsCredit = false;
                }

                String _tmpStatus = _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus);

                TransactionStatus _tmpStatus_1 = Converters.toTransactionStatus(_tmpStatus);

                if (_cursor.getInt(_cursorIndexOfIsJaltebexPlus) != 0) {
                    _tmpIsJaltebexPlus = true;
                } else {
                    _tmpIsJaltebexPlus = false;
                }

                // holderType holds the ProductId name, which Converters.toProductId maps back.
                String _tmpHolderType2 = _cursor.isNull(_cursorIndexOfHolderType) ? null : _cursor.getString(_cursorIndexOfHolderType);

                ProductId _tmpHolderType = Converters.toProductId(_tmpHolderType2);

                _item = new Transaction(_tmpId, _tmpMerchantName, _tmpMerchantCategory, _tmpDateTime2, _tmpAmount, _tmpSupplementaryAmount, _tmpIsCredit, _tmpStatus_1, _tmpIsJaltebexPlus, _tmpHolderType);

                _result.add(_item);
            }

            return _result;

        } finally {
            // The cursor is closed even if a converter or the Transaction constructor throws
            // partway through.
            _cursor.close();
        }

    }

    @Override
    public final void finalize() {
        this.statement.release();
    }
}
