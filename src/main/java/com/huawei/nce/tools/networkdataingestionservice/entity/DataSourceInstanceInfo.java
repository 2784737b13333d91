/*
 * Describes one data source instance: its id, item type, data source type, and the neUuids and
 * metricGroupIds lists. Every field is null until set. The getters return the stored lists
 * themselves, so changes a caller makes to them show up in this object.
 */
package com.huawei.nce.tools.networkdataingestionservice.entity;

import java.util.List;

/**
 * 数据源实例信息
 *
 */
public class DataSourceInstanceInfo
{
    private List<String> neUuids;
    private List<String> metricGroupIds;
    private String instanceId;
    private String itemType;
    /**
     * The type's own methods, isNeedFilterCI and isNeedNeResources, decide which extra handling
     * applies to this instance.
     */
    private EnumDatasourceType datasourceType;

    public List<String> getNeUuids()
    {
        return neUuids;
    }

    public List<String> getMetricGroupIds()
    {
        return metricGroupIds;
    }

    public String getInstanceId()
    {
        return instanceId;
    }

    public String getItemType()
    {
        return itemType;
    }

    public EnumDatasourceType getDatasourceType() {
        return datasourceType;
    }

    public void setNeUuids(List<String> neUuids)
    {
        this.neUuids = neUuids;
    }

    public void setMetricGroupIds(List<String> metricGroupIds)
    {
        this.metricGroupIds = metricGroupIds;
    }

    public void setInstanceId(String instanceId)
    {
        this.instanceId = instanceId;
    }

    public void setItemType(String itemType)
    {
        this.itemType = itemType;
    }

    public void setDatasourceType(EnumDatasourceType datasourceType) {
        this.datasourceType = datasourceType;
    }
}
