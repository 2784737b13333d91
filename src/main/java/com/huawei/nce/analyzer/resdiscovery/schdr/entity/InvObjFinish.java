package com.huawei.nce.analyzer.resdiscovery.schdr.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 采集结束上报: the result code of a collector's whole task and, per object, its result and error
 * details. errResult is an empty list until set.
 */
public class InvObjFinish {
    /** 结果码（成功或失败） */
    private String resultCode = "";

    /** 错误信息，包括网元对象和错误码 */
    private List<ErrInfoReturn> errResult = new ArrayList<ErrInfoReturn>();

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public List<ErrInfoReturn> getErrResult() {
        return errResult;
    }

    public void setErrResult(List<ErrInfoReturn> errResult) {
        this.errResult = errResult;
    }
}
