/*
 * Two subscription outcomes, each with a lowercase string from getStatus, so FAIL gives "fail".
 */
package com.huawei.nce.collector.common.constant;

/**
 * 订阅状态枚举
 */
public enum EnumSubscriptionStatus {
    SUCCESS("success"), FAIL("fail");

    String status;

    EnumSubscriptionStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
