/*
 * Packs many unrelated callbacks into one class. Each interface method casts the stored target to
 * the type it expects, and kind chooses among branches only inside c() and then(). The other
 * methods ignore kind, so a caller must pair kind and target with the interface it hands this
 * object to; a mismatch fails with ClassCastException when the callback fires. The callbacks cover
 * activity results for sign-up and PDF screens, swipe refresh, event store cleanup, analytics
 * connector wiring, marketing SDK initialization, messaging registration replies, combining three
 * values into a Card, and switching transaction search results.
 */
package app.scheduling;

import android.app.Activity;
import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.salesforce.marketingcloud.InitializationStatus;
import com.salesforce.marketingcloud.MarketingCloudConfig;
import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleReadyListener;

import analytics.AnalyticsDeferredProxy;
import analytics.CrashlyticsAnalyticsListener;
import app.benefits.TransactionRepository;
import app.resources.ResourceIds;
import app.spend.SpendViewModel;
import app.ui.base.BaseAuthenticationFragment;
import blocking.BlockingEventLogger;
import breadcrumbs.BreadcrumbSource;
import combining.Combiner3;
import connector.AnalyticsConnector;
import connector.ListenerHandle;
import dialogs.LoadingDialog;
import events.AnalyticsEventLogger;
import functions.Function3;
import guard.CriticalSectionGuard;
import handlers.BreadcrumbHandler;
import inject.Deferred;
import inject.Provider;
import logging.Logger;
import mapping.MapFunction;
import pdf.PdfData;
import pdf.PdfFragment;
import pdf.PdfViewModel;
import search.transactions.TransactionSearchViewModel;
import store.EventStore;
import tasks.Continuation;
import tasks.Task;

import fr.telrador.benefits.common.model.telrador.ProductId;
import fr.telrador.benefits.common.model.open.Card;
import fr.telrador.benefits.ui.authentication.CreateAccountActivity;
import fr.telrador.benefits.ui.cado.spend.CadoSpendFragment;
import fr.telrador.benefits.ui.common.tools.PdfDowloaderToolsKt;
import fr.telrador.benefits.ui.spend.v2.SpendFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class CallbackAdapter
	implements
	CriticalSectionGuard.CriticalSection,
	Deferred.DeferredHandler,
	Continuation,
	MarketingCloudSdk.InitializationListener,
	Combiner3,
	androidx.activity.result.b_2,
	SwipeRefreshLayout.f_2,
	MapFunction {

	/**
	 * Receiver of every callback; its runtime type must match the branch that runs, and it is cast
	 * without a check.
	 */
	public final Object target;

	/**
	 * Picks the branch in c() and then(). c() handles 8, 9 and 10, then() handles 3, and any other
	 * value falls to their default branches.
	 */
	public final int kind;

	@Override
	public void c(final Object o) {
		final int kind = this.kind;

		switch (kind) {
			case 8: {
				final Activity context = (CreateAccountActivity) this.target;
				final androidx.activity.result.a_2 result = (androidx.activity.result.a_2) o;

				// Finishes the sign-up activity only when the result's d field is -1; any other
				// value leaves the activity open.
				if (result.d == -1) {
					context.finish();
				}

				break;
			}

			case 9: {
				final PdfFragment navigator = (PdfFragment) this.target;
				final androidx.activity.result.a_2 result = (androidx.activity.result.a_2) o;

				final PdfData value = (PdfData) ((PdfViewModel) navigator.pdfViewModel.getValue()).pdfData.getValue();
				// When no PDF data is loaded yet, null bytes are passed on to handlePdfResult
				// instead of failing here.
				final byte[] bytes = value != null ? value.bytes : null;

				PdfDowloaderToolsKt.handlePdfResult(navigator, result, bytes, navigator.getPdfViewerActionId());

				break;
			}

			case 10: {
				final CadoSpendFragment context = (CadoSpendFragment) this.target;
				final androidx.activity.result.a_2 result = (androidx.activity.result.a_2) o;

				final PdfData value = (PdfData) ((PdfViewModel) context.spendViewModel.getValue()).pdfData.getValue();
				final byte[] bytes = value != null ? value.bytes : null;

				// Same flow as the PDF fragment branch, but it uses a fixed navigation action id
				// instead of one read from the fragment.
				PdfDowloaderToolsKt.handlePdfResult(
					context,
					result,
					bytes,
					ResourceIds.action_cado_spend_to_to_pdf_viewer
				);

				break;
			}

			// Every kind other than 8, 9 and 10 lands here, so for those kinds the target must be
			// a BaseAuthenticationFragment.
			default: {
				final Fragment baseAuthenticationFragment = (BaseAuthenticationFragment) this.target;

				final Dialog dialog = LoadingDialog.current;

				if (dialog != null && dialog.isShowing()) {
					final Dialog shownDialog = LoadingDialog.current;

					if (shownDialog != null) {
						shownDialog.dismiss();
					}
				}

				// The shared reference is cleared even when the dialog was not showing, so no
				// later reader finds a stale dialog.
				LoadingDialog.current = null;

				baseAuthenticationFragment.requireActivity().finish();

				break;
			}
		}
	}

	public CallbackAdapter(final int kind, final Object target) {
		this.kind = kind;
		this.target = target;
	}

	/**
	 * Pull-to-refresh handler: asks the spend screen's view model to reload.
	 */
	@Override
	public void a() {
		final SpendFragment spendFragment = (SpendFragment) this.target;

		((SpendViewModel) spendFragment.spendViewModel.getValue()).refresh();
	}

	/**
	 * Runs inside the guard and returns the result of the event store's cleanUp. UploadRetryTask
	 * builds this with kind 0 before each upload attempt.
	 */
	@Override
	public Object execute() {
		return ((EventStore) target).cleanUp();
	}

	/**
	 * Called once the analytics connector is provided; wires Crashlytics breadcrumbs and event
	 * logging to it.
	 */
	@Override
	public void handle(final Provider provider) {
		final AnalyticsDeferredProxy proxy = (AnalyticsDeferredProxy) this.target;

		final Logger logger = Logger.instance;
		logger.debug("AnalyticsConnector now available.");

		final AnalyticsConnector connector = (AnalyticsConnector) provider.get();
		final AnalyticsEventLogger eventLogger = new AnalyticsEventLogger(7, connector);
		final CrashlyticsAnalyticsListener listener = new CrashlyticsAnalyticsListener();

		// Tries the clx origin first and falls back to crash only when that returns null; if both
		// return null, the warning below is logged and nothing is swapped.
		ListenerHandle handle = connector.registerListener("clx", listener);

		if (handle == null) {
			if (Log.isLoggable("FirebaseCrashlytics", 3)) {
				Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.",
					null);
			}

			handle = connector.registerListener("crash", listener);

			if (handle != null) {
				Log.w("FirebaseCrashlytics",
					"A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
					null);
			}
		}

		if (handle != null) {
			logger.debug("Registered Firebase Analytics listener.");

			final BreadcrumbSource breadcrumbSource = new BreadcrumbSource(4);
			final BlockingEventLogger blockingEventLogger = new BlockingEventLogger(eventLogger, TimeUnit.MILLISECONDS);

			// Under the proxy's lock, handlers collected before the connector existed are moved
			// into the new source. The listener and the proxy then switch to the new source and
			// logger together, so code that synchronizes on proxy never sees one updated without
			// the other.
			synchronized (proxy) {
				for (final BreadcrumbHandler handler : (ArrayList<BreadcrumbHandler>) proxy.breadcrumbHandlers) {
					breadcrumbSource.registerHandler(handler);
				}

				listener.breadcrumbReceiver = breadcrumbSource;
				listener.eventLogger = blockingEventLogger;
				proxy.breadcrumbSource = breadcrumbSource;
				proxy.eventLogger = blockingEventLogger;
			}
		} else {
			logger.warn("Could not register Firebase Analytics listener; a listener is already registered.", null);
		}
	}

	@Override
	public void complete(final InitializationStatus status) {
		// Forwards the stored listener and the initialization status to MarketingCloudConfig.b.
		MarketingCloudConfig.b((ModuleReadyListener) target, status);
	}

	@Override
	public Object then(final Task task) {
		try {
			switch (this.kind) {
				// Only releases one count of the latch so that a thread waiting on it can go on;
				// the task result is ignored.
				case 3: {
					final CountDownLatch latch = (CountDownLatch) target;

					latch.countDown();

					return null;
				}
				default: {
					final BaseBundle bundle = (Bundle) task.getResult(IOException.class);

					if (bundle == null) {
						throw new IOException("SERVICE_NOT_AVAILABLE");
					}

					// Returns registration_id if present, else the unregistered value. Only when
					// both are missing does the error field pick the exception. For example, a
					// bundle holding only error=RST throws INSTANCE_ID_RESET, error=X throws X,
					// and an empty bundle is logged and throws SERVICE_NOT_AVAILABLE.
					String string = bundle.getString("registration_id");

					if (string == null) {
						string = bundle.getString("unregistered");

						if (string == null) {
							final String error = bundle.getString("error");

							if ("RST".equals(error)) {
								throw new IOException("INSTANCE_ID_RESET");
							}

							if (error != null) {
								throw new IOException(error);
							}

							Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());

							throw new IOException("SERVICE_NOT_AVAILABLE");
						}
					}

					return string;
				}
			}

		} catch (Throwable throwable) {
			// Every throwable, including the IOExceptions raised above, is rethrown unchanged;
			// sneakyThrow lets checked ones leave a method that does not declare them.
			throw sneakyThrow(throwable);
		}
	}

	@Override
	public Object combine(final Object p0, final Object p1, final Object p2) {
		final Function3 function = (Function3) target;

		// The three-argument function's result is cast to Card, so the function must return one.
		return (Card) function.invoke(p0, p1, p2);
	}

	@Override
	public Object apply(final Object o) {
		final TransactionSearchViewModel viewModel = (TransactionSearchViewModel) this.target;
		final String query = (String) o;

		final LiveData results;

		// An empty query shows all transactions. Any other text searches within the APZ product,
		// so "abc" calls searchByProduct("abc", "APZ"). A null query throws NullPointerException.
		if (query.length() == 0) {
			results = viewModel.allTransactions;
		} else {
			final TransactionRepository repository = viewModel.repository;
			final ProductId productId = ProductId.APZ;

			results = repository.transactionDao.searchByProduct(query, productId.name());
		}

		return results;
	}

	// Rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		// The cast to T is erased and checks nothing, so the original throwable is thrown as it
		// is. The RuntimeException return type only lets callers write throw before the call.
		throw (T) thrown;
	}
}
