/*
 * Extends OperResult with whether a queried local file exists, written to JSON as
 * "localFileStatus" alongside whatever OperResult contributes.
 */
package com.huawei.nce.collector.agent.services.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(
        fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)


public class HFSLocalFileQueryResult extends OperResult {

    /**
     * 本地文件查询的响应状态
     **/
    public enum LocalFileStatusEnum {
        /**
         * NOT_EXIST-不存在
         */
        @JsonProperty("NOT_EXIST")
        NOT_EXIST,
        /**
         * EXIST-存在
         */
        @JsonProperty("EXIST")
        EXIST;
    }

    /**
     * Starts as NOT_EXIST, so a result reports the file as missing unless code sets EXIST or the
     * JSON supplies it.
     */
    @JsonProperty("localFileStatus")
    private LocalFileStatusEnum localFileStatus = LocalFileStatusEnum.NOT_EXIST;


    @JsonProperty("localFileStatus")
    public LocalFileStatusEnum getLocalFileStatus() {
        return localFileStatus;
    }

    public void setLocalFileStatus(LocalFileStatusEnum localFileStatus) {
        this.localFileStatus = localFileStatus;
    }
}
