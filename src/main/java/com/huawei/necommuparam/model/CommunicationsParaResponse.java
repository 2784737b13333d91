/*
 * JSON response of a device communication parameter query: a list of DeviceComm entries plus an
 * ErrorResult, bound by Jackson through the @JsonProperty names.
 */
package com.huawei.necommuparam.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * [响应类]查询设备通讯参数
 * 
 *
 */
public class CommunicationsParaResponse {
    /**
     * Stays null when the key is absent from the JSON; the getter returns the stored list itself,
     * not a copy.
     */
    @JsonProperty("devCommList")
    private List<DeviceComm> devCommList;
    
    /**
     * Null when the response has no errResult key.
     */
    @JsonProperty("errResult")
    private ErrorResult errResult;
    
    /**
     * 获取设备通讯参数列表
     * 
     * @return devCommList 
     */
    public List<DeviceComm> getDevCommList() {
        return devCommList;
    }
    
    /**
     * 获取模型
     * 
     * @return err错误模型
     */
    public ErrorResult getErrResult() {
        return errResult;
    }
    
    /**
     * 设置设备参数
     * 
     * @param devComms 设置设置通信参数
     */
    @JsonProperty("devCommList")
    public void setDevCommList(List<DeviceComm> devComms) {
        this.devCommList = devComms;
    }
    
    /**
     * 设置错误描述类
     * 
     * @param error err错误模型
     */
    @JsonProperty("errResult")
    public void setErrResult(ErrorResult error) {
        this.errResult = error;
    }

}
