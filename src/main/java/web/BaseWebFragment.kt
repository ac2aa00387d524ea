package web

import app.benefits.navigation.BimpliWebFragment

/**
 * An authenticated web page of the app's site, at its route: the single sign-on page opens it with
 * the user's token, then the route's page, with the redirect parameters given (redirectUri).
 */
abstract class BaseWebFragment : BimpliWebFragment() {

    /** The page's path on the site. */
    abstract val route: String

    override fun getAuthUrl() = route
}
