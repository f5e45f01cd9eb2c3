/* Stand-in for the POI SDK's home/company change listener (no registry serves it). */
package commonpoi

import com.sdk.poibase.model.RpcPoi

interface CommonPoiChangeListener {
    fun onHomePoiChanged(poi: RpcPoi?)
    fun onCompanyPoiChanged(poi: RpcPoi?)
    fun onHomeCompanyPoiChanged(homePoi: RpcPoi?, companyPoi: RpcPoi?)
    fun onHomePoiDeleted()
    fun onCompanyPoiDeleted()
    fun onHomeCompanyPoiDeleted()
}
