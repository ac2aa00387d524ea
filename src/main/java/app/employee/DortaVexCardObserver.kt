package app.employee

import fr.telrador.benefits.common.model.open.DortaVexCard

class DortaVexCardObserver(private val viewModel: DortaVexCardViewModel) : (DortaVexCard) -> Unit {

    override fun invoke(state: DortaVexCard) {
        // Needs loadDortaVexCard to have created dortaVexCard first, or the lateinit access
        // throws.
        viewModel.dortaVexCard.postValue(state)
    }
}
