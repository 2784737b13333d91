/*
 * Stand-in for the service platform's audit log result (outside platform code).
 */
package com.huawei.bsp.biz.audit.ann;

public enum AuditResult {
    SUCCESSFUL,
    FAILURE
}
