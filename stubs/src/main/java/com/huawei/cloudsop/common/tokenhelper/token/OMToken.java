// Stand-in for the platform token helper's operations-and-maintenance user token
// (com.huawei.cloudsop.common.tokenhelper).
package com.huawei.cloudsop.common.tokenhelper.token;

public class OMToken extends TokenMapObj {
    public OMToken(String userID, String userName) {
        super(userID, userName);
    }
}
