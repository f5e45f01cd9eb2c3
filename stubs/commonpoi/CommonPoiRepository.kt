/*
 * Stand-in for the POI SDK's home/company store (no registry serves it): one per application; the
 * place-select page saves a new home or company place here (null deletes it), and every
 * registered listener hears of it.
 */
package commonpoi

import android.content.Context
import com.sdk.poibase.model.RpcPoi
import java.util.concurrent.CopyOnWriteArrayList

class CommonPoiRepository private constructor() {
    class ChangeNotifier {
        private val listeners = CopyOnWriteArrayList<CommonPoiChangeListener>()

        fun register(listener: CommonPoiChangeListener?) {
            if (listener != null) listeners.addIfAbsent(listener)
        }

        fun unregister(listener: CommonPoiChangeListener?) {
            listeners.remove(listener)
        }

        internal fun each(action: (CommonPoiChangeListener) -> Unit) = listeners.forEach(action)
    }

    private val notifier = ChangeNotifier()

    fun getChangeNotifier() = notifier

    fun setHomePoi(poi: RpcPoi?) = notifier.each { if (poi == null) it.onHomePoiDeleted() else it.onHomePoiChanged(poi) }

    fun setCompanyPoi(poi: RpcPoi?) = notifier.each { if (poi == null) it.onCompanyPoiDeleted() else it.onCompanyPoiChanged(poi) }

    companion object {
        private val instances = HashMap<Context, CommonPoiRepository>()

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): CommonPoiRepository =
            instances.getOrPut(context.applicationContext) { CommonPoiRepository() }
    }
}
