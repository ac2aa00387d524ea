/*
 * Sends Koin log messages to Android's Log under the "[Koin]" tag, dropping those below the
 * configured level.
 */
package logging.koin

import android.util.Log
import logging.LogLevel
import logging.Logger2

class AndroidKoinLogger(level: LogLevel) : Logger2(level) {

    override fun write(msg: String, msgLevel: LogLevel) {
        if (this.level <= msgLevel) {
            // Ordinal 0 logs as debug, 1 as info, and every higher ordinal as error.
            when (msgLevel.ordinal) {
                0 -> Log.d("[Koin]", msg)
                1 -> Log.i("[Koin]", msg)
                2 -> Log.e("[Koin]", msg)
                else -> Log.e("[Koin]", msg)
            }
        }
    }
}
