/*
 * Ignores the emitted list and posts the view model's valueAroundMe as the search title.
 */
package app.storelocator

internal class AroundMeTextObserver(private val viewModel: MerchantSearchViewModel) :
    (List<Any>) -> Unit {

    override fun invoke(lstData: List<Any>) {
        viewModel.searchTitle.postValue(this.viewModel.valueAroundMe)
    }
}
