/*
 * Per-flow performance record keeping its measurement maxima as strings, plus a per-packet delay
 * flag, an int status and an UP/DOWN direction; Lombok @Data supplies accessors, equals and
 * hashCode.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.model.path;

import lombok.Data;

/**
 * FlowData
 */
@Data
public class FlowPerformanceData {
    /**
     * 流ID
     */
    private String flowId;

    /**
     * gnb ip
     */
    private String nodebIp;

    /**
     * 最大时延
     */
    private String maxDelay;

    /**
     * 最大丢包数
     */
    private String maxPktLossNum;

    /**
     * 最大丢包率
     */
    private String maxPktLossRate;

    /**
     * 最大重传次数
     */
    private String maxRetry;

    /**
     * 是否可以查看分包时延
     */
    private boolean isEnableDelayPerPacket;

    /**
     * 是否有效
     */
    private int flowStatus;

    /**
     * MultiFlowPathResp puts UP flows in one list and every other value, null included, in the
     * other.
     */
    private FlowDirectionEnum flowDirection;

    public enum FlowDirectionEnum {
        UP,
        DOWN;
    }
}
