// Stand-in for the BJCA mobile signing SDK (not served anywhere): certificate request callback.
package cn.org.bjca.signet.coss.interfaces;

import cn.org.bjca.signet.coss.bean.CossReqCertResult;

public interface CossReqCertCallBack {
    void onCossReqCert(CossReqCertResult result);
}
