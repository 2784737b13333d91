/*
 * Mutable holder for three collections: a flat result list, lists cached by string key, and
 * string-keyed maps cached by string key. Each starts empty. The setters replace a whole
 * collection, and the getters return the live one, so a caller changing a returned collection
 * changes this object.
 */
package com.huawei.nce.persitent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CIPersistentData {
    private List<Object>                        result          = new ArrayList<>();
    private Map<String, List<Object>>           cacheResultList = new HashMap<>();
    /**
     * Insertion-ordered, so iteration follows the order in which keys were first added, unless
     * setCacheResultMap swaps in a map of another kind.
     */
    private Map<String, Map<String, Object>>    cacheResultMap  = new LinkedHashMap<>();

    public List<Object> getResult() {
        return this.result;
    }
    public void setResult(List<Object> result) {
        this.result = result;
    }
    public Map<String, List<Object>> getCacheResultList() {
        return this.cacheResultList;
    }
    public void setCacheResultList(Map<String, List<Object>> cacheResultList) {
        this.cacheResultList = cacheResultList;
    }
    public Map<String, Map<String, Object>> getCacheResultMap() {
        return this.cacheResultMap;
    }
    public void setCacheResultMap(Map<String, Map<String, Object>> cacheResultMap) {
        this.cacheResultMap = cacheResultMap;
    }

}
