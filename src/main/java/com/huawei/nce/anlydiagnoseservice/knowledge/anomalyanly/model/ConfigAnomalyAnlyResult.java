/*
 * Top-level result of configuration anomaly detection, grouping the findings per device in a
 * single list; there is no constructor, so the list stays null until the setter is called and
 * readers must allow for that.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model;

import java.util.List;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

/**
 * 配置异常检测结果，以设备为单位组织
 */
public class ConfigAnomalyAnlyResult
{
    /**
     * 设备对应的配置异常检测结果列表
     */
    private List<DeviceConfigAnomalyInfo> deviceConfigAnomalyInfos;

    @Override
    public String toString()
    {
        return ReflectionToStringBuilder.toString(this);
    }

    public List<DeviceConfigAnomalyInfo> getDeviceConfigAnomalyInfos()
    {
        return deviceConfigAnomalyInfos;
    }

    public void setDeviceConfigAnomalyInfos(List<DeviceConfigAnomalyInfo> deviceConfigAnomalyInfos)
    {
        this.deviceConfigAnomalyInfos = deviceConfigAnomalyInfos;
    }
}
