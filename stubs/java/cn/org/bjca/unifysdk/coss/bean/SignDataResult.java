// Stand-in for the BJCA mobile signing SDK (not served anywhere): signing result with the Base64
// DER certificate and the Base64 signature.
package cn.org.bjca.unifysdk.coss.bean;

public class SignDataResult {
    private final String errCode;
    private final String errMsg;
    private final String cert;
    private final String signature;

    public SignDataResult(String errCode, String errMsg, String cert, String signature) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.cert = cert;
        this.signature = signature;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getCert() {
        return cert;
    }

    public String getSignature() {
        return signature;
    }
}
