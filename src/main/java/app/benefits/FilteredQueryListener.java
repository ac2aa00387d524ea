/*
 * Searches a host's cached index when a Single is subscribed and emits the parsed list of hits.
 * The constructor fixes the page size at 3 and the filter list as empty, so every subscription
 * sends the same query to that host.
 */
package app.benefits;

import java.util.List;

import java.util.Collections;

import client.Query;
import fr.telrador.benefits.common.model.cse.CseHit;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.plugins.RxJavaPlugins;
import kotlin.jvm.internal.Intrinsics;

public final class FilteredQueryListener implements SingleOnSubscribe<List<CseHit>> {
	public final String host;
	public final List filters;
	public final int pageSize;
	public final AlgoliaSearchHelper owner;

	public FilteredQueryListener(AlgoliaSearchHelper owner, String host) {
		// An immutable empty list, so the query carries no filters.
		this.filters = Collections.emptyList();
		this.pageSize = 3;
		this.owner = owner;
		this.host = host;
	}

	@Override
	public final void subscribe(SingleEmitter<List<CseHit>> it) {
		AlgoliaSearchHelper helper = owner;
		List list = filters;
		int pageSize = this.pageSize;
		String host = this.host;
		Intrinsics.checkNotNullParameter(helper, "this$0");
		Intrinsics.checkNotNullParameter(list, "$filters");
		Intrinsics.checkNotNullParameter(host, "$host");
		Query query = AlgoliaSearchHelper.buildSearchQuery(pageSize, 0, list);
		// The hits go to the emitter; an error that it no longer takes goes to RxJava's handler.
		AlgoliaSearchHelper.getCachedIndex(host).search(query, (response, error) -> {
			if (error != null) {
				if (!it.tryOnError(error)) {
					RxJavaPlugins.onError(error);
				}
			} else {
				// String.valueOf turns a null response into the text "null" before parsing, rather
				// than throwing here.
				it.onSuccess(helper.getAlgoliaGsonConverter().searchHits(String.valueOf(response)));
			}
		});
	}
}
