package com.huawei.nce.collector.kpifile;

import com.huawei.nce.collector.request.NeInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * KPI文件的配置项映射对象
 */
public class KpiFileTaskInstance {
    /**
     * 采集对象ID
     */
    private String instanceID;

    /**
     * 采集对象的目标网元列表信息
     */
    private List<NeInfo> neInfos;

    /**
     * 采集对象的采集频率
     */
    private long interval;

    /**
     * 采集对象要采集的指标组Map，key为指标的groupID，
     * value为该指标组下要采集的指标ID列表
     */
    private Map<String, List<String>> metricMap = new HashMap<>();

    /**
     * 任务ID
     */
    private String taskId;

    /**
     * 采集对象对应的网元资源类型
     */
    private String neResType;

    /**
     * 下发给输入插件的参数
     */
    private String inputPluginParam;

    /**
     * 下发给解析插件的参数
     */
    private String parserPluginParam;

    /**
     * 设置实例ID
     *
     * @param instanceID 实例ID
     */
    public void setInstanceID(String instanceID) {
        this.instanceID = instanceID;
    }

    /**
     * 设置网元列表信息
     *
     * @param neInfos 网元列表信息
     */
    public void setNeInfos(List<NeInfo> neInfos) {
        // Keeps the caller's list by reference, without copying it.
        this.neInfos = neInfos;
    }

    /**
     * 设置采集频率
     *
     * @param interval 采集频率
     */
    public void setInterval(long interval) {
        // A primitive long, so an unset interval reads as 0. No unit or lower bound is enforced
        // here.
        this.interval = interval;
    }

    /**
     * 设置要采集的指标组
     *
     * @param metricMap 要采集的指标组
     */
    public void setMetricMap(Map<String, List<String>> metricMap) {
        // Replaces the default empty map. Passing null makes getMetricMap return null, which the
        // field initializer otherwise prevents.
        this.metricMap = metricMap;
    }

    /**
     * 设置任务ID
     *
     * @param taskId 任务ID
     */
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * 设置网元资源类型
     *
     * @param neResType 网元资源类型
     */
    public void setNeResType(String neResType) {
        this.neResType = neResType;
    }

    /**
     * 设置输入插件配置参数
     *
     * @param inputPluginParam 输入插件配置参数
     */
    public void setInputPluginParam(String inputPluginParam) {
        this.inputPluginParam = inputPluginParam;
    }

    /**
     * 设置解析插件配置参数
     *
     * @param parserPluginParam 解析插件配置参数
     */
    public void setParserPluginParam(String parserPluginParam) {
        this.parserPluginParam = parserPluginParam;
    }

    /**
     * 返回实例ID
     *
     * @return 实例ID
     */
    public String getInstanceID() {
        return this.instanceID;
    }

    /**
     * 返回网元列表信息
     *
     * @return 网元列表信息
     */
    public List<NeInfo> getNeInfos() {
        return this.neInfos;
    }

    /**
     * 返回采集频率
     *
     * @return 采集频率
     */
    public long getInterval() {
        return this.interval;
    }

    /**
     * 返回要采集的指标组
     *
     * @return 要采集的指标组
     */
    public Map<String, List<String>> getMetricMap() {
        // Never null unless setMetricMap received null. The live map is returned, so edits go
        // straight into this task.
        return this.metricMap;
    }

    /**
     * 返回任务ID
     *
     * @return 任务ID
     */
    public String getTaskId() {
        return this.taskId;
    }

    /**
     * 返回网元资源类型
     *
     * @return 网元资源类型
     */
    public String getNeResType() {
        return this.neResType;
    }

    /**
     * 返回输入插件配置参数
     *
     * @return 输入插件配置参数
     */
    public String getInputPluginParam() {
        return this.inputPluginParam;
    }

    /**
     * 返回解析插件配置参数
     *
     * @return 解析插件配置参数
     */
    public String getParserPluginParam() {
        return parserPluginParam;
    }
}
