/*
 * Levels for an alarm object: NNI 1, UNI 0, ONT -1, HOME -2. toString prints only the number, so
 * NETWORK_LEVEL_ONT becomes "-1", and getLevel returns the same int.
 */
package com.huawei.nce.fan.fault;

/**
 * 告警对象网络级别的枚举值.
 */
public enum FaultNetWorkLevel {
    /**
     * 告警对象在网络级别上属于NNI侧.
     */
    NETWORK_LEVEL_NNI(1),

    /**
     * 告警对象在网络级别上属于UNI侧.
     */
    NETWORK_LEVEL_UNI(0),

    /**
     * 告警对象在网络级别上属于ONT侧.
     */
    NETWORK_LEVEL_ONT(-1),

    /**
     * 告警对象在网络级别上属于HOME用户接口侧.
     */
    NETWORK_LEVEL_HOME(-2);

    private int level;

    FaultNetWorkLevel(int level) {
        this.level = level;
    }

    @Override
    public String toString() {
        return String.valueOf(level);
    }

    public int getLevel() {
        return level;
    }

}
