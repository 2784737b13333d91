/*
 * Stand-in for the service platform's REST client call options (outside platform code): timeout,
 * body size and named options. A host and port may be recorded, but requests always go to this
 * program's REST host (settings nce.rest.host / nce.rest.port).
 */
package com.huawei.bsp.roa.util.restclient;

import java.util.HashMap;
import java.util.Map;

public class RestfulOptions {
    private final Map<String, Object> options = new HashMap<>();

    private int restTimeout;

    private int bodySize;

    private String host;

    private int port;

    public int getRestTimeout() {
        return restTimeout;
    }

    /**
     * Milliseconds; zero or less keeps the client's default.
     */
    public void setRestTimeout(int restTimeout) {
        this.restTimeout = restTimeout;
    }

    public int getBodySize() {
        return bodySize;
    }

    public void setBodySize(int bodySize) {
        this.bodySize = bodySize;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public boolean setOption(String name, Object value) {
        options.put(name, value);
        return true;
    }

    public Object getOption(String name) {
        return options.get(name);
    }
}
