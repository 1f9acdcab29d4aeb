/*
 * Drives the login screen under Robolectric against the loopback server from StubTestBase, whose
 * public fields let a test read the picture code just drawn (graphicCode) or force a refused login
 * (loginRefusal). open() checks that the launcher intent resolves to LoginActivity and waits until
 * the picture code has loaded, and fill() types the user name, password and a chosen code. Tests
 * cover a password login that saves the session, the privacy box and code checks with the forgot
 * link, reloading the picture code until the app refuses, a refused login, and the X5 service.
 */
package com.brivator.servant.sichuanshengyiyuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.brivator.commsdk.tbs.X5ProcessInitService;
import com.brivator.servant.sichuanshengyiyuan.activity.GetSMSActivity;
import com.brivator.servant.sichuanshengyiyuan.activity.LoginActivity;
import com.brivator.servant.sichuanshengyiyuan.activity.MainActivity;
import com.brivator.servant.sichuanshengyiyuan.activity.PrivacyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class LoginTest extends StubTestBase {

    private LoginActivity open() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<android.content.pm.ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        // get(0) throws if no activity answers the launcher intent, which fails the test there.
        assertEquals(LoginActivity.class.getName(), found.get(0).activityInfo.name);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ImageView code = activity.findViewById(R.id.iv_login_code);
        // The image turns into a BitmapDrawable only after the server's PNG has arrived, and from
        // then on stub.graphicCode matches what is shown.
        waitFor(() -> code.getDrawable() instanceof BitmapDrawable);
        return activity;
    }

    /**
     * All three fields are set on each call, so a second call with a new code replaces every
     * earlier value.
     */
    private static void fill(Activity a, String code) {
        ((EditText) a.findViewById(R.id.edt_login_phone)).setText("doctor01");
        ((EditText) a.findViewById(R.id.edt_login_password)).setText("secret");
        ((EditText) a.findViewById(R.id.edt_login_code)).setText(code);
    }

    @Test
    public void launcherOpensLoginAndPasswordLoginSavesSessionAndOpensMain() {
        LoginActivity activity = open();
        fill(activity, stub.graphicCode);
        ((CheckBox) activity.findViewById(R.id.ck_user_know)).setChecked(true);
        activity.findViewById(R.id.btn_login).performClick();

        waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        SharedPreferences sp = activity.getSharedPreferences("servant_sp", Context.MODE_PRIVATE);
        // The server builds each token from a UUID with its four dashes removed, which leaves 32
        // upper-case hex characters.
        assertEquals(32, sp.getString("Token", "").length());
        assertEquals("doctor01", sp.getString("AccountName", ""));
        assertEquals("13800000001", sp.getString("PhoneNumber", ""));
        // CAUserId comes only from the Employee part of the login answer, because the server's
        // user map drops it.
        assertEquals("510100199001010011", sp.getString("CAUserId", ""));
    }

    @Test
    public void appStartsX5CoreServiceWhichStopsItself() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ServantApplication);
        // resolveService gives null when the manifest declares no such service, so this checks
        // that the declaration exists.
        assertNotNull(app.getPackageManager().resolveService(new Intent(app, X5ProcessInitService.class), 0));
        // startCommand(0, 1) passes flags 0 and start id 1, and the test then waits for the
        // service to stop itself.
        X5ProcessInitService service = Robolectric.buildService(X5ProcessInitService.class).create().startCommand(0, 1).get();
        waitFor(() -> shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void formChecksPrivacyBoxAndCodeLength() {
        LoginActivity activity = open();
        fill(activity, stub.graphicCode);
        activity.findViewById(R.id.btn_login).performClick();
        // With the privacy box unticked, the click only shows this toast.
        assertEquals("请勾选同意《隐私保护政策》后登录", ShadowToast.getTextOfLatestToast());

        // the privacy page's answer ticks the box
        activity.findViewById(R.id.tv_user_know).performClick();
        // tv_user_know opens PrivacyActivity; the result from its agree button is what ticks the
        // box on the login screen.
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, privacy).setup().get();
        page.findViewById(R.id.btn_agree).performClick();
        // receiveResult hands the page's result code and intent back to the login screen, as the
        // system would when the page closes.
        shadowOf(activity).receiveResult(privacy, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertTrue(((CheckBox) activity.findViewById(R.id.ck_user_know)).isChecked());

        // fill replaces the code with the three-letter "abc", which must give the code toast and
        // leave the screen open.
        fill(activity, "abc");
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入正确的验证码!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.tv_login_forget).performClick();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(GetSMSActivity.class.getName(), sms.getComponent().getClassName());
        // The forgot link carries the user name typed by fill over to GetSMSActivity as userName.
        assertEquals("doctor01", sms.getStringExtra("userName"));
    }

    @Test
    public void pictureCodeReloadsOnTapUntilTooFrequent() {
        LoginActivity activity = open();
        ImageView code = activity.findViewById(R.id.iv_login_code);
        // Fetch 1 happens in open(), so taps bring fetches 2 to 5, each waiting until a new
        // drawable replaces the one shown.
        for (int fetch = 2; fetch <= 5; fetch++) {
            Object shown = code.getDrawable();
            code.performClick();
            waitFor(() -> code.getDrawable() != shown);
        }
        String fifth = stub.graphicCode;
        code.performClick();
        assertEquals("验证码获取太频繁，请稍后重试!", ShadowToast.getTextOfLatestToast());
        // The server draws a new code on every request, so an unchanged graphicCode shows the
        // sixth tap never reached it.
        assertEquals(fifth, stub.graphicCode);
    }

    @Test
    public void failedLoginToastsReasonAndReloadsPictureCode() {
        LoginActivity activity = open();
        fill(activity, stub.graphicCode);
        ((CheckBox) activity.findViewById(R.id.ck_user_know)).setChecked(true);
        // With loginRefusal set, the server answers Code 1 with this message, which the app puts
        // after "登陆失败:".
        stub.loginRefusal = "密码错误";
        String shownCode = stub.graphicCode;
        activity.findViewById(R.id.btn_login).performClick();
        waitFor(() -> ShadowToast.showedToast("登陆失败:密码错误"));
        // After a refused login the app asks for a new picture code, which shows up here as
        // graphicCode changing.
        waitFor(() -> !shownCode.equals(stub.graphicCode));
        assertFalse(activity.isFinishing());
    }
}
