/*
 * Holds string constants naming plugin parameter keys for ip and port, plus a loopback default
 * address.
 */
package com.huawei.nce.collector.constants;

/**
 * 类简述: 插件参数信息
 */
public final class PluginConstants {
    /**
     * Private constructor prevents instantiation, so members are reached statically.
     */
    private PluginConstants() {
    }

    public static final String PARAMS_KEY_IP = "ip";

    public static final String PARAMS_KEY_PORT = "port";

    public static final String DEFAULT_IP = "127.0.0.1";

}
