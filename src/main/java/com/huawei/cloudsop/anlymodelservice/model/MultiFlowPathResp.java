package com.huawei.cloudsop.anlymodelservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Answer of a flow path query: the paths of each flow, hop-by-hop paths and flow performance.
 */
@Data
public class MultiFlowPathResp {
    private StatusEnum status;

    private String errMsg;

    private String measurableType;

    private List<FlowPathTimeRangeDto> flowPaths = new ArrayList<>();

    private List<MultiTimeFlowPathRsp> multiFlowPaths = new ArrayList<>();

    private List<FlowPerformanceData> flowPerformanceDatas = new ArrayList<>();

    /**
     * Result of the query.
     */
    public enum StatusEnum {
        SUCCESS,
        FAIL,
        PARTIAL_SUCCESS,
        NONE
    }
}
