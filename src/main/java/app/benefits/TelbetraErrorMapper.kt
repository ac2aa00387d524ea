/*
 * Recovers from wallet errors. An HTTP 400 becomes a TelbetraWallet that has no amount and carries
 * an error label read from the response body. Any other error, HTTP or not, is passed on unchanged
 * as a failed Single.
 */
package app.benefits

import com.google.gson.Gson
import fr.telrador.benefits.common.model.telbetra.TelbetraErrorLabel
import fr.telrador.benefits.common.model.telbetra.TelbetraErrors
import fr.telrador.benefits.common.model.telbetra.TelbetraWallet
import io.reactivex.Single
import retrofit2.HttpException
import timber.log.Timber

object TelbetraErrorMapper : (Throwable) -> Single<*> {

	override fun invoke(exception: Throwable): Single<*> {
		return when (exception) {
			is HttpException -> {
				when (exception.code()) {
					400 -> {
						val errors = Gson().fromJson(
							exception.response()?.errorBody()?.string(),
							TelbetraErrors::class.java
						)
						Timber.d(exception)
						// The first error's message, upper-cased, must equal a TelbetraErrorLabel
						// name exactly. For example, "expired" becomes "EXPIRED" and matches only
						// if a constant has that name. No match, or no message, gives a null
						// label.
						Single.just(
							TelbetraWallet(
								null,
								errors.errors.firstOrNull()?.additionalInformation?.message
									?.uppercase()
									?.let { label -> TelbetraErrorLabel.values().firstOrNull { it.name == label } }
							)
						)
					}
					else -> Single.error<TelbetraWallet>(exception)
				}
			}
			else -> Single.error<TelbetraWallet>(exception)
		}
	}
}
