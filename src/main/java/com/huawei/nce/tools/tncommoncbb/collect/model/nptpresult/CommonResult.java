/*
 * Holds the three attributes shared by every script reply result: the main-control slot, the
 * command abbreviation and the error code. All three are kept as raw strings with no parsing or
 * validation, and subclasses add command-specific fields.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model.nptpresult;

/**
 * 脚本反馈的通用格式 <Result slotID="1" cmdCode="TMOM" errCode="0"></Result>
 */
public class CommonResult {
    private String slotId;
    private String cmdCode;
    private String errCode;

    public CommonResult() {

    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setCmdCode(String cmdCode) {
        this.cmdCode = cmdCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getSlotId() {
        return this.slotId;
    }

    public String getCmdCode() {
        return this.cmdCode;
    }

    public String getErrCode() {
        return this.errCode;
    }
}
