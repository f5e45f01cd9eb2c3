/*
 * Stand-in for the maker's JVMTI patch settings (a remote config not served by any registry):
 * the switch and the process exclude list, held in memory as they were last given; off and
 * empty until set.
 */
package config

object JvmtiConfig {
    @Volatile
    private var enabled: Boolean = false

    @Volatile
    private var excludeList: List<String> = emptyList()

    @JvmStatic
    fun set(enabled: Boolean, excludeList: List<String>) {
        this.enabled = enabled
        this.excludeList = excludeList
    }

    @JvmStatic
    fun isEnabled(): Boolean = enabled

    @JvmStatic
    fun getExcludeList(): List<String> = excludeList
}
