/*
 * One error entry inside ErrorResult: an operation description, an error code, the ids of the
 * affected objects and an object name, each bound to a JSON key by Jackson.
 */
package com.huawei.necommuparam.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * [响应错误描述类]
 * 
 *
 */
public class ErrorDesc {
    @JsonProperty("strOperDesc")
    private String strOperDesc;
    /**
     * Primitive int, so a missing errCode reads as 0.
     */
    @JsonProperty("errCode")
    private int errCode;
    /**
     * JSON key objID holds a list of integer ids; null when absent.
     */
    @JsonProperty("objID")
    private List<Integer> objId;
    @JsonProperty("objName")
    private String objName;
    
    /**
     * 获取json响应descripte
     * 
     * @return descripte
     */
    public String getStrOperDesc() {
        // Null unless strOperDesc is present.
        return strOperDesc;
    }
    
    /**
     * 获取错误码
     * 
     * @return 错误码
     */
    public int getErrCode() {
        return errCode;
    }
    
    /**
     * Id列表
     * 
     * @return Id列表
     */
    public List<Integer> getObjId() {
        // Returns the stored list, not a copy, so changes through it alter this entry.
        return objId;
    }
    
    /**
     * 获取对象名
     * 
     * @return 对象名
     */
    public String getObjName() {
        return objName;
    }
    
    /**
     * 设置json的desc
     * 
     * @param operDesc desc
     */
    @JsonProperty("strOperDesc")
    public void setStrOperDesc(String operDesc) {
        this.strOperDesc = operDesc;
    }
    
    /**
     * 设置错误码
     * 
     * @param err 错误码
     */
    @JsonProperty("errCode")
    public void setErrCode(int err) {
        this.errCode = err;
    }
    
    /**
     * 设置id列表
     * 
     * @param id id
     */
    @JsonProperty("objID")
    public void setObjId(List<Integer> id) {
        this.objId = id;
    }
    
    /**
     * 设置对象名
     * 
     * @param name 对象名
     */
    @JsonProperty("objName")
    public void setObjName(String name) {
        this.objName = name;
    }
}
