/*
 * Wraps the items of a CadoCategoryList in a Single, copied into a new List by toList, so the
 * Single emits once.
 */
package app.benefits

import fr.telrador.benefits.common.model.cado.CadoCategory
import fr.telrador.benefits.common.model.cado.CadoCategoryList
import io.reactivex.Single

class CategoryListMapper: (CadoCategoryList) -> Single<List<CadoCategory>> {

    override fun invoke(categoryList: CadoCategoryList) = Single.just(categoryList.items.toList())
}
