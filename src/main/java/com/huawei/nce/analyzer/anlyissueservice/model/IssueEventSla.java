package com.huawei.nce.analyzer.anlyissueservice.model;

/**
 * 问题的SLA指标统计. No query reads it yet; it only types the mapper's result.
 */
public class IssueEventSla {
}
