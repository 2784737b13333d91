/*
 * Bean pairing a progress value with a list of per-object results; the list starts empty unless a
 * constructor or setter replaces it.
 */
package com.huawei.nce.anly.collector.accschdr.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * collector progress
 * <p>
 */
public class ColProgress {

    /**
     * 执行进度(0-100)
     */
    private int progress = 0;

    /**
     * 执行结果
     */
    private List<ErrInfoReturn> colResult = new ArrayList<>();

    /**
     * Stores both arguments without checks, so a progress outside 0-100 or a null list is kept as
     * given.
     */
    public ColProgress(int progress, List<ErrInfoReturn> colResult) {
        this.progress = progress;
        this.colResult = colResult;
    }

    /**
     * Leaves progress at 0 and the result list empty.
     */
    public ColProgress() {
    }

    /**
     * get progress
     */
    public int getProgress() {
        return progress;
    }

    /**
     * get colResult
     */
    public List<ErrInfoReturn> getColResult() {
        return colResult;
    }

    /**
     * set progress
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * set colResult
     */
    public void setColResult(List<ErrInfoReturn> colResult) {
        this.colResult = colResult;
    }
}
