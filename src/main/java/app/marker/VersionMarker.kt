/*
 * Declares an empty marker interface, annotated as available from Kotlin 1.3 onward.
 */
package app.marker

@SinceKotlin(version = "1.3")
interface VersionMarker
