package com.huawei.nce.analyzer.common.model.base.delta;

/**
 * SKELETON
 */
public class ConfigPropertyChangeItem {
}
