/*
 * Holds a primary key's name, an optional origin name and two column lists, plain and origin.
 * getOriginName falls back to the back-quoted plain name when no origin name was set.
 */
package com.huawei.nce.common.database.init.dict;

import com.huawei.nce.common.database.init.util.EasyUtil;

import java.util.ArrayList;
import java.util.List;

public class PrimaryKey {

    private String name;

    private String originName;

    private List<String> primaryKeyColumns = new ArrayList<>();

    private List<String> originPrimaryKeyColumns = new ArrayList<>();

    public String getOriginName() {
        if (originName == null) {
            return EasyUtil.addBackQuote(name);
        }
        return originName;
    }

    // setter getter
    public void setName(String name) {
        this.name = name;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    /**
     * Replaces the list reference outright, so the default empty list is dropped and a null passed
     * here is what the getter later returns.
     */
    public void setPrimaryKeyColumns(List<String> primaryKeyColumns) {
        this.primaryKeyColumns = primaryKeyColumns;
    }

    public void setOriginPrimaryKeyColumns(List<String> originPrimaryKeyColumns) {
        this.originPrimaryKeyColumns = originPrimaryKeyColumns;
    }

    public String getName() {
        return name;
    }

    public List<String> getPrimaryKeyColumns() {
        return primaryKeyColumns;
    }

    public List<String> getOriginPrimaryKeyColumns() {
        return originPrimaryKeyColumns;
    }
}
