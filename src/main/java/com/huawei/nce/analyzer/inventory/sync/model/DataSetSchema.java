package com.huawei.nce.analyzer.inventory.sync.model;

import com.huawei.nce.analyzer.tinyf.util.TinyFPipelineUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The schema of an inventory dataset: its name, the resource (resname) it holds and its columns
 * in order.
 */
public class DataSetSchema {
    private String name;

    private String resName;

    private List<String> columns = new ArrayList<>();

    /**
     * The name of the inventory dataset of a resource type in a solution.
     *
     * @param resType the resource type
     * @param solution the solution
     * @return the dataset name
     */
    public static String getSchemaName(String resType, String solution) {
        return TinyFPipelineUtils.createInventoryDatasetName(solution, resType);
    }

    /**
     * The position of a column, -1 when the dataset has no such column.
     *
     * @param columnName the column
     * @return its index
     */
    public int getIndex(String columnName) {
        return columns.indexOf(columnName);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public List<String> getColumns() {
        return columns;
    }

    public void setColumns(List<String> columns) {
        this.columns = columns;
    }
}
