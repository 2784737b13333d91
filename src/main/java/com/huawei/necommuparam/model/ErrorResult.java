/*
 * Error part of a query response: an integer result plus a list of ErrorDesc entries.
 */
package com.huawei.necommuparam.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * [响应类错误结构]
 * 
 *
 */
public class ErrorResult {
    /**
     * Primitive int, so a missing result key reads as 0.
     */
    @JsonProperty("result")
    private int result;
    @JsonProperty("errList")
    private List<ErrorDesc> errList;
    
    /**
     * 获取结果
     * 
     * @return result
     */
    public int getResult() {
        return result;
    }
    
    /**
     * 错误描述列表
     * 
     * @return 错误描述列表
     */
    public List<ErrorDesc> getErrList() {
        // Null when errList is absent; returned without copying.
        return errList;
    }
    
    /**
     * 设置结果
     * 
     * @param result 结果
     */
    @JsonProperty("result")
    public void setResult(int result) {
        this.result = result;
    }
    
    /**
     * 错误描述列表
     * 
     * @param errList 错误描述类
     */
    @JsonProperty("errList")
    public void setErrList(List<ErrorDesc> errList) {
        this.errList = errList;
    }
}
