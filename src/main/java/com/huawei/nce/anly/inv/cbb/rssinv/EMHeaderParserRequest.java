/*
 * Bundles the inputs for EMParserProxy: a header string, a map from property name to its type
 * name, a filter map, a list of result rows and an optional property list. The constructor and
 * setters store the given references directly, so EMParserProxy's in-place edits to filterMap and
 * datas are visible to whoever passed them in.
 */
package com.huawei.nce.anly.inv.cbb.rssinv;

import java.util.List;
import java.util.Map;

public class EMHeaderParserRequest {
    /**
     * emHeader字符串
     */
    private String emHeader;
    /**
     * 属性列表，为空时取返回数据第一行的属性名
     */
    private List<String> properties;
    /**
     * 属性名称 -> 属性类型，类型为FDN或LIST_FDN的属性需要处理emHeader
     */
    private Map<String, String> fdnPropertyMap;
    /**
     * 参数列表，里面可能会包括FDN,需要处理成中间EM需要的格式
     */
    private Map<String, Object> filterMap;
    /**
     * 返回列表，里面可能会包括FDN,需要处理成我们需要的格式
     */
    private List<Map<String, Object>> datas;

    public String getEmHeader() {
        return emHeader;
    }

    /**
     * removeEMHeader looks up each filter key here, and addEMHeader looks up each property, so
     * this map must be non-null whenever those collections have entries.
     */
    public Map<String, String> getFdnPropertyMap() {
        return fdnPropertyMap;
    }

    public Map<String, Object> getFilterMap() {
        return filterMap;
    }

    public List<Map<String, Object>> getDatas() {
        return datas;
    }

    public List<String> getProperties() {
        return properties;
    }

    public void setEmHeader(String emHeader) {
        this.emHeader = emHeader;
    }

    public void setFdnPropertyMap(Map<String, String> fdnPropertyMap) {
        this.fdnPropertyMap = fdnPropertyMap;
    }

    public void setFilterMap(Map<String, Object> filterMap) {
        this.filterMap = filterMap;
    }

    public void setDatas(List<Map<String, Object>> datas) {
        this.datas = datas;
    }

    public void setProperties(List<String> properties) {
        this.properties = properties;
    }

    /**
     * Arguments come in a different order from the field declarations: header, type map, filter
     * map, rows, then properties.
     */
    public EMHeaderParserRequest(String emHeader, Map<String, String> fdnPropertyMap, Map<String, Object> filterMap, List<Map<String, Object>> datas, List<String> properties) {
        this.emHeader = emHeader;
        this.fdnPropertyMap = fdnPropertyMap;
        this.filterMap = filterMap;
        this.datas = datas;
        this.properties = properties;
    }
}
