/*
 * Declaration order is the severity order Logger2 compares, lowest first.
 */
package logging

enum class LogLevel {
  DEBUG,
  INFO,
  ERROR,
  NONE
}
