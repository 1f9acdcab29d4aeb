// Stand-in for androidx.core's ActivityCompat (not served by a reachable registry): the one call
// this project makes, handed on to the platform.
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
