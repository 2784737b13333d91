package com.huawei.nce.analyzer.app.upload.pojo;

import java.util.List;

/**
 * Error result for one object: an overall code and message, plus per-item details in errInfos. No
 * field has a default, so every getter returns null until set.
 */
public class ErrorResultObj {

    private String objType;

    private String objId;

    private String errCode;

    private String message;

    /**
     * setErrInfos keeps the list it is given without copying, so later changes to that list show
     * up here.
     */
    private List<ErrInfo> errInfos;

    /**
     * get object type
     *
     * @return object type
     */
    public String getObjType() {
        return objType;
    }

    /**
     * get object Id
     *
     * @return object Id
     */
    public String getObjId() {
        return objId;
    }

    /**
     * get error code
     *
     * @return error code
     */
    public String getErrCode() {
        return errCode;
    }

    /**
     * get message
     *
     * @return message
     */
    public String getMessage() {
        return message;
    }

    /**
     * get error info list
     *
     * @return error info list
     */
    public List<ErrInfo> getErrInfos() {
        return errInfos;
    }

    /**
     * set object type
     *
     * @param objType
     *            object type
     */
    public void setObjType(String objType) {
        this.objType = objType;
    }

    /**
     * set object Id
     *
     * @param objId
     *            object id
     */
    public void setObjId(String objId) {
        this.objId = objId;
    }

    /**
     * set error code
     *
     * @param errCode
     *            error code
     */
    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    /**
     * set message
     *
     * @param message
     *            message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * set error info list
     *
     * @param errInfos
     *            error info list
     */
    public void setErrInfos(List<ErrInfo> errInfos) {
        this.errInfos = errInfos;
    }
}
