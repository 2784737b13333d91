/*
 * Top-level AQL reply as parsed by fastjson: return code, return info, result type, arrival time
 * and a list of result tables. getListMap, getDataList and getSchemaList read only the first table
 * and ignore any others.
 */
package com.huawei.nce.analyzer.odae.query.olap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * AQL rest client response result structure
 *
 */
public class ODAEAQLRespResult {
    private List<ODAEAQLRespData> data;

    private int requestArriveTime;

    private String resultType;

    private int retCode;

    private String retInfo;

    /**
     * getListMap
     * @return list
     */
    public List<Map<String, Object>> getListMap() {
        // Returns null when there is no table, whereas getDataList and getSchemaList return an
        // empty list in that case, so callers must handle both forms.
        if (data == null || data.isEmpty()) {
            return null;
        }
        return data.get(0).getListMap();
    }

    public List<List<Object>> getDataList() {
        if (data == null || data.isEmpty()) {
            return new ArrayList<>();
        }
        return data.get(0).getData();
    }

    /**
     * get SchemaList
     * @return schema list
     */
    public List<String> getSchemaList() {
        if (data == null || data.isEmpty()) {
            return new ArrayList<>();
        }

        // Column names come in schema order, which matches the value positions inside each row
        // from getDataList.
        return data.get(0).getSchema()
                .stream()
                .map(item -> item.getColumnName())
                .collect(Collectors.toList());
    }

    public List<ODAEAQLRespData> getData() {
        return data;
    }

    public int getRequestArriveTime() {
        return requestArriveTime;
    }

    public String getResultType() {
        return resultType;
    }

    public int getRetCode() {
        return retCode;
    }

    public String getRetInfo() {
        return retInfo;
    }

    public void setData(List<ODAEAQLRespData> data) {
        this.data = data;
    }

    public void setRequestArriveTime(int requestArriveTime) {
        this.requestArriveTime = requestArriveTime;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public void setRetInfo(String retInfo) {
        this.retInfo = retInfo;
    }
}
