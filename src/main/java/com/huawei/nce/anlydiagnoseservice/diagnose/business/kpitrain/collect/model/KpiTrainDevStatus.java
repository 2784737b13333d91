/*
 * Lists the states a device passes through in a training cycle, each with an integer code.
 * fromInteger maps a stored code back to its constant.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.collect.model;

/**
 * 设备执行状态
 *
 */
public enum KpiTrainDevStatus {
    /**
     * 采集中
     */
    COLLECTING(0),

    /**
     * 等待计算
     */
    WAITING_CALCULATION(1),

    /**
     * 计算中
     */
    CALCULATING(2),

    /**
     * 等待下发
     */
    WAITING_DEPLOY(3),

    /**
     * 等待进入下一轮
     */
    WAITING_NEXT_CIRCLE(4),

    /**
     * 非法状态
     */
    ILLEGAL(-1);

    private int val;

    /**
     * Scans every constant in turn; an unknown code such as 7 returns ILLEGAL instead of throwing,
     * as -1 does.
     */
    public static KpiTrainDevStatus fromInteger(int val) {
        for (KpiTrainDevStatus status : values()) {
            if (status.getVal() == val) {
                return status;
            }
        }
        return ILLEGAL;
    }

    KpiTrainDevStatus(int val) {
        this.val = val;
    }

    public int getVal() {
        return val;
    }
}
