/*
 * Stand-in for the common building block's RestfulProxy (outside code): static REST calls through
 * the platform REST client (RestfulFactory), i.e. real HTTP to this program's own REST host
 * (settings nce.rest.host / nce.rest.port).
 */
package com.misara.cbb.common.resthelper;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulFactory;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;

public final class RestfulProxy {
    private RestfulProxy() {
    }

    private static RestfulParametes orEmpty(RestfulParametes parametes) {
        return parametes == null ? new RestfulParametes() : parametes;
    }

    public static RestfulResponse get(String url, RestfulParametes parametes) throws ServiceException {
        return RestfulFactory.getRestInstance().get(url, orEmpty(parametes));
    }

    public static RestfulResponse get(String url, RestfulParametes parametes, RestfulOptions options)
        throws ServiceException {
        return RestfulFactory.getRestInstance().get(url, orEmpty(parametes), options);
    }

    public static RestfulResponse post(String url, RestfulParametes parametes) throws ServiceException {
        return RestfulFactory.getRestInstance().post(url, orEmpty(parametes));
    }

    public static RestfulResponse post(String url, RestfulParametes parametes, RestfulOptions options)
        throws ServiceException {
        return RestfulFactory.getRestInstance().post(url, orEmpty(parametes), options);
    }

    public static RestfulResponse put(String url, RestfulParametes parametes) throws ServiceException {
        return RestfulFactory.getRestInstance().put(url, orEmpty(parametes));
    }

    public static RestfulResponse delete(String url, RestfulParametes parametes) throws ServiceException {
        return RestfulFactory.getRestInstance().delete(url, orEmpty(parametes));
    }
}
