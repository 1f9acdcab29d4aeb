/*
 * Tracks opened activities in one static list so they can all be finished together. The list holds
 * references to them until they are removed or cleared.
 */
package com.brivator.commsdk.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理已打开的activity，便于统一关闭
 */

public class ActivityManager {
    private static List<Activity> activityList=new ArrayList<>();
    /**
     * 添加activity
     * @param activity
     */
    public static void addActivity(Activity activity){
        activityList.add(activity);
    }
    /**
     * 移除activity
     * @param activity
     */
    public static void removeActivity(Activity activity){
        // Only a tracked activity is finished. If the same activity was added twice, just its
        // first entry is dropped.
        if (activityList.contains(activity)){
            activityList.remove(activity);
            activity.finish();
        }
    }
    /**
     * 清除所有activity
     */
    public static void clearActivity(){
        for (Activity activity:activityList){
            activity.finish();
        }
        // Clearing after the loop empties the list only once every entry has been told to finish.
        activityList.clear();
    }
}
