/*
 * Holds one threshold group of a Rule: an id, group-level filters and an ordered list of
 * thresholds. Both lists start empty and mutable, so builders append to them through the getters.
 */
package com.huawei.nce.analyzer.alarmmgmt.plugin;

import java.util.ArrayList;
import java.util.List;

public class Group {
    private String groupId;
    // group 中的过滤条件非 global 的值
    private List<Filter> objects = new ArrayList<>();
    private List<Threshold> thresholds = new ArrayList<>();

    /**
     * Package-private: AlarmThreshold2ODAE sets the fixed "1", while ThresholdConvertor renumbers
     * groups in sequence on each export.
     */
    void setGroupID(String groupId) {
        this.groupId = groupId;
    }

    public List<Filter> getObjects() {
        return objects;
    }

    public void setObjects(List<Filter> objects) {
        this.objects = objects;
    }

    public List<Threshold> getThresholds() {
        return thresholds;
    }

    public void setThresholds(List<Threshold> thresholds) {
        this.thresholds = thresholds;
    }
}
