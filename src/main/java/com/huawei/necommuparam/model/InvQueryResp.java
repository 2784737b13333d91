/*
 * Jackson-mapped response of a resource query: a status, a result type, result rows as
 * string-to-string maps, a total count and an error message.
 */
package com.huawei.necommuparam.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

/**
 * 资源查询响应
 * 
 *
 */
public class InvQueryResp {
    /**
     * 查询结果状态
     */
    @JsonProperty("status")
    private String status;
    
    /**
     * 返回结果类型
     */
    @JsonProperty("resultType")
    private String resultType;
    
    /**
     * 查询结果列表
     */
    @JsonProperty("items")
    private List<Map<String, String>> items;
    
    /**
     * 查询出来的结果总条数
     */
    @JsonProperty("totalNum")
    private long totalNum;
    
    /**
     * 错误信息
     */
    @JsonProperty("errMsg")
    private String errMsg;
    
    /**
     * Status is a free string; its values are not checked here.
     */
    public String getStatus() {
        return status;
    }
    
    public String getResultType() {
        return resultType;
    }
    
    /**
     * Each row is a map of strings; null when items is absent, and the list is returned without
     * copying.
     */
    public List<Map<String, String>> getItems() {
        return items;
    }
    
    /**
     * Primitive, so it reads 0 when totalNum is absent; it is stored as received and not checked
     * against items.size().
     */
    public long getTotalNum() {
        return totalNum;
    }
    
    /**
     * Null unless the response carries errMsg.
     */
    public String getErrMsg() {
        return errMsg;
    }
    
    @JsonProperty("status")
    public void setStatus(String status) {
        this.status = status;
    }
    
    @JsonProperty("resultType")
    public void setResultType(String resultType) {
        this.resultType = resultType;
    }
    
    @JsonProperty("items")
    public void setItems(List<Map<String, String>> items) {
        this.items = items;
    }
    
    @JsonProperty("totalNum")
    public void setTotalNum(long totalNum) {
        this.totalNum = totalNum;
    }
    
    @JsonProperty("errMsg")
    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
    
}
