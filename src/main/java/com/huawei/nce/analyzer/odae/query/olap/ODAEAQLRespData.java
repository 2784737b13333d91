/*
 * Holds one result table from an AQL reply: rows as lists of values by position, plus a schema of
 * column descriptors, and can turn each row into a map keyed by column name.
 */
package com.huawei.nce.analyzer.odae.query.olap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * AQL rest client response data structure
 *
 */
class ODAEAQLRespData {
    private List<List<Object>> data;

    private List<ODAEAQLRespSchema> schema;

    /**
     * Returns null when there are no rows; otherwise one map per row, pairing schema column i with
     * row value i. Example: schema [host, cpu] and row [a, 5] give {host=a, cpu=5}. A null schema
     * makes columnCount 0, so every row becomes an empty map.
     */
    List<Map<String, Object>> getListMap() {
        if (data == null || data.isEmpty()) {
            return null;
        }
        List<Map<String, Object>> dataMapList = new ArrayList<>();
        // number of columns
        int columnCount = 0;
        if (null != schema) {
            columnCount = schema.size();
        }
        for (List<Object> row : data) {
            Map<String, Object> dataMap = new HashMap<>();
            for (int index = 0; index < columnCount; index++) {
                String columnName = schema.get(index).getColumnName();
                // Each row needs at least as many values as the schema has columns; extra values
                // are ignored, and for a repeated column name the later value wins.
                Object columnValue = row.get(index);
                dataMap.put(columnName, columnValue);
            }
            dataMapList.add(dataMap);
        }
        return dataMapList;
    }

    public List<List<Object>> getData() {
        return data;
    }

    public List<ODAEAQLRespSchema> getSchema() {
        return schema;
    }

    public void setData(List<List<Object>> data) {
        this.data = data;
    }

    public void setSchema(List<ODAEAQLRespSchema> schema) {
        this.schema = schema;
    }
}
