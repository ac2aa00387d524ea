/*
 * Another multi-interface callback. owner and extra are cast to whatever each interface method
 * needs, and kind matters only in execute(). execute() either checks the event store for pending
 * events of an upload job or records dropped-event counts. The other methods deliver parsed search
 * hits to a handler, forward task completion to an intent service, and handle pull-to-refresh on
 * the notifications screen.
 */
package app.scheduling;

import android.content.Intent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.benefits.AlgoliaSearchHelper;
import client.ClientException;
import client.CompletionHandler;
import functions.Function1;
import guard.CriticalSectionGuard;
import messaging.IntentTaskService;
import metrics.DroppedEvent;
import tasks.OnCompleteListener;
import tasks.Task;
import transport.UploadJob;

import fr.telrador.benefits.ui.common.tools.ConnectivityToolsKt;
import fr.telrador.benefits.ui.notifications.NotificationsFragment;
import fr.telrador.benefits.ui.notifications.ReloadAction;

import java.util.Map;

import org.json.JSONObject;

public final class MultiActionCallback
	implements CriticalSectionGuard.CriticalSection, OnCompleteListener, CompletionHandler, SwipeRefreshLayout.f_2 {

	/**
	 * First collaborator; its expected type depends on which interface method is called.
	 */
	public final Object owner;

	public final Object extra;

	/**
	 * Read only by execute(): 0 checks for pending events, and any other value records dropped
	 * events.
	 */
	public final int kind;

	@Override
	public Object execute() {
		final int kind = this.kind;

		switch (kind) {
			case 0: {
				final Uploader scheduler = (Uploader) this.owner;
				final UploadJob job = (UploadJob) this.extra;

				return scheduler.eventStore.hasPendingEventsFor(job);
			}

			default: {
				final Uploader scheduler = (Uploader) this.owner;
				final Map<String, Integer> failures = (Map<String, Integer>) this.extra;

				// Each entry records its count against its key with reason INVALID_PAYLOD; for
				// example, {a=3} calls recordDroppedEvents(3, INVALID_PAYLOD, "a"). An empty map
				// records nothing.
				for (final Map.Entry<String, Integer> failure : failures.entrySet()) {
					final String key = failure.getKey();
					final Integer value = failure.getValue();

					scheduler.metricsCounter.recordDroppedEvents(value, DroppedEvent.Reason.INVALID_PAYLOD, key);
				}

				return null;
			}
		}
	}

	@Override
	public void onCompleted(final JSONObject p0, final ClientException p1) {
		final AlgoliaSearchHelper algoliaSearchHelper = (AlgoliaSearchHelper) this.owner;
		final Function1 handler = (Function1) this.extra;

		// A failed request carries no response, so there are no hits to hand over.
		if (p1 != null) {
			return;
		}

		// String.valueOf turns a null response into the text "null" instead of throwing.
		handler.invoke(algoliaSearchHelper.hitParser.parseHits(String.valueOf(p0)));
	}

	@Override
	public void onComplete(final Task task) {
		IntentTaskService.onTaskComplete((IntentTaskService) this.owner, (Intent) this.extra, task);
	}

	@Override
	public void a() {
		final NotificationsFragment fragment = (NotificationsFragment) this.owner;
		final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.extra;

		// When runOnline returns false, the spinner is stopped and the offline state is shown;
		// otherwise nothing more happens here.
		if (!ConnectivityToolsKt.runOnline(fragment, false, new ReloadAction(fragment))) {
			swipeRefreshLayout.setRefreshing(false);
			fragment.showOfflineState();
		}
	}

	public MultiActionCallback(final int kind, final Object owner, final Object extra) {
		this.kind = kind;
		this.owner = owner;
		this.extra = extra;
	}
}
