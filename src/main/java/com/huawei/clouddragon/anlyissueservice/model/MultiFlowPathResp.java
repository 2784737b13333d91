package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 多路径查询结果: the status, the paths of each flow per time range and, for multi path flows,
 * the paths with link performance.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class MultiFlowPathResp {
    private StatusEnum status;

    private List<FlowPathTimeRangeDto> flowPaths = new ArrayList<>();

    private List<MultiTimeFlowPathRsp> multiFlowPaths = new ArrayList<>();

    /**
     * 查询状态
     */
    public enum StatusEnum {
        SUCCESS,
        FAIL,
        PARTIAL_SUCCESS,
        NONE
    }
}
