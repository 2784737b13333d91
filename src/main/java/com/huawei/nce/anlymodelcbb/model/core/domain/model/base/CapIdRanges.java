/*
 * Static table mapping each listed CapId to itself. BAD_ID is not listed, so lookups for it return
 * null.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.base;

import java.util.HashMap;
import java.util.Map;

public class CapIdRanges {
    private static final Map<CapId, CapId> RANGES = new HashMap<CapId, CapId>();
    static {
        RANGES.put(CapId.ESQM, CapId.ESQM);
        RANGES.put(CapId.IFIT, CapId.IFIT);
        RANGES.put(CapId.LEARNIFIT, CapId.LEARNIFIT);
        RANGES.put(CapId.VPNIFIT, CapId.VPNIFIT);
        RANGES.put(CapId.ANOMALY_IDENTIFY_KPI, CapId.ANOMALY_IDENTIFY_KPI);
        RANGES.put(CapId.RESOURCE_PREDICT_KPI, CapId.RESOURCE_PREDICT_KPI);
        RANGES.put(CapId.WHITE_LIST_GROUP, CapId.WHITE_LIST_GROUP);
    }

    public static Map<CapId, CapId> getCapIdranges(){
        // Returns the shared map itself, so a change made by any caller is seen by all.
        return RANGES;
    }
}
