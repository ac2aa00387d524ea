package app.employee

import c4.b_2

class DortaVexCardObserver(private val viewModel: DortaVexCardViewModel) : (b_2) -> Unit {

    override fun invoke(state: b_2) {
        // Needs loadDortaVexCard to have created dortaVexCard first, or the lateinit access
        // throws.
        viewModel.dortaVexCard.i(state.a())
    }
}
