/*
 * Stand-in for the service platform's audit log severity (outside platform code).
 */
package com.huawei.bsp.biz.audit.ann;

public enum LogSeverity {
    MINOR,
    WARNING,
    RISK
}
