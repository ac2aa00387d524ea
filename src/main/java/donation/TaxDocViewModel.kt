package donation

import app.ui.base.ListViewModel
import io.reactivex.android.schedulers.AndroidSchedulers

/** The tax receipt choice's view model: the sheet only navigates, so it loads nothing. */
class TaxDocViewModel : ListViewModel<ListViewModel.Action>(AndroidSchedulers.mainThread())
