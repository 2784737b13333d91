package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model;

import lombok.Data;

/**
 * 流信息
 *
 */
@Data
public class FlowInfo {
    /**
     * 源IP
     */
    private String sourceIp;

    /**
     * 末端IP
     */
    private String dstIp;

    /**
     * 源端口
     */
    private String sourcePort;

    /**
     * 末端口
     */
    private String dstPort;

    /**
     * 源接入节点
     */
    private String sourceNode;

    /**
     * 末端接入节点
     */
    private String dstNode;

    /**
     * 是否劣质流
     */
    private boolean isBadQuality;

    /**
     * 劣质流类型
     */
    private String badQualityType;
}
