/*
 * Gson-mapped holder for out-park line data: a status and region data, both kept as raw strings
 * rather than parsed objects.
 */
package dortavik;

import com.google.gson.annotations.SerializedName;

public class DortaVikOutParkLineData {

    @SerializedName("park_line_status")
    public String mParkLineStatus;

    @SerializedName("out_park_region_data")
    public String mParkRegionData;

    @Override
    public String toString() {
        return "DortaVikOutParkLineData{" +
                "mParkLineStatus=" + mParkLineStatus +
                ", mParkRegionData='" + mParkRegionData + '\'' +
                '}';
    }
}
