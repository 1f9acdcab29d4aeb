/*
 * Runs LoadApkAsycn and LoadCountTimer under Robolectric, with StubTestBase starting the loopback
 * server before each test. The download tests work the task's progress dialog. They then check
 * either the saved file, the install intent and the finished activity, or the cancel path, which
 * uses its own slow server. The timer test records the what of each message in a Handler whose
 * sendMessageAtTime is overridden, so messages are counted and dropped, never queued. Every wait
 * goes through waitFor, which idles the main looper so that work posted to it gets handled.
 */
package com.brivator.servant.sdkframe.utils;

import static com.brivator.servant.sichuanshengyiyuan.StubTestBase.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.brivator.commsdk.utils.Misc;
import com.brivator.servant.sichuanshengyiyuan.R;
import com.brivator.servant.sichuanshengyiyuan.StubTestBase;
import com.brivator.servant.sichuanshengyiyuan.activity.PrivacyActivity;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class FrameUtilsTest extends StubTestBase {

    @Test
    public void updateDownloadShowsProgressSavesApkAndOpensInstaller() throws Exception {
        Activity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        // The last argument is the listener that the cancel test uses to see the click; it is null
        // here because this run is never cancelled.
        new LoadApkAsycn(activity, stub.baseUrl() + "/download/app.apk", "Servant", "1.0.9", null).execute();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // This label is read before any waitFor has idled the main looper, so it still shows what
        // the dialog opened with.
        assertEquals("正在下载:   0%", ((TextView) dialog.findViewById(R.id.text_progress)).getText().toString());

        // The 100% label, the saved file and the install intent are checked only once the task has
        // finished the activity.
        waitFor(activity::isFinishing);
        assertEquals("正在下载:   100%", ((TextView) dialog.findViewById(R.id.text_progress)).getText().toString());
        // The file name joins the name and version arguments: "Servant" + "1.0.9" + ".apk" gives
        // Servant1.0.9.apk.
        File apk = new File(Misc.createFilePath("Install_File_Apk") + "Servant1.0.9.apk");
        // The saved bytes must match the server's 64 KiB of random data byte for byte.
        assertArrayEquals(stub.updatePackage, Files.readAllBytes(apk.toPath()));
        Intent installer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        // The install intent refers to the saved file by its absolute path.
        assertEquals(apk.getAbsolutePath(), installer.getData().getPath());
        assertEquals("application/vnd.android.package-archive", installer.getType());
    }

    @Test
    public void cancelStopsDownloadAndCallsListener() throws Exception {
        // a download that holds its second half until the user has pressed cancel
        CountDownLatch pressed = new CountDownLatch(1);
        // Port 0 lets the system choose a free loopback port, which is read back when the URL is
        // built.
        HttpServer slow = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        slow.createContext("/", ex -> {
            // It announces 16384 bytes but sends only the first 8192 until the latch opens, so the
            // task is still mid-download when cancel is pressed.
            ex.sendResponseHeaders(200, 2 * 8192);
            ex.getResponseBody().write(new byte[8192]);
            ex.getResponseBody().flush();
            try {
                // The wait is capped at 10 s, so the handler still ends if the latch is never
                // counted down.
                pressed.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            ex.getResponseBody().write(new byte[8192]);
            ex.close();
        });
        slow.start();
        Activity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        AtomicBoolean cancelled = new AtomicBoolean();
        LoadApkAsycn task = new LoadApkAsycn(activity, "http://127.0.0.1:" + slow.getAddress().getPort() + "/app.apk", "Servant", "1.0.9", v -> cancelled.set(true));
        task.execute();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cancel).performClick();
        // The latch opens only after the click, so the server finishes its response and the task's
        // thread is not left blocked on a read.
        pressed.countDown();
        // Both checks come straight after the click with no looper idling, so the listener and
        // isCancel must be set during the click itself.
        assertTrue(cancelled.get());
        assertTrue(task.isCancel);
        assertFalse(dialog.isShowing());
        // Once the task is FINISHED, no file may remain and the activity must still be open,
        // unlike after a full download.
        waitFor(() -> task.getStatus() == android.os.AsyncTask.Status.FINISHED);
        assertFalse(new File(Misc.createFilePath("Install_File_Apk") + "Servant1.0.9.apk").exists());
        assertFalse(activity.isFinishing());
        slow.stop(0);
    }

    @Test
    public void pageLoadTimerTicksSendsTimeoutPausesAndCloses() throws Exception {
        List<Integer> whats = new CopyOnWriteArrayList<>();
        LoadCountTimer timer = new LoadCountTimer();
        // sendMessage and sendEmptyMessage both end in sendMessageAtTime, so overriding it records
        // every such message by its what and queues none of them.
        timer.SetHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
                whats.add(msg.what);
                return true;
            }
        });
        // With 13 set, the test expects exactly two messages with what 3 and then one with what 2,
        // in that order.
        timer.SetCountTimer(13);
        timer.start();
        waitFor(() -> whats.contains(2));
        assertEquals(List.of(3, 3, 2), whats);

        // The first sleep lets any message already under way arrive before the count is taken; the
        // second must then bring none while paused.
        timer.onThreadPause();
        Thread.sleep(1200);
        int paused = whats.size();
        Thread.sleep(1200);
        assertEquals(paused, whats.size());
        timer.onThreadResume();
        // Resuming must bring at least one new message.
        waitFor(() -> whats.size() > paused);

        // After closeThread the thread must end within 3 s and isClose must report true.
        timer.closeThread();
        timer.join(3000);
        assertFalse(timer.isAlive());
        assertTrue(timer.isClose());
    }
}
