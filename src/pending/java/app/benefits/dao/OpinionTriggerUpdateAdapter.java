package app.benefits.dao;

import fr.telrador.benefits.common.dao.common.CacheDatabase;
import fr.telrador.benefits.common.model.open.OpinionTrigger;

/**
 * Fills the UPDATE statement for one OpinionTrigger. Placeholders 1 to 7 are the SET columns, and
 * 8 is the WHERE userId.
 */
public final class OpinionTriggerUpdateAdapter extends o1.e_2 {
  public final OpinionTriggerDao dao;

  public OpinionTriggerUpdateAdapter(OpinionTriggerDao opinionTriggerDao,
      CacheDatabase cacheDatabase) {
    super(cacheDatabase, 0);
    this.dao = opinionTriggerDao;
  }

  @Override
  public final String c() {
    // SET and WHERE both take this trigger's userId, so the key cannot change here. A userId with
    // no matching row updates nothing, and OR ABORT stops the statement on a constraint conflict.
    return "UPDATE OR ABORT `OpinionTrigger` SET `userId` = ?,`appUsageCounter` = ?,`appUsageFirstDay` = ?,`appUsageLastDay` = ?,`appLaterDay` = ?,`counterWithDate` = ?,`opinionGiven` = ? WHERE `userId` = ?";
  }

  @Override
  public final void e(t1.f_2 supportStatement, Object obj) {
    OpinionTrigger opinionTrigger = (OpinionTrigger) obj;
    if (opinionTrigger.getUserId() == null) {
      supportStatement.H(1);
    } else {
      supportStatement.B(1, opinionTrigger.getUserId());
    }
    // The int counter is widened to long for binding.
    supportStatement.a0(2, (long) opinionTrigger.getAppUsageCounter());
    Long firstDayValue = this.dao.converters.localDateToLong(opinionTrigger.getAppUsageFirstDay());
    if (firstDayValue == null) {
      supportStatement.H(3);
    } else {
      supportStatement.a0(3, firstDayValue);
    }
    Long lastDayValue = this.dao.converters.localDateToLong(opinionTrigger.getAppUsageLastDay());
    if (lastDayValue == null) {
      supportStatement.H(4);
    } else {
      supportStatement.a0(4, lastDayValue);
    }
    Long laterDayValue = this.dao.converters.localDateToLong(opinionTrigger.getAppLaterDay());
    if (laterDayValue == null) {
      supportStatement.H(5);
    } else {
      supportStatement.a0(5, laterDayValue);
    }
    // Booleans are stored as 1 or 0.
    supportStatement.a0(6, opinionTrigger.getCounterWithDate() ? 1 : 0);
    supportStatement.a0(7, opinionTrigger.getOpinionGiven() ? 1 : 0);
    // the user id is bound a second time for the WHERE clause
    if (opinionTrigger.getUserId() == null) {
      supportStatement.H(8);
    } else {
      supportStatement.B(8, opinionTrigger.getUserId());
    }
  }
}
