/*
 * Records the outcome for one object: its type and id, an error code, a message and a list of
 * detailed error entries.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo;

import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.upload.model.ErrInfo;

import java.util.List;

public class ResultObj {
    private String objType;
    private String objId;
    private String errCode;
    private String message;
    /**
     * Holds the list reference passed to setErrInfos, without copying it.
     */
    private List<ErrInfo> errInfos;

    /**
     * Sets the type, id and error code; message and errInfos stay null until their setters run.
     */
    public ResultObj(String objType, String objId, String errCode) {
        this.objType = objType;
        this.objId = objId;
        this.errCode = errCode;
    }

    /**
     * Leaves every field null; fill them through the setters.
     */
    public ResultObj() {
    }

    public String getObjType() {
        return objType;
    }

    public String getObjId() {
        return objId;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }

    public List<ErrInfo> getErrInfos() {
        return errInfos;
    }

    public void setObjType(String objType) {
        this.objType = objType;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setErrInfos(List<ErrInfo> errInfos) {
        this.errInfos = errInfos;
    }
}
