/*
 * Binds the INSERT OR REPLACE statement Room uses to write an OpinionTrigger row, with the same
 * seven columns in the same order as the plain insert. Dates pass through the DAO's
 * localDateToLong converter, null values become NULL, and the two flags become 1 or 0.
 */
package app.benefits.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import fr.telrador.benefits.common.dao.common.CacheDatabase;
import fr.telrador.benefits.common.model.open.OpinionTrigger;

public final class OpinionTriggerReplaceAdapter extends EntityInsertionAdapter {
  public final OpinionTriggerDao dao;

  public OpinionTriggerReplaceAdapter(OpinionTriggerDao opinionTriggerDao,
      CacheDatabase cacheDatabase) {
    super(cacheDatabase);
    this.dao = opinionTriggerDao;
  }

  @Override
  public final String createQuery() {
    // Under OR REPLACE, SQLite deletes any row that conflicts on a unique or primary key before
    // inserting, so writing an existing key overwrites that row instead of failing.
    return "INSERT OR REPLACE INTO `OpinionTrigger` (`userId`,`appUsageCounter`,`appUsageFirstDay`,`appUsageLastDay`,`appLaterDay`,`counterWithDate`,`opinionGiven`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement supportStatement, Object obj) {
    OpinionTrigger opinionTrigger = (OpinionTrigger) obj;
    if (opinionTrigger.getUserId() == null) {
      supportStatement.bindNull(1);
    } else {
      supportStatement.bindString(1, opinionTrigger.getUserId());
    }
    // The counter is bound with no null check, unlike userId and the dates.
    supportStatement.bindLong(2, (long) opinionTrigger.getAppUsageCounter());
    // A null Long from the converter is bound as NULL, so a missing date stays NULL in the table
    // rather than becoming 0.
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
  }
}
