/*
 * Reports AI dialog page interactions to the shared tracker, with one public method per UI action.
 * Each method builds a mutable map that starts with session_id, adding dialogue_id for
 * message-bound events. It then adds its own extra field and hands the map to the private
 * trackEvent, which removes blank keys and null values before calling TrackerProvider's tracker.
 * Null session or message data becomes an empty string rather than being dropped, so those base
 * keys are always sent. Survey option clicks and comment submissions share one event and differ
 * only in where the comment text comes from.
 */
package nh

import com.didi.sdk.business.api.TrackerProvider
import com.didi.sdk.business.core.ai_assistant.model.AiFeedbackButton
import com.didi.sdk.business.core.ai_assistant.model.AiMessage
import com.didi.sdk.business.core.ai_assistant.model.AiSurveyOption

/**
 * AI 对话页埋点工具类
 *
 * 统一管理 AI 对话页的 Omega 埋点上报。
 */
internal object AIAssistantOmegaUtil {

    // ==================== 事件常量 ====================

    private const val EVENT_PAGE_SHOW = "hh_ai_dialog_pg_sw"
    /**
     * The mic event carries the permission result rather than being a plain click; see
     * trackMicPermission.
     */
    private const val EVENT_MIC_CLICK = "hh_ai_dialog_mic_ck"
    private const val EVENT_SEND_CLICK = "hh_ai_dialog_send_ck"
    private const val EVENT_FEEDBACK_CLICK = "hh_ai_dialog_feedback_ck"
    private const val EVENT_DELETE_CLICK = "hh_ai_dialog_delete_ck"
    private const val EVENT_SPEAKER_CLICK = "hh_ai_dialog_speaker_ck"
    private const val EVENT_SURVEY_SHOW = "hh_ai_dialog_comment_popup_sw"
    private const val EVENT_SURVEY_CLICK = "hh_ai_dialog_comment_popup_ck"
    private const val EVENT_SURVEY_CLOSE = "hh_ai_dialog_comment_popup_close_ck"
    private const val EVENT_REPLY_FAIL_SHOW = "hh_ai_dialog_reply_fail_sw"
    private const val EVENT_REPLY_FAIL_RETRY = "hh_ai_dialog_reply_fail_retry_ck"

    // ==================== 本地异常 fail_reason 常量 ====================

    /** 本地异常 */
    const val FAIL_REASON_LOCAL = -1

    // ==================== 公共参数 ====================

    /** 仅含 session_id 的参数 Map（null 时为空串） */
    private fun buildSessionParams(sessionId: String?): MutableMap<String, Any?> =
        mutableMapOf<String, Any?>("session_id" to (sessionId ?: ""))

    /** 含 session_id 与 dialogue_id 的参数 Map（null 时为空串） */
    private fun buildMessageParams(message: AiMessage?, sessionId: String?): MutableMap<String, Any?> =
        mutableMapOf<String, Any?>(
            "session_id" to (sessionId ?: ""),
            "dialogue_id" to (message?.dialogueId ?: "")
        )

    // ==================== 统一上报方法 ====================

    /**
     * 统一 Omega 事件上报
     *
     * @param eventName 事件名
     * @param params 参数 Map，会自动过滤空白 key 和 null value
     */
    private fun trackEvent(eventName: String, params: Map<String, Any?> = emptyMap()) {
        // The filter keeps only non-null entries, so the !! in mapValues cannot throw. For
        // example, {"session_id" to "", "" to 1, "x" to null} becomes {"session_id" to ""},
        // because empty-string values survive and only blank keys go.
        val filteredMap = params
            .filter { (key, value) -> key.isNotBlank() && value != null }
            .mapValues { (_, value) -> value!! }
        TrackerProvider.getTracker()
            .trackEvent(
                eventName,
                filteredMap
            )
    }

    // ==================== 页面事件 ====================

    fun trackPageShow(sessionId: String?) =
        trackEvent(EVENT_PAGE_SHOW, buildSessionParams(sessionId))

    // ==================== 发送按钮 ====================

    fun trackSendClick(sessionId: String?) =
        trackEvent(EVENT_SEND_CLICK, buildSessionParams(sessionId))

    // ==================== 语音按钮 ====================

    /** 语音按钮上报（含权限结果） */
    fun trackMicPermission(hasPermission: Boolean, sessionId: String?) =
        trackEvent(
            EVENT_MIC_CLICK,
            buildSessionParams(sessionId).apply {
                // The permission result is sent as 1 or 0, not as a boolean.
                put("is_per_mic", if (hasPermission) 1 else 0)
            }
        )

    // ==================== 删除按钮 ====================

    fun trackDeleteClick(sessionId: String?) =
        trackEvent(EVENT_DELETE_CLICK, buildSessionParams(sessionId))

    // ==================== Answer 卡片操作 ====================

    /** 反馈按钮点击，上报 feedback 值 */
    fun trackFeedbackClick(
        message: AiMessage,
        button: AiFeedbackButton,
        sessionId: String?
    ) = trackEvent(
        EVENT_FEEDBACK_CLICK,
        buildMessageParams(message, sessionId).apply {
            // A missing feedbackValue is sent as an empty string, so the null filter never drops
            // the feedback key.
            put("feedback", button.feedbackValue ?: "")
        }
    )

    /** 评论弹窗展示 */
    fun trackCommentPopupShow(sessionId: String?) =
        trackEvent(EVENT_SURVEY_SHOW, buildSessionParams(sessionId))

    /** 播报开关点击 */
    fun trackSpeakerClick(enabled: Boolean, sessionId: String?) =
        trackEvent(
            EVENT_SPEAKER_CLICK,
            buildSessionParams(sessionId).apply {
                // status is the string "on" or "off", not a boolean.
                put("status", if (enabled) "on" else "off")
            }
        )

    // ==================== 失败卡片 ====================

    /** 重试按钮点击（含 fail_reason） */
    fun trackReplyFailRetry(
        message: AiMessage?,
        sessionId: String?,
        failReason: Int = FAIL_REASON_LOCAL
    ) =
        trackEvent(
            EVENT_REPLY_FAIL_RETRY,
            buildMessageParams(message, sessionId).apply {
                // Without an explicit reason, retries report FAIL_REASON_LOCAL (-1), and a null
                // message leaves dialogue_id empty.
                put("fail_reason", failReason)
            }
        )

    /** 失败卡片展示（含 fail_reason） */
    fun trackReplyFailShow(
        message: AiMessage?,
        failReason: Int,
        sessionId: String?
    ) = trackEvent(
        EVENT_REPLY_FAIL_SHOW,
        buildMessageParams(message, sessionId).apply {
            // Unlike the retry event, the show event has no default reason, so the caller must
            // supply one.
            put("fail_reason", failReason)
        }
    )

    // ==================== 评论弹窗 ====================

    /** 评论弹窗关闭点击 */
    fun trackCommentPopupClose(sessionId: String?) =
        trackEvent(EVENT_SURVEY_CLOSE, buildSessionParams(sessionId))

    /** 评论弹窗选项点击（以选项文案作为评论内容） */
    fun trackSurveyOptionClick(option: AiSurveyOption, sessionId: String?) =
        trackCommentPopupClick(option.content ?: "", sessionId)

    /** 评论弹窗提交（带评论内容） */
    fun trackCommentSubmit(comment: String?, sessionId: String?) =
        trackCommentPopupClick(comment ?: "", sessionId)

    /** 评论弹窗点击（带评论内容） */
    private fun trackCommentPopupClick(comment: String, sessionId: String?) =
        trackEvent(
            EVENT_SURVEY_CLICK,
            buildSessionParams(sessionId).apply {
                // Both trackSurveyOptionClick and trackCommentSubmit end here under the same event
                // name. Null text from either becomes an empty comment, so the comment key is
                // always present.
                put("comment", comment)
            }
        )
}
