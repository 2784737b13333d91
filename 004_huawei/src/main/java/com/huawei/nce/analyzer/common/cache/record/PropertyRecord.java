package com.huawei.nce.analyzer.common.cache.record;

/**
 * SKELETON
 */
public class PropertyRecord {
}
