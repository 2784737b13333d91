package com.huawei.nce.analyzer.inventory.query.perf.druid;

/**
 * SKELETON
 */
public class DruidQueryRange {
}
