/*
 * Success callback that posts the card response's form URL to the view model's url LiveData,
 * usable from any thread.
 */
package app.employee

import fr.telrador.benefits.common.model.telrador.TelradorDortaVexCardResponse

class DortaVexUrlHandler(private val viewModel: DortaVexUrlViewModel) : Function1<TelradorDortaVexCardResponse, Unit> {
  override fun invoke(response: TelradorDortaVexCardResponse) {
    // viewModel.url must already be assigned.
    viewModel.url.postValue(response.formUrl)
  }
}
