package fu

/**
 * Thread-pool settings of the_one_executors, as read from preferences or the remote toggle.
 */
data class ExecutorSettings(
    val cpuCoreOpt: Int,
    val ioMaxSize: Int,
    val cpuCacheSize: Int,
    val keepAliveTime: Long,
    val trace: Boolean,
    val cpuPriority: Int,
    val ioPriority: Int,
    val strategy: Int
)
