/*
 * Lifecycle states of a configuration-anomaly task, each paired with an integer code and a
 * lowercase string form.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.model;

import com.google.common.collect.Maps;

import java.util.Map;

public enum  ConfigAnomalyTaskStatusEnum {
    INIT(0, "init"),
    PROCESSING(1, "processing"),
    SUCCESS(2, "success"),
    FAIL(3, "fail");

    private static final Map<Integer, ConfigAnomalyTaskStatusEnum> VALUE_MAP = Maps.newHashMap();

    static {
        // Filled once when the class is initialised. The four codes are distinct, so no entry
        // overwrites another.
        for (ConfigAnomalyTaskStatusEnum entry : values()) {
            VALUE_MAP.put(entry.intValue, entry);
        }
    }

    private int intValue;
    private String strValue;

    ConfigAnomalyTaskStatusEnum(int status, String strValue) {
        this.intValue = status;
        this.strValue = strValue;
    }

    public int getIntValue() {
        return intValue;
    }

    public String getStrValue() {
        return strValue;
    }
}
