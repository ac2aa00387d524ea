/*
 * Exception carrying a fixed message saying a Koin application is already started.
 */
package koin.error

class KoinAppAlreadyStartedException : Exception("A Koin Application has already been started")
