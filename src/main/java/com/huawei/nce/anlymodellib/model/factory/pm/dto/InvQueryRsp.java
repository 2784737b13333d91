/*
 * Jackson target for the inventory query response: a status, an error message, a result type, the
 * rows and a total count. NodeFactory reads only items; the other fields are carried but not
 * checked there.
 */
package com.huawei.nce.anlymodellib.model.factory.pm.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.huawei.nce.anlymodellib.support.EnumOperStatus;

import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InvQueryRsp {
    private EnumOperStatus status;
    private String errMsg;
    private String resultType;

    /**
     * One map per record, keyed by inventory property names such as res_ins_id, which
     * NodeFactory.toPropertyKeyValues renames. It is null when the JSON has no items property.
     */
    private List<Map<String, Object>> items;
    /**
     * Boxed, so null when absent. Because the request limit is sized from the id count, it may
     * differ from the number of items.
     */
    private Long totalNum;

    public EnumOperStatus getStatus() {
        return status;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getResultType() {
        return resultType;
    }

    public List<Map<String, Object>> getItems() {
        return items;
    }

    public Long getTotalNum() {
        return totalNum;
    }

    public void setStatus(EnumOperStatus status) {
        this.status = status;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }

    public void setItems(List<Map<String, Object>> items) {
        this.items = items;
    }

    public void setTotalNum(Long totalNum) {
        this.totalNum = totalNum;
    }
}
