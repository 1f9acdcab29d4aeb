/*
 * Tests CA signing started from the page bridge: signedIn opens a main screen, invoke sends
 * downCACert or caSign, and the stub from StubTestBase records the sign job ids it issues.
 * assertSignedCallback decodes the JavaScript handed back to the page and checks the certificate
 * and the RSA signature with standard Java crypto. The CA manager classes keep static instances,
 * so resetSingletons clears them before each test so that an earlier test's activity and
 * certificate cannot carry over.
 */
package com.brivator.servant.sdkframe.activity;

import static com.brivator.servant.sdkframe.activity.MainScreenTest.invoke;
import static com.brivator.servant.sdkframe.activity.MainScreenTest.signedIn;
import static com.brivator.servant.sdkframe.activity.MainScreenTest.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.brivator.commsdk.utils.ConfigFileStore;
import com.brivator.servant.sichuanshengyiyuan.R;
import com.brivator.servant.sichuanshengyiyuan.StubTestBase;
import com.brivator.servant.sichuanshengyiyuan.activity.MainActivity;
import com.brivator.servant.sichuanshengyiyuan.model.WebViewBusiness;
import com.brivator.servant.sichuanshengyiyuan.utils.BJCASignHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;

import cn.org.bjca.unifysdk.coss.CossApi;

public class CASignTest extends StubTestBase {

    /** The CA managers are process-wide singletons: start each test afresh. */
    @Before
    public void resetSingletons() throws Exception {
        // Clears static fields whose type is the class itself, along with any field named
        // bjcaManager.
        for (Class<?> c : new Class<?>[]{com.sylanor.ca.BJCAManager.class, BJCASignHelper.class, CossApi.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getType() == c
                        || f.getName().equals("bjcaManager")) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    /** Waits for the page's caSignCallBack and checks its certificate and signature. */
    private void assertSignedCallback(MainActivity main) throws Exception {
        // Waits until the last script run in the page mentions caSignCallBack, the reply to
        // caSign.
        waitFor(() -> String.valueOf(web(main).getLastEvaluatedJavascript()).contains("caSignCallBack"));
        String js = web(main).getLastEvaluatedJavascript();
        assertTrue(js.startsWith("javascript:invokeJs("));
        // The 20 characters of javascript:invokeJs( and the closing parenthesis are cut off to
        // leave the WebViewBusiness JSON.
        WebViewBusiness business = new Gson().fromJson(js.substring(20, js.length() - 1), WebViewBusiness.class);
        JsonObject content = new Gson().fromJson(business.BusContent, JsonObject.class);
        assertEquals("510100199001010011", content.get("msspID").getAsString());
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(
                new ByteArrayInputStream(Base64.getDecoder().decode(content.get("cert").getAsString())));
        // The certificate must belong to the signed-in user's CA id.
        assertTrue(cert.getSubjectX500Principal().getName().contains("510100199001010011"));
        Signature verify = Signature.getInstance("SHA256withRSA");
        verify.initVerify(cert.getPublicKey());
        // The signature must verify as SHA256withRSA over the last job id the stub issued, with
        // the public key from the returned certificate.
        verify.update(stub.signJobIds.get(stub.signJobIds.size() - 1).getBytes(StandardCharsets.UTF_8));
        assertTrue(verify.verify(Base64.getDecoder().decode(content.get("signResult").getAsString())));
        // decodeCa must read the same serial number from the Base64 certificate as the JDK parser.
        assertEquals(cert.getSerialNumber(), com.sylanor.ca.BJCAManager.getInstance(main)
                .decodeCa(content.get("cert").getAsString()).getSerialNumber().getValue());
    }

    @Test
    public void downloadCertificateThenSign() throws Exception {
        MainActivity main = signedIn();
        // Sign-in must already have stored the doctor CA config that the download relies on.
        assertFalse(ConfigFileStore.getItemValue(main, "NetHis_OrganDoctorCAConfigs").isEmpty());
        invoke(main, "downCACert", null);
        waitFor(() -> ShadowToast.showedToast("CA证书下载成功!"));

        invoke(main, "caSign", "病历内容");
        assertSignedCallback(main);
        // Exactly one sign job, so the download itself signed nothing.
        assertEquals(1, stub.signJobIds.size());
    }

    @Test
    public void signWithoutCertificateOffersDownload() throws Exception {
        MainActivity main = signedIn();
        // another user's certificate whose id holds this user's id is not this user's
        com.sylanor.ca.BJCAManager.getInstance(main).applyCertificate("9510100199001010011");
        // A certificate for a longer id that contains this user's id must not count as this
        // user's, so caSign offers a download.
        assertTrue(ShadowToast.showedToast("CA下载成功!"));
        invoke(main, "caSign", "病历内容");
        // The offer ignores Back and closes only through its negative button, which signs nothing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_negative).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(stub.signJobIds.isEmpty());

        // a later screen signs with its own context, not the first screen's
        MainActivity second = signedIn();
        invoke(second, "caSign", "病历内容");
        // The static manager must have been rebuilt with the second screen as its context.
        Field manager = BJCASignHelper.class.getDeclaredField("bjcaManager");
        manager.setAccessible(true);
        assertSame(second, ((com.sylanor.ca.BJCAManager) manager.get(null)).mContext);
        // Accepting the offer downloads the certificate and then signs in the same flow.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        assertSignedCallback(second);
        assertTrue(ShadowToast.showedToast("CA证书下载成功!"));
    }
}
