/*
 * Classifies business exception rules as single-indicator or multi-indicator anomalies.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.enums;

/**
 * 业务异常规则类型
 */
public enum BizExceptionType {
    SINGLE, // 单指标异常
    MULTI   // 多指标异常
}
