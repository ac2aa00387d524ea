/*
 * Memoizes the Java name of each KClass in a process-wide concurrent map.
 */
package app.reflect

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

private val cache = ConcurrentHashMap<KClass<*>, String>()

fun KClass<*>.getClassName(): String = cache[this] ?: java.name.also { cache[this] = it }
