// Stand-in for the BJCA mobile signing SDK (not served anywhere): certificate request result.
package cn.org.bjca.signet.coss.bean;

public class CossReqCertResult {
    private final String errCode;
    private final String errMsg;
    private final String msspID;

    public CossReqCertResult(String errCode, String errMsg, String msspID) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.msspID = msspID;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getMsspID() {
        return msspID;
    }
}
