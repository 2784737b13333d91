// Stand-in for the platform token helper's token contents (com.huawei.cloudsop.common.tokenhelper):
// the signed-in user.
package com.huawei.cloudsop.common.tokenhelper.token;

public class TokenMapObj {
    private final String userID;

    private final String userName;

    public TokenMapObj(String userID, String userName) {
        this.userID = userID;
        this.userName = userName;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }
}
