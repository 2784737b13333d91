/*
 * Returns a list of string values alongside optional NeProtocolStatus entries; both are mapped by
 * field name, and unknown keys are ignored.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * 网元基本属性取值列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NeBaseFieldValuesInfo {
    /**
     * Defaults to an empty list.
     */
    private List<String> list = new ArrayList<String>();
    /**
     * Unlike list, this starts as null, so callers must check for null before iterating when the
     * JSON omits errorCodeList.
     */
    private List<NeProtocolStatus> errorCodeList = null;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public List<NeProtocolStatus> getErrorCodeList() {
        return errorCodeList;
    }

    public void setErrorCodeList(List<NeProtocolStatus> errorCodeList) {
        this.errorCodeList = errorCodeList;
    }
}
