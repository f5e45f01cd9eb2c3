/*
 * Describes what a large view shows: either a Drawable or a numeric big-view type, never both,
 * because each setter clears the other. Both constructors go through those setters, so this rule
 * holds from creation.
 */
package d8;

import android.graphics.drawable.Drawable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BigViewData {
    public Drawable drawable;
    public int bigViewType;
    public static final String TYPE_NAV_END = "TYPE_NAV_END";
    public static final String TYPE_CROSS = "TYPE_CROSS";

    /**
     * Source retention drops these annotations at compile time, so they have no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BigViewMode {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface BigViewType {
    }

    public static final int BIGVIEW_NORMAL = 0;
    public static final int BIGVIEW_VECTOR_3 = 1;
    public static final int BIGVIEW_VECTOR_4 = 2;

    public BigViewData(Drawable drawable) {
        setDrawable(drawable);
    }

    public BigViewData(int bigViewType) {
        setBigViewType(bigViewType);
    }


    /**
     * Type 0 means a plain drawable. For example, new BigViewData(BIGVIEW_VECTOR_3) stores 1 and a
     * null drawable, so this returns true until setDrawable resets the type to 0.
     */
    public boolean isBigView() {
        return bigViewType != BIGVIEW_NORMAL;
    }
    public void setBigViewType(int bigViewType) {
        this.bigViewType = bigViewType;
        this.drawable = null;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public int getBigViewType() {
        return bigViewType;
    }

    public void setDrawable(Drawable drawable) {
        this.bigViewType = BIGVIEW_NORMAL;
        this.drawable = drawable;
    }

    @Override
    public String toString() {
        return "BigViewData{" +
                "drawable=" + drawable +
                ", bigViewType=" + bigViewType +
                '}';
    }


}
