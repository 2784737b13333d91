/*
 * One named resource with its key map and a separate extra-data map. It has only the
 * three-argument constructor.
 */
package com.huawei.nce.analyzer.collectoradapter.model;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.util.HashMap;
import java.util.Map;

@ToString
@Getter
@Setter
public class NeResourceItem {
    private String resUUID;
    private String resName;
    private Map<String, String> resKeyMap = new HashMap<>();
    private Map<String, String> extendData = new HashMap<>();

    /**
     * Stores the caller's map reference as given. Passing null replaces the empty default, and
     * later changes to that map show up here. extendData is untouched and stays empty.
     */
    public NeResourceItem(String resUUID, String resName, Map<String, String> resKeyMap) {
        this.resUUID = resUUID;
        this.resName = resName;
        this.resKeyMap = resKeyMap;
    }
}
