package apicalls

/**
 * Which of a screen's calls have answered: each key starts with its state, and every mark tells
 * the screen, which asks whether all of them have reached a state.
 */
class ApiCallsStates(private val states: HashMap<String, Boolean>, private val onChange: () -> Unit) {

    /** Sets the call's state, then tells the screen. */
    fun markLoaded(key: String, loaded: Boolean) {
        states[key] = loaded
        onChange()
    }

    /** Whether every call is in the given state. */
    fun isReady(loaded: Boolean) = states.values.all { it == loaded }
}
