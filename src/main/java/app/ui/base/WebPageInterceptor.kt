package app.ui.base

/** A page of a web screen that the app handles itself, with what it gives. */
interface WebPageInterceptor<T>
