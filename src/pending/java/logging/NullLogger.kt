/*
 * Logger at level NONE whose write discards every message it gets.
 */
package logging

import logging.LogLevel.NONE

class NullLogger : Logger2(NONE) {
  override fun write(msg: String, msgLevel: LogLevel) {}
}
