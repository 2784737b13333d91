/*
 * Carries state between the steps of one update run: the package path is set at creation, while
 * the update file path, the new plugin info and the two old UUID maps start as null and are filled
 * through setters by whichever step sets them.
 */
package com.huawei.nce.tools.networkdataingestionservice.update;

import com.huawei.nce.tools.networkdataingestionservice.model.plugin.CollectPlugin;

import java.util.Map;

/**
 * 数据升级上下文
 *
 */
public class UpdateContext {
    /**
     * Path given to the updater; it is set only by the constructor and has no setter.
     */
    private String zipFilePath;
    private String updateFilePath;
    private CollectPlugin newPluginInfo;

    /**
     * Both maps are null until set, and their getters return the stored map object itself.
     */
    private Map<String, String> oldUuidMap;
    private Map<String, String> oldGroupUuidMap;

    public UpdateContext(String zipFilePath) {
        this.zipFilePath = zipFilePath;
    }

    public String getZipFilePath() {
        return zipFilePath;
    }

    public String getUpdateFilePath() {
        return updateFilePath;
    }

    public void setUpdateFilePath(String updateFilePath) {
        this.updateFilePath = updateFilePath;
    }

    public CollectPlugin getNewPluginInfo() {
        return newPluginInfo;
    }

    public void setNewPluginInfo(CollectPlugin newPluginInfo) {
        this.newPluginInfo = newPluginInfo;
    }

    public Map<String, String> getOldUuidMap() {
        return oldUuidMap;
    }

    public void setOldUuidMap(Map<String, String> oldUuidMap) {
        this.oldUuidMap = oldUuidMap;
    }

    public Map<String, String> getOldGroupUuidMap() {
        return oldGroupUuidMap;
    }

    public void setOldGroupUuidMap(Map<String, String> oldGroupUuidMap) {
        this.oldGroupUuidMap = oldGroupUuidMap;
    }
}
