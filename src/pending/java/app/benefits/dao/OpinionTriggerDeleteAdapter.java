package app.benefits.dao;

import fr.telrador.benefits.common.dao.common.CacheDatabase;
import fr.telrador.benefits.common.model.open.OpinionTrigger;

/**
 * Deletes every OpinionTrigger row whose userId equals this trigger's. No other field of the
 * trigger is used.
 */
public final class OpinionTriggerDeleteAdapter extends o1.e_2 {
  public OpinionTriggerDeleteAdapter(CacheDatabase cacheDatabase) {
    super(cacheDatabase, 0);
  }

  @Override
  public final String c() {
    return "DELETE FROM `OpinionTrigger` WHERE `userId` = ?";
  }

  @Override
  public final void e(t1.f_2 supportStatement, Object obj) {
    OpinionTrigger opinionTrigger = (OpinionTrigger) obj;
    if (opinionTrigger.getUserId() == null) {
      supportStatement.H(1);
    } else {
      supportStatement.B(1, opinionTrigger.getUserId());
    }
  }
}
