package com.huawei.cloudsop.anlyidn5gservice.perfport.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * desc ：RmUid And Uuid
 */
@Data
public class RmUidAndUuidBean {
    /**
     * RMUID
     */
    @JsonProperty("rmUID")
    private String rmUid;

    /**
     * UUID
     */
    @JsonProperty("uuid")
    private String uuid;
}
