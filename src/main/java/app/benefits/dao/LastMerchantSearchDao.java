/*
 * Writes and observes LastMerchantSearch rows through Room adapters bound to one CacheDatabase.
 * Each write method checks it is not inside a suspending transaction, opens a transaction and runs
 * one adapter. It then marks the transaction successful and ends it in finally, so an exception
 * from the adapter rolls back every row of that call. The insert-or-replace adapter serves both
 * bulk add methods, the deletion adapter serves delete, and the update adapter serves add.
 * getLastSearch returns a Flowable that reruns LastMerchantSearchListQuery whenever the table
 * changes.
 */
package app.benefits.dao;

import io.reactivex.Flowable;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.RoomSQLiteQuery;
import converter.Converters;

import fr.telrador.benefits.common.dao.common.CacheDatabase;
import fr.telrador.benefits.common.model.open.LastMerchantSearch;

public final class LastMerchantSearchDao extends LastMerchantSearchStore {
  public final LastMerchantSearchDeleteAdapter __deletionAdapterOfLastMerchantSearch;
  public final LastMerchantSearchInsertOrReplaceAdapter __insertOrReplaceAdapterOfLastMerchantSearch;
  public final LastMerchantSearchUpdateAdapter __updateAdapterOfLastMerchantSearch;
  /**
   * LastMerchantSearchListQuery and LastMerchantSearchUpdateAdapter read these converters through
   * their dao field to turn dateTime values into stored longs and back.
   */
  public final Converters converters = new Converters();
  /**
   * Read directly by LastMerchantSearchListQuery through its dao field, so it must be set before
   * any query object is built.
   */
  public final RoomDatabase database;

  public LastMerchantSearchDao(CacheDatabase cacheDatabase) {
    this.database = cacheDatabase;
    // this adapter is created but not kept
    new LastMerchantSearchInsertAdapter(this, cacheDatabase);
    this.__insertOrReplaceAdapterOfLastMerchantSearch = new LastMerchantSearchInsertOrReplaceAdapter(this, cacheDatabase);
    this.__deletionAdapterOfLastMerchantSearch = new LastMerchantSearchDeleteAdapter(cacheDatabase);
    this.__updateAdapterOfLastMerchantSearch = new LastMerchantSearchUpdateAdapter(this, cacheDatabase);
  }

  @Override
  public final void add(LastMerchantSearch lastMerchantSearch) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.__updateAdapterOfLastMerchantSearch.handle(lastMerchantSearch);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public final Flowable getLastSearch() {
    // The table-name array tells Room which table to watch, and each committed change to it makes
    // the Flowable rerun the query and emit the newest-first list again. The acquired query takes
    // no arguments and is released by the callable's finalize, not here.
    return RxRoom.createFlowable(this.database, new String[]{"lastmerchantsearch"}, new LastMerchantSearchListQuery(this, RoomSQLiteQuery.acquire("SELECT * FROM `lastmerchantsearch` ORDER BY dateTime DESC", 0)));
  }

  @Override
  public final void delete(java.util.List<LastMerchantSearch> items) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // handleMultiple runs the delete statement once per item inside this one transaction, so an
      // empty list commits without touching any row.
      this.__deletionAdapterOfLastMerchantSearch.handleMultiple(items);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public final void addVarargs(LastMerchantSearch... items) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The varargs and Iterable forms share one adapter and differ only in the insert overload
      // they call.
      this.__insertOrReplaceAdapterOfLastMerchantSearch.insert(items);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public final void addAll(Iterable<? extends LastMerchantSearch> items) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.__insertOrReplaceAdapterOfLastMerchantSearch.insert(items);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}
