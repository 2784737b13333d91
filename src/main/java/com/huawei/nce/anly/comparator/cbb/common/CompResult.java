/*
 * Mutable holder for a file-level comparison outcome: lists of deleted, modified and added files
 * plus a success flag. No list is initialised here, so each getter returns null until its setter
 * has been called.
 */
package com.huawei.nce.anly.comparator.cbb.common;

import java.io.File;
import java.util.List;

public class CompResult {
    private List<File> deleteFlieList;
    private List<File> mdfFileList;
    private List<File> addFileList;
    private boolean isSuccess;

    public CompResult() {
    }

    public List<File> getDeleteFlieList() {
        return deleteFlieList;
    }

    public List<File> getMdfFileList() {
        return mdfFileList;
    }

    public List<File> getAddFileList() {
        return addFileList;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setDeleteFlieList(List<File> deleteFlieList) {
        this.deleteFlieList = deleteFlieList;
    }

    public void setMdfFileList(List<File> mdfFileList) {
        this.mdfFileList = mdfFileList;
    }

    public void setAddFileList(List<File> addFileList) {
        this.addFileList = addFileList;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
