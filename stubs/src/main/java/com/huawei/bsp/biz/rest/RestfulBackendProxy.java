/*
 * Stand-in for the service platform's back-end REST proxy (outside platform code): hands out the
 * REST client that sends real HTTP to this program's own REST host (settings nce.rest.host /
 * nce.rest.port).
 */
package com.huawei.bsp.biz.rest;

import com.huawei.bsp.roa.util.restclient.Restful;
import com.huawei.bsp.roa.util.restclient.RestfulFactory;

public final class RestfulBackendProxy {
    private RestfulBackendProxy() {
    }

    public static Restful getRestful() {
        return RestfulFactory.getRestInstance();
    }
}
