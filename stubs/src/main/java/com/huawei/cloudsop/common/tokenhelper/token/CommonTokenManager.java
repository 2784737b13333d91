// Stand-in for the platform token helper's token reader (com.huawei.cloudsop.common.tokenhelper).
// The platform's sign-in service is not rebuilt: the user is the one that the request names in
// the headers this program's services pass between them ("user-id", and "X-User-Name" for the
// name); a request without a user id is refused.
package com.huawei.cloudsop.common.tokenhelper.token;

import com.huawei.cloudsop.common.tokenhelper.exception.AuthServiceException;

import javax.servlet.http.HttpServletRequest;

public final class CommonTokenManager {
    private static final CommonTokenManager INSTANCE = new CommonTokenManager();

    private CommonTokenManager() {
    }

    public static CommonTokenManager getInstanse() {
        return INSTANCE;
    }

    public OMToken parserOMToken(HttpServletRequest request) throws AuthServiceException {
        if (request == null) {
            throw new AuthServiceException("no request");
        }
        String userId = request.getHeader("user-id");
        if (userId == null || userId.trim().isEmpty()) {
            throw new AuthServiceException("the request carries no user");
        }
        return new OMToken(userId.trim(), request.getHeader("X-User-Name"));
    }
}
