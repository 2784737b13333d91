/*
 * Extends the common operation result with whether a queried file exists on the server, given as
 * one of two enum values. Jackson writes the status under localFileStatus and maps the JSON
 * strings NOT_EXIST and EXIST back to the constants. A missing key leaves the field null, which
 * matches neither state.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 查询服务器上对应的文件返回结果
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)

public class HFSLocalFileQueryResult extends OperResult {

    /**
     * 服务器上文件存在情况
     **/
    @JsonProperty("localFileStatus")
    private LocalFileStatusEnum localFileStatus = null;

    public enum LocalFileStatusEnum {
        @JsonProperty("NOT_EXIST")  NOT_EXIST,
        @JsonProperty("EXIST")  EXIST,
    }

    /**
     * 服务器上文件存在情况
     **/

    @JsonProperty("localFileStatus")
    public LocalFileStatusEnum getLocalFileStatus() {
        return localFileStatus;
    }

    public void setLocalFileStatus(LocalFileStatusEnum localFileStatus) {
        this.localFileStatus = localFileStatus;
    }
}
