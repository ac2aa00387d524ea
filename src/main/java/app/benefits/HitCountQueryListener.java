/*
 * Counts search hits for a host's cached index when a Single is subscribed and emits the parsed
 * count. Unlike FilteredQueryListener it passes 0 where that class passes its page size, and it
 * limits the response to the nbHits field through responseFields.
 */
package app.benefits;

import java.util.List;

import org.json.JSONArray;

import client.Query;
import fr.telrador.benefits.common.model.cse.CseNbHits;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.plugins.RxJavaPlugins;
import kotlin.jvm.internal.Intrinsics;

public final class HitCountQueryListener implements SingleOnSubscribe<CseNbHits> {
	public final String host;
	public final List filters;
	public final AlgoliaSearchHelper owner;

	@Override
	public final void subscribe(SingleEmitter<CseNbHits> it) {
		AlgoliaSearchHelper helper = owner;
		List list = filters;
		String host = this.host;
		// host and filters are checked only here, at subscription, not in the constructor.
		Intrinsics.checkNotNullParameter(helper, "this$0");
		Intrinsics.checkNotNullParameter(list, "$filters");
		Intrinsics.checkNotNullParameter(host, "$host");
		Query query = AlgoliaSearchHelper.buildSearchQuery(0, 0, list);
		String[] arr = {"nbHits"};
		JSONArray jsonArray = new JSONArray();
		// The loop runs once, so the array is ["nbHits"] and its string form is what goes into
		// responseFields.
		for (int i = 0; i < 1; i++) {
			jsonArray.put(arr[i]);
		}
		query.set("responseFields", jsonArray.toString());
		// The count goes to the emitter; an error that it no longer takes goes to RxJava's handler.
		AlgoliaSearchHelper.getCachedIndex(host).search(query, (response, error) -> {
			if (error != null) {
				if (!it.tryOnError(error)) {
					RxJavaPlugins.onError(error);
				}
			} else {
				it.onSuccess(helper.getAlgoliaGsonConverter().searchCount(String.valueOf(response)));
			}
		});
	}

	public HitCountQueryListener(AlgoliaSearchHelper owner, String host, List filters) {
		this.owner = owner;
		this.filters = filters;
		this.host = host;
	}
}
