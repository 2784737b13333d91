/*
 * Describes one failed operation within an ErrorResult: the operation description, an error code,
 * the affected object IDs and the object name. Jackson binds each of these to the key named on
 * both its field and its setter.
 */
package com.huawei.nce.analyzer.collectoradapter.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import javax.validation.Valid;

public class ErrorDesc {
    /**
     * 执行动作名称
     *
     */
    @Valid
    @JsonProperty("strOperDesc")
    private String strOperDesc;

    /**
     * 错误码
     *
     */
    @Valid
    @JsonProperty("errCode")
    private int errCode;

    /**
     * 操作对象ID
     *
     */
    @Valid
    @JsonProperty("objID")
    private List<Integer> objID;

    /**
     * 操作对象名称
     *
     */
    @Valid
    @JsonProperty("objName")
    private String objName;

    public String getStrOperDesc() {
        return this.strOperDesc;
    }

    /**
     * errCode is a primitive int, so it reads 0 when the JSON omitted it.
     */
    public int getErrCode() {
        return this.errCode;
    }

    /**
     * Returns the stored list itself, or null when it is absent; changes made to the returned list
     * change this object.
     */
    public List<Integer> getObjID() {
        return this.objID;
    }

    public String getObjName() {
        return this.objName;
    }

    @JsonProperty("strOperDesc")
    public void setStrOperDesc(String strOperDesc) {
        this.strOperDesc = strOperDesc;
    }

    @JsonProperty("errCode")
    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    @JsonProperty("objID")
    public void setObjID(List<Integer> objID) {
        this.objID = objID;
    }

    @JsonProperty("objName")
    public void setObjName(String objName) {
        this.objName = objName;
    }
}
