/*
 * Reports progress as an int, together with a list of result strings and a list of ErrorObj
 * failures. Progress defaults to 0 and both lists default to null.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.entity;

import java.util.List;

public class ReportObj {
    private int progress;
    private List<String> result;
    private List<ErrorObj> errors;

    public int getProgress() {
        return progress;
    }

    public List<String> getResult() {
        return result;
    }

    public List<ErrorObj> getErrors() {
        return errors;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }

    public void setErrors(List<ErrorObj> errors) {
        this.errors = errors;
    }


}
