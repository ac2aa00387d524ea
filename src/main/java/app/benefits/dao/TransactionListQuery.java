/*
 * Turns the rows of a prepared Transaction query into a list of Transaction objects, one per row.
 * The calling DAO supplies its database and a statement that is already bound. call reads through
 * a cursor, converts stored numbers and enum text back through Converters, and always closes the
 * cursor. The mapping follows the column layout written by the Transaction insert adapters, where
 * holderType carries the product id.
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

public final class TransactionListQuery implements Callable {
    public final TransactionDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public TransactionListQuery(TransactionDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        int _cursorIndexOfId;

        LocalDateTime _tmpDateTime2;

        boolean _tmpIsCredit;

        boolean _tmpIsJaltebexPlus;

        // DBUtil.query is called without copying the cursor and without a cancellation signal.
        Cursor _cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Positions are looked up by name before any row is read. If the result lacks any of
            // the ten columns, getColumnIndexOrThrow throws and no list is built.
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

            // The starting capacity equals the row count, so a query that matches nothing returns
            // an empty ArrayList.
            ArrayList _result = new ArrayList(_cursor.getCount());

            while (_cursor.moveToNext()) {
                Transaction _item;
                // isNull is checked first, so a NULL id gives a null Integer rather than 0.
                Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId);
                String _tmpMerchantName = _cursor.isNull(_cursorIndexOfMerchantName) ? null : _cursor.getString(_cursorIndexOfMerchantName);

                String _tmpMerchantCategory2 = _cursor.isNull(_cursorIndexOfMerchantCategory) ? null : _cursor.getString(_cursorIndexOfMerchantCategory);

                // Converters.toMerchantCategory turns the category text into a MerchantCategory,
                // and it receives null when the column is NULL.
                MerchantCategory _tmpMerchantCategory = Converters.toMerchantCategory(_tmpMerchantCategory2);

                // dateTime is taken as a boxed Long, so NULL is passed on to
                // Converters.toClientLocale as null.
                Long _tmpDateTime = _cursor.isNull(_cursorIndexOfDateTime) ? null : _cursor.getLong(_cursorIndexOfDateTime);

                _tmpDateTime2 = Converters.toClientLocale(_tmpDateTime);

                // amount is read directly as a float. supplementaryAmount keeps NULL as a null
                // Float, and a stored 3.75 reads back as 3.75f.
                float _tmpAmount = _cursor.getFloat(_cursorIndexOfAmount);

                Float _tmpSupplementaryAmount = _cursor.isNull(_cursorIndexOfSupplementaryAmount) ? null : _cursor.getFloat(_cursorIndexOfSupplementaryAmount);

                // isCredit and isJaltebexPlus are stored as 1 or 0; any nonzero value reads as true.
                if (_cursor.getInt(_cursorIndexOfIsCredit) != 0) {
                    _tmpIsCredit = true;
                } else {
                    _tmpIsCredit = false;
                }

                String _tmpStatus = _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus);

                // Converters.toTransactionStatus maps the status text back to a TransactionStatus.
                TransactionStatus _tmpStatus_1 = Converters.toTransactionStatus(_tmpStatus);

                if (_cursor.getInt(_cursorIndexOfIsJaltebexPlus) != 0) {
                    _tmpIsJaltebexPlus = true;
                } else {
                    _tmpIsJaltebexPlus = false;
                }

                String _tmpHolderType2 = _cursor.isNull(_cursorIndexOfHolderType) ? null : _cursor.getString(_cursorIndexOfHolderType);

                // The insert adapters fill holderType from ProductId.name(), and
                // Converters.toProductId maps it back.
                ProductId _tmpHolderType = Converters.toProductId(_tmpHolderType2);

                _item = new Transaction(_tmpId, _tmpMerchantName, _tmpMerchantCategory, _tmpDateTime2, _tmpAmount, _tmpSupplementaryAmount, _tmpIsCredit, _tmpStatus_1, _tmpIsJaltebexPlus, _tmpHolderType);

                _result.add(_item);
            }

            return _result;

        } finally {
            // Closing in finally frees the cursor both on the normal return and when any step
            // above throws.
            _cursor.close();
        }

    }

    @Override
    public final void finalize() {
        // release() is deferred until finalization because the same statement may be reused by later
        // call() runs.
        this.statement.release();
    }
}
