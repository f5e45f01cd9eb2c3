/*
 * Holds one traffic icon's resource id, position scale and TrafficIcon, all set by the
 * constructor, plus an ImageView that stays null until setView.
 */
package s8;

import android.widget.ImageView;

import o4.TrafficIcon;

public class TrafficItem {
    public int resID;
    public float positionScale;
    public TrafficIcon trafficIcon;
    public ImageView view;

    public TrafficItem(int resID, float positionScale, TrafficIcon trafficIcon) {
        this.resID = resID;
        this.positionScale = positionScale;
        this.trafficIcon = trafficIcon;
    }

    public void setView(ImageView view){
        this.view = view;
    }
}
