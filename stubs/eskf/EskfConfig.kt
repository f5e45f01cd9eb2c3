/* Stand-in for the maker's ESKF fusion settings (no registry serves it): whether the minimal fusion system is used, off until set. */
package eskf

object EskfConfig {
    var isNeedUseEskfMinSystem = false
}
