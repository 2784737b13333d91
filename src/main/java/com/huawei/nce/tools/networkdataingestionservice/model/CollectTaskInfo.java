/*
 * Bundles what one collect run needs: the task summary, the target devices, the plugins, the
 * plugin platform and the templates. The class only stores what the setters receive and does no
 * validation. Lists are kept by reference, so a caller that later changes a list it passed in also
 * changes what this object returns.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.huawei.nce.tools.networkdataingestionservice.model.collect.template.CollectTemplate;
import com.huawei.nce.tools.networkdataingestionservice.model.nedata.NeBaseInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.plugin.CollectPlugin;
import com.huawei.nce.tools.networkdataingestionservice.model.plugin.CollectPluginPlatform;

import java.util.List;

/**
 * 采集任务信息
 *
 */

public class CollectTaskInfo {
    /**
     * 采集插件信息列表。
     */
    private List<CollectPlugin> collectPlugins;

    /**
     * 设备信息列表。
     */
    private List<NeBaseInfo> nes;

    /**
     * 采集平台信息。
     */
    private CollectPluginPlatform platform;

    /**
     * 采集的任务信息。
     */
    private CollectTask2CollectTaskItemInfo task;

    /**
     * 采集任务模板列表。
     */
    private List<CollectTemplate> templateList;

    public List<CollectPlugin> getCollectPlugins() {
        return collectPlugins;
    }

    public List<NeBaseInfo> getNes() {
        return nes;
    }

    public CollectPluginPlatform getPlatform() {
        return platform;
    }

    /**
     * Returns the nested task summary, whose status field holds the CollectStatusEnum state of the
     * task.
     */
    public CollectTask2CollectTaskItemInfo getTask() {
        return task;
    }

    public List<CollectTemplate> getTemplateList() {
        return templateList;
    }

    public void setCollectPlugins(List<CollectPlugin> param) {
        this.collectPlugins = param;
    }

    public void setNes(List<NeBaseInfo> param) {
        this.nes = param;
    }

    public void setPlatform(CollectPluginPlatform param) {
        this.platform = param;
    }

    public void setTask(CollectTask2CollectTaskItemInfo param) {
        this.task = param;
    }

    public void setTemplateList(List<CollectTemplate> templateList) {
        this.templateList = templateList;
    }
}
