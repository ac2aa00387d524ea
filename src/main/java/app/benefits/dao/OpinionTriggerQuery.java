/*
 * Runs the single-user lookup for OpinionTriggerDao.findTrigger and turns at most one cursor row
 * into an OpinionTrigger. It returns null when the query matches nothing, and the Maybe built
 * around it turns that into an empty completion. The statement the DAO bound stays held until
 * finalize releases it back to the pool.
 */
package app.benefits.dao;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import fr.telrador.benefits.common.model.open.OpinionTrigger;

import java.util.concurrent.Callable;

import org.threeten.bp.LocalDate;

import converter.Converters;

public final class OpinionTriggerQuery implements Callable {
    public final OpinionTriggerDao dao;
    public final RoomSQLiteQuery statement;

    public OpinionTriggerQuery(OpinionTriggerDao dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        Cursor _cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Indexes are looked up by column name, so a result that lacks any of these columns
            // fails here with an exception.
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfAppUsageCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "appUsageCounter");
            int _cursorIndexOfAppUsageFirstDay = CursorUtil.getColumnIndexOrThrow(_cursor, "appUsageFirstDay");
            int _cursorIndexOfAppUsageLastDay = CursorUtil.getColumnIndexOrThrow(_cursor, "appUsageLastDay");
            int _cursorIndexOfAppLaterDay = CursorUtil.getColumnIndexOrThrow(_cursor, "appLaterDay");
            int _cursorIndexOfCounterWithDate = CursorUtil.getColumnIndexOrThrow(_cursor, "counterWithDate");
            int _cursorIndexOfOpinionGiven = CursorUtil.getColumnIndexOrThrow(_cursor, "opinionGiven");

            Object _result = null;
            OpinionTrigger _result2;
            // moveToFirst is false on an empty cursor, which leaves _result null. Because the
            // query has LIMIT 1, there is never a second row to read.
            if (_cursor.moveToFirst()) {
                // A NULL userId column gives null rather than being read as text.
                String _tmpUserId = !_cursor.isNull(_cursorIndexOfUserId) ? _cursor.getString(_cursorIndexOfUserId) : null;

                int _tmpAppUsageCounter = _cursor.getInt(_cursorIndexOfAppUsageCounter);

                // Each date passes through a boxed Long, so a NULL column reaches
                // Converters.toLocalDate as null, not as 0.
                Long _tmpAppUsageFirstDay = !_cursor.isNull(_cursorIndexOfAppUsageFirstDay) ? _cursor.getLong(_cursorIndexOfAppUsageFirstDay) : null;

                LocalDate _tmpAppUsageFirstDay_1 = Converters.toLocalDate(_tmpAppUsageFirstDay);

                Long _tmpAppUsageLastDay2 = !_cursor.isNull(_cursorIndexOfAppUsageLastDay) ? _cursor.getLong(_cursorIndexOfAppUsageLastDay) : null;

                LocalDate _tmpAppUsageLastDay_1 = Converters.toLocalDate(_tmpAppUsageLastDay2);

                Long _tmpAppLaterDay2 = !_cursor.isNull(_cursorIndexOfAppLaterDay) ? _cursor.getLong(_cursorIndexOfAppLaterDay) : null;

                LocalDate _tmpAppLaterDay_1 = Converters.toLocalDate(_tmpAppLaterDay2);

                // Any nonzero integer, such as 1, gives true, and 0 gives false.
                boolean _tmpCounterWithDate = _cursor.getInt(_cursorIndexOfCounterWithDate) != 0;

                boolean _tmpOpinionGiven = _cursor.getInt(_cursorIndexOfOpinionGiven) != 0;

                _result2 = new OpinionTrigger(_tmpUserId, _tmpAppUsageCounter, _tmpAppUsageFirstDay_1, _tmpAppUsageLastDay_1, _tmpAppLaterDay_1, _tmpCounterWithDate, _tmpOpinionGiven);

                _result = _result2;
            }

            return _result;

        } finally {
            // The cursor is closed on every path, including an empty result and any thrown
            // exception.
            _cursor.close();
        }

    }

    @Override
    public final void finalize() {
        this.statement.release();
    }
}
