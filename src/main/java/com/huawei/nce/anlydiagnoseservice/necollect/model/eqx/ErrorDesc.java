/*
 * Describes one error entry from a JSON error list: an operation description, an integer error
 * code, the IDs of the affected objects and an object name.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model.eqx;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ErrorDesc {
    @JsonProperty("strOperDesc")
    private String strOperDesc;

    /**
     * errCode is a primitive int, so it reads 0 when the key is missing.
     */
    @JsonProperty("errCode")
    private int errCode;

    /**
     * objID arrives as a list of integers and is stored as given, so it is null when the payload
     * omits it.
     */
    @JsonProperty("objID")
    private List<Integer> objId;

    @JsonProperty("objName")
    private String objName;

    public String getStrOperDesc() {
        return strOperDesc;
    }

    public int getErrCode() {
        return errCode;
    }

    public List<Integer> getObjId() {
        return objId;
    }

    public String getObjName() {
        return objName;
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
    public void setObjId(List<Integer> objId) {
        this.objId = objId;
    }

    @JsonProperty("objName")
    public void setObjName(String objName) {
        this.objName = objName;
    }
}
