/*
 * Holds six string-keyed maps of static monitor data, each created empty and exposed through a
 * getter with no setter, so callers fill and change them in place.
 */
package com.huawei.nce.pm.support.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MonitorStaticData {

    /**
     * Values are sets, so adding the same id twice under one key keeps a single copy.
     */
    private Map<String, Set<String>> typePeriod2Groups = new HashMap<>();

    public Map<String, Set<String>> getTypePeriod2Groups() {
        return typePeriod2Groups;
    }

    private Map<String, Set<String>> type2DeviceVersions = new HashMap<>();

    public Map<String, Set<String>> getType2DeviceVersions() {
        return type2DeviceVersions;
    }

    /**
     * Unlike the set-valued maps, these lists keep insertion order and allow duplicates.
     */
    private Map<String, List<String>> groupId2Indicators = new HashMap<>();

    public Map<String, List<String>> getGroupId2Indicators() {
        return groupId2Indicators;
    }

    private Map<String, IndicatorGroupDo> id2Group = new HashMap<>();

    public Map<String, IndicatorGroupDo> getId2Group() {
        return id2Group;
    }

    private Map<String, IndicatorDo> id2Indicator = new HashMap<>();

    public Map<String, IndicatorDo> getId2Indicator() {
        return id2Indicator;
    }

    private Map<String, MonitorResourceType> id2ResourceType = new HashMap<>();

    public Map<String, MonitorResourceType> getId2ResourceType() {
        return id2ResourceType;
    }


}
