/*
 * Bean for a collection report: an integer progress, a list of object id strings and a list of
 * ErrorObj entries. The lists start null and progress starts at 0.
 */
package com.huawei.nce.anly.collector.accschdr.entity;

import java.util.List;

/**
 * collect Result
 * <p>
 */
public class ReportObj {

    /**
     * 进度信息(0-100)
     */
    private int progress;

    /**
     * 对接对象ID列表
     */
    private List<String> result;

    /**
     * 错误列表
     */
    private List<ErrorObj> errors;

    /**
     * get progress.
     */
    public int getProgress() {
        return progress;
    }

    /**
     * get result.
     */
    public List<String> getResult() {
        // Returns null until setResult has been called.
        return result;
    }

    /**
     * get errors.
     */
    public List<ErrorObj> getErrors() {
        return errors;
    }

    /**
     * set progress.
     */
    public void setProgress(int progress) {
        // No range check is done, so a value outside 0-100 is stored unchanged.
        this.progress = progress;
    }

    /**
     * set result.
     */
    public void setResult(List<String> result) {
        this.result = result;
    }

    /**
     * set errors.
     */
    public void setErrors(List<ErrorObj> errors) {
        this.errors = errors;
    }
}
