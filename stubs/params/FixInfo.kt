/* Stand-in for the key-report SDK's fixed display info (no registry serves it): whether the panel shows in night style. */
package params

import java.io.Serializable

class FixInfo(private val nightMode: Boolean = false) : Serializable {
    fun isNightMode(): Boolean = nightMode

    override fun toString() = "FixInfo(nightMode=$nightMode)"
}
