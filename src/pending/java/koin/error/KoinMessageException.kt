/*
 * Exception that only carries the caller's message describing a Koin error.
 */
package koin.error

class KoinMessageException(msg:String) : Exception(msg)
