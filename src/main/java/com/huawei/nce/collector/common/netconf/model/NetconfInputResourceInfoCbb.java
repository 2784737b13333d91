/*
 * Describes one resource on a device: its id, a keys string, a subscription name and the sensor
 * groups to subscribe under it, bound from JSON with unknown keys ignored.
 */
package com.huawei.nce.collector.common.netconf.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NetconfInputResourceInfoCbb {

    //resourceid，用于输出识别使用
    @JsonProperty("id")
    private String id;

    //keys，一般为服务器的uuid
    @JsonProperty("keys")
    private String keys;

    //订阅名
    @JsonProperty("subscripitorName")
    private String subscripitorName;

    //resource 信息
    @JsonProperty("sensor_groups")
    private List<NcfInputSensorGroupCbb> sensorGroups = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getKeys() {
        return keys;
    }

    public String getSubscripitorName() {
        return subscripitorName;
    }

    /**
     * Non-null by default, but a JSON null for sensor_groups, or a null passed to the setter,
     * replaces it with null.
     */
    public List<NcfInputSensorGroupCbb> getSensorGroups() {
        return sensorGroups;
    }

    @JsonProperty("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("keys")
    public void setKeys(String keys) {
        this.keys = keys;
    }

    /**
     * The JSON key must be spelled subscripitorName exactly as here; any other spelling is ignored
     * and leaves the field null.
     */
    @JsonProperty("subscripitorName")
    public void setSubscripitorName(String subscripitorName) {
        this.subscripitorName = subscripitorName;
    }

    @JsonProperty("sensor_groups")
    public void setSensorGroups(List<NcfInputSensorGroupCbb> sensorGroups) {
        this.sensorGroups = sensorGroups;
    }
}
