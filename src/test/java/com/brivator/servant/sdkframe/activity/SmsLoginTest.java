/*
 * Drives the two-step SMS sign-in. openStep1 starts GetSMSActivity, with a userName extra when
 * given, and waits for the graphic code image to load; the test types the stub's graphic code and
 * requests an SMS, and GetSMSActivity starts SMSLoginActivity with userName and mobilePhone
 * extras. Step two shows the phone, counts down, and signs in when the stub's SMS code is typed,
 * storing a 32-character token and starting MainActivity.
 */
package com.brivator.servant.sdkframe.activity;

import static com.brivator.servant.sichuanshengyiyuan.StubTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivator.servant.sichuanshengyiyuan.R;
import com.brivator.servant.sichuanshengyiyuan.StubTestBase;
import com.brivator.servant.sichuanshengyiyuan.activity.GetSMSActivity;
import com.brivator.servant.sichuanshengyiyuan.activity.MainActivity;
import com.brivator.servant.sichuanshengyiyuan.activity.SMSLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class SmsLoginTest extends StubTestBase {

    private GetSMSActivity openStep1(String userName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetSMSActivity.class);
        if (userName != null) {
            intent.putExtra("userName", userName);
        }
        GetSMSActivity step1 = Robolectric.buildActivity(GetSMSActivity.class, intent).setup().get();
        ImageView code = step1.findViewById(R.id.iv_login_code);
        // The image arrives asynchronously; a BitmapDrawable shows it has loaded.
        waitFor(() -> code.getDrawable() instanceof BitmapDrawable);
        return step1;
    }

    @Test
    public void bothStepsSignInWithTheSmsCode() throws Exception {
        GetSMSActivity step1 = openStep1("doctor01");
        // Waits for the account lookup to fill mobilePhone before asking for the SMS.
        waitFor(() -> step1.mobilePhone != null);
        ((EditText) step1.findViewById(R.id.edt_login_code)).setText(stub.graphicCode);
        step1.findViewById(R.id.btn_get_sms).performClick();
        // Waits for both the stub to receive the SMS request and the next screen to be started.
        waitFor(() -> stub.smsCode != null && shadowOf(step1).peekNextStartedActivity() != null);
        Intent next = shadowOf(step1).getNextStartedActivity();
        assertEquals(SMSLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("doctor01", next.getStringExtra("userName"));
        assertEquals("13800000001", next.getStringExtra("mobilePhone"));

        SMSLoginActivity step2 = Robolectric.buildActivity(SMSLoginActivity.class, next).setup().get();
        TextView timer = step2.findViewById(R.id.tv_timer);
        // The countdown starts from 120 seconds.
        waitFor(() -> "(120S)".equals(timer.getText().toString()));
        assertEquals("13800000001", ((TextView) step2.findViewById(R.id.tv_phone)).getText().toString());
        // While the countdown runs, tapping the timer keeps the screen open.
        timer.performClick();
        assertFalse(step2.isFinishing());
        step2.findViewById(R.id.tv_tips).performClick();
        assertEquals("请联系后台运营人员", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        ((EditText) step2.findViewById(R.id.edt_sms_code)).setText(stub.smsCode);
        // Entering the full code triggers login through the text watcher, which finishes this
        // screen.
        waitFor(step2::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(step2).getNextStartedActivity().getComponent().getClassName());

        // once the countdown has run out, tapping the timer goes back
        SMSLoginActivity again = Robolectric.buildActivity(SMSLoginActivity.class, next).setup().get();
        // Forcing the remaining count to 1 makes the countdown end after about one tick, show
        // (重新获取) and let the thread die.
        Field left = SDKFrameSMSLoginActivity.class.getDeclaredField("timerNumber");
        left.setAccessible(true);
        left.setInt(again, 1);
        TextView againTimer = again.findViewById(R.id.tv_timer);
        waitFor(() -> "(重新获取)".equals(againTimer.getText().toString()));
        waitFor(() -> !again.myCountTimer.isAlive());
        againTimer.performClick();
        // After the countdown has ended, a tap on the timer finishes the screen.
        assertTrue(again.isFinishing());
        // The token is stored under Token in the servant_sp preferences.
        assertEquals(32, step2.getSharedPreferences("servant_sp", Context.MODE_PRIVATE).getString("Token", "").length());
    }

    @Test
    public void noAccountFoundRefusesTheSmsRequest() {
        GetSMSActivity step1 = openStep1(null);
        ((EditText) step1.findViewById(R.id.edt_login_code)).setText(stub.graphicCode);
        step1.findViewById(R.id.btn_get_sms).performClick();
        // Without a userName no account is found, so the SMS is refused with a toast and never
        // sent.
        assertEquals("当前账号不存在，请重新输入", ShadowToast.getTextOfLatestToast());
        assertNull(stub.smsCode);
        step1.findViewById(R.id.nav_but_back).performClick();
        // The back button simply finishes step one.
        assertTrue(step1.isFinishing());
    }
}
