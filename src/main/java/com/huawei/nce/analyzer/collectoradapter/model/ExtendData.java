/*
 * Wraps one String-to-String map that starts empty. The getter returns the live map for direct
 * edits, and the setter swaps in the caller's map by reference, null included.
 */
package com.huawei.nce.analyzer.collectoradapter.model;

import java.util.HashMap;
import java.util.Map;

public class ExtendData {
    private Map<String, String> extendDataMapper = new HashMap<>();


    public Map<String, String> getExtendData(){
        return this.extendDataMapper;
    }

    public void setExtendData(Map<String, String> extendData){
        this.extendDataMapper = extendData;
    }

    @Override
    public String toString() {
        return "ExtendData(extendDataMapper=" + this.extendDataMapper + ")";
    }
}
