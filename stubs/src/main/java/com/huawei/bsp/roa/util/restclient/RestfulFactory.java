/*
 * Stand-in for the service platform's REST client factory (outside platform code): hands out the
 * client that sends real HTTP to this program's own REST host (see HttpRestful for the settings).
 */
package com.huawei.bsp.roa.util.restclient;

public final class RestfulFactory {
    private static final Restful INSTANCE = new HttpRestful();

    private RestfulFactory() {
    }

    public static Restful getRestInstance() {
        return INSTANCE;
    }

    /**
     * The protocol named by the caller ("http", "https") does not pick the address: every request
     * goes to this program's REST host with the scheme from the setting nce.rest.scheme.
     */
    public static Restful getRestInstance(String protocol) {
        return INSTANCE;
    }
}
