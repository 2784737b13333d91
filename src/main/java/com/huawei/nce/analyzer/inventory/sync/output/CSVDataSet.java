/*
 * Identifies a CSV-backed dataset by its name and file path and also carries an update time. Only
 * the name and path take part in hashCode and equals. Two instances that differ only in updateTime
 * therefore count as the same element in a hash-based set or map.
 */
package com.huawei.nce.analyzer.inventory.sync.output;

import java.util.Objects;

/**
 * csv文件的存储表
 */
public class CSVDataSet {

    private String datasetName;
    private String filePath;
    private Long updateTime;

    @Override
    public int hashCode() {
        // Combines the two fields with the usual multiply-by-31 scheme and counts a null field as
        // 0. For example, with both fields null: 31*1+0 = 31, then 31*31+0 = 961.
        final int prime = 31;
        int result = 1;
        result = prime * result + (null == datasetName ? 0 : datasetName.hashCode());
        result = prime * result + (null == filePath ? 0 : filePath.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object object) {
        // The null check comes first, and the exact class comparison means a subclass instance
        // never equals a CSVDataSet.
        if (object == null) {
            return false;
        }
        if (this == object) {
            return true;
        }
        if (this.getClass() != object.getClass()) {
            return false;
        }
        CSVDataSet that = (CSVDataSet) object;
        // The same two fields as hashCode decide equality. Two sets with the same name and
        // different paths are not equal.
        return Objects.equals(this.datasetName, that.datasetName) && Objects.equals(this.filePath, that.filePath);
    }


    public String getDatasetName() {
        return datasetName;
    }

    public String getFilePath() {
        return filePath;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setDatasetName(String datasetName) {
        this.datasetName = datasetName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
