/*
 * Wraps a list of network events with a total count for JSON transfer, binding fields directly and
 * skipping unknown keys.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NetworkEventsResponse   {

    @Valid
    @JsonProperty("networkEvents")
    private List<NetworkEventDto> networkEvents = new ArrayList<NetworkEventDto>();

    /**
     * Nothing here keeps totalNum equal to the size of networkEvents.
     */
    @Valid
    @JsonProperty("totalNum")
    private Long totalNum = null;

    /**
     * 事件信息
     **/
    @JsonProperty("networkEvents")
    public List<NetworkEventDto> getNetworkEvents() {
        return networkEvents;
    }
    /**
     * Replaces the list reference outright, so passing null leaves the getter returning null
     * instead of the empty default.
     */
    public void setNetworkEvents(List<NetworkEventDto> networkEvents) {
        this.networkEvents = networkEvents;
    }

    /**
     * 事件总数目
     **/
    @JsonProperty("totalNum")
    public Long getTotalNum() {
        return totalNum;
    }
    public void setTotalNum(Long totalNum) {
        this.totalNum = totalNum;
    }

}
