/*
 * Application entry point that starts X5 web core initialisation when the process is created,
 * before any activity.
 */
package com.brivator.servant.sichuanshengyiyuan;

import android.app.Application;

import com.brivator.commsdk.tbs.TBSWeb;

public class ServantApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        TBSWeb.InitX5Tbs(this);
    }
}
