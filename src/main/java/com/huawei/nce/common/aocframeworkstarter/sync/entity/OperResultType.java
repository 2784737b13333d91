package com.huawei.nce.common.aocframeworkstarter.sync.entity;

/**
 * Persisted by name() in DiffShowFeature.setParameters, so renaming a constant changes stored
 * values.
 */
public enum OperResultType {
    SUCCESS_ALLSET, // 全部下发成功
    SUCCESS_SUBSET, // 部分下发成功
    ERROR_ALLSET, // 全部下发错误
    SUCCESS_DEFAULT // 下发到E2E不需要关注结果
}
