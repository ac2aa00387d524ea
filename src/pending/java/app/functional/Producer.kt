/*
 * Joins Supplier and Function under one type, adding no members.
 */
package app.functional

interface Producer<R> : Supplier<R>, Function<R>
