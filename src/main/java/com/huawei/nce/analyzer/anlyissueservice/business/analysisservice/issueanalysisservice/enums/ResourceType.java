package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.enums;

/**
 *@brief 资源类型
 */
public enum ResourceType {
    /**
     * 普通流
     */
    FLOW,

    /**
     * GTP流
     */
    GTPFLOW,

    /**
     * SCTP流
     */
    SCTPFLOW,

    /**
     * 设备
     */
    NODE
}
