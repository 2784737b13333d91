package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Paths of flows over a time range, as the model service answers a flow path query.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class MultiFlowPathResp {
    private StatusEnum status;

    private String errMsg;

    private List<FlowPathTimeRangeDto> flowPaths = new ArrayList<>();

    private List<MultiTimeFlowPathRsp> multiFlowPaths = new ArrayList<>();

    /**
     * Outcome of the query.
     */
    public enum StatusEnum {
        SUCCESS,
        FAIL,
        PARTIAL_SUCCESS,
        NONE
    }
}
