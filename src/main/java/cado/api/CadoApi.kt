/*
 * Retrofit description of card, merchant-category and purchase-voucher HTTP endpoints. Reads come
 * back as RxJava Single values (imported under the alias o_2), and the voucher update comes back
 * as a Completable, so nothing is sent until a caller subscribes. Each path segment is filled from
 * the matching method argument.
 */
package cado.api

import fr.telrador.benefits.common.model.cado.CadoCategoryList
import fr.telrador.benefits.common.model.cado.TelradorCadoCard
import fr.telrador.benefits.common.model.cado.TelradorCadoCardList
import fr.telrador.benefits.common.model.cado.PurchaseVoucherUpdate
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Streaming
import io.reactivex.Completable
import io.reactivex.Single as o_2
import okhttp3.ResponseBody

interface CadoApi {
    @GET("card/v1/individuals/{individualId}/cards")
    fun getIndividualCards(
        @Path("individualId") individualId: String
    ): o_2<TelradorCadoCardList>

    @GET("card/v1/cards/{cardId}")
    fun getCard(
        @Path("cardId") cardId: String
    ): o_2<TelradorCadoCard>

    @GET("merchant/v1/categories")
    fun getCategories(
    ): o_2<CadoCategoryList>

    @PATCH("purchaseVoucher/v1/purchaseVouchers/{cardId}")
    fun updatePurchaseVoucher(
        @Path("cardId") cardId: String,
        @Body purchaseVoucherUpdate: PurchaseVoucherUpdate
    ): Completable

    @Streaming
    @GET("purchaseVoucher/v1/purchaseVouchers/{voucherId}/document")
    fun getVoucherDocument(
        @Path("voucherId") voucherId: String
    ): o_2<ResponseBody>
}
