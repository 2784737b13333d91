/*
 * Stand-in for the platform SDK's idgen CommonUtil (com.misara.cbb.sdk.idgen, outside code): checks
 * the answer of a REST call; anything but status 2xx becomes a ServiceException carrying the
 * status.
 */
package com.misara.cbb.sdk.idgen;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;

public final class CommonUtil {
    private CommonUtil() {
    }

    public static void checkResponse(String url, RestfulResponse response) throws ServiceException {
        if (response == null) {
            throw new ServiceException("no response from " + url);
        }
        int status = response.getStatus();
        if (status < 200 || status >= 300) {
            throw new ServiceException(url + " answered " + status + ": " + response.getResponseContent(), status);
        }
    }
}
