/*
 * Drives one streaming TTS round per AI assistant answer. appendText starts a stream-tts task on
 * the first non-blank chunk, holds later chunks until the engine reports play start, then appends
 * them directly. The PlayListener callbacks run through Schedulers and react only to the current
 * taskId: they track real playback and clear round state on complete, interrupt or error. After an
 * interruption, reset must be called before a new round can start. Outside code sees only the
 * switch and the onPlayingChanged value, which is enabled && playing.
 */
package com.didi.sdk.business.core.ai_assistant.tts

import com.didi.sdk.business.api.SdkLogger
import com.didi.sdk.business.api.SessionContext
import com.didi.sdk.business.api.TtsManager
import com.didi.sdk.business.api.TtsService
import com.didi.sdk.tools.utils.Schedulers

/**
 * 编排器内部的轻量 TTS 控制器：
 *
 * - 仅负责 AI 助手侧 stream-tts 创建、追加、结束、停止；
 * - 复用现有 onTtsPlayStart / onTtsPlayComplete / onTtsPlayInterrupt / onTtsPlayError 回调来跟踪是否真的在播；
 * - 对外只暴露“开关 + 是否播放中”两个状态。
 */
class AIAssistantTtsController(
    private val onPlayingChanged: (Boolean) -> Unit
) {

    /**
     * Read from the stored preference once at construction; setEnabled writes every change back.
     */
    private var enabled = AIAssistantTtsPreference.isEnabled()
    /** 当前轮次的 TTS 请求 ID，-1 表示没有进行中的轮次 */
    private var currentTaskId: Int = INVALID_TASK_ID
    /** 标记是否是本轮由 AI 助手真正创建出来的 stream-tts 会话 */
    private var startedInCurrentRound = false
    /** 标记当前轮次是否已收到 onTtsPlayStart，避免在会话未真正起播前过早写入 stream-tts */
    private var appendReady = false
    /** 标记当前轮次是否已被取消，取消后忽略后续文本，直到 reset */
    private var interruptedInCurrentRound = false
    /** 文本到达时如果还没真正进入 append 阶段，这里先缓冲，等 playStart 后一次性补发 */
    private val pendingAppendText = StringBuilder()
    /** 对外暴露的“AI 当前是否正在播 TTS”状态，由播放回调维护 */
    private var playing = false

    companion object {
        private const val TAG = "AIAssistantTtsController"
        private const val INVALID_TASK_ID = -1
    }

    /**
     * AI 助手 TTS 播放状态监听器
     * 职责边界：
     * - 只处理当前轮 AI 助手实时 TTS taskId 的回调；
     * - 负责在 playStart 后补发缓冲文本；
     * - 负责 playComplete / interrupt / error 后清理轮次状态；
     * - 通知外部 onPlayingChanged；
     * - 回调切换到状态机线程执行。
     */
    private val streamListener = object : TtsService.PlayListener {
        override fun onTtsPlayStart(taskId: Int) {
            executeOnStateThread {
                // A callback for an earlier task no longer matches once its round is cleared and
                // currentTaskId is -1, so it changes nothing.
                if (taskId == currentTaskId) {
                    appendReady = true
                    // appendReady is set first, so later chunks go straight to sendTtsDelta while
                    // the buffered text is sent as one delta ahead of them.
                    flushPendingText(taskId)
                    SdkLogger.getLogger().info(TAG, "onTtsPlayStart")
                    playing = true
                    notifyPlayingChanged()
                }
            }
        }

        // This clears the same state as clearRound but leaves interruptedInCurrentRound false, so
        // a further chunk in this round starts a fresh task.
        override fun onTtsPlayComplete(taskId: Int) {
            executeOnStateThread {
                if (taskId == currentTaskId) {
                    SdkLogger.getLogger().info(TAG, "onTtsPlayComplete")
                    pendingAppendText.setLength(0)
                    appendReady = false
                    startedInCurrentRound = false
                    currentTaskId = INVALID_TASK_ID
                    playing = false
                    notifyPlayingChanged()
                }
            }
        }

        override fun onTtsPlayInterrupt(taskId: Int) {
            executeOnStateThread {
                if (taskId == currentTaskId) {
                    SdkLogger.getLogger().info(TAG, "onTtsPlayInterrupt")
                    // The engine has already stopped, so stopTts is skipped; the round is marked
                    // interrupted and remaining chunks are dropped until reset.
                    cancelCurrentTask(notifyEngine = false)
                }
            }
        }

        override fun onTtsPlayError(taskId: Int) {
            executeOnStateThread {
                if (taskId == currentTaskId) {
                    SdkLogger.getLogger().info(TAG, "onTtsPlayError")
                    // The round is not marked interrupted here, so the next chunk tries to create
                    // a new task.
                    clearRound()
                }
            }
        }

    }

    /** 先清理本轮状态，再按需通知引擎停止当前任务。 */
    private fun cancelCurrentTask(notifyEngine: Boolean) {
        // The id is captured before clearRound resets currentTaskId to -1.
        val taskId = currentTaskId
        interruptedInCurrentRound = true
        clearRound()
        if (!notifyEngine || taskId == INVALID_TASK_ID) {
            return
        }
        TtsManager.getInstance().stopTts(taskId)
    }

    fun isEnabled(): Boolean = enabled

    fun setEnabled(newEnabled: Boolean) {
        // Repeated values return early, so the preference is not rewritten and no notification is
        // sent.
        if (enabled == newEnabled) {
            return
        }
        enabled = newEnabled
        AIAssistantTtsPreference.setEnabled(newEnabled)
        if (!newEnabled) {
            // 仅在关闭时主动打断当前会话
            stop()
        }
        // This also sends on enable, so the listener gets enabled && playing recomputed; after
        // disabling it always gets false.
        notifyPlayingChanged()
    }

    /**
     * 主动打断 AI 助手 TTS：取消内部轮次状态，并通知 Engine 停止当前 TTS。
     */
    fun stop() {
        SdkLogger.getLogger().info(TAG, "stop")
        cancelCurrentTask(notifyEngine = true)
    }

    fun finishStreamTts() {
        val taskId = currentTaskId
        // This only finishes a task this controller created; after onTtsPlayComplete,
        // currentTaskId is -1 and the call does nothing.
        if (taskId == INVALID_TASK_ID || !startedInCurrentRound) {
            return
        }

        // 结束前先补发尚未发送的缓冲文本。
        flushPendingText(taskId)
        SdkLogger.getLogger().info(TAG, "finishStreamTts")
        TtsManager.getInstance().finishStreamTts(taskId)
    }

    fun release() {
        SdkLogger.getLogger().info(TAG, "release")
        stop()
    }

    /**
     * 流式文本增量到来时调用：
     * - 处于开关关闭 / 上一轮已被打断时，忽略增量；
     * - 第一次进入时立即创建一轮新的 stream-tts 会话，并等待 playStart 信号驱动状态；
     * - 收到 playStart 前的增量先缓冲，之后的增量直接追加到同一轮会话。
     */
    fun appendText(text: String?, sessionId: String?) {
        // interruptedInCurrentRound stays true from stop or a block until reset, so every chunk in
        // between is ignored.
        if (text.isNullOrBlank() || !enabled || interruptedInCurrentRound) {
            return
        }
        if (!startedInCurrentRound) {
            // 引擎处于阻断状态时不创建会话
            if (TtsManager.getInstance().isStreamTtsBlocked()) {
                handleStreamTtsBlocked()
                return
            }
            // 第一次进入时创建 TTS 会话
            val engine = TtsManager.getInstance()
            // A missing session id or question is passed to the engine as an empty string.
            val currentSessionId = sessionId ?: ""
            val question = SessionContext.getInstance().getQuestion() ?: ""
            // The first chunk becomes the task's initial text instead of going through
            // pendingAppendText.
            val newTaskId = engine.startStreamTts(
                text,
                false,
                currentSessionId,
                question,
                streamListener
            )
            // Only positive ids count as a task. Other values such as 0 or -1 clear the round
            // without marking it interrupted, so the next chunk retries.
            if (newTaskId > 0) {
                // 创建成功，记录 taskId
                currentTaskId = newTaskId
                startedInCurrentRound = true
                appendReady = false
                playing = false
            } else if (newTaskId == -2) {
                // -2 表示被引擎阻断
                handleStreamTtsBlocked()
            } else {
                // 创建失败，打印日志
                SdkLogger.getLogger().info(TAG, "startStreamTtsFailed taskId=$newTaskId")
                clearRound()
            }
            return
        }

        val taskId = currentTaskId
        if (taskId == INVALID_TASK_ID) {
            return
        }
        if (!appendReady) {
            // Example: if "Hel" and "lo" arrive before playStart, the buffer holds "Hello" and
            // flushPendingText sends it once.
            pendingAppendText.append(text)
            return
        }
        // 后续增量直接追加到已开启的会话中
        sendTtsDelta(taskId, text)
    }

    // 将回调切换到状态机线程执行
    private inline fun executeOnStateThread(crossinline action: () -> Unit) {
        // Listener callbacks and notifications are both posted through Schedulers.execute instead
        // of running on the caller's thread.
        Schedulers.execute { action() }
    }

    /**
     * 将 TTS 播放状态通知外部，仅在开关打开且正在播放时为 true。
     */
    private fun notifyPlayingChanged() {
        Schedulers.execute {
            onPlayingChanged(enabled && playing)
        }
    }

    /** 重置当前 TTS 轮次状态 */
    fun reset() {
        // Any active task is finished first, flushing buffered text, and only then are the round
        // fields cleared. Clearing them allows the next appendText to start a new task.
        finishStreamTts()
        interruptedInCurrentRound = false
        currentTaskId = INVALID_TASK_ID
        startedInCurrentRound = false
        appendReady = false
        pendingAppendText.setLength(0)
    }

    private fun flushPendingText(taskId: Int) {
        // Only non-blank chunks are ever buffered, so a blank buffer is an empty one.
        if (pendingAppendText.isBlank()) {
            return
        }
        val pendingText = pendingAppendText.toString()
        pendingAppendText.setLength(0)
        sendTtsDelta(taskId, pendingText)
    }

    private fun handleStreamTtsBlocked() {
        SdkLogger.getLogger().info(TAG, "streamTtsBlocked")
        cancelCurrentTask(notifyEngine = false)
    }

    /**
     * interruptedInCurrentRound is left alone here; cancelCurrentTask sets it before calling this.
     */
    private fun clearRound() {
        pendingAppendText.setLength(0)
        appendReady = false
        startedInCurrentRound = false
        currentTaskId = INVALID_TASK_ID
        playing = false
        notifyPlayingChanged()
    }

    private fun sendTtsDelta(taskId: Int, delta: String) {
        TtsManager.getInstance().appendStreamTts(taskId, delta)
    }
}
