/*
 * Base for the result of decomposing a request: an enable flag fixed at construction, a set of
 * measurable objects gathered through addMeasurable, and an optional error code. Subclasses define
 * merge to fold another result into this one.
 */
package com.huawei.nce.analyzer.common.domainservice;

import com.huawei.nce.analyzer.common.model.base.Measurable;

import java.util.HashSet;
import java.util.Set;

/**
 * 元模型分解结果
 */
public abstract class AbstractDecomposeResult {
    /**
     * 是否开启
     */
    protected boolean enable;
    /**
     * 待监控的对象组
     */
    protected Set<Measurable> measruables = new HashSet<>();

    /**
     * 请求失败错误码
     */
    protected String errorCode;

    protected AbstractDecomposeResult(boolean enable) {
        this.enable = enable;
    }

    /**
     * The HashSet drops duplicates according to Measurable's equals and hashCode.
     */
    public void addMeasurable(Measurable measruable) {
        this.measruables.add(measruable);
    }

    /**
     * 合并分解结果
     * @param result 另一个分解结果
     */
    public abstract void merge(AbstractDecomposeResult result);

    public boolean isEnable() {
        return enable;
    }

    /**
     * Returns the live set, so changes by callers alter this result.
     */
    public Set<Measurable> getMeasruables() {
        return measruables;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
