/*
 * Names the OLAP tables, one per data kind and granularity suffix (MIN1, MIN5); the IFIT flow has
 * only a MIN1 table.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.query.druid;

/**
 * TableName
 *
 */
public enum TableName {
    TINYF_OLAP_MOBILECARRIER_BASESTATION_MIN1,

    TINYF_OLAP_MOBILECARRIER_BASESTATION_MIN5,

    TINYF_OLAP_MOBILECARRIER_GTPFLOW_MIN1,

    TINYF_OLAP_MOBILECARRIER_GTPFLOW_MIN5,

    TINYF_OLAP_MOBILECARRIER_SCTPFLOW_MIN1,

    TINYF_OLAP_MOBILECARRIER_SCTPFLOW_MIN5,

    TINYF_OLAP_MOBILECARRIER_IFITFLOW_MIN1
}
