package com.huawei.nce.anly.comparator.cbb.common;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;

/**
 * comparator contain　model
 *
 */
public class CompRelResult {
    /**
     * relAddList
     */
    private List<Map<String, String>> relAddList = Lists.newArrayList();
    /**
     * relUpdateList
     */
    private List<Map<String, String>> relUpdateList = Lists.newArrayList();
    /**
     * relDelList
     */
    private List<Map<String, String>> relDelList = Lists.newArrayList();
    /**
     * isSuccess
     */
    private boolean isSuccess;

    /**
     * set relAddList
     *
     * @param relAddList relAddList
     */
    public void setRelAddList(List<Map<String, String>> relAddList) {
        // The setters store the caller's list as is. No copy is made, and null replaces the
        // default empty list.
        this.relAddList = relAddList;
    }

    /**
     * set relUpdateList
     *
     * @param relUpdateList relUpdateList
     */
    public void setRelUpdateList(List<Map<String, String>> relUpdateList) {
        this.relUpdateList = relUpdateList;
    }

    /**
     * set relDelList
     *
     * @param relDelList relDelList
     */
    public void setRelDelList(List<Map<String, String>> relDelList) {
        this.relDelList = relDelList;
    }

    /**
     * set isSuccess
     *
     * @param isSuccess  is success
     */
    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    /**
     * get relAddList
     *
     * @return relAddList
     */
    public List<Map<String, String>> getRelAddList() {
        // The getters return the stored list itself, so changes made by callers show here.
        return relAddList;
    }

    /**
     * get relUpdateList
     *
     * @return relUpdateList
     */
    public List<Map<String, String>> getRelUpdateList() {
        return relUpdateList;
    }

    /**
     * get relDelList
     *
     * @return relDelList
     */
    public List<Map<String, String>> getRelDelList() {
        return relDelList;
    }

    /**
     * is success
     *
     * @return isSuccess
     */
    public boolean isSuccess() {
        // false until setSuccess(true) is called.
        return isSuccess;
    }
}
