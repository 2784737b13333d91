/*
 * Collects the parsed contents of one change message for a table: identifying data (table name,
 * resId, column names, offset, dataset info and carbonDataset), the added, updated and deleted
 * rows with their counts, the upsert and delete file paths, and an action. The row setters append
 * to lists this object owns and update the counters. clearCacheData empties those lists but keeps
 * the counters, paths and identity, so toString still reports the sizes after the rows are
 * dropped.
 */
package com.huawei.nce.analyzer.inv.model;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang.StringUtils;

/**
 * 解析变更消息后的数据结构
 *
 */
public class ChangedMessage {

    private String tableName;
    private Integer resId;
    private List<String> columns;
    private Long offset;
    /**
     * The row lists start empty and non-null, so the append setters and getters work before any
     * rows arrive. Each array counts as one row.
     */
    private List<Object[]> inventoryAdd = new ArrayList<>();
    private List<Object[]> inventoryUpdate = new ArrayList<>();
    private List<Object[]> inventoryDelete = new ArrayList<>();
    private int delSize;
    private int upsertSize;
    private String upsertFilePath;
    private String deleteFilePath;
    private DataSetInfo dataSetInfo;
    private String carbonDataset;
    private String action;

    public ChangedMessage() {
    }

    /**
     * Copies only the identifying fields, so the copy starts with empty row lists, zero sizes, and
     * null paths and action. Its columns and dataSetInfo are the same objects as the source's.
     */
    public ChangedMessage(ChangedMessage other) {
        this.tableName = other.tableName;
        this.resId = other.resId;
        this.columns = other.columns;
        this.offset = other.offset;
        this.dataSetInfo = other.dataSetInfo;
        this.carbonDataset = other.carbonDataset;
    }

    @Override
    public String toString() {
        // Each file path is cut to its last name element, and a null or empty path prints as
        // nothing; for example an upsert path of /tmp/a/up_1.dat prints as up_1.dat.
        return "table: "
                + tableName + ", upsert_size: "
                + upsertSize + ", del_size: "
                + delSize + ", action: "
                + action + ", offset: "
                + offset + ", upsert file: "
                + (StringUtils.isEmpty(upsertFilePath) ? "" : Optional.of(Paths.get(upsertFilePath))
                        .map(Path::getFileName)
                        .map(Path::toString)
                        .orElse(""))+ ", del file: "
                + (StringUtils.isEmpty(deleteFilePath) ? "" : Optional.of(Paths.get(deleteFilePath))
                        .map(Path::getFileName)
                        .map(Path::toString)
                        .orElse(""));
    }

    /**
     * Appends rather than replaces and adds the batch size to upsertSize, so adding 3 rows and
     * then updating 2 gives an upsertSize of 5.
     */
    public void setInventoryAdd(List<Object[]> inventoryAdd) {
        this.inventoryAdd.addAll(inventoryAdd);
        upsertSize += inventoryAdd.size();
    }

    public void setInventoryUpdate(List<Object[]> inventoryUpdate) {
        this.inventoryUpdate.addAll(inventoryUpdate);
        upsertSize += inventoryUpdate.size();
    }

    /**
     * Unlike the upsert setters, this recomputes delSize from the whole accumulated list, so any
     * value set earlier through setDelSize is replaced; batches of 2 and 3 give 5.
     */
    public void setInventoryDelete(List<Object[]> inventoryDelete) {
        this.inventoryDelete.addAll(inventoryDelete);
        this.delSize = this.inventoryDelete.size();
    }

    public void clearCacheData() {
        inventoryAdd.clear();
        inventoryUpdate.clear();
        inventoryDelete.clear();
    }

    public String getTableName() {
        return tableName;
    }

    public Integer getResId() {
        return resId;
    }

    public List<String> getColumns() {
        return columns;
    }

    public Long getOffset() {
        return offset;
    }

    /**
     * Returns the owned list itself, so changes made through it show up in this message and are
     * emptied by clearCacheData.
     */
    public List<Object[]> getInventoryAdd() {
        return inventoryAdd;
    }

    public List<Object[]> getInventoryUpdate() {
        return inventoryUpdate;
    }

    public List<Object[]> getInventoryDelete() {
        return inventoryDelete;
    }

    public int getDelSize() {
        return delSize;
    }

    public int getUpsertSize() {
        return upsertSize;
    }

    public String getUpsertFilePath() {
        return upsertFilePath;
    }

    public String getDeleteFilePath() {
        return deleteFilePath;
    }

    public DataSetInfo getDataSetInfo() {
        return dataSetInfo;
    }

    public String getCarbonDataset() {
        return carbonDataset;
    }

    public String getAction() {
        return action;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setResId(Integer resId) {
        this.resId = resId;
    }

    public void setColumns(List<String> columns) {
        this.columns = columns;
    }

    public void setOffset(Long offset) {
        this.offset = offset;
    }

    public void setDelSize(int delSize) {
        this.delSize = delSize;
    }

    public void setUpsertSize(int upsertSize) {
        this.upsertSize = upsertSize;
    }

    public void setUpsertFilePath(String upsertFilePath) {
        this.upsertFilePath = upsertFilePath;
    }

    public void setDeleteFilePath(String deleteFilePath) {
        this.deleteFilePath = deleteFilePath;
    }

    public void setDataSetInfo(DataSetInfo dataSetInfo) {
        this.dataSetInfo = dataSetInfo;
    }

    public void setCarbonDataset(String carbonDataset) {
        this.carbonDataset = carbonDataset;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
