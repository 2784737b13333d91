/*
 * Extends OperResult with whether a local file exists, mapped to JSON by Jackson through its
 * field.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class HFSLocalFileQueryResult extends OperResult  {

    public enum LocalFileStatusEnum {

        @JsonProperty("NOT_EXIST") NOT_EXIST,
        @JsonProperty("EXIST") EXIST,
    }
    /**
     * Null until set, so a result can report neither status.
     */
    @JsonProperty("localFileStatus")
    private LocalFileStatusEnum localFileStatus = null;

    /**
     * Get localFileStatus
     *
     * @return localFileStatus
     **/
    @JsonProperty("localFileStatus")
    public LocalFileStatusEnum getLocalFileStatus() {
        return localFileStatus;
    }

    public void setLocalFileStatus(LocalFileStatusEnum localFileStatus) {
        this.localFileStatus = localFileStatus;
    }

}
