/*
 * Describes one sensor group to subscribe on a device: its name, its sampling interval and the
 * indicator IDs under it, bound from JSON by Jackson with unknown keys ignored.
 */
package com.huawei.nce.collector.common.netconf.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备订阅sensor group数据结构
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NcfInputSensorGroupCbb {
    //必选,sensor group名
    @JsonProperty("sensorGroup")
    private String sensorGroup;

    //必选,采集周期
    @JsonProperty("sampleInterval")
    private Integer sampleInterval;

    //必选,指标ID,即在订阅的sensor group下的指标ID(sensor path)
    @JsonProperty("indiIDs")
    private List<Integer> indiIDs = new ArrayList<>();

    public String getSensorGroup() {
        return sensorGroup;
    }

    public Integer getSampleInterval() {
        return sampleInterval;
    }

    /**
     * Starts as an empty list, so it is non-null unless setIndiIDs or a JSON null replaces it. The
     * live list is returned, so edits by the caller change this object.
     */
    public List<Integer> getIndiIDs() {
        return indiIDs;
    }

    @JsonProperty("sensorGroup")
    public void setSensorGroup(String sensorGroup) {
        this.sensorGroup = sensorGroup;
    }

    @JsonProperty("sampleInterval")
    public void setSampleInterval(Integer sampleInterval) {
        this.sampleInterval = sampleInterval;
    }

    @JsonProperty("indiIDs")
    public void setIndiIDs(List<Integer> indiIDs) {
        this.indiIDs = indiIDs;
    }
}
