/*
 * Describes one resource entry by UUID and name, with a string key map and a separate string map
 * for extra data.
 */
package com.huawei.nce.collector.netconf.model;

import java.util.HashMap;
import java.util.Map;

public class NetconfNeResourceItem {
    private String resUUID;
    private String resName;
    /**
     * Both maps start empty and are returned live, so callers fill them in place; the setters swap
     * in the caller's map by reference.
     */
    private Map<String, String> resKeyMap = new HashMap<>();
    private Map<String, String> extendData = new HashMap<>();

    public String getResUUID() {
        return resUUID;
    }

    public String getResName() {
        return resName;
    }

    public Map<String, String> getResKeyMap() {
        return resKeyMap;
    }

    public Map<String, String> getExtendData() {
        return extendData;
    }

    public void setResUUID(String resUUID) {
        this.resUUID = resUUID;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public void setResKeyMap(Map<String, String> resKeyMap) {
        this.resKeyMap = resKeyMap;
    }

    public void setExtendData(Map<String, String> extendData) {
        this.extendData = extendData;
    }
}
