package com.huawei.cloudsop.anlyidn5gservice.perfport.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * desc ：RmUid And Fdn
 */
@Data
public class RmUidAndFdnBean {
    /**
     * RMUID
     */
    @JsonProperty("rmUID")
    private String rmUid;

    /**
     * FDN
     */
    @JsonProperty("fdn")
    private String fdn;
}
