// Stand-in for the BJCA mobile signing SDK (not served anywhere): a user holding a certificate.
package cn.org.bjca.unifysdk.bean;

public class UserBean {
    private final String msspID;

    public UserBean(String msspID) {
        this.msspID = msspID;
    }

    public String getMsspID() {
        return msspID;
    }
}
