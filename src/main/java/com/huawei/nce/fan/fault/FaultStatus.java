/*
 * Two alarm states, coded 1 for RECOVERED and 2 for UNRECOVERED; toString yields that digit rather
 * than the constant name.
 */
package com.huawei.nce.fan.fault;

/**
 * 定义告警状态的枚举值.
 *
 */
public enum FaultStatus {
    /**
     * 恢复
     */
    RECOVERED(1),

    /**
     * 未恢复
     */
    UNRECOVERED(2);

    private int status;

    FaultStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return String.valueOf(status);
    }

    public int getStatus() {
        return status;
    }
}
