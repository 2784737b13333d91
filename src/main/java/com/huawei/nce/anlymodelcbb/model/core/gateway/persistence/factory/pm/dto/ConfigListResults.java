/*
 * Collects Config results per object id and then per config name, keeping every Config appended
 * under the same pair in order, and hands out read-only views per object.
 */
package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory.pm.dto;

import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Config;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.map.UnmodifiableMap;

public class ConfigListResults {
    private Map<String, Map<String, List<Config>>> data;

    /**
     * size only sets the outer map's initial capacity; it does not limit the number of objects.
     */
    public ConfigListResults(int size) {
        this.data = new HashMap<>(size);
    }

    public void appendOneResult(String objId, String cfgName, Config cfg) {
        // getOrDefault builds a new map or list whenever the key is missing, and the put calls
        // below store it. For keys already present they put back the same instance.
        Map<String, List<Config>> cfgMap = this.data.getOrDefault(objId, new HashMap<>(16));
        List<Config> cfgList = cfgMap.getOrDefault(cfgName, new LinkedList<>());
        // Appending ("o1", "c", x) twice gives {"o1": {"c": [x, x]}}; earlier results are never
        // replaced.
        cfgList.add(cfg);

        cfgMap.put(cfgName, cfgList);
        this.data.put(objId, cfgMap);
    }

    /**
     * An unknown id gives an empty map. Otherwise the result is an unmodifiable wrapper around the
     * live inner map, so later appends show through it.
     */
    public Map<String, List<Config>> getCfgMapByObjId(String objId) {
        if (this.data.isEmpty()) {
            return Collections.emptyMap();
        }

        if (this.data.get(objId) == null || this.data.get(objId).isEmpty()) {
            return Collections.emptyMap();
        }

        return UnmodifiableMap.unmodifiableMap(this.data.get(objId));
    }

    /**
     * True only when the object has an entry under configName. Such an entry always holds at least
     * one Config, because appendOneResult adds one whenever it creates the list.
     */
    public boolean hasData(String objId, String configName) {
        return !this.getCfgMapByObjId(objId).isEmpty() && this.getCfgMapByObjId(objId).containsKey(configName);
    }
}
