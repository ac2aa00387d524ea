/*
 * Parses search JSON with one Gson instance built per object, in which CseHitParser deserializes
 * each CseHit. searchHits reads the hit list and searchCount reads the count object.
 */
package app.search

import fr.telrador.benefits.common.model.cse.CseHit
import fr.telrador.benefits.common.model.cse.CseHits
import fr.telrador.benefits.common.model.cse.CseNbHits

import com.google.gson.Gson
import cse.CseHitParser
import com.google.gson.GsonBuilder

class GsonCseSearchApi : CseSearchApi {

  val gson: Gson

  init {
    val builder = GsonBuilder()
    // Every CseHit inside CseHits goes through CseHitParser instead of reflection.
    builder.registerTypeAdapter(CseHit::class.java, CseHitParser)
    this.gson = builder.create()
  }

  override fun searchHits(json: String): List<CseHit> {
    val cseHits = gson.fromJson(json, CseHits::class.java)
    // A missing or null array in the JSON yields an empty list rather than null.
    return cseHits.array ?: emptyList()
  }

  override fun searchCount(json: String): CseNbHits {
    return gson.fromJson(json, CseNbHits::class.java)
  }
}
