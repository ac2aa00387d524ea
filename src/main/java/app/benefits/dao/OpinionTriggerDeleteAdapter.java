/*
 * Binds the DELETE statement Room runs for an OpinionTrigger, removing rows whose userId equals
 * the entity's userId; every other field is ignored.
 */
package app.benefits.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import fr.telrador.benefits.common.dao.common.CacheDatabase;
import fr.telrador.benefits.common.model.open.OpinionTrigger;

public final class OpinionTriggerDeleteAdapter extends EntityDeletionOrUpdateAdapter {
  public OpinionTriggerDeleteAdapter(CacheDatabase cacheDatabase) {
    super(cacheDatabase);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `OpinionTrigger` WHERE `userId` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement supportStatement, Object obj) {
    OpinionTrigger opinionTrigger = (OpinionTrigger) obj;
    // A null userId binds NULL, and userId = NULL matches no row, so nothing is deleted.
    if (opinionTrigger.getUserId() == null) {
      supportStatement.bindNull(1);
    } else {
      supportStatement.bindString(1, opinionTrigger.getUserId());
    }
  }
}
