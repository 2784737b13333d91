/*
 * Mutable holder for one comparison outcome: three string lists for added, updated and deleted
 * entries, plus a success flag. Each list starts as an empty ArrayList, and getters return the
 * live list, so callers can append to it directly.
 */
package com.huawei.nce.anly.comparator.cbb.common;

import com.google.common.collect.Lists;

import java.util.List;

public class CompResResult {
    private List<String> addList = Lists.newArrayList();
    private List<String> updateList = Lists.newArrayList();
    private List<String> delList = Lists.newArrayList();
    /**
     * Defaults to false until setSuccess is called.
     */
    private boolean isSuccess;

    public CompResResult() {
    }

    public List<String> getAddList() {
        return addList;
    }

    public List<String> getUpdateList() {
        return updateList;
    }

    public List<String> getDelList() {
        return delList;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setAddList(List<String> addList) {
        this.addList = addList;
    }

    public void setUpdateList(List<String> updateList) {
        this.updateList = updateList;
    }

    public void setDelList(List<String> delList) {
        this.delList = delList;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
