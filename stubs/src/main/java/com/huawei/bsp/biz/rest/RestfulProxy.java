/*
 * Stand-in for the service platform's REST proxy (outside platform code): hands out the REST
 * client that sends real HTTP to this program's own REST host (settings nce.rest.host /
 * nce.rest.port), whatever service name is asked for.
 */
package com.huawei.bsp.biz.rest;

import com.huawei.bsp.roa.util.restclient.Restful;
import com.huawei.bsp.roa.util.restclient.RestfulFactory;

public final class RestfulProxy {
    private RestfulProxy() {
    }

    public static Restful getRestful(String serviceName) {
        return RestfulFactory.getRestInstance();
    }
}
