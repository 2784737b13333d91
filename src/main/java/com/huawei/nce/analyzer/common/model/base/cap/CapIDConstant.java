package com.huawei.nce.analyzer.common.model.base.cap;

import java.util.HashMap;
import java.util.Map;

/**
 * The cap id ranges: each cap that the model supports maps to the last id of its range, which
 * is the cap itself. A cap with no entry has no range.
 */
public final class CapIDConstant {
    private static final Map<CapID, CapID> CAPID_RANGES = new HashMap<>();

    static {
        CAPID_RANGES.put(CapID.ESQM, CapID.ESQM);
        CAPID_RANGES.put(CapID.IFIT, CapID.IFIT);
        CAPID_RANGES.put(CapID.LEARNINGIFIT, CapID.LEARNINGIFIT);
        CAPID_RANGES.put(CapID.VPNIFIT, CapID.VPNIFIT);
        CAPID_RANGES.put(CapID.ANOMALY_IDENTIFY_KPI, CapID.ANOMALY_IDENTIFY_KPI);
        CAPID_RANGES.put(CapID.RESOURCE_PREDICT_KPI, CapID.RESOURCE_PREDICT_KPI);
        CAPID_RANGES.put(CapID.WHITE_LIST_GROUP, CapID.WHITE_LIST_GROUP);
    }

    private CapIDConstant() {
    }

    public static Map<CapID, CapID> getCapidranges() {
        return CAPID_RANGES;
    }
}
