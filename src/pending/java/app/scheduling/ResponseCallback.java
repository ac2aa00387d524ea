/*
 * Bundles three callbacks: a search completion that feeds a single-value emitter, a task
 * continuation, and a guarded read of the next upload batch. kind matters only in then(). There, 1
 * drops a pending request entry and any other value records the remote config fetch outcome. Both
 * paths return the incoming task unchanged, so later steps see the original result.
 */
package app.scheduling;

import app.benefits.AlgoliaSearchHelper;
import client.ClientException;
import client.CompletionHandler;
import guard.CriticalSectionGuard;
import messaging.LogInterceptorProvider;
import operators.SingleCreate;
import plugins.ErrorPlugins;
import reactive.SingleEmitter;
import tasks.Continuation;
import tasks.Task;
import throttling.FetchThrottledException;
import transport.UploadJob;

import fr.telrador.benefits.common.model.cse.CseHit;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public final class ResponseCallback
	implements CriticalSectionGuard.CriticalSection, Continuation, CompletionHandler {

	public final Object owner;

	public final Object extra;

	public final int kind;

	public ResponseCallback(
		final int kind, final Object o, final Object p1) {

		this.kind = kind;
		this.owner = o;
		this.extra = p1;
	}

	@Override
	public void onCompleted(final JSONObject p0, final ClientException p1) {
		final AlgoliaSearchHelper algoliaSearchHelper = (AlgoliaSearchHelper) this.owner;
		final SingleEmitter subscriber = (SingleEmitter) this.extra;

		if (p1 != null) {
			// If the emitter refuses the error, the error goes to the global error hook instead of
			// being dropped.
			if (!((SingleCreate.Emitter) subscriber).tryOnError(p1)) {
				ErrorPlugins.onError(p1);
			}
		} else {
			final List<CseHit> hits = algoliaSearchHelper.hitParser.parseHits(String.valueOf(p0));

			((SingleCreate.Emitter) subscriber).onSuccess(hits);
		}
	}

	@Override
	public Object then(final Task task) {
		final Object h;

		switch (this.kind) {
			case 1: {
				final LogInterceptorProvider tr = (LogInterceptorProvider) this.owner;
				final String context = (String) this.extra;

				// Removes this key's entry while holding the provider's lock.
				synchronized(tr) {
					tr.requests.remove(context);
				}

				h = task;
				break;
			}

			default: {
				final com.google.firebase.remoteconfig.internal.a_2 fetchHandler =
					(com.google.firebase.remoteconfig.internal.a_2) this.owner;
				final Date fetchTime = (Date) this.extra;

				// A successful fetch stores status -1 and the fetch time. A throttled failure
				// stores 2, any other exception stores 1, and a failed task with no exception
				// writes nothing. Each write holds metadata.b's lock.
				if (task.isSuccessful()) {
					final com.google.firebase.remoteconfig.internal.b_2 metadata = fetchHandler.g;

					synchronized (metadata.b) {
						metadata.a.edit().putInt("last_fetch_status", -1)
							.putLong("last_fetch_time_in_millis", fetchTime.getTime())
							.apply();
					}
				} else {
					final Exception exception = task.getException();

					if (exception != null) {
						if (exception instanceof FetchThrottledException) {
							final com.google.firebase.remoteconfig.internal.b_2 metadata = fetchHandler.g;

							synchronized (metadata.b) {
								metadata.a.edit().putInt("last_fetch_status", 2).apply();
							}
						} else {
							final com.google.firebase.remoteconfig.internal.b_2 metadata = fetchHandler.g;

							synchronized (metadata.b) {
								metadata.a.edit().putInt("last_fetch_status", 1).apply();
							}
						}
					}
				}

				h = task;
			}
		}

		return h;
	}

	@Override
	public Object execute() {
		// Runs inside the guard and returns the batch loaded from the event store for this job.
		return ((Uploader) this.owner).eventStore.loadBatch((UploadJob) this.extra);
	}
}
