/*
 * Contract for receiving added, deleted and updated records, then reporting the files produced for
 * each kind. submitLastBatchData must run before the update file list is complete.
 */
package com.huawei.nce.anly.comparator.cbb.data;

import com.huawei.nce.anly.comparator.cbb.common.CompException;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface DataHandler {
    void addData(String[] headers, String[] datas) throws CompException;

    void deleteData(String[] headers, String[] datas) throws CompException;

    void updateData(Map<String, String> datas) throws CompException;

    void submitLastBatchData() throws CompException;

    List<File> getAddFileList();

    List<File> getDeleteFileList();

    List<File> getUpdateFileList();
    void close();
}
