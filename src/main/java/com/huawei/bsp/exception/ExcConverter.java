/*
 * Wraps an OSSException and turns its id and arguments into localized text: each text getter looks
 * up the message key formed from the id plus a suffix (_desc, _reason, _detail or _advice) and
 * fills it with the exception's arguments.
 */
package com.huawei.bsp.exception;

import com.huawei.cloudsop.sys.util.i18n.I18nUtil;

public class ExcConverter {
    private final OSSException osExp;
    
    public ExcConverter(OSSException exception) {
        this.osExp = exception;
    }
    
    /**
     * When no exception was wrapped, this getter and every other one return an empty string
     * instead of throwing.
     */
    public String getId() {
        return null == this.osExp ? "" : this.osExp.getId();
    }
    
    public String getDesc() {
        return null == this.osExp ? "" : I18nUtil.getMessage(this.osExp.getId() + "_desc", this.osExp.getArgs());
    }
    
    public String getReason() {
        return null == this.osExp ? "" : I18nUtil.getMessage(this.osExp.getId() + "_reason", this.osExp.getArgs());
    }
    
    public String getDetail() {
        return null == this.osExp ? "" : I18nUtil.getMessage(this.osExp.getId() + "_detail", this.osExp.getArgs());
    }
    
    public String getAdvice() {
        return null == this.osExp ? "" : I18nUtil.getMessage(this.osExp.getId() + "_advice", this.osExp.getArgs());
    }
}
