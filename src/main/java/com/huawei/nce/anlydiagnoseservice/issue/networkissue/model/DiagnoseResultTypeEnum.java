/*
 * Lists the device diagnosis result types, each with a lowercase string name and an integer code.
 * A static map built from every constant at class load resolves a string back to its constant.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model;

import com.google.common.collect.Maps;

import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 设备诊断结果类型
 *
 */
public enum DiagnoseResultTypeEnum {
    /**
     * 默认为标准操作
     */
    DEFAULT("default", 0),
    /**
     * 设备断联
     */
    NE_UNREACHABLE("unreachable", 1),
    /**
     * 设备服务中断
     */
    NE_SERVICE_UNAVAILABLE("service-unavailable", 2);

    private static final Map<String, DiagnoseResultTypeEnum> STRING_VALUE_MAP = Maps.newHashMap();

    /**
     * This field holds values such as "unreachable", which differ from the enum's built-in name()
     * value "NE_UNREACHABLE".
     */
    private String name;

    private int intValue;

    static {
        for (DiagnoseResultTypeEnum resultTypeEnum : values()) {
            STRING_VALUE_MAP.put(resultTypeEnum.name, resultTypeEnum);
        }
    }

    DiagnoseResultTypeEnum(String name, int integer) {
        this.name = name;
        this.intValue = integer;
    }

    public String getName() {
        return name;
    }

    public int getIntValue() {
        return intValue;
    }

    /**
     * A null or empty input returns DEFAULT. Other input is lower-cased with Locale.ROOT and
     * looked up, so "UNREACHABLE" gives NE_UNREACHABLE, while an unmatched value such as "down"
     * gives null rather than DEFAULT.
     */
    public static DiagnoseResultTypeEnum forStringValue(String strValue) {
        if (!StringUtils.isEmpty(strValue)) {
            // 映射表的键为小写名称
            return STRING_VALUE_MAP.get(strValue.toLowerCase(Locale.ROOT));
        }
        return DEFAULT;
    }
}
