/*
 * Loads a native JVMTI agent into the app's own process and exposes native calls for thread stack
 * traces, loaded classes and a listener. init runs a device support check through DeviceSupport
 * and loads the library. attachAgent then wraps Debug.attachJvmtiAgent between enableHack and
 * disableHack, which use NativeLib to switch JDWP and runtime debuggability on and then back off.
 * Three flags hold the shared state: jvmTiEnable after init completes, isHack while the runtime
 * switches are on, and startTiListener between addTiListener and stopTiListener.
 */
package ay

import android.content.Context
import android.os.Build
import android.os.Debug
import com.didi.tools.jvmti.NativeLib
import com.didi.tools.jvmti.enum_.RuntimeDebugState
import com.didi.tools.jvmti.exception.JvmTiEnvFailException
import dy.ContextHolder
import gy.StateReporter
import hy.DeviceSupport
import hy.LoggerProvider
import java.io.IOException
import s40.AppInfo

/**
 * JvmTi相关核心类（间接使用c++代码）
 * 包含：
 * 1. 非SDK黑科技
 * 2. JvmTi功能的标准使用
 *
 */
object JvmtiCore {

    private const val TAG = "jvmti"
    private const val SUPPORT_ABI = "arm64-v8a"
    private const val LIB_NAME =
        "libjvmtiapm.so"

    /**
     * One native bridge shared by every method here; all native calls in this object go through
     * it.
     */
    private val jvmtiLib = NativeLib()

    // 是否Android原生Jvmti可支持
    var jvmTiEnable = false
    // 是否借助黑科技已开启
    private var isHack = false
    // 是否已拉起Ti监听
    private var startTiListener = false

    /**
     * JvmTi初始化核心流程，加载Native-lib/attachAgent
     */
    @Throws(JvmTiEnvFailException::class, IOException::class)
    fun init(context: Context) {
        LoggerProvider.getLogger().debug(TAG, "JVMTI core init start...")

        // The context holder is set before the support check, so it is initialized even when JVMTI
        // stays disabled.
        ContextHolder.init(context)

        if (DeviceSupport.isSupported(28, 34, SUPPORT_ABI, context)) {

            System.loadLibrary("jvmtiapm")

            // The object's own class loader is handed to the agent attach, and the !! below throws
            // NullPointerException if it is null.
            val classLoader = this.javaClass.classLoader

            // An exception from attachAgent propagates out of init, so jvmTiEnable stays false and
            // no state is reported.
            attachAgent(LIB_NAME, classLoader!!)

            jvmTiEnable = true
            StateReporter.report(mapOf("jvmti_state" to "enable"))
        }
    }

    /**
     * JvmTi监听开启/关闭相关核心流程
     */
    fun addTiListener() {
        // The flag is not checked here, so a second call runs attachInit again, while
        // stopTiListener releases only once for each time the flag is set.
        jvmtiLib.attachInit()
        startTiListener = true
    }

    fun stopTiListener()
    {
        if (startTiListener){
            jvmtiLib.attachRelease()
            startTiListener = false
        }else{
            LoggerProvider.getLogger().debug(TAG, "TiListener has been removed already!")
        }
    }

    /**
     * Returns the native stack text for the given thread, limited by maxCount, and logs it at
     * debug level.
     */
    fun getThreadStackTrace(thread: Thread, maxCount: Int): String
    {
        val stackTrace = jvmtiLib.getStackTrace(thread, maxCount)
        LoggerProvider.getLogger().debug(TAG, "getStackTrace\r\n$stackTrace")
        return stackTrace
    }

    /**
     * jvmti黑科技，Debuggable
     */
    @Throws(JvmTiEnvFailException::class)
    private fun enableHack()
    {
        val jdwpResult = jvmtiLib.setJdwpAllow(true)
        // The enum ordinal is passed to the native side as a plain int.
        val debuggableResult = jvmtiLib.setJavaDebuggable(true, RuntimeDebugState.KJavaDebuggableAtInit.ordinal)
        // A nonzero result from either native call throws with isHack still false, so disableHack
        // would reset nothing; the call that did succeed is undone here first.
        if (jdwpResult != 0 || debuggableResult != 0)
        {
            if (jdwpResult == 0) jvmtiLib.setJdwpAllow(false)
            if (debuggableResult == 0) jvmtiLib.setJavaDebuggable(false, RuntimeDebugState.KNonJavaDebuggable.ordinal)
            throw JvmTiEnvFailException(
                AppInfo.failType(),
                AppInfo.failCode(),
                AppInfo.failMessage(),
                AppInfo.failDetail())
        }
        isHack = true
        LoggerProvider.getLogger().debug(TAG, "hackRelease")
    }

    /**
     * 搜集LoadedClasses
     * */
    fun collectLoadedClasses(list : MutableList<String>) {
        // The native call fills the caller's list in place and returns nothing.
        jvmtiLib.getLoadedClasses(list)
    }

    // 开启黑科技后挂载agent，挂载完成再恢复
    @Throws(JvmTiEnvFailException::class, IOException::class)
    fun attachAgent(agentPath : String, classLoader: ClassLoader)
    {
        // Below SDK P only a warning is logged and no exception is thrown, so init still goes on
        // to set jvmTiEnable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LoggerProvider.getLogger().debug(TAG, "package Release need hack")
            // The runtime is made debuggable and JDWP is allowed only around the attach call, then
            // disableHack switches both back, also when the attach throws.
            enableHack()
            try {
                Debug.attachJvmtiAgent(agentPath, null, classLoader)
            } finally {
                disableHack()
            }
        }else{
            LoggerProvider.getLogger().warn(TAG, "The current system version does not support jvmti! Do nothing...")
        }
    }

    private fun disableHack()
    {
        // The guard turns the reset into a no-op when enableHack did not complete, for example
        // when it threw.
        if (isHack){
            jvmtiLib.setJdwpAllow(false)
            jvmtiLib.setJavaDebuggable(false, RuntimeDebugState.KNonJavaDebuggable.ordinal)
            isHack = false
            LoggerProvider.getLogger().debug(TAG, "resetHack")
        }
    }
}
