package geo

import com.didi.map.outer.model.LatLng

/**
 * 地理坐标转换工具类
 * 将 com.didi.map.outer.model.LatLng 转换为 com.didi.common.map.model.LatLng
 */
class LatLngConverter {
    companion object {
        /**
         * 转换完整坐标列表
         * @param sourceList 源坐标列表
         * @return 转换后的坐标列表
         */
        fun convertAll(sourceList: List<LatLng>): List<com.didi.common.map.model.LatLng> {
            // A new list is built in the same order. An empty input gives an empty list.
            val targetList = mutableListOf<com.didi.common.map.model.LatLng>()
            sourceList.forEach{ latLng ->
                targetList.add(convert(latLng))
            }
            return targetList
        }

        /**
         * 单个坐标转换
         * @param source 源坐标点
         * @return 转换后的坐标点
         */
        fun convert(source: LatLng): com.didi.common.map.model.LatLng {
            // Only latitude and longitude are carried over.
            return com.didi.common.map.model.LatLng(source.latitude, source.longitude)
        }
    }
}
