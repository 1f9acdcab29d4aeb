/*
 * A started service that asks the X5 SDK to pre-initialise in this process. It stops itself once
 * the view-init callback reports whether the X5 core is in use.
 */
package com.brivator.commsdk.tbs;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

/**
 * 在本进程中预加载X5内核，完成后自行停止
 */
public class X5ProcessInitService extends Service {

    private static final String TAG = "X5ProcessInitService";

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        QbSdk.preInit(getApplicationContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                Log.i(TAG, "onViewInitFinished: " + isX5);
                // Stopping with this start id keeps the service running if a newer start request
                // has arrived in the meantime.
                stopSelf(startId);
            }
        });
        // Not sticky: if the process is killed, the system does not restart the service to redo
        // the preload.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
