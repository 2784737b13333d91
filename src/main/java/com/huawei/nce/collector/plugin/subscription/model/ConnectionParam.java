/*
 * Holds a connection's uuid, ip and query mode. The constructor sets all three, and they are read
 * through getters because the class has no setters.
 */
package com.huawei.nce.collector.plugin.subscription.model;

/**
 * connection param
 */
public class ConnectionParam {
    private String uuid;

    private String ip;

    private QueryNeParamMode queryNeParamMode;

    public ConnectionParam(String uuid, String ip, QueryNeParamMode queryNeParamMode) {
        this.uuid = uuid;
        this.ip = ip;
        this.queryNeParamMode = queryNeParamMode;
    }

    public String getUuid() {
        return uuid;
    }

    public String getIp() {
        return ip;
    }

    public QueryNeParamMode getQueryNeParamMode() {
        return queryNeParamMode;
    }

    /**
     * This enum is package-private, so only code in this package can name its constants, even
     * though the constructor that takes one is public.
     */
    enum QueryNeParamMode {
        MANAGER,
        COMMON
    }
}
