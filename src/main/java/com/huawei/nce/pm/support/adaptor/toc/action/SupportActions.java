/*
 * Maps a module id to the action that combines per-parameter answers: legacy accepts when any
 * parameter is supported, telemetry only when all are; unknown ids raise MonitorException instead
 * of returning null.
 */
package com.huawei.nce.pm.support.adaptor.toc.action;

import com.huawei.nce.pm.exception.MonitorException;

import java.util.HashMap;
import java.util.Map;

public final class SupportActions {

    private SupportActions() {
    }

    /**
     * Filled once in the static block and only read afterwards; the two field-less action
     * instances are shared by all callers.
     */
    private static final Map<String, SupportAction> MID_TO_SUPPORT_ACTION = new HashMap<>();

    static {
        MID_TO_SUPPORT_ACTION.put("legacy", new AnyMatchSupportAction());
        MID_TO_SUPPORT_ACTION.put("telemetry", new AllMatchSupportAction());
    }

    public static SupportAction getSupportAction(String moduleId) throws MonitorException {
        SupportAction supportAction = MID_TO_SUPPORT_ACTION.get(moduleId);
        if (supportAction == null) {
            throw new MonitorException("monitor.unknown.module.id",
                    "unknown module id " + moduleId + " for support action");
        }

        return supportAction;
    }
}
