/*
 * Selects the contribution with the lowest displayOrder and emits it once as Optional.Some, or
 * Optional.None for an empty list.
 */
package app.benefits

import fr.telrador.benefits.common.model.telrador.BimpliContributionItem
import fr.telrador.benefits.common.model.telrador.BimpliContributionItemList
import fr.telrador.benefits.common.model.telrador.Optional
import io.reactivex.Observable

internal object FirstBimpliItemSelector : (BimpliContributionItemList) -> Observable<Optional<BimpliContributionItem>> {

    override fun invoke(itemList: BimpliContributionItemList): Observable<Optional<BimpliContributionItem>> {
        itemList.items.forEach { it.displayOrder }
        // On ties minByOrNull keeps the earlier item: orders 3, 1, 1 yield the second item.
        val item = itemList.items.minByOrNull { it.displayOrder }
        return Observable.just(if (item == null) Optional.None else Optional.Some(item))
    }
}
