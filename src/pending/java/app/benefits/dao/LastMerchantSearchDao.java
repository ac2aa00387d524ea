package app.benefits.dao;

import converter.Converters;

import fr.telrador.benefits.common.dao.common.CacheDatabase;
import fr.telrador.benefits.common.model.open.LastMerchantSearch;

public final class LastMerchantSearchDao extends LastMerchantSearchStore {
  public final LastSearchDao __deletionAdapterOfLastMerchantSearch;
  public final LastMerchantSearchClearAllQuery __updateAdapterOfLastMerchantSearch;
  public final LastMerchantSearchUpdateAdapter __upsertionAdapterOfLastMerchantSearch;
  public final Converters converters = new Converters();
  public final o1.r_2 database;

  public LastMerchantSearchDao(CacheDatabase cacheDatabase) {
    this.database = cacheDatabase;
    // this adapter is created but not kept
    new LastMerchantSearchInsertAdapter(this, cacheDatabase);
    this.__updateAdapterOfLastMerchantSearch = new LastMerchantSearchClearAllQuery(this, cacheDatabase);
    this.__deletionAdapterOfLastMerchantSearch = new LastSearchDao(cacheDatabase);
    this.__upsertionAdapterOfLastMerchantSearch = new LastMerchantSearchUpdateAdapter(this, cacheDatabase);
  }

  @Override
  public final void insert(Object lastMerchantSearch) {
    // An argument that is not a LastMerchantSearch fails here with a ClassCastException.
    LastMerchantSearch search = (LastMerchantSearch) lastMerchantSearch;
    this.database.b();
    this.database.c();
    try {
      this.__upsertionAdapterOfLastMerchantSearch.f(search);
      this.database.o();
    } finally {
      // This is in finally so it runs whether the write throws or succeeds.
      this.database.k();
    }
  }

  @Override
  public final gh.d_2 getLastSearch() {
    // Newest search comes first. The lowercase table name reaches the same table as
    // `LastMerchantSearch`, because SQLite table names ignore case.
    return o1.b0_2.a(this.database, new String[]{"lastmerchantsearch"}, new LastMerchantSearchListQuery(this, o1.t_2.a(0, "SELECT * FROM `lastmerchantsearch` ORDER BY dateTime DESC")));
  }

  @Override
  public final void insertAll(Object[] items) {
    // The array itself must be a LastMerchantSearch[]. An Object[] that merely holds searches
    // fails this cast.
    LastMerchantSearch[] searches = (LastMerchantSearch[]) items;
    this.database.b();
    this.database.c();
    try {
      this.__updateAdapterOfLastMerchantSearch.h(searches);
      this.database.o();
    } finally {
      this.database.k();
    }
  }
}
