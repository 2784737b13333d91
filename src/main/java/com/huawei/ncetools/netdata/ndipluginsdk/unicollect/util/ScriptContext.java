/*
 * Holds the state one collection script sees: NE info, task id, collect item name, resources
 * grouped by type, bids, task resources, params, and NE-level and task-level caches. The
 * constructor sets the three identifying values, and everything else arrives through setters. The
 * remaining getters return null until their setters run, while getResources never returns null.
 */
package com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util;

import com.huawei.nce.collector.common.model.ne.NeBaseInfo;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectCache;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumResourceType;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ResourceEntity;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.TaskResourceParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class ScriptContext implements IContext {
    private NeBaseInfo neInfo;

    private String taskId;

    private String collectItemName;

    /**
     * getScriptContext sets this only when the NE's uuid has a non-empty resource list in the task
     * resources.
     */
    private Map<EnumResourceType, List<ResourceEntity>> resourceTypeListMap;

    /**
     * getScriptContext puts the same cache object into both this field and taskCache.
     */
    private ICollectCache neCache;

    private ICollectCache taskCache;

    /**
     * getScriptContext sets this only when the NE has no resources of its own and the raw content
     * starts with "[".
     */
    private List<String> bids;

    /**
     * getScriptContext never sets this, so getCollectAtomList returns null for contexts built
     * there.
     */
    private List<String> collectAtomList;

    private TaskResourceParam taskResources;

    private Map<String, String> params;

    /**
     * Constructor
     *
     * @param neInfo neInfo
     * @param taskId taskId
     * @param collectItemName collectItemName
     */
    public ScriptContext(NeBaseInfo neInfo, String taskId, String collectItemName) {
        this.neInfo = neInfo;
        this.taskId = taskId;
        this.collectItemName = collectItemName;
    }

    @Override
    public String getCollectItemName() {
        return collectItemName;
    }

    @Override
    public String getTaskId() {
        return taskId;
    }

    @Override
    public NeBaseInfo getNeInfo() {
        return neInfo;
    }

    @Override
    public List<ResourceEntity> getResources(EnumResourceType enumResourceType) {
        // A null map, a missing type or a null list each give a new empty list, which the caller
        // can change without affecting this context. A list that is found is returned as stored,
        // so changes to it are shared.
        return Optional.ofNullable(resourceTypeListMap)
                .map(enumResourceTypeListMap -> enumResourceTypeListMap.get(enumResourceType))
                .orElse(new ArrayList<>());
    }

    @Override
    public ICollectCache getNeLevelCache() {
        return neCache;
    }

    @Override
    public ICollectCache getTaskLevelCache() {
        return taskCache;
    }

    public void setNeInfo(NeBaseInfo neInfo) {
        this.neInfo = neInfo;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setCollectItemName(String collectItemName) {
        this.collectItemName = collectItemName;
    }

    public void setResourceTypeListMap(Map<EnumResourceType, List<ResourceEntity>> resourceTypeListMap) {
        this.resourceTypeListMap = resourceTypeListMap;
    }

    public void setNeCache(ICollectCache neCache) {
        this.neCache = neCache;
    }

    public void setTaskCache(ICollectCache taskCache) {
        this.taskCache = taskCache;
    }

    public void setBids(List<String> bids) {
        this.bids = bids;
    }

    public void setCollectAtomList(List<String> collectAtomList) {
        this.collectAtomList = collectAtomList;
    }

    public void setTaskResources(TaskResourceParam taskResources) {
        this.taskResources = taskResources;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public Map<EnumResourceType, List<ResourceEntity>> getResourceTypeListMap() {
        return resourceTypeListMap;
    }

    @Override
    public List<String> getBids() {
        return bids;
    }

    @Override
    public List<String> getCollectAtomList() {
        return collectAtomList;
    }

    public TaskResourceParam getTaskResources() {
        return taskResources;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
