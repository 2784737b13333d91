/*
 * Alarm degree codes from -1 to 3; toString yields the bare number, so INTERRUPT prints as "1",
 * and getValue returns the same code as an int.
 */
package com.huawei.nce.fan.fault;

/**
 * <p>定义故障级别的枚举值.<p/>
 *
 */
public enum FaultDegree {
    /**
     * 未知
     */
    UN_KNOW(-1),

    /**
     * 业务恢复
     */
    SERVICE_RECOVER(0),

    /**
     * 中断
     */
    INTERRUPT(1),

    /**
     * 保护失败
     */
    PROTECTION_FAILURE(2),

    /**
     * 业务降级
     */
    DOWN_GRADE(3);

    private int value;
    FaultDegree(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    public int getValue() {
        return value;
    }
}
