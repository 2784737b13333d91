/*
 * Reports progress as an int together with a list of ErrInfoReturn outcomes. The defaults are 0
 * and null, and setProgress stores whatever value it is given, with no range check.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.entity;

import java.util.List;

public class InvObjProgress {
    /** 0 - 100     */
    private int progress = 0;

    /**  当progress为100时，表示完成。 如果失败，返回执行失败信息。如果成功此字段为null   */
    private List<ErrInfoReturn> colResult = null;


    public int getProgress() {
        return progress;
    }

    public List<ErrInfoReturn> getColResult() {
        return colResult;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setColResult(List<ErrInfoReturn> colResult) {
        this.colResult = colResult;
    }
}
