/*
 * Device-level codes -1, 0, 1 and 400 for alarms raised by managed objects. toString prints the
 * bare number, for example "400" for UNDEPRESSED_DEVICE_LEVE. The enum only holds these constants
 * and maps no other values onto them.
 */
package com.huawei.nce.fan.fault;

/**
 * <p>定义设备层MO产生告警的枚举值.<p/>
 *
 */
public enum FaultNetWorkSide {
    /**
     * 小于0是非设备MO产生的告警
     */
    UNKNOWN_DEVICE_LEVEL(-1),

    /**
     * 标准值为0，接入侧MO产生的告警
     */
    DEVICE_LEVEL_ACCESS_SIDE(0),

    /**
     * 值大于0的是汇聚侧和汇聚侧以上MO产生的告警，值越大越靠近核心侧，
     * 值小于10的是标准值,为1表示第一级汇聚侧MO产生的告警，2表示第二级汇聚侧依次表示
     */
    DEVICE_LEVEL_AGGREATE_SIDE(1),

    /**
     * 大于MAX_LEVEL=400的是非标准值，为了防止告警直连问题，
     * 所以对于大于400的值都默认为值和400相等
     */
    UNDEPRESSED_DEVICE_LEVE(400);

    private int level;

    FaultNetWorkSide(int level) {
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
