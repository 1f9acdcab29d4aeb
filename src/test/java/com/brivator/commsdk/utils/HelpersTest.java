/*
 * Robolectric tests for shared helpers: the JSON config store, date formatting with countdown and
 * age rules, the hourly local log file, the activity stack manager and Base64 image decoding.
 * Files and preferences live in the Robolectric application's sandbox.
 */
package com.brivator.commsdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.brivator.servant.sichuanshengyiyuan.activity.PrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void configFileItemsReadBackByCode() {
        // Before anything is written, an unknown code reads back as an empty string rather than
        // null.
        assertEquals("", ConfigFileStore.getItemValue(context, "ServantMobileHost"));
        // Code A appears twice in the stored array; the lookup returns the first match, first.
        ConfigFileStore.writeToFile(context, "[{\"ConfigCode\":\"A\",\"ConfigValue\":\"first\"},"
                + "{\"ConfigCode\":\"ServantMobileHost\",\"ConfigValue\":\"https://m/\"},{\"ConfigCode\":\"A\",\"ConfigValue\":\"second\"}]");
        assertEquals("first", ConfigFileStore.getItemValue(context, "A"));
        assertEquals("https://m/", ConfigFileStore.getItemValue(context, "ServantMobileHost"));
        assertEquals("", ConfigFileStore.getItemValue(context, "Missing"));
    }

    @Test
    public void dateRules() throws Exception {
        // The expected value is 2025-01-01 00:00:10.000 written as yyyyMMddHHmmssSSS, twenty
        // seconds after the input, so the result crosses midnight and the year.
        assertEquals("20250101000010000", DateUtils.requstTimeAes(context, "2024-12-31 23:59:50.000"));
        // A colon before the milliseconds does not parse in this form, and the failure gives an
        // empty string rather than an exception.
        assertEquals("", DateUtils.requstTimeAes(context, "2024-12-31 23:59:50:000"));
        // MessageTime takes the colon-millisecond form and keeps only the date part.
        assertEquals("2024-03-05", DateUtils.MessageTime("2024-03-05 08:09:10:000"));
        // With offset 0, requstTimeV2 gives the current time with a dot before three-digit
        // milliseconds.
        assertTrue(DateUtils.requstTimeV2(0).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3}"));

        // GetTime expects the colon-millisecond form, so every input below is formatted with this
        // pattern.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 5);
        // A time today shows as H:mm, with no leading zero on the hour: 0:05.
        assertEquals("0:05", UseDateUtils.GetTime(context, f.format(c.getTime())));
        c.add(Calendar.DATE, -1);
        // The same time one day earlier shows as the word for yesterday instead of a time.
        assertEquals("昨天", UseDateUtils.GetTime(context, f.format(c.getTime())));
        c.set(2020, Calendar.MARCH, 7);
        // An older date shows as month and day without padding: 3月7日.
        assertEquals("3月7日", UseDateUtils.GetTime(context, f.format(c.getTime())));

        // 3725000 ms is 1 h 2 min 5 s, and each part is padded to two digits, giving 01:02:05.
        Map<String, String> left = UseDateUtils.getCountDownTime(3725000L);
        assertEquals("01:02:05", left.get("hours") + ":" + left.get("minute") + ":" + left.get("second"));
        // 100 hours does not fit in two digits, so hours is shown as 1.. rather than 100.
        assertEquals("1..", UseDateUtils.getCountDownTime(100L * 3600 * 1000).get("hours"));
        // A negative remaining time is shown as zero seconds.
        assertEquals("00", UseDateUtils.getCountDownTime(-1).get("second"));

        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -30);
        // Age counts whole years: born exactly 30 years ago today gives 30, a birthday tomorrow
        // still gives 29, and unparseable text gives 0.
        assertEquals(30, UseDateUtils.getAge(new SimpleDateFormat("yyyy-MM-dd").format(birth.getTime())));
        birth.add(Calendar.DATE, 1);
        assertEquals(29, UseDateUtils.getAge(new SimpleDateFormat("yyyy-MM-dd").format(birth.getTime())));
        assertEquals(0, UseDateUtils.getAge("not a date"));
    }

    @Test
    public void logLineGoesToThisHoursFileUnderFilesAndIsReplaced() throws Exception {
        // One file per hour under files/Logs, named yyyyMMddHH.txt.
        File log = new File(context.getFilesDir(), "Logs/" + new SimpleDateFormat("yyyyMMddHH").format(new Date()) + ".txt");
        LocalLogs.writeLogToFile(context, "登录成功");
        // Each entry is followed by a tab character.
        assertEquals("登录成功\t", new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8));
        LocalLogs.writeLogToFile(context, "second");
        // A second write in the same hour replaces the file's content instead of appending to it.
        assertEquals("second\t", new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void activityManagerFinishesWhatItHolds() {
        // Three real activities, of which only a and b are registered with the manager.
        Activity a = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        Activity b = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        Activity outside = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        ActivityManager.addActivity(a);
        ActivityManager.addActivity(b);
        // Removing an activity that was never added does not finish it.
        ActivityManager.removeActivity(outside);
        assertFalse(outside.isFinishing());
        // removeActivity finishes only the one removed, and clearActivity then finishes what
        // remains.
        ActivityManager.removeActivity(a);
        assertTrue(a.isFinishing());
        assertFalse(b.isFinishing());
        ActivityManager.clearActivity();
        assertTrue(b.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void base64ImageDecodesPngElseNull() {
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Round trip of PNG bytes to Base64 and back to a Bitmap that keeps its width of 3.
        Bitmap back = Base64Image.stringtoBitmap(Base64Helper.encodeToString(png.toByteArray()));
        assertNotNull(back);
        assertEquals(3, back.getWidth());
        // Text that is not Base64 image data yields null rather than throwing.
        assertNull(Base64Image.stringtoBitmap("rubbish!"));
    }
}
