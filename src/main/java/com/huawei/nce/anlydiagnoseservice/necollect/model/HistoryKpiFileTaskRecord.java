/*
 * Holds a single string-to-string map bound from JSON. Jackson skips unknown properties instead of
 * failing, and the map stays null when it is absent.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HistoryKpiFileTaskRecord {

    private Map<String, String> instanceIdMap;

    public Map<String, String> getInstanceIdMap() {
        return instanceIdMap;
    }

    public void setInstanceIdMap(Map<String, String> instanceIdMap) {
        this.instanceIdMap = instanceIdMap;
    }
}
