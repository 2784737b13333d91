/*
 * Ranking modes addressed by lower-case strings, with a static map built from each constant's name
 * so text can be resolved back to a constant.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model;

import com.google.common.collect.Maps;

import java.util.Map;

public enum RankTypeEnum {
    DEFAULT("default"),
    UNFOLLOWED("unfollowed"),
    FOLLOWED("followed");

    private static final Map<String, RankTypeEnum> STRING_VALUE_MAP;

    static {
        STRING_VALUE_MAP = Maps.newHashMap();
        for (RankTypeEnum rankTypeEnum : RankTypeEnum.values()) {
            RankTypeEnum.STRING_VALUE_MAP.put(rankTypeEnum.name, rankTypeEnum);
        }
    }

    private String name;

    RankTypeEnum(String name) {
        this.name = name;
    }

    /**
     * Lookup is exact and case-sensitive, and misses fall back to DEFAULT. For example, "followed"
     * gives FOLLOWED, while "FOLLOWED" or null give DEFAULT.
     */
    public static RankTypeEnum forStrValue(String inputValue) {
        return RankTypeEnum.STRING_VALUE_MAP.getOrDefault(inputValue, RankTypeEnum.DEFAULT);
    }

    public String getName() {
        return this.name;
    }
}
