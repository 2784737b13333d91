/*
 * Holds one index definition for a table: its name, its table name, unique and clustered flags, a
 * done marker, an initrans value, and two ordered column lists, one of plain names and one of
 * origin names. Columns can be appended or placed at a given position.
 */
package com.huawei.nce.common.database.init.dict;

import com.huawei.nce.common.database.init.util.EasyUtil;

import java.util.ArrayList;
import java.util.List;

public class Index {

    /**
     * Column names in index order; setColumn may leave null slots here until every position is
     * filled.
     */
    private final List<String> columns = new ArrayList<>();

    /**
     * Origin column names, only ever appended to; nothing keeps this list the same length as
     * columns.
     */
    private final List<String> originColumns = new ArrayList<>();

    private String name;

    private String originName;

    private boolean unique;

    private boolean clustered;

    private String tableName;

    private String originTableName;

    private boolean done;

    private int initrans;

    /**
     * Starts as a non-unique, non-clustered index that is not done; origin names stay null and
     * initrans stays 0.
     */
    public Index(String tableName, String name) {
        this.tableName = tableName;
        this.name = name;
        this.clustered = false;
        this.unique = false;
        this.done = false;
    }

    public void addColumn(String columnName) {
        columns.add(columnName);
    }

    /**
     * Grows the list with nulls first so set never goes out of range. Example: on an empty list,
     * setColumn("b", 2) adds three nulls, giving size 3, then sets slot 2, leaving [null, null,
     * "b"]. A negative index still throws.
     */
    public void setColumn(String colName, int index) {
        while (index >= columns.size()) {
            columns.add(null);
        }
        columns.set(index, colName);
    }

    public void addOriginColumn(String columnName) {
        originColumns.add(columnName);
    }

    /**
     * Without a stored origin name, the plain name is passed through EasyUtil.addBackQuote on each
     * call; the result is not stored.
     */
    public String getOriginName() {
        if (originName == null) {
            return EasyUtil.addBackQuote(name);
        }
        return originName;
    }

    // getter setter
    public List<String> getColumns() {
        return columns;
    }

    public List<String> getOriginColumns() {
        return originColumns;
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

    public boolean isUnique() {
        return unique;
    }

    public void setUnique(boolean unique) {
        this.unique = unique;
    }

    public boolean isClustered() {
        return clustered;
    }

    public void setClustered(boolean clustered) {
        this.clustered = clustered;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getOriginTableName() {
        return originTableName;
    }

    public void setOriginTableName(String originTableName) {
        this.originTableName = originTableName;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public int getInitrans() {
        return initrans;
    }

    public void setInitrans(int initrans) {
        this.initrans = initrans;
    }
}
