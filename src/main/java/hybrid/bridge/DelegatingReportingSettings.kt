package hybrid.bridge

/**
 * Holds no state. Each setter forwards to delegate at once, and tag returns the delegate's
 * tag.
 */
public class DelegatingReportingSettings(private val delegate: ReportingSettings) : ReportingSettings {

    /**
     * Set whether to allow or disallow reporting.
     *
     * @param enabled `true` if reporting is allowed.
     */
    public override fun setAllowReporting(enabled: Boolean) {
        delegate.setAllowReporting(enabled)
    }

    /**
     * Set whether recording should be enabled or disabled.
     *
     * @param enabled `true` if recording should be enabled.
     */
    public override fun setRecordingEnabled(enabled: Boolean) {
        delegate.setRecordingEnabled(enabled)
    }

    /**
     * Set whether recording should be reported.
     *
     * @param value `true` if recording should be reported.
     */
    public override fun setReport(value: Boolean) {
        delegate.setReport(value)
    }

    public override val tag: Any?
        get() = delegate.tag

}
