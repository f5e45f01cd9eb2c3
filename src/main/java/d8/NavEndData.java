/*
 * Wraps a single Drawable behind a getter, setter and toString; setting it changes no other state,
 * and a null is stored as given.
 */
package d8;

import android.graphics.drawable.Drawable;

/**
 * 导航结束信息数据
 */
public class NavEndData {
    public Drawable drawable;

    public NavEndData(Drawable drawable) {
        this.drawable = drawable;
    }


    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public String toString() {
        return "NavEndData{" +
                "drawable=" + drawable +
                '}';
    }
}
