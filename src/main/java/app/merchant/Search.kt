package app.merchant

import app.benefits.MerchantService
import fr.telrador.benefits.common.model.open.Merchant
import io.reactivex.Observable

/** The merchants of a city by its name and postal code, whose name holds the given text, with no category filter. */
fun search(repository: MerchantService, city: String, postalCode: String, name: String): Observable<List<Merchant>> =
    repository.searchMerchants(town = city, postCode = postalCode, merchantName = name).toObservable()
