/*
 * Enumerates capability ids, each with an integer value, and resolves an integer back to its
 * constant through a static map filled at class load.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.base;

import java.util.HashMap;
import java.util.Map;

public enum  CapId {
    ESQM(1001),
    IFIT(1002),
    RESOURCE_PREDICT_KPI(1003),
    ANOMALY_IDENTIFY_KPI(1004),
    VPNIFIT(1005),
    LEARNIFIT(1006),
    BAD_ID(-1),
    WHITE_LIST_GROUP(1006);

    private static final Map<Integer, CapId> ITEM_MAP = new HashMap<>();
    static {
        // values() runs in declaration order, so when two constants share a value the later put
        // wins: 1006 resolves to WHITE_LIST_GROUP.
        for ( CapId item : values() ) {
            ITEM_MAP.put(item.value, item);
        }
    }
    public static CapId valueOf(Integer value) {
        if (ITEM_MAP.containsKey(value)) {
            return ITEM_MAP.get(value);
        }
        // Unknown values and a null argument both give null.
        return null;
    }

    private Integer value = 0;

    CapId(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }

}
