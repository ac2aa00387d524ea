package app.benefits

import io.reactivex.Scheduler
import api.GeoSearchApi

/**
 * Holds only the geo API and the IO scheduler, and declares no methods.
 */
class GeoRepository (
    private val geoAPI: GeoSearchApi,
    private val ioScheduler: Scheduler
)
