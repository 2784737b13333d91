/*
 * Diagnosis states, each with an integer code, plus reverse lookup from that code and a lowercase
 * name form.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.model;

import com.google.common.collect.Maps;

import java.util.Locale;
import java.util.Map;

public enum DiagnoseStatusEnum {
    UNDIAGNOSED(-1),
    PROCESSING(0),
    SUCCESS(1),
    FAIL(2),
    STOPPED(3);

    private static final Map<Integer, DiagnoseStatusEnum> VALUE_MAP = Maps.newHashMap();

    static {
        for (DiagnoseStatusEnum entry : values()) {
            VALUE_MAP.put(entry.status, entry);
        }
    }

    private int status;

    DiagnoseStatusEnum(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Lowercases the constant name with a fixed English locale, so for example FAIL always gives
     * "fail", whatever the JVM's default locale.
     */
    public String getLowerStr() {
        return name().toLowerCase(Locale.ENGLISH);
    }

    /**
     * Unknown codes fall back to UNDIAGNOSED. For example, 7 gives UNDIAGNOSED, and so does -1,
     * through its own entry.
     */
    public static DiagnoseStatusEnum forIntValue(int intValue) {
        return VALUE_MAP.getOrDefault(intValue, UNDIAGNOSED);
    }
}
