/*
 * Carries a URL and title for a web page, plus the Activity held only through a WeakReference so
 * this model does not keep the Activity alive.
 */
package com.didi.unifylogin.listener.pojo;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class WebViewModel {

    public String                url;
    public String                title;
    public WeakReference<Activity> activityRef;

    public String getUrl() {
        return url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns null once the Activity has been garbage collected. setActivity must run first,
     * because activityRef starts null.
     */
    public Activity getActivity(){
        return activityRef.get();
    }

    public void setActivity(Activity activity) {
        this.activityRef=new WeakReference<>(activity);
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
