package app.search

import fr.telrador.benefits.common.model.cse.CseHit
import fr.telrador.benefits.common.model.cse.CseNbHits

/**
 * Turns search response JSON into result lists and result counts.
 */
interface CseSearchApi {

  /**
   * Convertit le JSON en liste de résultats de recherche
   */
  fun searchHits(json: String): List<CseHit>

  /**
   * Convertit le JSON en nombre de résultats de recherche
   */
  fun searchCount(json: String): CseNbHits
}
