/*
 * Tests the web workspace screen through Robolectric's ShadowWebView. signedIn seeds a stale
 * token, user name and CA user id, opens MainActivity and waits until its silent sign-in replaces
 * the token; invoke then calls the android JavaScript interface as the page would, with a BusType
 * and optional BusContent. The tests check loaded URLs, evaluated JavaScript and its callbacks,
 * dialogs, permission requests and stored preferences. The static helpers are also used by
 * CASignTest.
 */
package com.brivator.servant.sdkframe.activity;

import static com.brivator.servant.sichuanshengyiyuan.StubTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.brivator.commsdk.utils.Base64Helper;
import com.brivator.commsdk.utils.SPManager;
import com.brivator.servant.sdkframe.service.WebJsInterface;
import com.brivator.servant.sdkframe.utils.PermissionHelper;
import com.brivator.servant.sichuanshengyiyuan.R;
import com.brivator.servant.sichuanshengyiyuan.StubTestBase;
import com.brivator.servant.sichuanshengyiyuan.activity.LoginActivity;
import com.brivator.servant.sichuanshengyiyuan.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class MainScreenTest extends StubTestBase {

    /**
     * Expected workspace root; the URL assertions are built on it.
     */
    static final String HOST = "https://servantm.servant.example/";

    static ShadowWebView web(SDKFrameMainActivity main) {
        // webView is reached through getView to get the Android WebView behind it and its shadow.
        return shadowOf((android.webkit.WebView) main.webView.getView());
    }

    static void invoke(SDKFrameMainActivity main, String busType, String content) {
        // The content is placed into the JSON unescaped, so it must not contain quotes or
        // backslashes.
        String json = content == null ? "{\"BusType\":\"" + busType + "\"}"
                : "{\"BusType\":\"" + busType + "\",\"BusContent\":\"" + content + "\"}";
        ((WebJsInterface) web(main).getJavascriptInterface("android")).invokeAndroid(json);
    }

    static void assertBackAtLogin(Activity main) {
        assertTrue(main.isFinishing());
        // Going back to login means this screen is finishing and LoginActivity is the next
        // activity started.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the main screen as after sign-in and waits for its silent sign-in. */
    static MainActivity signedIn() {
        Context app = RuntimeEnvironment.getApplication();
        SPManager.saveToken(app, "OLDTOKEN");
        SPManager.saveUserName(app, "doctor01");
        SPManager.setCAUserId(app, "510100199001010011");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // OLDTOKEN acts as a marker: once the stored token differs, the silent sign-in has
        // finished.
        waitFor(() -> !"OLDTOKEN".equals(SPManager.getToken(main)));
        return main;
    }

    @Test
    public void mainScreenLoadsWorkspaceWithBridgeAndSilentSignIn() {
        MainActivity main = signedIn();
        assertEquals(HOST, web(main).getLastLoadedUrl());
        assertTrue(web(main).getJavascriptInterface("android") instanceof WebJsInterface);
        // The token written by the silent sign-in is 32 characters long.
        assertEquals(32, SPManager.getToken(main).length());
    }

    @Test
    public void loginOutWithAndWithoutMessage() {
        MainActivity main = signedIn();
        // Without a message, loginOut clears the token and goes straight to login.
        invoke(main, "loginOut", null);
        assertEquals("", SPManager.getToken(main));
        assertBackAtLogin(main);

        main = signedIn();
        // With a message, the screen stays open and shows it until the dialog's positive button is
        // pressed.
        invoke(main, "loginOut", "账号在别处登录");
        assertFalse(main.isFinishing());
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("账号在别处登录", dialog.getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(main::isFinishing);
        assertEquals("", SPManager.getToken(main));
        assertBackAtLogin(main);
    }

    @Test
    public void reLoginVerifiesTokenElseGoesToLogin() {
        MainActivity main = signedIn();
        // With a valid token reLogin loads the given URL; after the token is emptied it goes to
        // login instead.
        invoke(main, "reLogin", HOST + "Doctor/Index");
        waitFor(() -> (HOST + "Doctor/Index").equals(web(main).getLastLoadedUrl()));
        assertFalse(main.isFinishing());

        SPManager.saveToken(main, "");
        invoke(main, "reLogin", HOST + "Doctor/Index");
        assertBackAtLogin(main);
    }

    @Test
    public void goHistoryBackHomeOrGivenUrl() {
        MainActivity main = signedIn();
        // goHistory goes back once if the page can; otherwise it loads
        // MyService/Index?key=Serviceing, and with a URL given it loads that URL.
        web(main).setCanGoBack(true);
        invoke(main, "goHistory", null);
        assertEquals(1, web(main).getGoBackInvocations());
        web(main).setCanGoBack(false);
        invoke(main, "goHistory", null);
        assertEquals(HOST + "MyService/Index?key=Serviceing", web(main).getLastLoadedUrl());
        invoke(main, "goHistory", HOST + "Patient/List");
        assertEquals(HOST + "Patient/List", web(main).getLastLoadedUrl());
    }

    @Test
    public void backKeyLeavesAtHomeElseGoesBackInPage() {
        MainActivity main = signedIn();
        // Back first runs homeIndex in the page; false means not at home, so the page's goHistory
        // is tried next.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(web(main).getLastEvaluatedJavascript().contains("homeIndex"));
        web(main).getLastEvaluatedJavascriptCallback().onReceiveValue("false");
        assertTrue(web(main).getLastEvaluatedJavascript().contains("goHistory"));
        main.webView.loadUrl(HOST + "Patient/List");
        // A null answer to the goHistory script falls back to loading the workspace root.
        web(main).getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        assertEquals(HOST, web(main).getLastLoadedUrl());
        assertFalse(main.isFinishing());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // true from homeIndex means the page is at home, so the screen finishes.
        web(main).getLastEvaluatedJavascriptCallback().onReceiveValue("true");
        assertTrue(main.isFinishing());
    }

    @Test
    public void saveBase64ImgAsksStoragePermissionThenSaves() {
        MainActivity main = signedIn();
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The image is sent as a data URL with the PNG prefix, as the page would.
        String img = "data:image/png;base64," + Base64Helper.encodeToString(png.toByteArray());
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        invoke(main, "saveBase64Img", img);
        // The first save only asks for storage permission, with request code 1007.
        assertEquals(1007, shadowOf(main).getLastRequestedPermission().requestCode);
        String[] perms = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        int[] granted = new int[perms.length];
        // Granted both in the shadow application and in the result array, whose zeros equal
        // PERMISSION_GRANTED.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(1007, perms, granted);
        // Exactly one file appears in the public Pictures folder.
        assertEquals(1, pictures.listFiles().length);
        assertEquals("图片已保存，请在本地相册查看", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());

        // a denial is remembered: the next request leads to the settings prompt
        shadowOf(main.getApplication()).denyPermissions(perms);
        int[] denied = new int[perms.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // A denial stores a false permission flag; the next save then shows the settings message
        // without writing, so one file remains.
        main.onRequestPermissionsResult(1007, perms, denied);
        assertFalse(SPManager.getStorgaePermission(main));
        invoke(main, "saveBase64Img", img);
        assertEquals("没有读取文件存储权限，设置允许后使用!", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
        assertEquals(1, pictures.listFiles().length);
    }

    @Test
    public void showVersionRefreshTokenAndMediaPermissions() {
        MainActivity main = signedIn();
        invoke(main, "ShowVersion", null);
        // The version dialog reports 1.0.9.
        assertEquals("当前版本号：1.0.9", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        invoke(main, "refreshAppUserToken", "NEWTOKEN");
        assertEquals("NEWTOKEN", SPManager.getToken(main));
        // Video uses PermissionHelper's request code, and audio's first requested permission is
        // RECORD_AUDIO.
        invoke(main, "requestPermissionVideo", null);
        assertEquals(PermissionHelper.PERMISSION_REQUEST_VIDEO, shadowOf(main).getLastRequestedPermission().requestCode);
        invoke(main, "requestPermissionAudio", null);
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }
}
