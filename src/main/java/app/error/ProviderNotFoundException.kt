/*
 * Exception whose message depends on catcher. A value of 1 keeps details as given; any other value
 * turns details X into "Provider X was not found !".
 */
package app.error

class ProviderNotFoundException(details: String, catcher: Int) : Exception(when (catcher) {
	1 -> details
	else -> "Provider $details was not found !"
})
