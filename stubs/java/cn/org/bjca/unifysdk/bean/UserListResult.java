// Stand-in for the BJCA mobile signing SDK (not served anywhere): the users on this device.
package cn.org.bjca.unifysdk.bean;

import java.util.List;

public class UserListResult {
    private final List<UserBean> userList;

    public UserListResult(List<UserBean> userList) {
        this.userList = userList;
    }

    public List<UserBean> getUserList() {
        return userList;
    }
}
