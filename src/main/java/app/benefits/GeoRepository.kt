package app.benefits

import io.reactivex.Scheduler
import api.GeoSearchApi

/**
 * Holds only the geo API and the IO scheduler, which its callers use.
 */
class GeoRepository (
    val geoApi: GeoSearchApi,
    val ioScheduler: Scheduler
)
