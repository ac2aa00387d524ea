/*
 * Tracks a screen's in-flight requests as a list of action values and turns each request's start,
 * success and failure into one-shot events. subscribeItem, subscribeCompletable and the toLiveData
 * extensions list the action when they start. They unlist it and fire a success or error event
 * when the request ends, on the main scheduler. A 401 HTTP failure also fires errorEvents, and in
 * the two subscribe methods any other HTTP failure sets lastErrorMessage. Subscriptions from the
 * subscribe methods go into disposables, which onCleared disposes.
 */
package app.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.toLiveData
import api.EndpointCodes
import app.codec.DateFormats
import app.livedata.SingleLiveEvent
import logging.ErrorLogger
import org.threeten.bp.LocalDateTime as ClientLocale
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import retrofit2.HttpException
import java.io.Serializable

/**
 * Results are observed on mainScheduler because they are written with LiveData setValue, which
 * must run on the main thread; the methods that start requests call addItem and must be called
 * there too.
 */
abstract class ListViewModel<E>(
    private val mainScheduler: Scheduler
) : ViewModel() {
    /**
     * All actions share this field. Each failure in subscribeItem or subscribeCompletable resets
     * it to null, and only an HTTP failure other than 401 sets it again, so it describes the
     * latest failure only.
     */
    var lastErrorMessage: String? = null
    private val listLiveData = MutableLiveData<List<E>>()

    /**
     * This is the same object as listLiveData, kept in start order with duplicates. addItem and
     * removeItem rely on its value never being null, which the init block ensures and which
     * callers must not undo.
     */
    val listState: MutableLiveData<List<E>> = listLiveData
    /**
     * Emits only when the answer changes: the lists [] then [A] then [A, B] give false, then true,
     * and nothing for the third.
     */
    val hasItems = MediatorLiveData<Boolean>().apply {
        this.addSource(listState) { value ->
            val hasItems = value.isNotEmpty()
            if (hasItems != this.value) {
                this.value = hasItems
            }
        }
    }

    private val addEvents = SingleLiveEvent<E>()
    val addEventsLive: SingleLiveEvent<E> = addEvents
    private val removeEvents = SingleLiveEvent<E>()
    val removeEventsLive: SingleLiveEvent<E> = removeEvents
    private val updateEvents = SingleLiveEvent<E>()
    val updateEventsLive: SingleLiveEvent<E> = updateEvents
    private val errorEvents = SingleLiveEvent<E>()
    val errorEventsLive: SingleLiveEvent<E> = errorEvents

    /** The screens' names for the same events: a request starts, ends well, or fails. */
    val loadingEvent: SingleLiveEvent<E> get() = updateEvents
    /**
     * removeItem fires addEvents on success and removeEvents on failure, which is why successEvent
     * and errorEvent alias those two; addItem fires updateEvents, aliased as loadingEvent.
     */
    val successEvent: SingleLiveEvent<E> get() = addEvents
    val errorEvent: SingleLiveEvent<E> get() = removeEvents

    val disposables = CompositeDisposable()

    init {
        listLiveData.value = mutableListOf()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Removes only the first equal entry and sets the list only when something was removed, but
     * the event fires even when o was not listed. For example, [A, A] with a success leaves [A]
     * and fires addEvents with A.
     */
    fun removeItem(o: E, error: Boolean) {
        val list = listLiveData.value!!.toMutableList()
        if (list.remove(o)) {
            listLiveData.value = list
        }
        if (error) {
            removeEvents.value = o
        } else {
            addEvents.value = o
        }
    }

    /**
     * The loading event fires before the list changes, and setValue dispatches to active observers
     * at once, so those observers still see the list without o.
     */
    private fun addItem(o: E) {
        val list = listLiveData.value!!.toMutableList()
        list.add(o)
        updateEvents.value = o
        listLiveData.value = list
    }

    /**
     * Both callbacks run on mainScheduler. A 401 sets errorEvents and then, like every failure,
     * calls removeItem with error true, so error observers get both events.
     */
    fun <T> subscribeItem(single: Single<T>, o: E): Disposable {
        addItem(o)
        val disposable = single.observeOn(mainScheduler)
            .doOnDispose(DeferredLoadTask(this, o))
            .subscribe(
                {
                    removeItem(o, false)
                }
            ) { error ->
                lastErrorMessage = null
                if (error is HttpException) {
                    if (error.code() == 401) {
                        errorEvents.value = o
                    } else {
                        val endpointCode = error.response()?.raw()?.request?.url
                        val message = error.response()?.raw()?.request?.method
                        val endpointResCode = error.response()?.raw()?.code
                        val logDate = DateFormats.formatPattern(ClientLocale.now(), "yyyyMMddHHmmss")
                        val code: String? = EndpointCodes.resolveEndpointCode("$endpointCode", message)

                        // The message is the endpoint code, x, the response status, x, then the
                        // 14-digit timestamp; for code C7 and status 503 it starts with C7x503x.
                        // Any missing part prints as null.
                        lastErrorMessage = String.format("%sx%dx%s", code, endpointResCode, logDate)
                    }
                }
                ErrorLogger.log(error)
                removeItem(o, true)
            }
        // Kept in disposables so that onCleared cancels a pending request; the caller may also
        // dispose the returned one sooner.
        disposables.add(disposable)
        return disposable
    }

    @JvmName("subscribeSingleItem")
    fun <T> Single<T>.subscribeItem(o: E): Disposable = subscribeItem(this, o)

    /**
     * Same flow as subscribeItem for a Completable, but the disposable is not returned and is kept
     * only in disposables.
     */
    fun subscribeCompletable(completable: Completable, o: E) {
        addItem(o)
        val disposable = completable.observeOn(mainScheduler)
            .doOnDispose(DeferredLoadTask(this, o))
            .subscribe(
                {
                    removeItem(o, false)
                }
            ) { error ->
                lastErrorMessage = null
                if (error is HttpException) {
                    if (error.code() == 401) {
                        errorEvents.value = o
                    } else {
                        val endpointCode = error.response()?.raw()?.request?.url
                        val message = error.response()?.raw()?.request?.method
                        val endpointResCode = error.response()?.raw()?.code
                        val logDate = DateFormats.formatPattern(ClientLocale.now(), "yyyyMMddHHmmss")
                        val code: String? = EndpointCodes.resolveEndpointCode("$endpointCode", message)

                        lastErrorMessage = String.format("%sx%dx%s", code, endpointResCode, logDate)
                    }
                }
                ErrorLogger.log(error)
                removeItem(o, true)
            }
        disposables.add(disposable)
    }

    /**
     * addItem runs as soon as this is called, but the source is subscribed only while the returned
     * LiveData has active observers, so the action stays listed until then. The flag stops a
     * resubscription after inactivity from unlisting the action twice. On error, serializable is
     * emitted as a fallback when it is not null. lastErrorMessage is not touched, and the
     * subscription is not added to disposables.
     */
    fun <T> Observable<T>.toLiveData(
        serializable: T,
        o: E
    ): LiveData<T> {
        // Ensures the item is removed only once, on the first value or on the error
        var flag = false
        addItem(o)
        return observeOn(mainScheduler)
            .doOnNext {
                if (!flag) {
                    removeItem(o, false)
                    flag = true
                }
            }
            .doOnError { error ->
                if (error is HttpException) {
                    // Only a 401 gets its own event here; other errors are just logged before the
                    // action is unlisted.
                    if (error.code() == 401) {
                        errorEvents.value = o
                    }
                }
                ErrorLogger.log(error)
                if (!flag) {
                    removeItem(o, true)
                    flag = true
                }
            }
            .onErrorResumeNext(Observable.fromIterable(listOfNotNull(serializable)))
            .toFlowable(BackpressureStrategy.LATEST)
            .toLiveData()
    }

    /** The same for a Flowable source, as an extension. */
    @JvmName("flowableToLiveData")
    fun <T> Flowable<out T>.toLiveData(initialValue: T, loadMode: E): LiveData<T> = toLiveData(this, initialValue, loadMode)

    /** Runs a source for its effects while the action is listed as loading. */
    fun load(source: Observable<*>, action: E) = subscribeCompletable(source.ignoreElements(), action)

    /** The same for a Flowable source, such as a Room query's. */
    fun <T> toLiveData(source: Flowable<out T>, initialValue: T, loadMode: E): LiveData<T> =
        Observable.fromPublisher<T>(source).toLiveData(initialValue, loadMode)

    interface Action
}
