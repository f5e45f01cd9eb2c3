/*
 * A single-method functional interface, so a Kotlin lambda can serve as the logger.
 */
package ic

/**
 * Receives each line that FusionLog writes.
 */
fun interface FusionLogger {
    fun log(message: String)
}
