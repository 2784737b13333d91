/*
 * Converts between three diagnosis result types and their lower-case string names or integer
 * codes. Null or empty strings and any integer other than 1 or 2 give DEFAULT, while a non-empty
 * string with no match gives null.
 */
package com.huawei.nce.analyzer.anlyissueservice.networkissue.model;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Diagnosis Result Type Enum.
 */
public enum DiagnoseResultTypeEnum {
    DEFAULT("default", 0),
    QUICKMATCH("quickmatch", 1),
    PORTRAIT("portrait", 2);

    private String name;

    private int intValue;

    DiagnoseResultTypeEnum(String name, int integer) {
        this.name = name;
        this.intValue = integer;
    }

    public String getName() {
        return this.name;
    }

    public int getIntValue() {
        return this.intValue;
    }

    /**
     * Filled once by the static block below during class initialization, after all constants
     * exist.
     */
    private static final Map<String, DiagnoseResultTypeEnum> STRING_VALUE_MAP = new HashMap<>(0);

    static {
        // Keyed by the name field, not Enum.name(), so the upper-case constant names match only
        // after forStringValue lower-cases them.
        DiagnoseResultTypeEnum[] values = values();
        int len = values.length;
        for (int i = 0; i < len; ++i) {
            DiagnoseResultTypeEnum diagnoseResultType = values[i];
            STRING_VALUE_MAP.put(diagnoseResultType.name, diagnoseResultType);
        }
    }

    public static DiagnoseResultTypeEnum forStringValue(String strValue) {
        // Worked example: "Portrait" becomes "portrait" and finds PORTRAIT, but "other" returns
        // null rather than DEFAULT.
        if (!StringUtils.isEmpty(strValue)) {
            // map keys are the lower-case names
            return STRING_VALUE_MAP.get(strValue.toLowerCase(Locale.ROOT));
        }
        return DiagnoseResultTypeEnum.DEFAULT;
    }

    public static DiagnoseResultTypeEnum forIntValue(Integer inputValue) {
        // inputValue is unboxed for the comparison, so a null argument throws
        // NullPointerException; 0, like any other unmatched code, falls through to DEFAULT.
        if (inputValue == QUICKMATCH.intValue) {
            return QUICKMATCH;
        } else if (inputValue == PORTRAIT.intValue) {
            return PORTRAIT;
        }
        return DiagnoseResultTypeEnum.DEFAULT;
    }
}
