/*
 * Holds one in-park line section: a section id, a status, start and end indexes and start and end
 * ratios. Gson can map it through the serialized names, and fromJson fills the same keys by hand
 * from an org.json object.
 */
package dortavik;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class DortaVikInParkLineData {

    @SerializedName("section_id")
    public int mSectionId;

    @SerializedName("status")
    public int mStatus;

    @SerializedName("start_index")
    public int mStartIndex;

    @SerializedName("end_index")
    public int mEndIndex;

    @SerializedName("start_ratio")
    public float mStartRatio;

    @SerializedName("end_ratio")
    public float mEndRatio;

    /**
     * A null object gives null. A missing or non-numeric integer key becomes 0 through optInt, so
     * an absent section id reads as section 0.
     */
    public static DortaVikInParkLineData fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        DortaVikInParkLineData data = new DortaVikInParkLineData();
        data.mSectionId = jsonObject.optInt("section_id");
        data.mStatus = jsonObject.optInt("status");

        data.mStartIndex = jsonObject.optInt("start_index");
        data.mEndIndex = jsonObject.optInt("end_index");

        // optDouble gives NaN for a missing key, so an absent ratio becomes Float.NaN, not 0. The
        // double is narrowed to float, which keeps about seven significant digits.
        data.mStartRatio = (float)jsonObject.optDouble("start_ratio");
        data.mEndRatio = (float)jsonObject.optDouble("end_ratio");

        return data;
    }

    @Override
    public String toString() {
        return "DortaVikInParkLineData{" +
                "mSectionId=" + mSectionId +
                ", mStatus=" + mStatus +
                ", mStartIndex=" + mStartIndex +
                ", mEndIndex=" + mEndIndex +
                ", mStartRatio=" + mStartRatio +
                ", mEndRatio=" + mEndRatio +
                '}';
    }
}
