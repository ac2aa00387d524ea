package app.benefits;

import java.util.List;

import collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import app.scheduling.ResponseCallback;

public final class FilteredQueryListener implements tg.r_2 {
	public final String host;
	public final List filters;
	public final int pageSize;
	public final AlgoliaSearchHelper owner;

	public FilteredQueryListener(AlgoliaSearchHelper owner, String host) {
		// Filters are always empty and the page size is always 3, and the constructor offers no
		// way to change either.
		this.filters = EmptyList.INSTANCE;
		this.pageSize = 3;
		this.owner = owner;
		this.host = host;
	}

	@Override
	public final void a(hh.b_2.a_2 it) {
		AlgoliaSearchHelper helper = owner;
		List list = filters;
		int pageSize = this.pageSize;
		String host = this.host;
		Intrinsics.checkNotNullParameter(helper, "this$0");
		Intrinsics.checkNotNullParameter(list, "$filters");
		Intrinsics.checkNotNullParameter(host, "$host");
		z2.j_2 query = AlgoliaSearchHelper.buildSearchQuery(pageSize, 0, list);
		// The results and the emitter it are handed to ResponseCallback variant 3.
		AlgoliaSearchHelper.getCachedIndex(host).p(query, new ResponseCallback(3, helper, it));
	}
}
