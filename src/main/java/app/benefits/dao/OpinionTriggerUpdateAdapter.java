/*
 * Binds the UPDATE statement Room runs for an OpinionTrigger, matching the row by userId. bind
 * fills the seven SET placeholders in column order and then binds userId again for the WHERE
 * placeholder. Dates pass through the DAO's localDateToLong converter, absent values become NULL,
 * and the two flags are stored as 1 or 0.
 */
package app.benefits.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import fr.telrador.benefits.common.dao.common.CacheDatabase;
import fr.telrador.benefits.common.model.open.OpinionTrigger;

public final class OpinionTriggerUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public final OpinionTriggerDao dao;

  public OpinionTriggerUpdateAdapter(OpinionTriggerDao opinionTriggerDao,
      CacheDatabase cacheDatabase) {
    super(cacheDatabase);
    this.dao = opinionTriggerDao;
  }

  @Override
  public final String createQuery() {
    // Placeholder order must match the bind positions: 1 to 7 for SET and 8 for WHERE. OR ABORT
    // makes a constraint conflict stop the statement with an error.
    return "UPDATE OR ABORT `OpinionTrigger` SET `userId` = ?,`appUsageCounter` = ?,`appUsageFirstDay` = ?,`appUsageLastDay` = ?,`appLaterDay` = ?,`counterWithDate` = ?,`opinionGiven` = ? WHERE `userId` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement supportStatement, Object obj) {
    OpinionTrigger opinionTrigger = (OpinionTrigger) obj;
    if (opinionTrigger.getUserId() == null) {
      supportStatement.bindNull(1);
    } else {
      // For a userId of abc this binds abc at position 1 and again at 8, so the row with that
      // userId is rewritten and keeps its key.
      supportStatement.bindString(1, opinionTrigger.getUserId());
    }
    supportStatement.bindLong(2, (long) opinionTrigger.getAppUsageCounter());
    Long firstDayValue = this.dao.converters.localDateToLong(opinionTrigger.getAppUsageFirstDay());
    if (firstDayValue == null) {
      supportStatement.bindNull(3);
    } else {
      supportStatement.bindLong(3, firstDayValue);
    }
    Long lastDayValue = this.dao.converters.localDateToLong(opinionTrigger.getAppUsageLastDay());
    if (lastDayValue == null) {
      supportStatement.bindNull(4);
    } else {
      supportStatement.bindLong(4, lastDayValue);
    }
    Long laterDayValue = this.dao.converters.localDateToLong(opinionTrigger.getAppLaterDay());
    if (laterDayValue == null) {
      supportStatement.bindNull(5);
    } else {
      supportStatement.bindLong(5, laterDayValue);
    }
    // true is stored as 1 and false as 0.
    supportStatement.bindLong(6, opinionTrigger.getCounterWithDate() ? 1 : 0);
    supportStatement.bindLong(7, opinionTrigger.getOpinionGiven() ? 1 : 0);
    // the user id is bound a second time for the WHERE clause
    if (opinionTrigger.getUserId() == null) {
      // userId = NULL never matches in SQL, so an entity without a userId updates no row.
      supportStatement.bindNull(8);
    } else {
      supportStatement.bindString(8, opinionTrigger.getUserId());
    }
  }
}
