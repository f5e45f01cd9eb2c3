/* Stand-in for the maker's location-event logger (no registry serves it): writes the tag and the fix through android.util.Log. */
package logging

import android.util.Log
import com.didichuxing.bigdata.dp.locsdk.common.DLocation

object LocationLogger {
    fun log(tag: String, location: DLocation) {
        Log.w("LocationLogger", "$tag ${location.latitude},${location.longitude}")
    }
}
