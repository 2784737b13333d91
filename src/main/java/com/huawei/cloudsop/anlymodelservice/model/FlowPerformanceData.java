package com.huawei.cloudsop.anlymodelservice.model;

import lombok.Data;

/**
 * The performance summary of a flow in a path response.
 */
@Data
public class FlowPerformanceData {
    private String flowId;

    private String nodebIp;

    private String maxDelay;

    private String maxPktLossNum;

    private String maxPktLossRate;

    private String maxRetry;

    private Boolean isEnableDelayPerPacket;

    private Integer flowStatus;

    private FlowDirectionEnum flowDirection;

    /**
     * Direction of the flow: UP when it starts at a base station.
     */
    public enum FlowDirectionEnum {
        UP,
        DOWN
    }
}
