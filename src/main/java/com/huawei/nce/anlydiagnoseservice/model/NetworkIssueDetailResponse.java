/*
 * Groups one network issue with its events and an event count, mapped to JSON through the fields
 * and tolerant of unknown keys.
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
public class NetworkIssueDetailResponse   {

    @Valid
    @JsonProperty("networkIssue")
    private NetworkIssueDto networkIssue = null;

    /**
     * Nothing here ties eventsNum to the size of events; the two are set independently.
     */
    @Valid
    @JsonProperty("eventsNum")
    private Long eventsNum = null;

    @Valid
    @JsonProperty("events")
    private List<NetworkEventDto> events = new ArrayList<NetworkEventDto>();

    /**
     * 网络问题信息
     **/
    @JsonProperty("networkIssue")
    public NetworkIssueDto getNetworkIssue() {
        return networkIssue;
    }
    public void setNetworkIssue(NetworkIssueDto networkIssue) {
        this.networkIssue = networkIssue;
    }

    /**
     * 事件数目
     **/
    @JsonProperty("eventsNum")
    public Long getEventsNum() {
        return eventsNum;
    }
    public void setEventsNum(Long eventsNum) {
        this.eventsNum = eventsNum;
    }

    /**
     * 事件信息
     **/
    @JsonProperty("events")
    public List<NetworkEventDto> getEvents() {
        return events;
    }
    public void setEvents(List<NetworkEventDto> events) {
        this.events = events;
    }

}
