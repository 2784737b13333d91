package com.huawei.nce.collect.input.kpicollectorserver.model;

import java.util.HashMap;
import java.util.Map;

/**
 * 字段关键字匹配器
 */
public class FieldMatchMode {
    private String field;
    /**
     * Final and created empty; the getter returns this live map, so callers add keyword entries to
     * it directly.
     */
    private final Map<String, String> keywordDatasetMap = new HashMap<>();

    /**
     * get field
     *
     * @return String
     */
    public String getField() {
        return field;
    }


    /**
     * get keywordDatasetMap
     *
     * @return Map
     */
    public Map<String, String> getKeywordDatasetMap() {
        return keywordDatasetMap;
    }

    /**
     * set field
     *
     * @param field input
     */
    public void setField(String field) {
        this.field = field;
    }
}
