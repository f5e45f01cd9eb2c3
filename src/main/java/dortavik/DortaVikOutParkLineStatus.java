/*
 * Pairs a line id with a status code. Gson can map it through the serialized names, or fromJson
 * can build it from an org.json object.
 */
package dortavik;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class DortaVikOutParkLineStatus {

    @SerializedName("line_id")
    public int mLineId;

    @SerializedName("status")
    public int mStatus;

    /**
     * Null input gives null. Missing or non-integer keys become 0 through optInt, so an absent
     * status cannot be told apart from status 0.
     */
    public static DortaVikOutParkLineStatus fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        DortaVikOutParkLineStatus data = new DortaVikOutParkLineStatus();
        data.mLineId = jsonObject.optInt("line_id");
        data.mStatus = jsonObject.optInt("status");
        return data;
    }

    @Override
    public String toString() {
        return "DortaVikOutParkLineStatusData{" +
                "mLineId=" + mLineId +
                ", mStatus=" + mStatus +
                '}';
    }
}
