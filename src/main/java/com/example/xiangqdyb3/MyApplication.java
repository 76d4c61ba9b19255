/*
 * Initializes the xUtils library once per process; BaseActivity's view injection and x.http()
 * requests depend on it. Also holds two fixed product IDs and a static set of activities.
 */
package com.example.xiangqdyb3;

import android.app.Activity;
import android.app.Application;

import org.xutils.x;

import java.util.HashSet;
import java.util.Set;

public class MyApplication extends Application {
    //请求里带的产品号
    private static final String APP_PACKAGE_ID = "1";
    private static final String APP_PACKAGE_ID_UP2 = "2";

    /**
     * Static, so it lives for the whole process. The HashSet ignores an activity that is added
     * twice.
     */
    private static final Set<Activity> activitySet = new HashSet<>();

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
    }

    public static String getAppPackageID() {
        return APP_PACKAGE_ID;
    }

    public static String getAppPackageIDUP2() {
        return APP_PACKAGE_ID_UP2;
    }

    public static void addActivitySet(Activity activity) {
        activitySet.add(activity);
    }
}
