/*
 * Provider whose create simply delegates to the base class get for the given context.
 */
package app.di

import definition.Definition
import resolution.ResolutionContext

class FactoryProvider<T>(definition: Definition<T>) : BaseProvider<T>(definition) {
  override fun create(context: ResolutionContext): T = get(context)
}
