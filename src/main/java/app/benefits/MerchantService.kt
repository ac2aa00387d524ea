package app.benefits

import io.reactivex.Scheduler
import io.reactivex.Single
import api.MerchantSearchApi
import fr.telrador.benefits.common.model.open.Merchant
import fr.telrador.benefits.common.model.open.MerchantCategory

class MerchantService(private val merchantAPI: MerchantSearchApi, private val ioScheduler: Scheduler) {
    fun searchMerchants(latitude: Double? = null, longitude: Double? = null, distance: Int? = null, town: String? = null,
                        postCode: String? = null, categories: List<MerchantCategory>? = null,
                        merchantName: String? = null): Single<List<Merchant>> {

        // merchantName wins: when it is non-empty the code list is not sent, and an empty name is
        // sent empty. Categories are comma-joined, e.g. [A, B] becomes "A,B".
        // The API takes every filter as a string: one that isn't set is sent empty.
        val requestSearchMerchants = merchantAPI.searchMerchants(latitude,
                longitude,
                town.orEmpty(),
                postCode.orEmpty(),
                distance,
                if (!merchantName.isNullOrEmpty()) "" else categories?.joinToString(",").orEmpty(),
                merchantName.orEmpty())

        return requestSearchMerchants.map(MerchantListMapper)
                .subscribeOn(ioScheduler)
    }

    /** The merchants within radius metres of a point. */
    fun getMerchants(latitude: Double, longitude: Double, radius: Int) =
        searchMerchants(latitude, longitude, distance = radius)
}
