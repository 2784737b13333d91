/*
 * Holds the values one collect run reads through IContext: NE info, task id, collect item name,
 * resource map, NE-level and task-level caches, bids and the collect atom list.
 * transfromScriptContext fills all of these from a ScriptContext in one call and stores whatever
 * its getters return. The individual setters can replace single values afterwards. param and
 * paramMap are filled only through their own setters.
 */
package com.huawei.nce.inspectan.base;

import com.huawei.nce.collector.common.model.ne.NeBaseInfo;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectCache;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumResourceType;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ResourceEntity;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.ScriptContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnScriptContext implements IContext {

    /**
     * param and paramMap are not touched by transfromScriptContext; they stay null until setParam
     * or setParamMap runs.
     */
    private String param;
    private Map<String, String> paramMap;
    private NeBaseInfo neInfo;
    private String taskId;
    private String collectItemName;
    private Map<EnumResourceType, List<ResourceEntity>> resourceTypeListMap;
    private ICollectCache neCache;
    private ICollectCache taskCache;
    private List<String> bids;
    /**
     * Has no setter, so only transfromScriptContext assigns it.
     */
    private List<String> collectAtomList;


    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public Map<String, String> getParamMap() {
        return paramMap;
    }

    public void setParamMap(Map<String, String> paramMap) {
        this.paramMap = paramMap;
    }

    /**
     * 解析交付平台的字段
     *
     * @param scriptContext 接口信息
     */
    public void transfromScriptContext(ScriptContext scriptContext) {
        // Overwrites every field except param and paramMap, including values set earlier through
        // the setters, so setters meant to override must run after this call.
        this.neInfo = scriptContext.getNeInfo();
        this.taskId = scriptContext.getTaskId();
        this.collectItemName = scriptContext.getCollectItemName();
        this.resourceTypeListMap = scriptContext.getResourceTypeListMap();
        this.neCache = scriptContext.getNeLevelCache();
        this.taskCache = scriptContext.getTaskLevelCache();
        this.bids = scriptContext.getBids();
        this.collectAtomList = scriptContext.getCollectAtomList();
    }


    public String getCollectItemName() {
        return collectItemName;
    }

    public void setCollectItemName(String collectItemName) {
        this.collectItemName = collectItemName;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public NeBaseInfo getNeInfo() {
        return neInfo;
    }

    public void setNeInfo(NeBaseInfo neInfo) {
        this.neInfo = neInfo;
    }

    /**
     * Ignores both the argument and resourceTypeListMap and returns a new empty list on each call;
     * the copied map is reachable only through getResourceTypeListMap.
     */
    @Override
    public List<ResourceEntity> getResources(EnumResourceType enumResourceType) {
        return new ArrayList<>();
    }

    /**
     * Returns null until transfromScriptContext or setNeCache assigns it; getTaskLevelCache
     * behaves the same with setTaskCache.
     */
    public ICollectCache getNeLevelCache() {
        return neCache;
    }

    public ICollectCache getTaskLevelCache() {
        return taskCache;
    }

    public void setNeCache(ICollectCache neCache) {
        this.neCache = neCache;
    }

    public void setTaskCache(ICollectCache taskCache) {
        this.taskCache = taskCache;
    }

    public Map<EnumResourceType, List<ResourceEntity>> getResourceTypeListMap() {
        return resourceTypeListMap;
    }

    public void setResourceTypeListMap(Map<EnumResourceType, List<ResourceEntity>> resourceTypeListMap) {
        this.resourceTypeListMap = resourceTypeListMap;
    }

    public List<String> getBids() {
        return bids;
    }

    public void setBids(List<String> bids) {
        this.bids = bids;
    }

    public List<String> getCollectAtomList() {
        return collectAtomList;
    }
}
