/*
 * Holds one Config per object id and config name, keeping read-only views per object; a second put
 * for the same pair replaces the first.
 */
package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory.pm.dto;

import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections4.map.UnmodifiableMap;

/**
 * Map<String,Object>
 * {
 * "data": {
 * "2944_7": {
 * "testCfgKey4Hh": "hhhhh300"
 * },
 * "2968_16": {
 * "testCfgKey4Hh": "hhhhh1200"
 * }
 * },
 * "success": true
 * }
 */
public class ConfigMapResults {
    private Map<String, Map<String, Config>> objId2Cfg;

    public ConfigMapResults(int size) {
        this.objId2Cfg = new HashMap<>(size);
    }

    /**
     * An unknown id gives an empty map. Otherwise the result is an unmodifiable wrapper around the
     * live inner map, so later puts show through it.
     */
    public Map<String, Config> getCfgMapByObjId(String objId) {
        if (this.objId2Cfg.get(objId) != null) {
            return UnmodifiableMap.unmodifiableMap(this.objId2Cfg.get(objId));
        }

        return Collections.emptyMap();
    }

    /**
     * The config comes before its name here, the reverse of ConfigListResults.appendOneResult.
     */
    public void putOneResult(String objId, Config cfg, String cfgName) {
        Map<String, Config> cfgMap = this.objId2Cfg.getOrDefault(objId, new HashMap<>(16));

        cfgMap.put(cfgName, cfg);

        this.objId2Cfg.put(objId, cfgMap);
    }
}
