// Stand-in for the BJCA mobile signing SDK's CossApi (the SDK and its cloud signing service are not
// to be had). It does the work locally and reaches no network: reqCert makes an RSA key pair and a
// self-signed X.509 certificate for the msspID (BouncyCastle) and keeps them in the app's files;
// getUserList lists the msspIDs that hold one; signData signs the sign job id with that key
// (SHA256withRSA) and answers the Base64 DER certificate and the Base64 signature.
package cn.org.bjca.unifysdk.coss;

import android.content.Context;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.util.encoders.Base64;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import cn.org.bjca.signet.coss.bean.CossReqCertResult;
import cn.org.bjca.signet.coss.interfaces.CossReqCertCallBack;
import cn.org.bjca.unifysdk.bean.UserBean;
import cn.org.bjca.unifysdk.bean.UserListResult;
import cn.org.bjca.unifysdk.coss.bean.SignDataResult;
import cn.org.bjca.unifysdk.coss.callback.SignDataCallBack;

public class CossApi {

    public static final String SUCCESS = "0x00000000";
    public static final String ERR_NO_CERT = "0x81200003";
    public static final String ERR_FAILED = "0x81200001";

    private static CossApi instance;
    private final String appId;

    private CossApi(String appId) {
        this.appId = appId;
    }

    public static synchronized CossApi getInstance(Context context, String appId, String serverUrl) {
        if (instance == null) {
            instance = new CossApi(appId);
        }
        return instance;
    }

    private static File dir(Context context) {
        File dir = new File(context.getFilesDir(), "coss");
        dir.mkdirs();
        return dir;
    }

    private static File file(Context context, String msspID, String ext) {
        return new File(dir(context), Base64.toBase64String(msspID.getBytes(StandardCharsets.UTF_8)).replace('/', '_') + ext);
    }

    public UserListResult getUserList(Context context) {
        List<UserBean> users = new ArrayList<>();
        File[] files = dir(context).listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.getName().endsWith(".cer")) {
                    String name = f.getName().substring(0, f.getName().length() - 4).replace('_', '/');
                    users.add(new UserBean(new String(Base64.decode(name), StandardCharsets.UTF_8)));
                }
            }
        }
        return new UserListResult(users);
    }

    public void reqCert(Context context, String msspID, Object extParams, CossReqCertCallBack callBack) {
        if (msspID == null || msspID.isEmpty()) {
            callBack.onCossReqCert(new CossReqCertResult(ERR_FAILED, "msspID为空", msspID));
            return;
        }
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair pair = generator.generateKeyPair();
            X500Name name = new X500Name("CN=" + msspID.replaceAll("[,=+<>#;\"\\\\]", "_") + ",O=" + appId);
            long now = System.currentTimeMillis();
            byte[] cert = new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(now), new Date(now - 60000L),
                    new Date(now + 365L * 24 * 3600 * 1000), name, pair.getPublic())
                    .build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())).getEncoded();
            Files.write(file(context, msspID, ".key").toPath(), pair.getPrivate().getEncoded());
            Files.write(file(context, msspID, ".cer").toPath(), cert);
            callBack.onCossReqCert(new CossReqCertResult(SUCCESS, "", msspID));
        } catch (Exception e) {
            callBack.onCossReqCert(new CossReqCertResult(ERR_FAILED, e.toString(), msspID));
        }
    }

    public void signData(Context context, String msspID, String signJobId, Object extParams, boolean showDialog, SignDataCallBack callBack) {
        File cerFile = file(context, msspID, ".cer");
        if (!cerFile.exists()) {
            callBack.onSignData(new SignDataResult(ERR_NO_CERT, "该用户没有证书", null, null));
            return;
        }
        try {
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Files.readAllBytes(file(context, msspID, ".key").toPath())));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(key);
            signature.update(signJobId.getBytes(StandardCharsets.UTF_8));
            callBack.onSignData(new SignDataResult(SUCCESS, "", Base64.toBase64String(Files.readAllBytes(cerFile.toPath())),
                    Base64.toBase64String(signature.sign())));
        } catch (Exception e) {
            callBack.onSignData(new SignDataResult(ERR_FAILED, e.toString(), null, null));
        }
    }
}
