/*
 * Contract for reading business settings: a subclass implements every getter and may read the
 * values from the protected cache, which only subclasses can reach.
 */
package com.didi.sdk.business.config

/**
 * The server-side settings of the business: each value is read from [cache], the config the
 * server last sent.
 */
abstract class AbsBizServerConfig(protected val cache: BizServerConfigCache) {
    /**
     * A Long has no missing-value case, so a subclass backed by the cache supplies its own
     * fallback, since getLong requires a default.
     */
    abstract fun getRequestTimeoutMillis(): Long
    /**
     * A Boolean with no null case, so the subclass decides what an absent key means.
     */
    abstract fun isHiddenChangePasswordEntrance(): Boolean
    /**
     * Nullable, so an absent URL reaches callers as null, as cache.getString gives for a missing
     * or non-primitive key.
     */
    abstract fun getPersonalDataRuleUrl(): String?
    abstract fun getVirtualBizType(): Int
    abstract fun getAccountCancellationUrl(): String?
    abstract fun getPollingCheckOrderStatusMillis(): Long
    abstract fun getPollingCheckConfigMillis(): Long
    abstract fun isListenCheckV2(): Boolean
    abstract fun getDriverInfoUrl(): String?
    abstract fun getThermodynamicChartPollingMillis(): Long
    abstract fun getPersonalShareUrl(): String?
    abstract fun getPersonMsgUrl(): String?
    abstract fun getEmergencyContactSettingUrl(): String?
    abstract fun getPersonalDataUrl(): String?
    abstract fun getPayAccountCancellationUrl(): String?
    abstract fun getServiceLink(): String?
    abstract fun getServiceNumber(): String?
    abstract fun getWechatId(): String?
    abstract fun getVoiceEvidenceConf(): String?
    abstract fun getChangePhoneAlertContent(): String?
    abstract fun getCardGradientStarColor(): String?
    abstract fun getCardGradientEndColor(): String?
    abstract fun <T> getAboutInfo(): List<T>?
    abstract fun getAboutUsIcpRecordNumber(): String?
    abstract fun getAboutUsAiAlgorithmSecurityRecordNumber(): String?
    abstract fun getAboutUsIcpRecordNumberUrl(): String?
    abstract fun getAboutUsPublicSecurityRecordNumber(): String?
    abstract fun getAboutUsContactBrandUrl(): String?
    abstract fun getConfigUrl(key: String): String?
}
