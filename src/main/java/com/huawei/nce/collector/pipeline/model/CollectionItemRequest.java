package com.huawei.nce.collector.pipeline.model;

import java.util.List;

/**
 * 采集项请求
 *
 */
public class CollectionItemRequest {
    /**
     * 设备UUID
     */
    private String neUUID;

    /**
     * 采集项所属性能对象类型
     */
    private String objectType;

    /**
     * 指标所属的性能对象实例key
     */
    private List<String> objectKeys;

    /**
     * 指标组名称
     */
    private String metricGroup;

    /**
     * 采集指标
     */
    private List<String> metrics;

    /**
     * 构造方法
     *
     * @param neUUID 设备UUID
     * @param objectType 采集项所属性能对象类型
     * @param metricGroup 指标组
     */
    public CollectionItemRequest(String neUUID, String objectType, String metricGroup) {
        // This constructor leaves objectKeys and metrics null, so their getters return null rather
        // than empty lists.
        this.neUUID = neUUID;
        this.objectType = objectType;
        this.metricGroup = metricGroup;
    }

    /**
     * 构造方法
     *
     * @param neUUID 设备UUID
     * @param objectType 采集项所属性能对象类型
     * @param metricGroup 指标组
     * @param objectKeys 指标组中所有实例Key
     * @param metrics 指标组中所有指标
     */
    public CollectionItemRequest(String neUUID, String objectType, String metricGroup,
                                 List<String> objectKeys, List<String> metrics) {
        this.neUUID = neUUID;
        this.objectType = objectType;
        this.metricGroup = metricGroup;
        // The lists are stored as given, not copied, so later changes the caller makes show
        // through the getters.
        this.objectKeys = objectKeys;
        this.metrics = metrics;
    }

    /**
     * getter
     *
     * @return 设备UUID
     */
    public String getNeUUID() {
        return neUUID;
    }

    /**
     * getter
     *
     * @return 采集项所属性能对象类型
     */
    public String getObjectType() {
        return objectType;
    }

    /**
     * getter
     *
     * @return 指标所属的性能对象实例key
     */
    public List<String> getObjectKeys() {
        // Null when the three-argument constructor was used.
        return objectKeys;
    }

    /**
     * getter
     *
     * @return 指标组名称
     */
    public String getMetricGroup() {
        return metricGroup;
    }

    /**
     * getter
     *
     * @return 采集指标
     */
    public List<String> getMetrics() {
        return metrics;
    }
}
