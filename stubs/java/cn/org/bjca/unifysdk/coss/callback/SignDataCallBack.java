// Stand-in for the BJCA mobile signing SDK (not served anywhere): signing callback.
package cn.org.bjca.unifysdk.coss.callback;

import cn.org.bjca.unifysdk.coss.bean.SignDataResult;

public interface SignDataCallBack {
    void onSignData(SignDataResult result);
}
