/*
 * Chooses the key a mapping group's resource match uses, by constant name.
 */
package com.huawei.nce.collector.common.model.nemetric;

/**
 * 筛选原则模式（resource_key、ne_id）
 */
public enum ResMatchModeEnum {
    RESOURCE_KEY, NE_ID;
}
