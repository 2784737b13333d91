/*
 * Holds a table's unique key constraint: its name and column list, each next to an origin form;
 * only the origin name falls back to a value derived from name.
 */
package com.huawei.nce.common.database.init.dict;

import com.huawei.nce.common.database.init.util.EasyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A unique key constraint of a table: its name and column list, each also kept in the form the
 * dictionary wrote it.
 */
public class UniqueKey {
    private String name;

    private String originName;

    /**
     * Both column lists start empty, not null; the setters keep the caller's list itself, not a
     * copy.
     */
    private List<String> columns = new ArrayList<>();

    private List<String> originColumns = new ArrayList<>();

    public String getOriginName() {
        // Without an origin name, the result is name passed through EasyUtil.addBackQuote, so it
        // follows later setName calls.
        if (originName == null) {
            return EasyUtil.addBackQuote(name);
        }
        return originName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    public List<String> getColumns() {
        return columns;
    }

    public void setColumns(List<String> columns) {
        this.columns = columns;
    }

    public List<String> getOriginColumns() {
        return originColumns;
    }

    public void setOriginColumns(List<String> originColumns) {
        this.originColumns = originColumns;
    }
}
