/*
 * Answers each server-driven business setting by reading a key from the BizServerConfigCache
 * handed to the base class, with the request timeout fixed at 3000 ms. Most getters return the
 * cached string or int unchanged. The polling intervals are stored in seconds and multiplied into
 * milliseconds. The two flags compare a stored int against 1. getAboutInfo decodes a list through
 * a Gson TypeToken. getConfigUrl tries a top-level key first and only then the "https_url" JSON
 * object.
 */
package com.didi.sdk.business.config

import com.didi.sdk.tools.utils.TextUtil
import com.google.gson.reflect.TypeToken

abstract class BizServerConfig(cache: BizServerConfigCache) : AbsBizServerConfig(cache) {

    override fun getRequestTimeoutMillis(): Long {
        return 3000L
    }

    override fun isHiddenChangePasswordEntrance(): Boolean {
        // True only when the stored value is exactly 1; any other value, such as 0 or 2, leaves
        // the entrance visible.
        return cache.getInt("hidden_changepassword_entrance") == HIDDEN_CHANGE_PASSWORD_ENTRANCE
    }

    override fun getPersonalDataRuleUrl(): String? {
        return cache.getString("personal_data_rule_url")
    }

    override fun getVirtualBizType(): Int {
        return cache.getInt("virtual_biz_type")
    }

    override fun getAccountCancellationUrl(): String? {
        return cache.getString("account_cancellation_url")
    }

    override fun getPollingCheckOrderStatusMillis(): Long {
        // The default is 60 seconds, so a missing key gives 60000 ms; a stored 5 gives 5000 ms.
        return cache.getLong("polling_check_order_status", DEFAULT_CHECK_ORDER_STATUS_TIME) * 1000
    }

    override fun getPollingCheckConfigMillis(): Long {
        // With no stored value, 1800 seconds becomes 1800000 ms, which is 30 minutes.
        return cache.getLong("polling_check_config", 1800L) * 1000
    }

    override fun isListenCheckV2(): Boolean {
        // The fallback equals the compared constant, so v2 detection is on unless the server
        // stores a different value, such as 0, which returns false.
        return cache.getInt("listen_check_v2", NEW_STATE_DETECT) == NEW_STATE_DETECT
    }

    override fun getDriverInfoUrl(): String? {
        return cache.getString("driver_info_url")
    }

    override fun getThermodynamicChartPollingMillis(): Long {
        // Multiplying by 1000L turns the Int seconds into a Long before the product is formed, so
        // large values do not wrap around in Int arithmetic.
        return cache.getInt("thermodynamic_chart_polling") * 1000L
    }

    override fun getPersonalShareUrl(): String? {
        return cache.getString("personal_share_url")
    }

    override fun getPersonMsgUrl(): String? {
        return cache.getString("person_msg_url")
    }

    override fun getEmergencyContactSettingUrl(): String? {
        return cache.getString("emergency_contact_setting_url")
    }

    override fun getPersonalDataUrl(): String? {
        return cache.getString("personal_data_url")
    }

    override fun getPayAccountCancellationUrl(): String? {
        return cache.getString("payaccount_cancellation_url")
    }

    override fun getServiceLink(): String? {
        return cache.getString("service_link")
    }

    override fun getServiceNumber(): String? {
        return cache.getString("service_number")
    }

    override fun getWechatId(): String? {
        return cache.getString("wechat_id")
    }

    override fun getVoiceEvidenceConf(): String? {
        return cache.getString("voice_evidence_conf")
    }

    override fun getChangePhoneAlertContent(): String? {
        return cache.getString("change_phone_alert_content")
    }

    override fun getCardGradientStarColor(): String? {
        return cache.getString("card_gradient_star_color")
    }

    override fun getCardGradientEndColor(): String? {
        return cache.getString("card_gradient_end_color")
    }

    override fun <T> getAboutInfo(): List<T>? {
        val type = object : TypeToken<List<T>?>() {}.type
        return cache.getList("about_info", type)
    }

    override fun getAboutUsIcpRecordNumber(): String? {
        return cache.getString("about_us_icp_record_number")
    }

    override fun getAboutUsAiAlgorithmSecurityRecordNumber(): String? {
        return cache.getString("about_us_ai_algorithm_security_record_number")
    }

    override fun getAboutUsIcpRecordNumberUrl(): String? {
        return cache.getString("about_us_icp_record_number_url")
    }

    override fun getAboutUsPublicSecurityRecordNumber(): String? {
        return cache.getString("about_us_public_security_record_number")
    }

    override fun getAboutUsContactBrandUrl(): String? {
        return cache.getString("about_us_contact_brand_url")
    }

    override fun getConfigUrl(key: String): String? {
        var ret = cache.getString(key)
        // A non-empty top-level entry takes precedence, so a key present in both places resolves
        // to the top-level value.
        if (!TextUtil.isEmpty(ret)) {
            return ret
        }
        // Fall back to the string entry of the "https_url" object
        val urlObj = cache.getJsonObject("https_url")
        // The result is null when "https_url" is absent, when it lacks the key, or when the value
        // is a number, boolean or nested object rather than a JSON string.
        ret = urlObj?.get(key)?.takeIf {
            it.isJsonPrimitive
        }?.asJsonPrimitive?.takeIf {
            it.isString
        }?.asString
        return ret
    }

    companion object {
        private const val NEW_STATE_DETECT = 1
        private const val HIDDEN_CHANGE_PASSWORD_ENTRANCE = 1
        /**
         * Seconds; getPollingCheckOrderStatusMillis converts it to milliseconds.
         */
        private const val DEFAULT_CHECK_ORDER_STATUS_TIME = 60L
    }
}
