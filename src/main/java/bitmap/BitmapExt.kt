/*
 * Extension that returns a bitmap's allocated byte count as an Int.
 */
package bitmap

import android.graphics.Bitmap

/**
 * 获取 allocationByteCount
 */
fun Bitmap.getCompatAllocationByteCount(): Int {
    return allocationByteCount
}
