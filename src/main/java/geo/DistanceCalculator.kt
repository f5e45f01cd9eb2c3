/*
 * Computes the great-circle distance in meters between two points using the haversine formula on a
 * sphere of radius 6371 km. The same math is offered for both DoubleGeo and LatLng inputs.
 */
package geo

import com.didi.common.map.model.LatLng
import com.didi.sdk.walknavigationline.model.DoubleGeo

object DistanceCalculator {
    /**
     * 角度转弧度
     * @param degree 角度
     * @return 弧度
     */
    private fun toRadians(degree: Double): Double {
        // Multiplies by π/180, so for example 180.0 becomes π.
        return degree * Math.PI / 180.0
    }

    /**
     * 计算两个地理坐标点之间的距离（单位：米）
     * @param startPoint 起点坐标
     * @param endPoint 终点坐标
     * @return 两点间距离（米）
     */
    fun distance(startPoint: DoubleGeo?, endPoint: DoubleGeo?): Double {
        // A null point yields 0.0, the same value as two identical points, so callers cannot tell
        // these cases apart from the result.
        if (startPoint == null || endPoint == null) {
            return 0.0
        }

        // 计算纬度差值和经度差值
        val deltaLat = toRadians(endPoint.lat - startPoint.lat)
        val deltaLng = toRadians(endPoint.lng - startPoint.lng)

        // 将起点和终点的纬度转换为弧度
        val startLat = toRadians(startPoint.lat)
        // Both latitudes feed the cosine factor in a, which shrinks a longitude gap toward the
        // poles.
        val endLat = toRadians(endPoint.lat)

        // 使用 Haversine 公式计算距离
        val a = Math.sin(deltaLat / 2) * Math.sin(deltaLat / 2) +
                Math.sin(deltaLng / 2) * Math.sin(deltaLng / 2) *
                Math.cos(startLat) * Math.cos(endLat)

        // Worked case: two points 1° of latitude apart on one meridian give deltaLat ≈ 0.017453
        // rad, a ≈ 7.615e-5 and c ≈ 0.017453, so the distance is about 111195 m.
        val c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))

        // 地球平均半径（单位：千米）
        val earthRadius = 6371.0

        // 计算距离并转换为米
        return earthRadius * c * 1000
    }

    /**
     * Same as the DoubleGeo overload but reads latitude and longitude, so any change to the
     * formula must be made in both.
     */
    fun distance(startPoint: LatLng?, endPoint: LatLng?): Double {
        if (startPoint == null || endPoint == null) {
            return 0.0
        }

        // 计算纬度差值和经度差值
        val deltaLat = toRadians(endPoint.latitude - startPoint.latitude)
        val deltaLng = toRadians(endPoint.longitude - startPoint.longitude)

        // 将起点和终点的纬度转换为弧度
        val startLat = toRadians(startPoint.latitude)
        val endLat = toRadians(endPoint.latitude)

        // 使用 Haversine 公式计算距离
        val a = Math.sin(deltaLat / 2) * Math.sin(deltaLat / 2) +
                Math.sin(deltaLng / 2) * Math.sin(deltaLng / 2) *
                Math.cos(startLat) * Math.cos(endLat)

        val c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))

        // 地球平均半径（单位：千米）
        val earthRadius = 6371.0

        // 计算距离并转换为米
        return earthRadius * c * 1000
    }
}
