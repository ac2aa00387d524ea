/*
 * Runs the all-rows opinionTrigger query for OpinionTriggerDao.getTriggerCache and turns every
 * cursor row into an OpinionTrigger. call reads the DAO's database field and the statement the DAO
 * already prepared, so it can run again on each subscription. The statement goes back to Room's
 * pool only in finalize.
 */
package app.benefits.dao;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import fr.telrador.benefits.common.model.open.OpinionTrigger;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.threeten.bp.LocalDate;

import converter.Converters;

public final class OpinionTriggerListQuery implements Callable {
    public final OpinionTriggerDao dao;
    public final RoomSQLiteQuery statement;

    public OpinionTriggerListQuery(OpinionTriggerDao dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        // The false argument tells DBUtil not to copy the cursor, and null means no cancellation
        // signal.
        Cursor _cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, so the order of
            // columns in the SELECT does not matter. A missing column throws here, before any row
            // is read.
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfAppUsageCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "appUsageCounter");
            int _cursorIndexOfAppUsageFirstDay = CursorUtil.getColumnIndexOrThrow(_cursor, "appUsageFirstDay");
            int _cursorIndexOfAppUsageLastDay = CursorUtil.getColumnIndexOrThrow(_cursor, "appUsageLastDay");
            int _cursorIndexOfAppLaterDay = CursorUtil.getColumnIndexOrThrow(_cursor, "appLaterDay");
            int _cursorIndexOfCounterWithDate = CursorUtil.getColumnIndexOrThrow(_cursor, "counterWithDate");
            int _cursorIndexOfOpinionGiven = CursorUtil.getColumnIndexOrThrow(_cursor, "opinionGiven");

            // The list starts at the row count, so an empty table returns an empty list, never
            // null.
            ArrayList _result = new ArrayList(_cursor.getCount());

            while (_cursor.moveToNext()) {
                OpinionTrigger _item;
                String _tmpUserId = _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId);
                int _tmpAppUsageCounter = _cursor.getInt(_cursorIndexOfAppUsageCounter);

                // Nullable date columns are read as a boxed Long, so NULL stays null instead of
                // becoming 0. Converters.toLocalDate then turns the number into a LocalDate.
                Long _tmpAppUsageFirstDay = _cursor.isNull(_cursorIndexOfAppUsageFirstDay) ? null : _cursor.getLong(_cursorIndexOfAppUsageFirstDay);

                LocalDate _tmpAppUsageFirstDay_1 = Converters.toLocalDate(_tmpAppUsageFirstDay);

                Long _tmpAppUsageLastDay2 = _cursor.isNull(_cursorIndexOfAppUsageLastDay) ? null : _cursor.getLong(_cursorIndexOfAppUsageLastDay);

                LocalDate _tmpAppUsageLastDay_1 = Converters.toLocalDate(_tmpAppUsageLastDay2);

                Long _tmpAppLaterDay2 = _cursor.isNull(_cursorIndexOfAppLaterDay) ? null : _cursor.getLong(_cursorIndexOfAppLaterDay);

                LocalDate _tmpAppLaterDay_1 = Converters.toLocalDate(_tmpAppLaterDay2);

                // Booleans are stored as integers: 0 reads as false and any other value, such as
                // 1, reads as true.
                boolean _tmpCounterWithDate = _cursor.getInt(_cursorIndexOfCounterWithDate) != 0;

                boolean _tmpOpinionGiven = _cursor.getInt(_cursorIndexOfOpinionGiven) != 0;

                _item = new OpinionTrigger(_tmpUserId, _tmpAppUsageCounter, _tmpAppUsageFirstDay_1, _tmpAppUsageLastDay_1, _tmpAppLaterDay_1, _tmpCounterWithDate, _tmpOpinionGiven);

                _result.add(_item);
            }

            return _result;

        } finally {
            // Closing the cursor in finally frees it even when a converter or the OpinionTrigger
            // constructor throws partway through the loop.
            _cursor.close();
        }

    }

    @Override
    public final void finalize() {
        this.statement.release();
    }
}
