/*
 * Candidate key names for an ISO setting, in the order listed.
 */
package app.exif

val ISO_KEYS = listOf("iso", "iso-speed", "nv-picture-iso")
