package app.benefits.dao;

import fr.telrador.benefits.common.dao.common.CacheDatabase;
import fr.telrador.benefits.common.model.open.OpinionTrigger;

/**
 * Fills the INSERT OR ABORT statement for one OpinionTrigger. Placeholders 1 to 7 follow the
 * column list.
 */
public final class OpinionTriggerInsertAdapter extends o1.e_2 {
  public final OpinionTriggerDao dao;

  public OpinionTriggerInsertAdapter(OpinionTriggerDao opinionTriggerDao,
      CacheDatabase cacheDatabase) {
    super(cacheDatabase, 1);
    this.dao = opinionTriggerDao;
  }

  @Override
  public final String c() {
    // A row that breaks a uniqueness constraint makes this statement fail instead of overwriting,
    // unlike the replace adapter.
    return "INSERT OR ABORT INTO `OpinionTrigger` (`userId`,`appUsageCounter`,`appUsageFirstDay`,`appUsageLastDay`,`appLaterDay`,`counterWithDate`,`opinionGiven`) VALUES (?,?,?,?,?,?,?)";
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
  }
}
