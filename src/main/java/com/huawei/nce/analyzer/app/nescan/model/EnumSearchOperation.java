package com.huawei.nce.analyzer.app.nescan.model;

/**
 * What a scan did with a found device: added, updated or deleted it.
 */
public enum EnumSearchOperation {
    ADD,
    UPDATE,
    DELETE
}
