package com.huawei.nce.pm.support.collect;

import com.huawei.nce.pm.exception.MonitorException;

import java.util.HashMap;
import java.util.Map;

public final class CollectSupportServices {

    private CollectSupportServices() {
    }

    private static final Map<String, CollectSupportService> MID_TO_SUPPORT_SERVICE = new HashMap<>();

    /**
     * get support service by module id
     *
     * @param moduleId module id, string
     * @return support service
     * @throws MonitorException exception for illegal module id
     */
    public static CollectSupportService getSupportService(String moduleId) throws MonitorException {
        // Never returns null: an unregistered or null id throws MonitorException with the shared
        // unknown-module key.
        CollectSupportService supportService = MID_TO_SUPPORT_SERVICE.get(moduleId);
        if (supportService == null) {
            throw new MonitorException("monitor.unknown.module.id",
                    "Unknown module id " + moduleId);
        }

        return supportService;
    }
}
