/*
 * Collects comparison output to disk. Added and deleted rows stream through lazily created CSV
 * batch writers under resultPath/add and resultPath/delete. Update maps are buffered and written
 * as numbered JSON files under resultPath/update, 100,000 entries each. Callers feed rows, then
 * call submitLastBatchData to flush the partial update batch, read the file lists, and finally
 * close.
 */
package com.huawei.nce.anly.comparator.cbb.data;

import com.google.common.collect.Lists;
import com.huawei.nce.anly.comparator.cbb.common.BatchCsvWriter;
import com.huawei.nce.anly.comparator.cbb.common.CompException;
import com.huawei.nce.anly.comparator.cbb.common.CompFileUtil;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

public class DataCsvHandler implements DataHandler {
    // 数据输出到csv文件时每批的数量
    private static final int DATA_CSV_LINE_SIZE = 100_000;
    // 新增的数据文件
    private BatchCsvWriter addCsvWriter;
    // 删除的数据文件
    private BatchCsvWriter deleteCsvWriter;
    // 修改的数据文件
    private final List<File> updateFileList = Lists.newArrayList();
    private final String resultPath;
    private final List<Map<String, String>> updateDataList = Lists.newArrayList();
    /**
     * Number of the next update JSON file. It rises only after a full batch.
     */
    private int batchIndex;

    public DataCsvHandler(String resultPath) {
        this.resultPath = resultPath;
    }

    @Override
    public void addData(String[] headers, String[] datas) throws CompException {
        // The writer is made on the first added row, using that call's headers. Headers passed on
        // later calls are ignored.
        if (addCsvWriter == null) {
            addCsvWriter = new BatchCsvWriter(
                DATA_CSV_LINE_SIZE, resultPath + File.separator + "add", headers);
        }
        addCsvWriter.writeRecord(datas);
    }

    @Override
    public void deleteData(String[] headers, String[] datas) throws CompException {
        if (deleteCsvWriter == null) {
            deleteCsvWriter = new BatchCsvWriter(
                DATA_CSV_LINE_SIZE, resultPath + File.separator + "delete", headers);
        }
        deleteCsvWriter.writeRecord(datas);
    }

    @Override
    public void updateData(Map<String, String> datas) throws CompException {
        updateDataList.add(datas);
        // For example, 250,000 updates write files 0 and 1 here and leave 50,000 entries for
        // submitLastBatchData, which writes them as file 2.
        if (updateDataList.size() == DATA_CSV_LINE_SIZE) {
            File updateFile = CompFileUtil.createJsonFile(resultPath + File.separator + "update", batchIndex);
            CompFileUtil.writeJsonFile(updateFile, updateDataList);
            updateFileList.add(updateFile);
            // Clearing after the write keeps memory bounded to one batch.
            updateDataList.clear();
            batchIndex++;
        }
    }

    @Override
    public void submitLastBatchData() throws CompException {
        if (CollectionUtils.isNotEmpty(updateDataList)) {
            File updateFile = CompFileUtil.createJsonFile(resultPath + File.separator + "update", batchIndex);
            CompFileUtil.writeJsonFile(updateFile, updateDataList);
            updateFileList.add(updateFile);
            updateDataList.clear();
        }
    }

    @Override
    public List<File> getAddFileList() {
        List<File> fileList = Lists.newArrayList();
        // No writer exists if no row was ever added, so the result is an empty list.
        if (addCsvWriter != null) {
            fileList.addAll(addCsvWriter.getResultFileList());
        }
        return fileList;
    }

    @Override
    public List<File> getDeleteFileList() {
        List<File> fileList = Lists.newArrayList();
        if (deleteCsvWriter != null) {
            fileList.addAll(deleteCsvWriter.getResultFileList());
        }
        return fileList;
    }

    @Override
    public void close() {
         // Either writer may still be null here if no row of that kind arrived.
         CompFileUtil.closeBacthCsvWriter(addCsvWriter);
         CompFileUtil.closeBacthCsvWriter(deleteCsvWriter);
    }

    @Override
    public List<File> getUpdateFileList() {
        // Returns the internal list itself, not a copy.
        return updateFileList;
    }

}
