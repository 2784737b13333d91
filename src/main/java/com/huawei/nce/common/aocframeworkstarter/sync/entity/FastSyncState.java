/*
 * Two-valued consistency flag that DiffShowEntity stores by name.
 */
package com.huawei.nce.common.aocframeworkstarter.sync.entity;

/**
 * 快速同步和极简一致性结果标记：一致或不一致
 *
 */
public enum FastSyncState {
    CONSISTENT, INCONSISTENT
}
