/*
 * Posts a message body as a contact request for one employee and product. Both ids go into the
 * path unescaped, and the key maps to Em_11.
 */
package api

import fr.telrador.benefits.common.model.telrador.TelradorSendMessageBody
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface ContactRequestService {

    @POST("employee/v1/employees/{employeeId}/products/{productId}/contactRequests")
    fun sendContactRequest(
            @Path(value = "employeeId", encoded = true) employeeId: String,
            @Path(value = "productId", encoded = true) productId: String,
            @Body body: TelradorSendMessageBody
    ): Completable
}
