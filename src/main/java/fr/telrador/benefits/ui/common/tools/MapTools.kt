/*
 * Google Maps geometry helpers: the straight-line distance between two LatLng points, and a camera
 * move that frames a list of points.
 */
package fr.telrador.benefits.ui.common.tools

import android.content.Context
import android.location.Location
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/**
 * Builds two Location objects only to use Location.distanceTo, which returns the distance in
 * metres as a Float.
 */
fun LatLng.distanceWith(other : LatLng) = run {
    Location("gps").apply { latitude = this@distanceWith.latitude; longitude = this@distanceWith.longitude }.distanceTo(
        Location("gps").apply { latitude = other.latitude; longitude = other.longitude })
}

fun GoogleMap.showAllPoints(context : Context, pointLst : List<LatLng>, paddingDimen : Int? = null) {
    // LatLngBounds.Builder.build throws when no point was included, so an empty list leaves the
    // camera untouched.
    if(pointLst.isEmpty()) return
    val builder = LatLngBounds.Builder()
    pointLst.forEach { builder.include(it) }
    val bounds = builder.build()
    // paddingDimen is a dimension resource id that gets converted to pixels; null means zero
    // padding.
    val padding = if(paddingDimen == null) { 0 } else { context.resources.getDimensionPixelSize(paddingDimen) }
    // newLatLngBounds used with moveCamera requires the map view to have been laid out already.
    moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding))
}
