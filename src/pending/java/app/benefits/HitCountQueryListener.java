package app.benefits;

import java.util.List;

import org.json.JSONArray;

import app.scheduling.DelegatingCallback;
import kotlin.jvm.internal.Intrinsics;

public final class HitCountQueryListener implements tg.r_2 {
	public final String host;
	public final List filters;
	public final AlgoliaSearchHelper owner;

	@Override
	public final void a(hh.b_2.a_2 it) {
		AlgoliaSearchHelper helper = owner;
		List list = filters;
		String host = this.host;
		Intrinsics.checkNotNullParameter(helper, "this$0");
		Intrinsics.checkNotNullParameter(list, "$filters");
		Intrinsics.checkNotNullParameter(host, "$host");
		// A page size of 0 asks for no hits, because only the total count is wanted here.
		z2.j_2 query = AlgoliaSearchHelper.buildSearchQuery(0, 0, list);
		String[] arr = {"nbHits"};
		JSONArray jsonArray = new JSONArray();
		for (int i = 0; i < 1; i++) {
			jsonArray.put(arr[i]);
		}
		// Limits the response to the nbHits field, passed as the serialized JSON array ["nbHits"].
		query.b(jsonArray.toString(), "responseFields");
		AlgoliaSearchHelper.getCachedIndex(host).p(query, new DelegatingCallback(helper, it));
	}

	public HitCountQueryListener(AlgoliaSearchHelper owner, String host, List filters) {
		this.owner = owner;
		this.filters = filters;
		this.host = host;
	}
}
