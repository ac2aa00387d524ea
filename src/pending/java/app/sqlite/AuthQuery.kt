/*
 * SupportQuery whose sql text also serves as the password half of a Basic auth header; the
 * no-argument constructor sets a fixed value. reset and bindTo do nothing, so no arguments are
 * ever bound.
 */
package app.sqlite

import android.util.Base64
import ui.AuthProvider
import util.Strings
import java.util.Collections

class AuthQuery : SupportQuery, AuthProvider {
    override var sql: String
    constructor() {
        sql = "YOUR_API_SECRET"
    }
    constructor(query: String) {
        sql = query
    }

    // Basic auth header built from the given user name and the stored value.
    override fun authHeaders(username: String): Map<String?, String?>? {
        // Both parts are normalized, joined as user:sql, then Base64 encoded with NO_WRAP so no
        // line break lands in the header.
        return Collections.singletonMap<String?, String?>(
            "Authorization",
            "Basic " + Base64.encodeToString(
                (Strings.normalize(username) + ":" + Strings.normalize(sql)).toByteArray(),
                Base64.NO_WRAP
            )
        )
    }

    override fun reset() {
        
    }

    override fun bindTo(program: SupportProgram) {
        
    }
}
