/*
 * Filters messages by comparing the logger's minimum level with each message's level in enum
 * order, and passes those at or above it to the subclass's write; debugLazy builds its text only
 * when debug passes.
 */
package logging

import logging.LogLevel.DEBUG
import logging.LogLevel.INFO

abstract class Logger2(
  var level: LogLevel
) {

  fun debug(msg: String) {
    log(msg, DEBUG)
  }

  fun log(msg: String, msgLevel: LogLevel) {
    if (level <= msgLevel) {
      write(msg, msgLevel)
    }
  }

  fun info(msg: String) {
    log(msg, INFO)
  }

  fun isEnabled(msgLevel: LogLevel): Boolean {
    return level <= msgLevel
  }

  inline fun debugLazy(msg: () -> String) {
    if (isEnabled(DEBUG)) {
      log(msg(), DEBUG)
    }
  }

  abstract fun write(msg: String, msgLevel: LogLevel)
}
