/*
 * Builds executor settings from three sources: fixed defaults, a SharedPreferences file, and an
 * Apollo experiment looked up under the file's name. getConfig reads the remote values and
 * saveToSp writes them into the preferences file. readFromSp later reads that file back without
 * touching Apollo. Each path falls back to defaultConfig on an exception, so callers always get a
 * complete ExecutorSettings.
 */
package fu

import android.content.Context
import com.didichuxing.apollo.sdk.Apollo
import hu.Logger

object ExecutorConfig {
    const val SP_CONFIG_NAME = "the_one_executors_config"
    private const val KEY_CPU_CORE_OPT = "cpuCoreOpt"
    private const val KEY_IO_MAX_SIZE = "io_max_size"
    private const val KEY_CPU_CACHE_SIZE = "cpu_cache_size"
    private const val KEY_KEEP_ALIVE_TIME = "keep_alive_time"
    private const val KEY_TRACE = "trace"
    private const val KEY_CPU_P = "cpu_priority"
    private const val KEY_IO_P = "io_priority"
    private const val KEY_STRATEGY = "strategy"

    /**
     * The same defaults are repeated as fallback arguments in readFromSp and getConfig, so a
     * change here must be made there too.
     */
    fun defaultConfig(): ExecutorSettings = ExecutorSettings(
            cpuCoreOpt = -1,
            ioMaxSize = 128,
            cpuCacheSize = 128,
            keepAliveTime = 15_000L,
            trace = false,
            cpuPriority = -1,
            ioPriority = -1,
            strategy = -1
    )

    /**
     * Each missing key yields its own default, but a key stored with another type throws
     * ClassCastException, and that turns the whole result into defaultConfig.
     */
    fun readFromSp(context: Context): ExecutorSettings = try {
        val preferences = context.getSharedPreferences(SP_CONFIG_NAME, Context.MODE_PRIVATE)
        val cpuCoreOpt = preferences.getInt(KEY_CPU_CORE_OPT, -1)
        val ioMaxSize = preferences.getInt(KEY_IO_MAX_SIZE, 128)
        val cpuCacheSize = preferences.getInt(KEY_CPU_CACHE_SIZE, 128)
        val keepAliveTime = preferences.getLong(KEY_KEEP_ALIVE_TIME, 15_000L)
        val trace = preferences.getBoolean(KEY_TRACE, false)
        val cpuPriority = preferences.getInt(KEY_CPU_P, -1)
        val ioPriority = preferences.getInt(KEY_IO_P, -1)
        val strategy = preferences.getInt(KEY_STRATEGY, -1)
        ExecutorSettings(cpuCoreOpt, ioMaxSize, cpuCacheSize, keepAliveTime, trace, cpuPriority, ioPriority, strategy)
                .also {
                    Logger.i("readFromSp: $it")
                }
    } catch (e: Exception) {
        Logger.e("getConfigSP failed ${e.message}")
        defaultConfig()
    }

    fun getConfig(): ExecutorSettings = try {
        Apollo.hundredfourydwethvxh(SP_CONFIG_NAME)
                .let {
                    // Experiment values are used only when hundredfourkszyl() returns true;
                    // otherwise every field is the default.
                    if (it.hundredfourkszyl()) {
                        val experiment = it.hundredfouramrna()
                        val cpuCoreOpt = experiment.hundredfourgispkd(KEY_CPU_CORE_OPT, -1)
                        // The remote keys for these fields are camelCase strings, not the
                        // snake_case KEY_ constants used for the preferences file.
                        val ioMaxSize = experiment.hundredfourgispkd("ioMaxSize", 128)
                        val cpuCacheSize = experiment.hundredfourgispkd("cpuCacheSize", 128)
                        val keepAliveTime = experiment.hundredfourgispkd("keepAliveTime", 15_000L)
                        // Trace arrives as an int: 0 gives false, and any other value, such as 1
                        // or 2, gives true.
                        val trace = experiment.hundredfourgispkd(KEY_TRACE, 0).let { p ->
                            p != 0
                        }
                        val cpuPriority = experiment.hundredfourgispkd("cpuPriority", -1)
                        val ioPriority = experiment.hundredfourgispkd("ioPriority", -1)
                        val strategy = experiment.hundredfourgispkd(KEY_STRATEGY, -1)
                        ExecutorSettings(cpuCoreOpt, ioMaxSize, cpuCacheSize, keepAliveTime, trace
                                , cpuPriority, ioPriority, strategy)
                    } else {
                        defaultConfig()
                    }
                }
    } catch (e: Exception) {
        Logger.e("Apollo getConfig error: ${e.message}")
        defaultConfig()
    }

    /**
     * Stores whatever getConfig returns, including defaults after an Apollo failure.
     */
    fun saveToSp(context: Context) = getConfig()
            .let {
                Logger.i("save to sp : $it")
                context.getSharedPreferences(SP_CONFIG_NAME, Context.MODE_PRIVATE).edit()
                        .apply {
                            putInt(KEY_CPU_CORE_OPT, it.cpuCoreOpt)
                            putInt(KEY_IO_MAX_SIZE, it.ioMaxSize)
                            putInt(KEY_CPU_CACHE_SIZE, it.cpuCacheSize)
                            putLong(KEY_KEEP_ALIVE_TIME, it.keepAliveTime)
                            putBoolean(KEY_TRACE, it.trace)
                            putInt(KEY_CPU_P, it.cpuPriority)
                            putInt(KEY_IO_P, it.ioPriority)
                            putInt(KEY_STRATEGY, it.strategy)
                        }.apply()
            }
}
