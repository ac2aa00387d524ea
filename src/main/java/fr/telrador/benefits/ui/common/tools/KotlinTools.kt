package fr.telrador.benefits.ui.common.tools

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.contract

/**
 * Calculates and returns the cartesian product of a list of lists.
 *
 * For example:
 * * `[l1, l2, l3]` ==> `[[l1.i1, l2.i1, l3.i1], ..., [l1.i1, l2.i1, l3.in], ..., [l1.in, l2.in, l3.in]]`
 * * `[l1, l2]` ==> `[[l1.i1, l2.i1], ..., [l1.i1, l2.im], ..., [l1.il, l2.im]]`
 */
fun cartesianProduct(vararg sets: Iterable<*>): Iterable<List<*>> =
    if (sets.size <= 1) emptySet()
    else sets.fold(listOf(emptyList<Any?>())) { acc, iterable ->
        acc.fold(mutableListOf<List<Any?>>()) { acc, list ->
            acc.addAll(iterable.map { item -> list.plus(item) })
            // Each pass extends every partial tuple with each item of the next iterable. For
            // example, [a,b] and [1,2] give [a,1],[a,2],[b,1],[b,2]. Fewer than two inputs give an
            // empty result.
            acc
        }
    }.toSet()

/**
 * Call [f] callback and return directly true (use to centralize default value for some function implementation)
 */
@OptIn(ExperimentalContracts::class)
inline fun  consume(f : () -> Unit) : Boolean {
    // Because the compiler knows f runs exactly once, callers can assign vals inside it.
    contract { callsInPlace(f, InvocationKind.EXACTLY_ONCE) }
    f()
    // This is always true, so f's result never affects the return value.
    return true
}

/**
 * Calculates and returns the cartesian product of a list of lists.
 *
 * For example:
 * * `[l1, l2, l3]` ==> `[[l1.i1, l2.i1, l3.i1], ..., [l1.i1, l2.i1, l3.in], ..., [l1.in, l2.in, l3.in]]`
 */
fun cartesianProduct(sets: Collection<Iterable<*>>): Iterable<List<*>> = cartesianProduct(*sets.toTypedArray())
