/*
 * Two-valued status held in SearchRecord.searchStatus: FALSE or TRUE.
 */
package com.huawei.nce.analyzer.app.nescan.model;

public enum  EnumSearchStatus {
    FALSE,
    TRUE;
}
