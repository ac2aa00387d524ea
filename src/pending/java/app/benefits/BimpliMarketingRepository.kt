package app.benefits

import app.codec.toIds
import fr.telrador.benefits.common.model.telrador.BimpliContributionItem

class BimpliMarketingRepository(
    private val bimpliContributionsAPI: DynamicContributionService,
    private val equipmentRepository: ProviderEquipmentRepository,
    private val userRepository: UserRepository,
    private val ioScheduler: MainScheduler) {

    fun getBimpliMarketingItems(
        type: BimpliContributionItem.Type,
        screen: BimpliContributionItem.Screen): Observable<List<BimpliContributionItem>> =
        equipmentRepository.getEquipments()
            .flatMap {
                listProviders ->
                    val ids = listProviders.items.toIds()
                    bimpliContributionsAPI.getDynamicContributions(type.name, true, screen.name, ids)
                    .flatMap(BimpliContributionSorter)
            }
            .subscribeOn(ioScheduler)
}
