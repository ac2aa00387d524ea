package app.benefits

import app.codec.toIds
import api.DynamicContributionService
import fr.telrador.benefits.common.model.Notification
import fr.telrador.benefits.common.model.telrador.BimpliContributionItem
import io.reactivex.Observable
import io.reactivex.Scheduler as MainScheduler
import io.reactivex.Single
import fr.telrador.benefits.common.model.telrador.BimpliContributionItemList
import fr.telrador.benefits.common.model.telrador.Optional

class BimpliMarketingRepository(
    val contributionsAPI: DynamicContributionService,
    private val equipmentRepository: ProviderEquipmentRepository,
    private val userRepository: UserRepository,
    private val ioScheduler: MainScheduler) {

    fun getBimpliMarketingItems(
        type: BimpliContributionItem.Type,
        screen: BimpliContributionItem.Screen): Single<List<BimpliContributionItem>> =
        equipmentRepository.getEquipments()
            .flatMap {
                listProviders ->
                    val ids = listProviders.items.toIds()
                    contributionsAPI.getDynamicContributions(type.name, true, screen.name, ids)
                    .flatMap { BimpliContributionSorter(it) }.firstOrError()
            }
            .subscribeOn(ioScheduler)

    /** The home screen's marketing insert, the first one if there are several. */
    fun getBimpliMarketingItemFresh(): Single<Optional<BimpliContributionItem>> =
        equipmentRepository.getEquipments()
            .flatMap { listProviders ->
                contributionsAPI.getDynamicContributions(BimpliContributionItem.Type.INSERT.name, true,
                    BimpliContributionItem.Screen.HOME.name, listProviders.items.toIds())
                    .flatMap(FirstBimpliItemSelector::invoke).firstOrError()
            }
            .subscribeOn(ioScheduler)

    /** The contributions of type NOTIFICATION on the home screen, as notifications. */
    fun getContributionNotifications(): Single<List<Notification>> =
        equipmentRepository.getEquipments()
            .flatMap { listProviders ->
                contributionsAPI.getDynamicContributions(BimpliContributionItem.Type.NOTIFICATION.name, true,
                    BimpliContributionItem.Screen.HOME.name, listProviders.items.toIds()).firstOrError()
                    .flatMap { ContributionNotificationMapper(it) }
            }
            .subscribeOn(ioScheduler)

    /** Records for the signed-in user that the contribution was seen. */
    fun setContributionSeen(contribution: Notification): Single<*> =
        userRepository.getCachedAuthenticatedUser()
            .flatMap { DynamicContributionFunction(this, contribution.id, contribution.date)(it) }
            .subscribeOn(ioScheduler)
}

/** The contributions in display order. */
private object BimpliContributionSorter : (BimpliContributionItemList) -> Observable<List<BimpliContributionItem>> {
    override fun invoke(list: BimpliContributionItemList): Observable<List<BimpliContributionItem>> =
        Observable.just(list.items.sortedWith(ContributionComparator()))
}

/** The repository of the app's dynamic contributions under the name that the notifications use. */
typealias ContributionsRepository = BimpliMarketingRepository

/** The same repository under the name that the contribution writes use. */
typealias MarketingRepository = BimpliMarketingRepository
