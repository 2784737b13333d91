/*
 * Describes one monitoring instance on a network element: its identity and type, key values,
 * extend data, element attributes, task and configuration details, connection info in an ExtendBO,
 * and a map from analyzer metric ids to collector metric ids. The maps start as empty HashMaps,
 * while neResources, extendBO and every String field start null. clone makes a shallow copy, so
 * the copy and the original share those maps, the list and the ExtendBO.
 */
package com.huawei.nce.analyzer.collectoradapter.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementing Cloneable is what lets super.clone() in clone succeed instead of throwing
 * CloneNotSupportedException.
 */
public class MonitorInstanceResource implements Cloneable{

    /**
     * Keyed by analyzer id, so adding the same analyzer id again overwrites its collector id:
     * put("a","c1") followed by put("a","c2") leaves a -> c2. This throws NullPointerException if
     * setIndicatorMapper(null) was called.
     */
    public void addindicatorMapper(String analyzerMetricID , String collectorMetricID){
        this.indicatorMapper.put(analyzerMetricID,collectorMetricID);
    }

    /**
     * The narrowed return type spares callers a cast. The checked exception is still declared, so
     * callers must catch it even though Cloneable is implemented.
     */
    @Override
    public MonitorInstanceResource clone() throws CloneNotSupportedException {
        MonitorInstanceResource mr = null;
        // Object.clone copies the fields one by one. Sharing the Strings does no harm because they
        // are immutable, but calling addindicatorMapper or getResKeyMap().put on the copy also
        // changes the original.
        mr = (MonitorInstanceResource) super.clone();
        return mr;
    }
    /**
     * 性能数据所属APP
    */
    private String appName;

    /**
     * 实例名称
     */
    private String resName;

    /**
     * 实例唯一id
     */
    private String uuid;

    /**
     * 资源类型
     */
    private String resType;

    /**
     * 实例的key和value
     */
    private Map<String, String> resKeyMap = new HashMap<>();

    /**
     * 用于下发ne的时候需要的扩展数据
     */
    private Map<String, String> extendData = new HashMap<>();

    /**
     * 网元uuid
    */
    private String neUUID;

    /**
     * 网元ip
     */
    private String neIp;

    /**
     * 网元厂商
     */
    private String neVendor;

    /**
     * 网元类型
     */
    private String neType;

    /**
     * 网元版本
     */
    private String neVersion;

    /**
     * 网元名称
    */
    private String neName;

    /**
     * 该网元实例配置任务的描述信息
     */
    private String description;

    /**
     * 任务采集周期
     */
     private String period;
    /**
     * 该网元实例配置生成的任务ID
     */
    private String taskId;

    /**
     * 该网元实例配置功能特性
     */
    private String configFeature;

    /**
     * 该网元下监控的资源
     */
    private List<String> neResources;

    /**
     * 用于存放下发命令的参数
     */
    private String param;

    /**
     * 网元连接的设备信息
     */
    private ExtendBO extendBO;


    /**
     * 网元ID
     */
    private String neId;

    /**
     * 性能指标的映射关系
     * key ： analyzer性能指标
     * value:collector性能指标
     */
    private Map<String, String> indicatorMapper = new HashMap<>();

    public String getAppName() {
        return this.appName;
    }

    public String getResName() {
        return this.resName;
    }

    public String getUuid() {
        return this.uuid;
    }

    public String getResType() {
        return this.resType;
    }

    /**
     * Returns the live map, so edits through it change this instance and, after a shallow clone,
     * its copy as well.
     */
    public Map<String, String> getResKeyMap() {
        return this.resKeyMap;
    }

    public Map<String, String> getExtendData() {
        return this.extendData;
    }

    public String getNeUUID() {
        return this.neUUID;
    }

    public String getNeIp() {
        return this.neIp;
    }

    public String getNeVendor() {
        return this.neVendor;
    }

    public String getNeType() {
        return this.neType;
    }

    public String getNeVersion() {
        return this.neVersion;
    }

    public String getNeName() {
        return this.neName;
    }

    public String getDescription() {
        return this.description;
    }

    public String getPeriod() {
        return this.period;
    }

    public String getTaskId() {
        return this.taskId;
    }

    public String getConfigFeature() {
        return this.configFeature;
    }

    /**
     * Stays null until setNeResources is called, unlike the maps, which start empty.
     */
    public List<String> getNeResources() {
        return this.neResources;
    }

    public String getParam() {
        return this.param;
    }

    /**
     * Returned by reference, though the ExtendBO's own password getter still hands out a copy.
     */
    public ExtendBO getExtendBO() {
        return this.extendBO;
    }

    public String getNeId() {
        return this.neId;
    }

    public Map<String, String> getIndicatorMapper() {
        return this.indicatorMapper;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    /**
     * Stores the caller's map by reference; passing null makes later getResKeyMap calls return
     * null.
     */
    public void setResKeyMap(Map<String, String> resKeyMap) {
        this.resKeyMap = resKeyMap;
    }

    public void setExtendData(Map<String, String> extendData) {
        this.extendData = extendData;
    }

    public void setNeUUID(String neUUID) {
        this.neUUID = neUUID;
    }

    public void setNeIp(String neIp) {
        this.neIp = neIp;
    }

    public void setNeVendor(String neVendor) {
        this.neVendor = neVendor;
    }

    public void setNeType(String neType) {
        this.neType = neType;
    }

    public void setNeVersion(String neVersion) {
        this.neVersion = neVersion;
    }

    public void setNeName(String neName) {
        this.neName = neName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setConfigFeature(String configFeature) {
        this.configFeature = configFeature;
    }

    public void setNeResources(List<String> neResources) {
        this.neResources = neResources;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setExtendBO(ExtendBO extendBO) {
        this.extendBO = extendBO;
    }

    public void setNeId(String neId) {
        this.neId = neId;
    }

    public void setIndicatorMapper(Map<String, String> indicatorMapper) {
        this.indicatorMapper = indicatorMapper;
    }

    @Override
    public String toString() {
        // Prints only seven identifying fields and leaves out the maps, the element attributes,
        // extendBO and the password inside it.
        return "MonitorInstanceResource(appName=" +
            this.getAppName() +
            ", resName=" + this.getResName()+
            ", uuid=" + this.getUuid() +
            ", resType=" + this.getResType()+
            ", neUUID=" + this.getNeUUID()+
            ", taskId=" + this.getTaskId()+
            ", neId=" + this.getNeId()+
            ")";
    }
}
