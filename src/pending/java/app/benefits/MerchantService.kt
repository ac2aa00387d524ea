package app.benefits

import io.reactivex.Scheduler
import io.reactivex.Single
import api.MerchantSearchApi
import fr.telrador.benefits.common.model.open.Merchant

class MerchantService(private val merchantAPI: MerchantSearchApi, private val ioScheduler: Scheduler) {
    fun searchMerchants(latitude: Double? = null, longitude: Double? = null, type: String? = null, town: String? = null,
                        postCode: Int? = null, merchantCode: List<String>? = null,
                        merchantName: String? = null): Single<List<Merchant>> {

        // merchantName wins: when it is non-empty the code list is not sent, and an empty name is
        // sent as null. Codes are comma-joined, e.g. [A, B] becomes "A,B".
        val requestSearchMerchants = merchantAPI.searchMerchants(latitude,
                longitude,
                type,
                town,
                postCode,
                if (!merchantName.isNullOrEmpty()) null else merchantCode?.joinToString(","),
                if (merchantName.isNullOrEmpty()) null else merchantName)

        return hh.m_2(requestSearchMerchants, MerchantListMapper)
                .j(ioScheduler)
    }
}
