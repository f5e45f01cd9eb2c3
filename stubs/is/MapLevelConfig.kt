/* Stand-in for the map SDK's zoom presets (no registry serves it): "normal_maplevel" is 16, anything else 15. */
package `is`

object MapLevelConfig {
    @JvmStatic
    fun getMapLevel(name: String): Float = if (name == "normal_maplevel") 16f else 15f
}
