/*
 * Parsing configuration made of a parse class name, an ordered field-name array and a map of extra
 * parameters. The field array is defensively copied on the way in and out, while the extendParams
 * map is stored and returned by reference. The two build methods read typed values out of
 * extendParams by key. Both dereference the map directly, so setExtendParams must be called before
 * either of them.
 */
package com.huawei.nce.unicollect.plugin.output.an.model;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.collect.Lists;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * define the field parse configuration information
 */
public class FieldParseConfig {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(FieldParseConfig.class);
    private String parseClass;
    private String[] fieldNames;
    private Map<String, Object> extendParams;

    public FieldParseConfig() {
    }

    public String[] getFieldNames() {
        // Returns a copy so callers cannot alter the stored array, and returns an empty array
        // rather than null when nothing has been set.
        return this.fieldNames != null ? this.fieldNames.clone() : new String[0];
    }

    public void setFieldNames(String[] fieldNames) {
        // A null argument is ignored, which keeps the earlier array rather than clearing it.
        if (fieldNames != null) {
            this.fieldNames = fieldNames.clone();
        }

    }

    public List<String> buildListStringValue(String paramKey) {
        // Throws NullPointerException if extendParams was never set.
        Object paramObj = this.extendParams.get(paramKey);

        try {
            // Only List values are converted; a missing key or a value of any other type falls
            // through to an empty list.
            if (paramObj instanceof List) {
                // Serializes the value to JSON and reads it back through the List<String> type
                // reference, so the elements come back typed as Strings.
                return (List)JsonUtil.unMarshal(JsonUtil.marshal(paramObj), new FieldParseConfig.ListReference());
            }
        } catch (IOException e) {
            // The exception itself is not logged, and the method then returns an empty list.
            LOGGER.error("parse param error.");
        }

        return Lists.newArrayList();
    }

    public String buildStringValue(String paramKey) {
        Object paramObj = this.extendParams.get(paramKey);
        // A missing key or a null value gives null; any other value goes through toString, so the
        // Integer 5 gives "5".
        return paramObj == null ? null : paramObj.toString();
    }

    public String getParseClass() {
        return this.parseClass;
    }

    public Map<String, Object> getExtendParams() {
        return this.extendParams;
    }

    public void setParseClass(String parseClass) {
        this.parseClass = parseClass;
    }

    public void setExtendParams(Map<String, Object> extendParams) {
        this.extendParams = extendParams;
    }

    /**
     * Subclassing captures List<String> as a concrete generic type that Jackson can read at
     * runtime despite type erasure.
     */
    private static class ListReference extends TypeReference<List<String>> {
        ListReference() {
        }
    }
}
