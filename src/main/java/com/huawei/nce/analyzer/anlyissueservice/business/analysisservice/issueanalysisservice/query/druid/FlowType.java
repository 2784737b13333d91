/*
 * Enumerates the two flow kinds, SCTPFLOW and GTPFLOW.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.query.druid;

/**
 * FlowType
 *
 */
public enum FlowType {

    SCTPFLOW,

    GTPFLOW
}
