/*
 * Maps a trail key to the name of its trail table: "wdm" maps to OTNTrail, "sdh" to SDHTrail, and
 * anything else to UNKNOW.
 */
package com.huawei.nce.tools.tncommoncbb.collect.enumeration;

import org.apache.commons.lang3.StringUtils;

/**
 * Trail表名称枚举类
 *
 */
public enum TrailTableNameEnum {
    /**
     * The key "wdm" selects the OTN table name, not a name spelled like the key.
     */
    OTN_TRAIL_TABLE("wdm", "OTNTrail"),

    SDH_TRAIL_TABLE("sdh", "SDHTrail"),

    UNKNOW("unknow", "unknow");

    private String trailKey;

    private String trailValue;

    /**
     * 构造方法
     */
    TrailTableNameEnum(String trailKey, String trailValue) {
        this.trailKey = trailKey;
        this.trailValue = trailValue;
    }

    /**
     * 根据trailKey查找枚举
     *
     * @param trailKey trailKey
     * @return TrailTableNameEnum
     */
    public static TrailTableNameEnum getEmuByTrailKey(String trailKey) {
        // The comparison ignores case, so "SDH" gives SDH_TRAIL_TABLE. A null key matches no
        // constant and gives UNKNOW, and the text "unknow" matches UNKNOW directly.
        for (TrailTableNameEnum trailTableNameEnum: TrailTableNameEnum.values()) {
            if (StringUtils.equalsIgnoreCase(trailTableNameEnum.getTrailKey(), trailKey)) {
                return trailTableNameEnum;
            }
        }
        return UNKNOW;
    }

    /**
     * 获取trailKey
     *
     * @return String
     */
    public String getTrailKey() {
        return this.trailKey;
    }

    /**
     * 获取对应的表名字
     *
     * @return String
     */
    public String getTrailValue() {
        // For UNKNOW this returns the placeholder "unknow" rather than a real table name.
        return this.trailValue;
    }
}
