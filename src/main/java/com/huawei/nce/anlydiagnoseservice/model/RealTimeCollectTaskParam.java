/*
 * Wraps the per-device parameters for creating a real-time collection task, sent as a JSON array
 * under "realTimeCollectTasks". The list starts empty, so a body without that key yields an empty
 * list instead of null. @Valid makes Bean Validation descend into each element.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * 实时采集任务参数
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class RealTimeCollectTaskParam {
    /**
     * 各设备的采集参数
     */
    @Valid
    @JsonProperty("realTimeCollectTasks")
    private List<RealTimeCollectTaskParameter> realTimeCollectTasks = new ArrayList<RealTimeCollectTaskParameter>();

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    @JsonProperty("realTimeCollectTasks")
    public List<RealTimeCollectTaskParameter> getRealTimeCollectTasks() {
        return realTimeCollectTasks;
    }

    public void setRealTimeCollectTasks(List<RealTimeCollectTaskParameter> realTimeCollectTasks) {
        this.realTimeCollectTasks = realTimeCollectTasks;
    }
}
