/*
 * Reads the caller's identity from the OM token carried by an HTTP request and passes the user id
 * on as a header for outgoing REST calls. getUserId and getUserName each parse the token again
 * through getOmToken. createRequestWithUserId builds on getUserId.
 */
package com.huawei.nce.tools.networkdataingestionservice.util;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.cloudsop.common.tokenhelper.exception.AuthServiceException;
import com.huawei.cloudsop.common.tokenhelper.token.CommonTokenManager;
import com.huawei.cloudsop.common.tokenhelper.token.OMToken;
import com.huawei.cloudsop.common.tokenhelper.token.TokenMapObj;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import org.apache.commons.lang3.StringUtils;

public final class UserUtil {

    /**
     * Header name under which createRequestWithUserId sends the user id.
     */
    public static final String USER_ID = "user-id";

    private static final Logger LOGGER = NICLogFactory.getLogger(UserUtil.class);

    private UserUtil() {
    }

    /**
     * Returns null when token parsing throws AuthServiceException. Only a fixed message is logged,
     * not the exception itself.
     */
    public static TokenMapObj getOmToken(HttpContext httpContext) {
        OMToken omToken = null;
        try {
            CommonTokenManager commonTokenManager = CommonTokenManager.getInstanse();
            omToken = commonTokenManager.parserOMToken(httpContext.getHttpServletRequest());
        } catch (AuthServiceException e) {
            LOGGER.error("authServiceException");
        }
        return omToken;
    }

    public static String getUserId(HttpContext httpContext) {
        TokenMapObj tokenMapObj = getOmToken(httpContext);
        String userId = null;
        // A missing token gives a null id instead of an exception.
        if (tokenMapObj != null) {
            userId = tokenMapObj.getUserID();
        }
        return userId;
    }

    public static String getUserName(HttpContext httpContext) {
        TokenMapObj tokenMapObj = getOmToken(httpContext);
        String userName = null;
        if (tokenMapObj != null) {
            userName = tokenMapObj.getUserName();
        }
        return userName;
    }

    public static RestfulParametes createRequestWithUserId(HttpContext httpContext) throws ServiceException {
        String userId = getUserId(httpContext);
        // Blank covers null, empty and whitespace, so a missing token or an empty id fails here
        // and no parameters are returned.
        if (StringUtils.isBlank(userId)) {
            throw new ServiceException("userId is empty");
        }
        RestfulParametes restfulParametes = new RestfulParametes();
        restfulParametes.putHttpContextHeader(USER_ID, userId);
        return restfulParametes;
    }
}
