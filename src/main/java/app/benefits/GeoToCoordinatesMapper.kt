/*
 * Reads the first feature's coordinates from a geo result, and gives null when there is none.
 */
package app.benefits

import fr.telrador.benefits.common.model.geo.Geo
import fr.telrador.benefits.common.model.open.Coordinates

internal object GeoToCoordinatesMapper : Function1<Geo, Coordinates?> {

    override fun invoke(geo: Geo): Coordinates? {
        val point = geo.features.firstOrNull()
        val coords = point?.geometry?.coordinates

        return if (coords != null) {
            // Longitude comes first and latitude second, so [2.35, 48.85] gives latitude 48.85 and
            // longitude 2.35.
            val lat = coords[1]
            val long = coords[0]

            Coordinates(lat.toDouble(), long.toDouble())
        } else {
            null
        }

    }

}
