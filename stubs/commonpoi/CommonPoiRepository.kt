/*
 * Stand-in for the POI SDK's home/company store (no registry serves it): one per application; the
 * place-select page saves a new home or company place here (null deletes it). The place goes into
 * the signed-in driver's cached address list (repository.PassPointState's cache, which the address
 * page refreshes from), and every registered listener hears of it.
 */
package commonpoi

import android.content.Context
import com.didi.sdk.business.api.UserInfoProvider
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.common.RpcCommonPoi
import repository.PassPointState
import java.util.concurrent.CopyOnWriteArrayList

class CommonPoiRepository private constructor(private val context: Context) {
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

    fun setHomePoi(poi: RpcPoi?) = save(3, poi) { if (poi == null) it.onHomePoiDeleted() else it.onHomePoiChanged(poi) }

    fun setCompanyPoi(poi: RpcPoi?) = save(4, poi) { if (poi == null) it.onCompanyPoiDeleted() else it.onCompanyPoiChanged(poi) }

    private fun save(type: Int, poi: RpcPoi?, tell: (CommonPoiChangeListener) -> Unit) {
        val place = poi?.base_info?.let { RpcCommonPoi(type, it.displayname, it.address, it.poi_id, it.lat, it.lng) }
        PassPointState(context, isGlobal = false).keepCommonAddress(UserInfoProvider.getInstance().getUid(), type, place)
        notifier.each(tell)
    }

    companion object {
        private val instances = HashMap<Context, CommonPoiRepository>()

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): CommonPoiRepository =
            instances.getOrPut(context.applicationContext) { CommonPoiRepository(context.applicationContext) }
    }
}
