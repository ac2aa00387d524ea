/*
 * Keeps the first value produced by the base get and returns it from then on. create fills that
 * value while synchronized on this provider, and get returns it once set.
 */
package app.di

import definition.Definition
import resolution.ResolutionContext

class SingletonProvider<T>(definition: Definition<T>) : BaseProvider<T>(definition) {

  private var instance: T? = null

  override fun get(context: ResolutionContext): T = instance ?: super.get(context)

  override fun create(context: ResolutionContext): T {
    synchronized(this) {
      if (instance == null) {
        instance = get(context)
      }
    }
    return instance ?: throw IllegalStateException("Single instance created couldn't return value")
  }
}
