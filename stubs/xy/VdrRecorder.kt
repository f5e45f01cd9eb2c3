/*
 * Stand-in for the maker's VDR sample recorder (no registry serves it): keeps each recorded sample
 * (three values, sensor type, time) in memory, in arrival order.
 */
package xy

import java.util.concurrent.CopyOnWriteArrayList

class VdrRecorder {
    data class Sample(val x: Float, val y: Float, val z: Float, val type: Int, val timeMs: Long)

    val samples = CopyOnWriteArrayList<Sample>()

    fun record(x: Float, y: Float, z: Float, type: Int, timeMs: Long) {
        samples.add(Sample(x, y, z, type, timeMs))
    }

    companion object {
        val instance = VdrRecorder()
    }
}
