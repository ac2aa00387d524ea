/*
 * Supplies the Koin definition that builds every canned endpoint validation. Each one pairs a
 * path, and sometimes an HTTP method, with JSON bodies read from the app's assets. URL validations
 * take one body. Coded ones take an ordered array of bodies, and some add a status code array of
 * the same length.
 */
package endpoints

import app.request.validation.CodedRequestValidation
import app.request.validation.RequestValidation
import app.request.validation.UrlRequestValidation
import endpoints.HttpMethod.GET
import endpoints.HttpMethod.POST
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Matching Koin's definition signature lets an instance be passed directly as a definition; the
 * scope gives the Android context and the parameters are ignored.
 */
internal class Endpoints : (Scope, ParametersHolder) -> Array<RequestValidation> {

  /**
   * Assets are read on every invocation, and a missing file fails the whole build. Repeated asset
   * names are repeated bodies, so an array's length, not its count of distinct files, sets how
   * many entries a coded validation has. Where codes are given they line up index for index: the
   * postal code lookup's fourth body, cities_none, goes with 404, and the contact and card
   * blocking requests pair their first body with 500 and their second with 201.
   */
  override fun invoke(scope: Scope, params: ParametersHolder) = arrayOf<RequestValidation>(
    UrlRequestValidation(
      "transactions",
      readJsonAsset(scope.androidContext(), "transaction_list"),
    ),
    CodedRequestValidation(
      GET,
      "accounts",
      arrayOf(
        readJsonAsset(scope.androidContext(), "account_can_consume"),
        readJsonAsset(scope.androidContext(), "account_daily_zero"),
        readJsonAsset(scope.androidContext(), "account_total_zero"),
        readJsonAsset(scope.androidContext(), "account_not_usable_today"),
        readJsonAsset(scope.androidContext(), "account_can_consume"),
        readJsonAsset(scope.androidContext(), "account_can_consume"),
        readJsonAsset(scope.androidContext(), "account_can_consume"),
      ),
    ),
    CodedRequestValidation(
      GET,
      "cards",
      arrayOf(
        readJsonAsset(scope.androidContext(), "card_active"),
        readJsonAsset(scope.androidContext(), "card_active"),
        readJsonAsset(scope.androidContext(), "card_active"),
        readJsonAsset(scope.androidContext(), "card_active"),
        readJsonAsset(scope.androidContext(), "card_shipped"),
        readJsonAsset(scope.androidContext(), "card_blocked"),
        readJsonAsset(scope.androidContext(), "card_disabled"),
      ),
    ),
    UrlRequestValidation(
      "v1/merchants",
      readJsonAsset(scope.androidContext(), "merchant_list"),
    ),
    UrlRequestValidation(
      "service_beneficiary",
      readJsonAsset(scope.androidContext(), "service_beneficiary"),
    ),
    CodedRequestValidation(
      POST,
      "contactRequests",
      arrayOf<String>(
        readJsonAsset(scope.androidContext(), "contact_request"),
        readJsonAsset(scope.androidContext(), "contact_request"),
      ),
      arrayOf(500, 201),
    ),
    CodedRequestValidation(
      GET,
      "employee",
      arrayOf(
        readJsonAsset(scope.androidContext(), "employee_home"),
        readJsonAsset(scope.androidContext(), "employee_company"),
        readJsonAsset(scope.androidContext(), "employee_no_address"),
      ),
    ),
    UrlRequestValidation(
      "deliveryPoints",
      readJsonAsset(scope.androidContext(), "delivery_point"),
    ),
    UrlRequestValidation(
      "v1/citiesByName",
      readJsonAsset(scope.androidContext(), "cities"),
    ),
    CodedRequestValidation(
      GET,
      "v1/citiesByPostalCode",
      arrayOf(
        readJsonAsset(scope.androidContext(), "cities_22300"),
        readJsonAsset(scope.androidContext(), "cities_22300"),
        readJsonAsset(scope.androidContext(), "cities_31130"),
        readJsonAsset(scope.androidContext(), "cities_none"),
      ),
      arrayOf(200, 200, 200, 404),
    ),
    CodedRequestValidation(
      POST,
      "cardBlockingRequests",
      arrayOf<String>(
        readJsonAsset(scope.androidContext(), "card_block_request"),
        readJsonAsset(scope.androidContext(), "card_block_request"),
      ),
      arrayOf(500, 201),
    ),
    CodedRequestValidation(
      POST,
      "cardUnblockingRequests",
      arrayOf<String>(
        readJsonAsset(scope.androidContext(), "card_block_request"),
        readJsonAsset(scope.androidContext(), "card_block_request"),
      ),
      arrayOf(500, 201),
    ),
  )

  companion object {
    // A shared instance; EndpointsModule builds its own Endpoints and does not use this one.
    val instance = Endpoints()
  }
}
