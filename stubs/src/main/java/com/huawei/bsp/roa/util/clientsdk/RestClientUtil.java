/*
 * Stand-in for the service platform's REST client SDK call helper (outside platform code): runs
 * one request by HTTP method name through the given Restful.
 */
package com.huawei.bsp.roa.util.clientsdk;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.Restful;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;

import java.util.Locale;

public final class RestClientUtil {
    private RestClientUtil() {
    }

    /**
     * @throws ServiceException for a method other than GET, POST, PUT, DELETE and PATCH, or when
     * the request fails
     */
    public static RestfulResponse invokeMethod(String method, String path, RestfulParametes parameters,
        Restful restful) throws ServiceException {
        String name = method == null ? "" : method.toUpperCase(Locale.ENGLISH);
        switch (name) {
            case "GET":
                return restful.get(path, parameters);
            case "POST":
                return restful.post(path, parameters);
            case "PUT":
                return restful.put(path, parameters);
            case "DELETE":
                return restful.delete(path, parameters);
            case "PATCH":
                return restful.patch(path, parameters);
            default:
                throw new ServiceException("unsupported http method: " + method, 400);
        }
    }
}
