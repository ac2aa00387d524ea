package spending

import app.livedata.SingleLiveEvent
import app.ui.base.ListViewModel
import cado.api.CadoApi
import io.reactivex.Scheduler

/**
 * The Cado spend page's downloads: a voucher's PDF document, fetched from the gift card API and
 * handed to the page as the document to save.
 */
class CadoSpendViewModel(
    private val cadoApi: CadoApi,
    private val ioScheduler: Scheduler,
    mainScheduler: Scheduler
) : ListViewModel<CadoSpendViewModel.Action>(mainScheduler) {

    enum class Action { DOWNLOAD }

    /** A voucher's document: the file's name, and its content. */
    class VoucherDocument(val url: String, val content: ByteArray)

    val pdfEvent = SingleLiveEvent<VoucherDocument>()

    val showErrorEvent = SingleLiveEvent<Unit>()

    /** The download under the name that the product history calls. */
    fun downloadVoucher(voucherId: String, name: String) = download(voucherId, name)

    fun download(voucherId: String, name: String) {
        subscribeItem(
            cadoApi.getVoucherDocument(voucherId)
                .map { VoucherDocument(name.ifEmpty { "$voucherId.pdf" }, it.bytes()) }
                .subscribeOn(ioScheduler)
                .doOnSuccess(pdfEvent::postValue)
                .doOnError { showErrorEvent.postValue(Unit) },
            Action.DOWNLOAD
        )
    }
}
