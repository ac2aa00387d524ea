/*
 * A single callback object implements many listener and task interfaces. In methods with several
 * branches, kind picks the branch, and target is cast to the type that branch expects, so a
 * mismatched kind and target pair fails with a ClassCastException. The branches cover
 * pull-to-refresh reloads, forwarding a task outcome, activating fetched remote config, toggling
 * the wallet button, running the next queued navigation block, publishing provider lists and
 * filtering search suggestions. execute, onActivityResult, onConfigureTab and the two-argument
 * apply have no kind check and cast target to one fixed type.
 */
package app.ui.callbacks

import android.util.Log
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.benefits.navigation.NavigationQueue
import app.cse.news.NewsCseFragment
import lambda.UserIdViewModel
import app.scheduling.SchedulerHolder
import search.transactions.TransactionSearchViewModel
import app.wallet.ProviderEquipmentViewModel
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import common.ProviderRules
import configstore.ConfigSnapshot
import experiments.ExperimentException
import fr.telrador.benefits.common.model.equipment.Provider
import fr.telrador.benefits.common.model.equipment.ProviderId
import fr.telrador.benefits.ui.cardmanager.CardManagerFragment
import fr.telrador.benefits.ui.common.tools.enablePush
import fr.telrador.benefits.ui.common.tools.filterAndSortAlphabeticalStartsWithThenContains
import fr.telrador.benefits.ui.common.tools.runOnline
import fr.telrador.benefits.ui.news.NewsFragment
import fr.telrador.benefits.ui.pushnotification.PushNotificationBottomSheetFragment
import fr.telrador.benefits.ui.spend.list.CardsListFragment
import fr.telrador.benefits.ui.transaction.TransactionsFragment
import guard.LockGuard
import logging.ErrorLogger
import org.json.JSONException
import reactive.Combiner
import remoteconfig.RemoteConfigClient
import transform.Mapper
import java.util.concurrent.ScheduledFuture

/**
 * Callback shared by several screens; [kind] selects which behaviour runs on [target].
 */
@Suppress("MemberVisibilityCanBePrivate", "PrivatePropertyName", "FunctionName", "UNCHECKED_CAST")
class MultiCallback(val kind: Int, val target: Any?) :
    LockGuard.CriticalBlock<Any?>, Continuation<Any?, Any?>, OnCompleteListener<Any?>,
    Combiner<Any?, Any?, Any?>, Mapper<Any?, Any?>,
    TabLayoutMediator.TabConfigurationStrategy, SwipeRefreshLayout.OnRefreshListener,
    ActivityResultCallback<Any?> {

    override fun onRefresh() {
        when(kind) {
            11 -> (target as NewsCseFragment).let {
                // runOnline returning false means the reload did not start, so the refresh
                // indicator is switched off here rather than left spinning.
                if (!it.runOnline(action = NewsCseFragment.ReloadAction(it))) {
                    it.binding.actionView.isRefreshing = false
                }
            }

            // Kind 13 starts reloads of the equipment list and the user id; this branch does not
            // change the refresh indicator.
            13 -> (target as CardsListFragment).let {
                (it.listViewModel.value as ProviderEquipmentViewModel).loadEquipments()
                (it.cadoViewModel.value as UserIdViewModel).loadUserId()
            }

            // transactions
            else -> (target as TransactionsFragment).let {
                // Follows the same pattern as kind 11, but acts on the list view's refresh
                // indicator.
                if (!it.runOnline(action = TransactionsFragment.RetryProductAction(it))) {
                    it.binding.listView.isRefreshing = false
                }
            }
        }
    }

    /**
     * As a LockGuard critical block, it schedules the target's scheduler and returns null, since
     * there is no result to carry.
     */
    override fun execute(): Any? {
        (target as SchedulerHolder).scheduler.schedule()
        return null
    }

    override fun onActivityResult(result: Any?) {
        (target as PushNotificationBottomSheetFragment).apply {
            // The cast requires result to be a non-null Boolean; any other value throws before the
            // push setting or the fragment state is touched.
            enablePush(requireActivity(), result as Boolean)
            refreshState()
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        (target as NewsFragment).let {
            // position indexes newsTabsTitles, which holds string resource ids; a position past
            // the end of that array throws.
            val text = it.getString(it.newsTabsTitles[position])
            tab.text = text
        }
    }

    @Throws(Exception::class)
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            // Kind 2 copies the task's outcome into the TaskCompletionSource: its result on
            // success, otherwise its exception. The !! assumes that a failed task always carries
            // an exception.
            2 -> {
                val tcs = target as TaskCompletionSource<Any?>
                if (task.isSuccessful) {
                    tcs.setResult(task.result)
                } else {
                    tcs.setException(task.exception!!)
                }
                return null
            }
            else -> (target as RemoteConfigClient).let {
                var z = false
                if (task.isSuccessful) {
                    val cache = it.fetchedCache
                    // The fetched cache, now activated, is reset to a completed null task and its
                    // file is deleted. Each step holds the lock of the object it changes.
                    synchronized(cache) { cache.cachedTask = Tasks.forResult(null) }
                    val storage = cache.storage
                    synchronized(storage) { storage.context.deleteFile(storage.fileName) }
                    // A null snapshot skips the experiment update and only logs an error; z still
                    // becomes true.
                    if (task.result != null) {
                        val jSONArray = (task.result as ConfigSnapshot).experiments
                        if (it.abTesting != null) {
                            try {
                                // Parse and update failures are logged, not rethrown, so the
                                // returned value stays true.
                                it.abTesting.replaceExperiments(RemoteConfigClient.toExperimentList(jSONArray))
                            } catch (e: JSONException) {
                                Log.e(
                                    "FirebaseRemoteConfig",
                                    "Could not parse ABT experiments from the JSON response.",
                                    e
                                )
                            } catch (e2: ExperimentException) {
                                Log.w("FirebaseRemoteConfig",
                                    "Could not update ABT experiments.",
                                    e2)
                            }
                        }
                    } else {
                        Log.e("FirebaseRemoteConfig",
                            "Activated configs written to disk are null.")
                    }
                    z = true
                }
                return z
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when(kind) {
            // Kind 3 cancels the scheduled future when the task completes, without interrupting it
            // if it is already running.
            3 -> (target as ScheduledFuture<*>).cancel(false)
            else -> (target as CardManagerFragment).apply {
                binding.apply {
                    // The wallet button shows when the task failed or returned false, and hides
                    // only on a successful true result; for example, a successful false keeps it
                    // visible.
                    ibGoogleWallet.isVisible = !task.isSuccessful || !(task.result as Boolean)
                }
            }
        }
    }

    override fun apply(t: Any?): Any? {
        when (kind) {
            // Kind 8 handles the end of a navigation block and always returns Unit.
            8 -> {
                (target as NavigationQueue)
                    .apply {
                        // Holding the queue's lock keeps lastNavTag and tasks consistent. Only a
                        // false value advances the queue.
                        synchronized(this) {
                            if (!(t as Boolean)) {
                                (lastNavTag ?: run {
                                    ErrorLogger.error("lastNavTag must not be null, navBlocks size ${tasks.size} $tasks")
                                    return Unit
                                }).also { tasks.remove(it) }

                                if (tasks.isNotEmpty()) {
                                    // busy is set to true because another block is about to run.
                                    busy.value = true
                                    // run the queued block with the lowest priority
                                    tasks.iterator().let {
                                        // A linear scan finds the lowest priority. Only a strictly
                                        // greater priority is replaced, so on ties the entry
                                        // iterated first wins; for example, priorities 3, 1, 1
                                        // pick the first 1.
                                        var first = it.next()
                                        while (it.hasNext()) {
                                            val second = it.next()
                                            if (first.value.priority > second.value.priority) {
                                                first = second
                                            }
                                        }
                                        lastNavTag = first.key
                                        // The chosen block runs inside the lock, after lastNavTag
                                        // already names it.
                                        first.value.block.invoke()
                                    }

                                } else {
                                    // With the queue empty, lastNavTag is cleared; busy is not
                                    // changed in this branch.
                                    lastNavTag = null
                                }
                            }
                        }
                    }
                return Unit
            }

            // Kind 9 publishes a provider list into one LiveData per provider id, plus a
            // highlighted one.
            9 -> {
                (target as ProviderEquipmentViewModel).apply {
                    val providers = t as List<Provider>?
                    onProvidersReceived()
                    // A null list clears every provider and the highlight; providerPresence is not
                    // touched in this case.
                    if (providers == null) {
                        nitProvider.value = null
                        tcProvider.value = null
                        lpcProvider.value = null
                        comiteoProvider.value = null
                        guestClubProvider.value = null
                        telbetraProvider.value = null
                        highlightedProvider.value = null
                    } else {
                        var highlightComiteo = false
                        var highlightGuestClub = false
                        for (provider in providers) {
                            // Ids are matched against enum names, and unknown ids are ignored. A
                            // repeated id overwrites the earlier provider in its LiveData.
                            when (provider.id) {
                                ProviderId.NIT.name -> {
                                    nitProvider.value = provider
                                    providerPresence[ProviderId.NIT] = true
                                }
                                ProviderId.LPC.name -> {
                                    lpcProvider.value = provider
                                    providerPresence[ProviderId.LPC] = true
                                }
                                ProviderId.TC.name -> {
                                    tcProvider.value = provider
                                    providerPresence[ProviderId.TC] = true
                                }
                                ProviderId.COMITEO.name -> {
                                    comiteoProvider.value = provider
                                    // Comiteo is highlighted only when ProviderRules marks it
                                    // eligible, while any Guest Club entry is highlighted.
                                    if (ProviderRules.isEligible(provider)) {
                                        highlightComiteo = true
                                    }
                                    providerPresence[ProviderId.COMITEO] = true
                                }
                                ProviderId.GUEST_CLUB.name -> {
                                    guestClubProvider.value = provider
                                    providerPresence[ProviderId.GUEST_CLUB] = true
                                    highlightGuestClub = true
                                }
                                ProviderId.TELBETRA.name -> {
                                    telbetraProvider.value = provider
                                    providerPresence[ProviderId.TELBETRA] = true
                                }
                            }
                        }
                        // clear the providers that were not part of the list
                        for ((key, present) in providerPresence) {
                            if (!present) {
                                // NIT, LPC, TC, COMITEO and TELBETRA map to their own LiveData;
                                // any other key, GUEST_CLUB included, maps to the guest club one.
                                val liveData = when (key) {
                                    ProviderId.NIT -> nitProvider
                                    ProviderId.LPC -> lpcProvider
                                    ProviderId.TC -> tcProvider
                                    ProviderId.COMITEO -> comiteoProvider
                                    ProviderId.TELBETRA -> telbetraProvider
                                    else -> guestClubProvider
                                }
                                liveData.value = null
                            }
                        }
                        // Comiteo outranks Guest Club: when both are present and Comiteo is
                        // eligible, Comiteo is the highlighted provider.
                        highlightedProvider.value = if (highlightComiteo) {
                            comiteoProvider.value
                        } else if (highlightGuestClub) {
                            guestClubProvider.value
                        } else {
                            null
                        }
                    }
                }
                return Unit
            }

            else -> (target as TransactionSearchViewModel).apply {
                // An empty list returns the existing suggestions LiveData. Otherwise a new
                // LiveData holds t filtered and sorted against currentQuery; t must be a non-null
                // List, or the cast throws.
                return if ((t as List<*>).isEmpty()) {
                    suggestions
                } else MutableLiveData(filterAndSortAlphabeticalStartsWithThenContains(
                    t,
                    currentQuery
                ))
            }
        }
    }

    /**
     * As a Combiner, target must be a two-argument function, which receives both values unchanged
     * and supplies the result.
     */
    override fun apply(first: Any?, second: Any?): Any? {
        return (target as (Any?, Any?) -> Any?).invoke(first, second)
    }
}
