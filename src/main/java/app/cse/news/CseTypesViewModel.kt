/*
 * Holds the chosen news types, starting with articles and surveys, and exposes the mutable holder
 * through a read-only alias.
 */
package app.cse.news

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import fr.telrador.benefits.common.model.cse.CseType

class CseTypesViewModel : ViewModel() {
    val cseTypes = MutableLiveData<List<CseType>>().apply { value = arrayListOf(CseType.ARTICLE, CseType.SURVEY) }
    val cseTypesAlias: LiveData<List<CseType>> = cseTypes
}
