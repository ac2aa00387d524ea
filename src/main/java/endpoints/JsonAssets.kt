/*
 * Builds the endpoints Koin module and reads a named JSON file from the assets' json folder as
 * text.
 */
package endpoints

import android.content.Context
import org.koin.dsl.module

internal val endpointsModule = module(moduleDeclaration = EndpointsModule)

internal fun readJsonAsset(context: Context, filename: String): String =
  context.assets.open("json/$filename.json").bufferedReader().use {
    it.readText()
  }
