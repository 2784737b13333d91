package com.huawei.cloudsop.anlyidn5gservice.perfport.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * desc ：Rmid rmuuid
 */
@Data
public class RmUidAndUuidInfo {
    /**
     * Rmid Map
     */
    @JsonProperty("rmuid-and-uuid-map")
    private List<RmUidAndUuidBean> rmUidAndUuidMap = new ArrayList<>();

    /**
     * Fdn Map
     */
    @JsonProperty("rmuid-and-fdn-map")
    private List<RmUidAndFdnBean> rmUidAndFdnMap = new ArrayList<>();

    /**
     * Error Rmid Collection
     */
    @JsonProperty("error-rmuid-map")
    private List<ErrorRmUidBean> errorRmUidMap = new ArrayList<>();
}
