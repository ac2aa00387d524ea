/*
 * Acts as one callback object that takes on many roles: depending on the interface it is called
 * through and on kind, it uploads a compressed request over HTTP, edits or reads SQLite event
 * data, runs a transaction search, handles activity results, registers event handlers, finishes
 * crash-report enqueueing, chains remote-config tasks, drives wallet calls, resolves
 * location-settings failures, refreshes categories or hands an event to the marketing SDK. The two
 * constructor fields are its only state. Only apply(input), onActivityResult and onComplete branch
 * on kind. The other methods ignore kind and cast target to one fixed type. A kind paired with a
 * target of the wrong type fails with ClassCastException at the first cast of that branch.
 */
package app.callback2

import analytics.DeferredSource
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.webkit.URLUtil
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.IntentSenderRequest
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import apicall.ServiceCall
import authflow.SecretAccount
import api.AuthStateStore
import breadcrumbs.DisabledEventSource
import breadcrumbs.EventHandler
import breadcrumbs.EventSource
import cardmanager.CardManagerFragment2
import cctmodel.ServerResponse
import app.sqlite.AuthQuery
import com.telrador.intertitres.jaltebex.smartphone.R
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.events.Event
import com.salesforce.marketingcloud.notifications.NotificationManager
import com.salesforce.marketingcloud.notifications.NotificationMessage
import crashlog.CrashLogger
import crashlytics.SessionReport
import dialog.DialogHolder
import encoding.EncodingFailure
import errorlog.ErrorLogger
import fr.telrador.jaltebex.app.BimpliApplication
import fr.telrador.benefits.common.model.telrador.TelradorAccount
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.ui.authentication.OnBoardingActivity
import fr.telrador.benefits.ui.card.wallet.googlewallet.GoogleWalletInAppBottomSheetFragment
import fr.telrador.benefits.ui.common.tools.buildIntentWithFirstNavigation
import fr.telrador.benefits.ui.common.tools.makeAndShowTechnicalErrorSnackbar
import fr.telrador.benefits.ui.spend.cado.CadoCategoriesFragment
import fr.telrador.benefits.ui.splashscreen.SplashScreenActivity
import fr.telrador.benefits.ui.unauthenticated.AuthenticationActivity
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlin.random.Random
import app.storelocator.LocationAwareFragment
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import operations.ClientOperation
import app.callbacks.DelegatingCallback
import persistence.EventStore
import persistence.MultiCallback
import remoteconfig.RemoteConfigClient
import setup.ActivityOperation
import tasks.AsyncResult
import tasks.AsyncResults
import tasks.CompletionHandler
import tasks.CompletionListener
import tasks.FailureListener
import tasks.SuccessHandler
import search.transactions.TransactionSearchViewModel
import translog.LogUtil
import wallet.ResolvableServiceException
import wallet.ServiceException

/**
 * kind picks the branch inside the methods that switch on it, and target is the receiver that each
 * branch casts and acts on; both are set at construction and never reassigned.
 */
class DispatchingCallback(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : EventStore.Function<Any?, Any?>,
    EventSource,
    CompletionHandler<Any?, Any?>,
    SuccessHandler<Any?, Any?>,
    MarketingCloudSdk.WhenReadyListener,
    NotificationManager.NotificationLaunchIntentProvider,
    reactive.TriMapper<Any?, Any?, Any?, Any?>,
    ActivityResultCallback<ActivityResult>,
    CompletionListener<Any?>,
    reactive.BiMapper<Any?, Any?, Any?>,
    FailureListener,
    SwipeRefreshLayout.OnRefreshListener,
    reactive.Mapper<Any?, Any?>,
    transform.Transformer<Any?, Any?> {

    /**
     * Casts target to the categories fragment on every call and asks its view model to load the
     * categories again.
     */
    override fun onRefresh() {
        val thisRef = target as CadoCategoriesFragment
        thisRef.viewModel.loadCategories()
    }

    /**
     * Branches on kind, and each branch casts both target and input to the types it needs: kind 0
     * expects a backend and a request, kind 1 a store and a database, kind 2 a map and a cursor,
     * kind 15 ignores input, and every other kind expects a search view model and a query string.
     */
    override fun apply(input: Any?): Any? {
        return when (kind) {
            // Sends the request body as gzip-compressed JSON by POST and returns a Response of
            // status code, redirect URL and wait millis; connection and write failures are turned
            // into status codes instead of being thrown.
            0 -> {
                val backend = target as CctBackend
                val request = input as CctBackend.Request
                val url = request.url
                val tag = LogUtil.getTag("CctTransportBackend")
                if (Log.isLoggable(tag, Log.INFO)) {
                    Log.i(tag, String.format("Making request to: %s", url))
                }
                val connection = request.url.openConnection() as HttpURLConnection
                // The connect timeout is fixed at 30000 ms, while the read timeout comes from the
                // backend instance.
                connection.connectTimeout = 30000
                connection.readTimeout = backend.readTimeout
                connection.doOutput = true
                // Redirects are not followed automatically, so a 301, 302 or 307 reaches the
                // Location branch below and goes back to the caller as a URL.
                connection.instanceFollowRedirects = false
                connection.requestMethod = "POST"
                connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"))
                // This header matches the GZIPOutputStream wrapping below, and the API key header
                // is added only when the request carries one.
                connection.setRequestProperty("Content-Encoding", "gzip")
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept-Encoding", "gzip")
                val apiKey = request.apiKey
                if (apiKey != null) {
                    connection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }
                try {
                    // The nested use blocks close the gzip stream before the connection stream, so
                    // the compressed body is complete before responseCode is read.
                    connection.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use { stream ->
                            backend.encoder.encode(request.body, BufferedWriter(OutputStreamWriter(stream)))
                        }
                    }
                } catch (e: ConnectException) {
                    // ConnectException and UnknownHostException are caught ahead of the general
                    // IOException so that connection failures become 500 rather than 400.
                    LogUtil.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return CctBackend.Response(500, null, 0L)
                } catch (e: UnknownHostException) {
                    LogUtil.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return CctBackend.Response(500, null, 0L)
                } catch (e: EncodingFailure) {
                    // Encoder failures and any other IOException raised while writing both give
                    // 400 with a wait time of 0.
                    LogUtil.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return CctBackend.Response(400, null, 0L)
                } catch (e: IOException) {
                    LogUtil.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return CctBackend.Response(400, null, 0L)
                }
                val responseCode = connection.responseCode
                val statusTag = LogUtil.getTag("CctTransportBackend")
                if (Log.isLoggable(statusTag, Log.INFO)) {
                    Log.i(statusTag, String.format("Status Code: %d", responseCode))
                }
                LogUtil.debug(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s")
                LogUtil.debug(connection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s")
                // Worked cases: 200 parses the body for nextRequestWaitMillis, 404 returns
                // Response(404, null, 0), and 302 skips this block and returns the Location URL.
                if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                    if (responseCode != 200) {
                        return CctBackend.Response(responseCode, null, 0L)
                    }
                    connection.inputStream.use { inputStream ->
                        val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                            GZIPInputStream(inputStream)
                        } else {
                            inputStream
                        }
                        stream.use { body ->
                            val nextRequestMillis =
                                ServerResponse.fromJson(BufferedReader(InputStreamReader(body))).nextRequestWaitMillis
                            return CctBackend.Response(responseCode, null, nextRequestMillis)
                        }
                    }
                }
                // Reached only for 301, 302 and 307, and the wait time is always 0 here.
                val location = connection.getHeaderField("Location")
                return CctBackend.Response(responseCode, URL(location), 0L)
            }
            1 -> {
                val store = target as EventStore
                val database = input as SQLiteDatabase
                // Deletes every row of log_event_dropped, then writes the store clock's current
                // time into last_metrics_upload_ms by joining it into the SQL text; it returns
                // null.
                database.compileStatement("DELETE FROM log_event_dropped").execute()
                database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime())
                    .execute()
                null
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val metadataByEvent = target as MutableMap<Long, MutableSet<EventStore.Metadata>>
                val cursor = input as Cursor
                // Groups the rows by the event id in column 0 and builds each entry from columns 1
                // and 2. For example, rows (7,a,b), (7,c,d), (9,e,f) give key 7 two entries and
                // key 9 one entry. A set is created the first time an id appears.
                while (cursor.moveToNext()) {
                    val eventId = cursor.getLong(0)
                    var set = metadataByEvent[eventId]
                    if (set == null) {
                        set = HashSet()
                        metadataByEvent[eventId] = set
                    }
                    set.add(EventStore.Metadata(cursor.getString(1), cursor.getString(2)))
                }
                null
            }
            // Returns the target account itself and ignores input.
            15 -> target as TelradorAccount
            else -> {
                val thisRef = target as TransactionSearchViewModel
                val query = input as String
                // A searchMode of 1 uses primarySearch, and any other value uses secondarySearch;
                // both send the APZ product id name along with the query.
                if (thisRef.searchMode == 1) {
                    thisRef.repository.api.primarySearch(query, ProductId.APZ.name)
                } else {
                    thisRef.repository.api.secondarySearch(query, ProductId.APZ.name)
                }
            }
        }
    }

    /**
     * Kind 9 handles the onboarding result, and every other kind treats the result as an
     * authorization redirect for the authentication activity.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            9 -> {
                val thisRef: Activity = target as OnBoardingActivity
                // The shared dialog is dismissed if it is showing and then cleared in every case,
                // so no stale reference survives whatever the result code is.
                val shownDialog = DialogHolder.dialog
                if (shownDialog != null && shownDialog.isShowing) {
                    DialogHolder.dialog?.dismiss()
                }
                DialogHolder.dialog = null
                // The activity finishes only on RESULT_OK; any other code leaves it open.
                if (result.resultCode == Activity.RESULT_OK) {
                    thisRef.finish()
                }
            }
            else -> {
                val thisRef = target as AuthenticationActivity
                // Needs a result intent, because a null data throws here before any auth state is
                // touched.
                val data = result.data!!
                val authResponse = AuthorizationResponse.fromIntent(data)
                val authException = AuthorizationException.fromIntent(data)
                val stateStore = AuthStateStore.getInstance(thisRef)
                val authState = stateStore.current
                // The stored state is updated with both the response and the exception and written
                // back before either one is acted on.
                authState.update(authResponse, authException)
                stateStore.replace(authState)
                if (authException != null) {
                    ErrorLogger.instance.log(authException)
                    // Only this one exception constant finishes the activity; other authorization
                    // errors are logged and the activity stays open.
                    if (authException == AuthorizationException.b_2.a) {
                        thisRef.finish()
                    }
                } else if (authResponse != null) {
                    // A token exchange is requested only when there was no exception and a
                    // response is present.
                    val service = AuthorizationService(thisRef)
                    service.performTokenRequest(authResponse.createTokenExchangeRequest(), AuthQuery(), SecretAccount(thisRef))
                    service.dispose()
                }
            }
        }
    }

    override fun register(handler: EventHandler) {
        val thisRef = target as DeferredSource
        // Locks on the deferred source so that checking the current source, queueing the handler
        // and registering it happen as one step.
        synchronized(thisRef) {
            // Handlers registered before the real source is available are kept for later replay
            if (thisRef.source is DisabledEventSource) {
                // The handler is added to pendingHandlers only while the source is disabled, yet
                // it is passed to the current source's register in both cases.
                thisRef.pendingHandlers.add(handler)
            }
            thisRef.source.register(handler)
        }
    }

    /**
     * Returns true when the task succeeded and false otherwise; a failed task is only logged, with
     * its exception.
     */
    override fun handle(task: AsyncResult<Any?>): Any? {
        val enqueued: Boolean
        if (task.isSuccessful) {
            val report = task.result as SessionReport
            val logger = CrashLogger.instance
            logger.debug("Crashlytics report successfully enqueued to DataTransport: " + report.sessionId)
            val reportFile = report.reportFile
            // If the report file cannot be deleted, only a warning is logged, and the result is
            // still true because the report was enqueued.
            if (reportFile.delete()) {
                logger.debug("Deleted report file: " + reportFile.path)
            } else {
                logger.warning("Crashlytics could not delete report file: " + reportFile.path, null)
            }
            enqueued = true
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.exception)
            enqueued = false
        }
        return enqueued
    }

    /**
     * Ignores input, waits for both the fetched and the activated cached tasks, and then continues
     * on the client's executor with a MultiCallback that holds both tasks and kind 3.
     */
    override fun handleSuccess(input: Any?): AsyncResult<Any?> {
        val thisRef = target as RemoteConfigClient
        val fetchedTask = thisRef.fetchedCache.get()
        val activatedTask = thisRef.activatedCache.get()
        return AsyncResults.whenAll(fetchedTask, activatedTask)
            .continueOnSuccess(thisRef.executor, MultiCallback(thisRef, fetchedTask, activatedTask, 3))
    }

    /**
     * Passes all three arguments unchanged to target, which must be a three-argument function.
     */
    override fun apply(first: Any?, second: Any?, third: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val function = target as (Any?, Any?, Any?) -> Any?
        return function(first, second, third)
    }

    /**
     * Kind 10 handles the wallet-id lookup for the wallet bottom sheet, and every other kind sets
     * the card manager's wallet button visibility.
     */
    override fun onComplete(task: AsyncResult<Any?>) {
        when (kind) {
            10 -> {
                val thisRef = target as GoogleWalletInAppBottomSheetFragment
                if (task.isSuccessful) {
                    val walletId = task.result as String
                    val client = thisRef.tapAndPayClient
                    val builder = ServiceCall.Builder<Any?, Any?>()
                    builder.operation = ClientOperation(5, client)
                    builder.methodKey = 2109
                    // The wallet id from the first task is passed, together with the fragment, to
                    // the DelegatingCallback that listens for this second call.
                    client.execute(0, builder.build()).addListener(DelegatingCallback(thisRef, walletId))
                } else {
                    // Needs the failure to be a non-null ServiceException, so any other exception
                    // type, or a missing one, throws here.
                    val exception = (task.exception as ServiceException?)!!
                    // 15002: the selected account has no wallet set up yet
                    if (exception.status.statusCode == 15002) {
                        val client = thisRef.tapAndPayClient
                        val activity = thisRef.requireActivity()
                        val builder = ServiceCall.Builder<Any?, Any?>()
                        builder.operation = ActivityOperation(activity)
                        builder.methodKey = 2112
                        client.execute(0, builder.build())
                        // The fragment is told that wallet creation was requested right after the
                        // call is issued, without waiting for its result.
                        thisRef.onCreateWalletRequested()
                    } else {
                        // Any other status closes and clears the shared dialog, then reports the
                        // error to the fragment and shows the technical-error snackbar.
                        val shownDialog = DialogHolder.dialog
                        if (shownDialog != null && shownDialog.isShowing) {
                            DialogHolder.dialog?.dismiss()
                        }
                        DialogHolder.dialog = null
                        thisRef.onWalletError()
                        thisRef.makeAndShowTechnicalErrorSnackbar()
                    }
                }
            }
            else -> {
                val thisRef = target as CardManagerFragment2
                val googleWalletButton: View = thisRef._binding!!.ibGoogleWallet
                // The button is hidden only when the task succeeded with true; a failed task or a
                // false result shows it.
                googleWalletButton.visibility =
                    if (task.isSuccessful && task.result as Boolean) View.GONE
                    else View.VISIBLE
            }
        }
    }

    /**
     * Every failure path here reports SETTING_TECHNICAL as the reason.
     */
    override fun onFailure(exception: Exception) {
        val thisRef = target as LocationAwareFragment
        val failureReason = LocationAwareFragment.FailureReason.SETTING_TECHNICAL
        // A resolvable failure launches its resolution through the fragment's settings launcher
        // instead of reporting a failure; the outcome then arrives through that launcher.
        if (exception is ResolvableServiceException) {
            try {
                val intentSender = exception.status.resolution.intentSender
                val request = IntentSenderRequest.Builder(intentSender).build()
                thisRef.settingsResultLauncher.launch(request)
            } catch (sendEx: IntentSender.SendIntentException) {
                ErrorLogger.instance.log(sendEx)
                thisRef.handleFailure(failureReason)
            }
        } else {
            ErrorLogger.instance.log(exception)
            thisRef.handleFailure(failureReason)
        }
    }

    /**
     * Passes both arguments unchanged to target, which must be a two-argument function.
     */
    override fun apply(first: Any?, second: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val function = target as (Any?, Any?) -> Any?
        return function(first, second)
    }

    /**
     * Casts target to Event and passes it, together with the ready SDK instance, to c.
     */
    override fun ready(sdk: MarketingCloudSdk) {
        com.salesforce.marketingcloud.events.i_2.c(target as Event, sdk)
    }
}
