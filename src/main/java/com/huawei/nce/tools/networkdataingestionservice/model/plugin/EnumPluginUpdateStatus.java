/*
 * Tracks a plugin update's progress, with a check for whether the update has ended.
 */
package com.huawei.nce.tools.networkdataingestionservice.model.plugin;

/**
 * 插件更新状态
 **/
public enum EnumPluginUpdateStatus {
    DEFAULT,

    UPDATING,

    FINISHED,

    FAILED;

    public static boolean isUpdateFinished(String status) {
        // Both success and failure count as finished, matched case-insensitively, so "failed"
        // returns true while null or "UPDATING" return false.
        return FINISHED.name().equalsIgnoreCase(status) || FAILED.name().equalsIgnoreCase(status);
    }
}
