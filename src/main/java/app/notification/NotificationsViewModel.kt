/*
 * Gathers the in-app notifications from voucher rights, product holders and Telbetra eligibility,
 * and keeps contribution notifications in a separate list. refresh loads the cached user first and
 * then starts independent loads, each tagged with a LoadTask through subscribeItem. Their
 * callbacks upsert or remove entries by id in one shared notifications list and post a copy of it.
 * One unseenCount covers both lists. upsertNotification and removeNotification move it by one,
 * adjustUnseenCount moves it by the change in unseen contributions, and setUnseenCount floors it
 * at zero and publishes it. updateAllContributions marks contributions as seen and reloads them.
 */
package app.notification

import io.reactivex.Scheduler
import io.reactivex.Single
import timber.log.Timber
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.benefits.AddressUpdateService
import app.benefits.ContributionsRepository
import app.benefits.EmployeeRepository
import app.benefits.TelbetraEligibilityUseCase
import app.benefits.UserRepository
import fr.telrador.benefits.common.model.Notification
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.telrador.TelbetraState
import fr.telrador.benefits.common.model.telrador.VoucherExchangeType
import fr.telrador.benefits.common.remoteconfig.FeatureFlag
import fr.telrador.benefits.common.remoteconfig.RemoteConfigManager
import org.threeten.bp.LocalDate
import app.ui.base.ListViewModel

/**
 * Callers pass these codes to removeNotification, and notificationId turns each one into the id
 * that the matching notification carries, so removal finds the entry by that id.
 */
private const val VOUCHER_EXCHANGE_NOTIFICATION_CODE = 1
private const val CARD_MIGRATION_CODE = 2
private const val REMATERIALIZATION_NOTIFICATION_CODE = 3
private const val TELBETRA_ELIGIBILITY_CODE = 4

/** The id of the notification that each code stands for. */
private fun notificationId(code: Int) = when (code) {
    // Any code other than 1 to 3 falls through to the Telbetra id, not only code 4.
    VOUCHER_EXCHANGE_NOTIFICATION_CODE -> "EXCHANGE"
    CARD_MIGRATION_CODE -> "BALANCE_TRANSFER"
    REMATERIALIZATION_NOTIFICATION_CODE -> "REMATERIALIZATION"
    else -> "TELBETRA_ELIGIBILITY"
}

class NotificationsViewModel(
    private val voucherRepository: AddressUpdateService,
    private val employeeRepository: EmployeeRepository,
    private val bimpliContributionsRepository: ContributionsRepository,
    private val telbetraRepository: TelbetraEligibilityUseCase,
    private val userRepository: UserRepository,
    private val remoteConfigManager: RemoteConfigManager,
    private val mainScheduler: Scheduler
) : ListViewModel<NotificationsViewModel.LoadTask>(mainScheduler) {

    /**
     * Holds a single unseen total for notifications and contributions, and is written only through
     * setUnseenCount, which keeps it at zero or above.
     */
    private var unseenCount = 0
    private var mutableContributions: MutableLiveData<List<Notification>> = MutableLiveData()
    val contributions: LiveData<List<Notification>> = mutableContributions

    /**
     * upsertNotification and removeNotification change this list in place, while observers only
     * ever receive copies posted to mutableNotificationsLive.
     */
    private val notifications = arrayListOf<Notification>()
    private var mutableNotificationsLive: MutableLiveData<List<Notification>> = MutableLiveData()
    val notificationsLive: LiveData<List<Notification>> = mutableNotificationsLive

    private var mutableUnseenCount: MutableLiveData<Int> = MutableLiveData()
    val notificationCounter: LiveData<Int> = mutableUnseenCount

    /**
     * Starts true before any load and is recomputed whenever either source changes; for example, 0
     * notifications and 2 contributions give false.
     */
    val emptyState = MediatorLiveData<Boolean>().apply {
        value = true
        addSource(notificationsLive) { value = isEmpty() }
        addSource(contributions) { value = isEmpty() }
    }

    /**
     * A null value, before anything is posted, counts as 0 items.
     */
    private fun isEmpty() =
        (notificationsLive.value?.size ?: 0) + (contributions.value?.size ?: 0) == 0

    fun refresh() {
        // Voucher and card-migration loads run only for a cached user with hasApzSynchronized.
        // Contributions always load, and the Telbetra check depends on a feature flag.
        // The loads below are started on the main thread, where subscribeItem records them.
        subscribeItem(userRepository.getCachedAuthenticatedUser().observeOn(mainScheduler).map {
            // Without hasApzSynchronized, voucher and card-migration entries are neither added nor
            // removed, so entries from an earlier refresh stay as they are.
            if (it.hasApzSynchronized) {
                subscribeItem(
                    voucherRepository.getVouchers()
                        .flatMap { rights ->
                            if (rights.hasVoucherExchangeAvailable()) {
                                // Exchange info is loaded only when the rights offer an exchange,
                                // and the result is mapped back to rights, so the
                                // rematerialization step below always receives the same rights.
                                employeeRepository.loadVoucherExchangeInfo(rights)
                                    .doOnSuccess {
                                        if (it.getStatus(LocalDate.now()) != VoucherExchangeType.NO_VOUCHER_EXCHANGE) {
                                            // The status is read again before the notification is built
                                            if (it.getStatus(LocalDate.now()) != VoucherExchangeType.NO_VOUCHER_EXCHANGE) {
                                                upsertNotification(
                                                    VoucherExchangeNotification(
                                                        it.accountExchangeStartDate,
                                                        it
                                                    )
                                                )
                                            } else {
                                                removeNotification(VOUCHER_EXCHANGE_NOTIFICATION_CODE)
                                            }
                                        } else {
                                            removeNotification(VOUCHER_EXCHANGE_NOTIFICATION_CODE)
                                        }
                                    } .doOnError{ err ->
                                        Timber.d(err)
                                        // doOnError only observes the failure, which still flows
                                        // past flatMap, so the rematerialization doOnSuccess is
                                        // skipped and its doOnError removes that notification as
                                        // well.
                                        removeNotification(VOUCHER_EXCHANGE_NOTIFICATION_CODE)
                                    }.map { rights }
                            } else {
                                removeNotification(VOUCHER_EXCHANGE_NOTIFICATION_CODE)
                                Single.just(rights)
                            }
                        }
                        .doOnSuccess { rights ->
                            if (rights.hasRematerialization()) {
                                with(rights.voucherRematerializationItem) {
                                    // A missing start date is shown as today, while a missing end
                                    // date removes the rematerialization notification.
                                    val date = if (startDate == null) LocalDate.now() else startDate!!
                                    val rematerializationEnd = endDate
                                    if (rematerializationEnd != null) {
                                        upsertNotification(
                                            RematerializationNotification(
                                                date,
                                                rematerializationEnd
                                            )
                                        )
                                    }else {
                                        removeNotification(REMATERIALIZATION_NOTIFICATION_CODE)
                                    }
                                }

                            } else {
                                removeNotification(REMATERIALIZATION_NOTIFICATION_CODE)
                            }
                        }.doOnError { err ->
                            Timber.d(err)
                            removeNotification(REMATERIALIZATION_NOTIFICATION_CODE)
                        }, LoadTask.FETCH_VOUCHER_RIGHTS
                )

                // The doOnError sits after flatMap, so a failure in either getProductHolders2 or
                // getActiveHolder removes the card-migration notification.
                subscribeItem(
                    employeeRepository.getProductHolders2(ProductId.APZ).flatMap { holdersList ->
                        employeeRepository.getActiveHolder(holdersList)
                            .doOnSuccess { holders ->
                                if (holders.isNotEmpty()) {
                                    // The entry is dated today on each successful load, and
                                    // because the id stays the same, a repeat refresh replaces it
                                    // without raising the unseen count.
                                    upsertNotification(BalanceTransferNotification(LocalDate.now()))
                                } else {
                                    removeNotification(CARD_MIGRATION_CODE)
                                }
                            }
                    }.doOnError {
                        removeNotification(CARD_MIGRATION_CODE)
                        Timber.d(it)
                    },
                    LoadTask.CARD_MIGRATION_LOAD
                )
            }
            subscribeItem(
                bimpliContributionsRepository.getContributionNotifications()
                    .doOnSuccess { bimpliContributionsList ->
                        mutableContributions.postValue(bimpliContributionsList)
                        adjustUnseenCount(bimpliContributionsList)
                    },
                LoadTask.FETCH_CONTRIBUTION_NOTIFICATIONS
            )
            // The Telbetra check runs only while WIP_TELBETRA is enabled.
            if (remoteConfigManager.isEnabled(FeatureFlag.WIP_TELBETRA)) {
                subscribeItem(
                    telbetraRepository.checkTelbetraEligibility()
                        .doOnSuccess { state ->
                            if (state == TelbetraState.ELIGIBLE_NOT_CONFIGURED) {
                                upsertNotification(TelbetraEligibilityNotification())
                            } else {
                                removeNotification(TELBETRA_ELIGIBILITY_CODE)
                            }
                        }.doOnError {
                            Timber.d(it)
                            removeNotification(TELBETRA_ELIGIBILITY_CODE)
                        },
                    LoadTask.TELBETRA_ELIGIBILITY
                )
            }
        }, LoadTask.REFRESH)
    }

    /** True while a load runs. */
    val loading: LiveData<Boolean> get() = hasItems

    /**
     * Tells the backend that the user has seen the contributions shown, then reloads them, so that
     * the unseen count drops by those. The contributions' answer is kept 15 minutes in the HTTP
     * cache (CacheControlInterceptor), so the reload sees them seen once that copy expires.
     */
    fun updateAllContributions() {
        // Only unseen contributions are marked, and when there are none, no request is sent and
        // the count is left alone.
        val unseen = contributions.value.orEmpty().filterNot { it.seen }
        if (unseen.isEmpty()) return
        // merge runs all the seen calls and toList waits for every one of them, so the reload
        // starts only after they all succeed, and any failure skips the reload.
        subscribeItem(
            Single.merge(unseen.map { bimpliContributionsRepository.setContributionSeen(it) }).toList()
                .flatMap { bimpliContributionsRepository.getContributionNotifications() }
                .doOnSuccess { bimpliContributionsList ->
                    adjustUnseenCount(bimpliContributionsList)
                    mutableContributions.postValue(bimpliContributionsList)
                },
            LoadTask.UPDATE_SEEN_CONTRIBUTION_NOTIFICATIONS
        )
    }

    fun removeNotification(elemId: Int) {
        // Takes a code, not an id, and when no entry with that code's id exists, nothing is posted
        // and the count stays the same.
        val notification = notifications.find { it.id == notificationId(elemId) }
        notification?.let {
            notifications.remove(it)
            // Each removal lowers the count by one, and setUnseenCount stops it at 0.
            setUnseenCount(unseenCount - 1)
            mutableNotificationsLive.postValue(arrayListOf<Notification>().apply {
                addAll(notifications)
            })
        }
    }

    private fun upsertNotification(notification: Notification) {
        // An entry with the same id is replaced in place, keeping its position and the count,
        // while a new id is appended and adds 1; two refreshes that each upsert the same id
        // therefore raise the count only once.
        val index = notifications.indexOfFirst { notification.id == it.id }
        if (index != -1) {
            notifications[index] = notification
        } else {
            setUnseenCount(unseenCount + 1)
            notifications.add(notification)
        }
        mutableNotificationsLive.postValue(notifications.toMutableList())
    }

    fun setUnseenCount(count: Int) {
        // Locking on the view model makes the floor, the assignment and the post of unseenCount
        // one step; for example, a count of -2 becomes 0.
        synchronized(this) {
            unseenCount = if (count > 0) count else 0
            mutableUnseenCount.postValue(unseenCount)
        }
    }

    // Compares with the contributions currently held, as the new list is only posted
    fun adjustUnseenCount(newNotifications: List<Notification>) {
        // If the held list has 2 unseen and the new list has 5, the delta is 3 and an unseenCount
        // of 4 becomes 7; a null held list counts as 0 unseen.
        val currentUnseen = contributions.value?.count { !it.seen } ?: 0
        val newUnseen = newNotifications.count { !it.seen }
        val delta = newUnseen - currentUnseen
        setUnseenCount(unseenCount + delta)
    }

    /**
     * Each kind of load is passed to subscribeItem with its own tag from this enum.
     */
    enum class LoadTask {
        FETCH_VOUCHER_RIGHTS,
        CARD_MIGRATION_LOAD,
        FETCH_CONTRIBUTION_NOTIFICATIONS,
        TELBETRA_ELIGIBILITY,
        UPDATE_SEEN_CONTRIBUTION_NOTIFICATIONS,
        REFRESH,
    }

}
