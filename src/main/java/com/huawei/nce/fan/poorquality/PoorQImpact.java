/*
 * Maps impact levels to numeric codes, 1 for the widest through 4 for the smallest, with 99 for
 * unknown.
 */
package com.huawei.nce.fan.poorquality;

public enum PoorQImpact {
    /**
     * 波及用户/受损业务类型广泛
     */
    IMPACT_EXTENSIVE(1),

    /**
     * 多用户/部分业务被影响
     */
    IMPACT_SIGNIFICANT(2),

    /**
     * 单个/部分被影响
     */
    IMPACT_MODERATE(3),

    /**
     * 用户感知较小, 业务通常恢复
     */
    IMPACT_MINOR(4),

    /**
     * 影响无法确定
     */
    IMPACT_UNKNOWN(99);

    private int impact;

    public int value() {
        return impact;
    }

    /**
     * Prints the code, so IMPACT_MINOR shows as "4", not its name.
     */
    @Override
    public String toString() {
        return String.valueOf(impact);
    }

    PoorQImpact(int i) {
        impact = i;
    }
}
