/*
 * Carries the configuration anomalies found on one device, identified by its ID and name, and
 * ignores unknown JSON properties when read. The item list is created empty at construction, so
 * callers can append items directly.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

/**
 * @Description: 异常检测结果以设备为单位组织
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceConfigAnomalyInfo
{
    /**
     * 异常设备ID
     */
    private String deviceId;

    /**
     * 异常设备名称
     */
    private String deviceName;

    /**
     * 设备配置异常项
     */
    private List<DeviceConfigAnomalyItem> configAnomalyItems;


    public DeviceConfigAnomalyInfo()
    {
        // Going through the setter leaves a fresh instance with a non-null list, but a later
        // setter call can still replace it with null.
        setConfigAnomalyItems(new ArrayList<DeviceConfigAnomalyItem>());
    }

    @Override
    public String toString()
    {
        return ReflectionToStringBuilder.toString(this);
    }

    public String getDeviceId()
    {
        return deviceId;
    }

    public String getDeviceName()
    {
        return deviceName;
    }

    public List<DeviceConfigAnomalyItem> getConfigAnomalyItems()
    {
        return configAnomalyItems;
    }

    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName)
    {
        this.deviceName = deviceName;
    }

    public void setConfigAnomalyItems(List<DeviceConfigAnomalyItem> configAnomalyItems)
    {
        this.configAnomalyItems = configAnomalyItems;
    }
}
