/*
 * Holds per-run scratch state in three maps: uppercased string parameters, lists of objects keyed
 * by class name, and maps of objects keyed by class name. Callers fill the maps through the put
 * methods and read them back either by key or as the whole live map. They empty them with
 * clearSpace or with the per-key remove methods. Parameter keys are uppercased with the English
 * locale on both put and get, so "neId" and "NEID" reach one entry. None of the maps is
 * synchronized.
 */
package com.huawei.nce.persitent;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class NeDataPersistentUtil {

    private final Map<String, String>                   params    = new HashMap<>();
    private final Map<String, List<Object>>             result    = new HashMap<>();
    /**
     * Insertion-ordered, so iterating getResultMap() yields class names in the order they were
     * first put.
     */
    private final Map<String, Map<Object, Object>>      resultMap = new LinkedHashMap<>();

    public void clearSpace() {
        this.params.clear();
        this.result.clear();
        this.resultMap.clear();
    }
    public Map<Object, Object> getResultMap(String clazzName) {
        return this.resultMap.get(clazzName);
    }
    public Map<String, Map<Object, Object>> getResultMap() {
        return this.resultMap;
    }

    public void putResultMap(String clazzName, Map<Object, Object> objs) {
        this.resultMap.put(clazzName, objs);
    }
    public List<Object> getResult(String clazzName) {
        return this.result.get(clazzName);
    }
    public Map<String, List<Object>> getResult() {
        return this.result;
    }
    public void putResult(String clazzName, List<Object> objs) {
        this.result.put(clazzName, objs);
    }
    /**
     * Clears the list before dropping its entry, so a caller still holding that list sees it empty
     * too; an empty, null or unknown name is ignored.
     */
    public void removeResult(String className) {
        if (StringUtils.isEmpty(className)) {
            return;
        }
        List<Object> objs = this.result.get(className);
        if (null == objs) {
            return;
        }
        objs.clear();
        this.result.remove(className);
    }
    public void removeResultMap(String className) {
        if (StringUtils.isEmpty(className)) {
            return;
        }
        Map<Object, Object> objs = this.resultMap.get(className);
        if (null == objs) {
            return;
        }
        objs.clear();
        this.resultMap.remove(className);
    }
    public void putParam(String key, String value) {
        // A null key throws NullPointerException here and in getParam, since toUpperCase is called
        // on it.
        this.params.put(key.toUpperCase(Locale.ENGLISH), value);
    }
    public String getParam(String key) {
        return this.params.get(key.toUpperCase(Locale.ENGLISH));
    }
    public Map<String, String> getParams() {
        return this.params;
    }

}
