/*
 * Builds single sign-on web URLs for partner sites from a base address string and an access token.
 * The marketplace builders share one private prefix builder; it returns a StringBuilder that ends
 * in a redirect parameter, and each public function appends its own page path to it. The Bimpli
 * and Cagnotte builders template the token and options into the fragment, and toQueryParam drops
 * null values. The Cado builders parse the receiver as a Uri that must already carry a fragment,
 * swap the token in it and append a redirection entry.
 */
package fr.telrador.benefits.ui.common.tools

import android.net.Uri
import fr.telrador.benefits.common.model.cse.CseHit

private const val TOKEN_KEY = "access_token"

private const val MARKETPLACE_CMS_REDIRECTION = "/.cms/content"
private const val MARKETPLACE_HOME_PAGE_REDIRECTION = "/.marketplace"
private const val MARKETPLACE_ORDERS_PAGE_REDIRECTION = "/.marketplace/orders"
private const val MARKETPLACE_MY_PROFILE_PAGE_REDIRECTION = "/.people/me"

private const val COMITEO_REDIRECT_SUFFIX = "&redirect="

private const val PRODUCT_REDIRECT_KEY = "redirection"
private const val ON_SUCCESS_REDIRECT_KEY = "onSuccessUrl"
private const val ON_CLOSE_REDIRECT_KEY = "onCloseUrl"
private const val CAGNOTTE_SCOPE = "scopes=manageUser+readUser"
private const val CAGNOTTE_REDIRECT_KEY = "redirectUrl"

private const val CADO_REDIRECT_VALUE = "my-cado"
private const val CADO_ORDERS_REDIRECT_VALUE = "my-orders"
private const val CADO_PROFILE_REDIRECT_VALUE = "my-profile"
private const val CADO_RETAILERS_REDIRECT_VALUE = "retailers-my-cado"
private const val CADO_RETAILERS_CATEGORY_ID_KEY = "categoryId"
private const val CADO_RETAILERS_CARD_ID_KEY = "cardId"

private const val URL_PREFIX = "https://"

/**
 * Gives the same string as buildGuestClubHomeUrl, because the page path lands right after the
 * trailing "&redirect=" of the shared prefix.
 */
fun String.buildIntensiteamUrl(token: String): String = buildMarketplaceUrlPattern(token).append(MARKETPLACE_HOME_PAGE_REDIRECTION).toString()

/**
 * The hit's objectID becomes the last path segment, so objectID 42 ends the URL with
 * "&redirect=/.cms/content/42".
 */
fun String.buildIntensiteamHitUrl(token: String, cseHit: CseHit): String =
	buildMarketplaceUrlPattern(token).append(MARKETPLACE_CMS_REDIRECTION)
		.append("/${cseHit.objectID}").toString()

fun String.buildIntensiteamOrdersUrl(token: String): String =
	buildMarketplaceUrlPattern(token).append(MARKETPLACE_ORDERS_PAGE_REDIRECTION).toString()

fun String.buildIntensiteamProfileUrl(token: String): String =
	buildMarketplaceUrlPattern(token).append(MARKETPLACE_MY_PROFILE_PAGE_REDIRECTION).toString()

fun String.buildGuestClubHomeUrl(token: String): String =
	buildMarketplaceUrlPattern(token).append(MARKETPLACE_HOME_PAGE_REDIRECTION).toString()

fun String.buildGuestClubOrdersUrl(token: String): String =
	buildMarketplaceUrlPattern(token).append(MARKETPLACE_ORDERS_PAGE_REDIRECTION).toString()

private fun String.buildMarketplaceUrlPattern(token: String): StringBuilder {
	// A full URL is reduced to its host part
	val baseUrl = if (startsWith(URL_PREFIX)) {
		this.split("/")[2]
	} else this

	return StringBuilder().append(URL_PREFIX)
		.append(baseUrl).append("/.login/sso/go.html")
		.append("#token=$token").append(COMITEO_REDIRECT_SUFFIX)
}

/**
 * Token and options sit after "#", in the fragment. Optional values appear only when non-null, and
 * extra is added without a key. With base B, token T and redirect R the result is
 * "B#access_token=T&redirection=R&mobileWebView=true".
 */
fun String.buildBimpliSsoUrl(
	token: String, redirectUrl: String,
	onSuccessUrl: String? = null, onCloseUrl: String? = null,
	extra: String? = null,
) =
	"$this#$TOKEN_KEY=$token&$PRODUCT_REDIRECT_KEY=$redirectUrl&mobileWebView=true${onSuccessUrl.toQueryParam(ON_SUCCESS_REDIRECT_KEY)}${onCloseUrl.toQueryParam(ON_CLOSE_REDIRECT_KEY)}${extra.toQueryParam()}"


/**
 * When redirectUrl is null, the URL ends at the scopes entry.
 */
fun String.buildCagnotteUrl(token: String, redirectUrl: String? = null): String =
	"$this#$TOKEN_KEY=$token&$CAGNOTTE_SCOPE${redirectUrl.toQueryParam(CAGNOTTE_REDIRECT_KEY)}"


fun String.buildCadoUrl(token: String): Uri = Uri.parse(this).buildCadoUrlWithNewToken(
	token,
	"$PRODUCT_REDIRECT_KEY=$CADO_REDIRECT_VALUE"
)

fun String.buildCadoOrdersUrl(token: String): Uri = Uri.parse(this)
	.buildCadoUrlWithNewToken(token, "$PRODUCT_REDIRECT_KEY=$CADO_ORDERS_REDIRECT_VALUE")

fun String.buildCadoProfileUrl(token: String): Uri = Uri.parse(this)
	.buildCadoUrlWithNewToken(token, "$PRODUCT_REDIRECT_KEY=$CADO_PROFILE_REDIRECT_VALUE")

/**
 * The card and category ids are nested inside the redirection value after a "?", within the
 * fragment, so they are not real query parameters.
 */
fun String.buildCadoRetailerUrl(
	token: String,
	cardId: String,
	categoryId: String
) = Uri.parse(this).buildCadoUrlWithNewToken(
	token,
	"$PRODUCT_REDIRECT_KEY=$CADO_RETAILERS_REDIRECT_VALUE?$CADO_RETAILERS_CARD_ID_KEY=$cardId&$CADO_RETAILERS_CATEGORY_ID_KEY=$categoryId"
)

// Replaces the access token held in the fragment and appends the redirection
private fun Uri.buildCadoUrlWithNewToken(token: String, redirection: String) = run {
	// The parsed URI must have a fragment, or the !! throws. Each "&"-separated entry is split on
	// "="; only the access_token entry gets the new token, and every other key keeps the last
	// piece of its split.
	val oldFragments = fragment!!
		.split("&")
		.map { fragment -> fragment.split("=") }
		.map { fragmentValues ->
			fragmentValues.first() to if (fragmentValues.first() == TOKEN_KEY) token else fragmentValues.last()
		}

	// Entries keep their original order. For example, "access_token=old&x=1" with token "new"
	// becomes "access_token=new&x=1" before the redirection is appended.
	val newQueryParams = oldFragments.joinToString("&") { "${it.first}=${it.second}" }

	// buildUpon keeps the scheme, host, path and query, and only the fragment is replaced.
	buildUpon().fragment("$newQueryParams&$redirection").build()
}

/**
 * Returns "&key=value", or "&value" when no key is given, or "" for null, so callers can
 * concatenate the result unconditionally.
 */
private fun String?.toQueryParam(key: String? = null) = if (this != null) {
	if (key != null) "&${key}=$this"
	else "&$this"
} else ""
