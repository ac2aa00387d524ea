package versioning

/**
 * A dotted version number ("4.8.2"), compared part by part as numbers; a missing part counts as 0.
 */
class Version private constructor(private val parts: List<Int>) : Comparable<Version> {

    override fun compareTo(other: Version): Int {
        for (i in 0 until maxOf(parts.size, other.parts.size)) {
            val diff = parts.getOrElse(i) { 0 } - other.parts.getOrElse(i) { 0 }
            if (diff != 0) return diff
        }
        return 0
    }

    override fun equals(other: Any?) = other is Version && compareTo(other) == 0

    override fun hashCode() = parts.dropLastWhile { it == 0 }.hashCode()

    companion object {
        fun parse(version: String) = Version(version.trim().split('.').map { it.trim().toInt() })
    }
}
