/*
 * Contract of three boolean reporting switches on top of DataHolder.
 */
package hybrid.bridge

/**
 * The web view's reporting switches.
 */
interface ReportingSettings : DataHolder {
    fun setAllowReporting(enabled: Boolean)
    fun setRecordingEnabled(enabled: Boolean)
    fun setReport(value: Boolean)
}
