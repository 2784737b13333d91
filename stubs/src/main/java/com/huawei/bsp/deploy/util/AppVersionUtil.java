/*
 * Stand-in for the deployment platform's AppVersionUtil (outside platform code). All services of
 * this program run in one process, so every process's internal REST address is this program's
 * REST host (settings nce.rest.host / NCE_REST_HOST, default 127.0.0.1, and nce.rest.port /
 * NCE_REST_PORT, default 18080).
 */
package com.huawei.bsp.deploy.util;

import com.huawei.bsp.deploy.model.IpPortPair;

public final class AppVersionUtil {
    private static final AppVersionUtil INSTANCE = new AppVersionUtil();

    private AppVersionUtil() {
    }

    public static AppVersionUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Null for a null or empty process name.
     */
    public IpPortPair getProcessIRAddress(String processName) {
        if (processName == null || processName.isEmpty()) {
            return null;
        }
        return new IpPortPair(SystemUtil.getSetting("nce.rest.host", "NCE_REST_HOST", "127.0.0.1"),
            SystemUtil.getSetting("nce.rest.port", "NCE_REST_PORT", "18080"));
    }
}
