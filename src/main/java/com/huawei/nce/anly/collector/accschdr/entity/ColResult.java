/*
 * Bean holding a result code string and a list of per-object error entries; the code starts as an
 * empty string and the list as an empty list.
 */
package com.huawei.nce.anly.collector.accschdr.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 采集结果
 * <p>
 */
public class ColResult {
    /**
     * 结果码（成功或失败）
     */
    private String resultCode = "";

    /**
     * 错误信息，包括网元对象和错误码
     */
    private List<ErrInfoReturn> errResult = new ArrayList<>();

    /**
     * Keeps the caller's list reference, so later changes to that list show through getErrResult.
     */
    public ColResult(String resultCode, List<ErrInfoReturn> errResult) {
        this.resultCode = resultCode;
        this.errResult = errResult;
    }

    /**
     * Leaves the empty-string code and the empty list in place.
     */
    public ColResult() {
    }

    /**
     * get resultCode
     */
    public String getResultCode() {
        return resultCode;
    }

    /**
     * get errResult
     */
    public List<ErrInfoReturn> getErrResult() {
        return errResult;
    }

    /**
     * set resultCode
     */
    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * set errResult
     */
    public void setErrResult(List<ErrInfoReturn> errResult) {
        this.errResult = errResult;
    }
}
