package app.dortavex.closing

import java.util.regex.Pattern

// Returns true when the value is not a valid e-mail address
object EmailValidator : (String?) -> Boolean {
    override fun invoke(value: String?): Boolean {
        val pattern = Pattern.compile("([a-zA-Z0-9.!#\$%&'*+-/=?^_`{|}~]+)@[a-zA-Z0-9-.]+\\.[a-zA-Z]+")
        // A null value becomes "", which never matches, so null counts as invalid.
        return !pattern.matcher(value ?: "").matches()
    }
}
