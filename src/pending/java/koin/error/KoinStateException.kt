/*
 * Exception carrying a caller-supplied message about a Koin state problem.
 */
package koin.error

class KoinStateException(msg:String) : Exception(msg)
