/*
 * Stand-in for the platform SDK's CommonUtil (com.misara.cbb.sdk.util, outside code): checks the
 * answer of a REST call; checkResponse turns anything but status 2xx into a ServiceException
 * carrying the status.
 */
package com.misara.cbb.sdk.util;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;

public final class CommonUtil {
    private CommonUtil() {
    }

    public static boolean isResponseOK(RestfulResponse response) {
        return response != null && response.getStatus() >= 200 && response.getStatus() < 300;
    }

    public static void checkResponse(RestfulResponse response) throws ServiceException {
        if (response == null) {
            throw new ServiceException("no response");
        }
        if (!isResponseOK(response)) {
            throw new ServiceException("request answered " + response.getStatus() + ": " + response.getResponseContent(),
                response.getStatus());
        }
    }
}
