/*
 * Holds the settings of one resource property: its name, data type and whether it is visible and
 * sortable. It is a plain mutable bean with no checks, so unset fields read as null or false, and
 * ResourceConfigVo groups these per resource type.
 */
package com.huawei.nce.analyzer.common.domainservice.cfg.model;

import com.huawei.nce.analyzer.common.constant.EnumDataType;

public class PropertyConfigVo {
    private String name;

    private EnumDataType dataType;

    private boolean isVisable;

    private boolean isSortable;

    public String getName() {
        return name;
    }

    public EnumDataType getDataType() {
        return dataType;
    }

    public boolean isVisable() {
        return isVisable;
    }

    public boolean isSortable() {
        return isSortable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDataType(EnumDataType dataType) {
        this.dataType = dataType;
    }

    public void setVisable(boolean isVisable) {
        this.isVisable = isVisable;
    }

    public void setSortable(boolean isSortable) {
        this.isSortable = isSortable;
    }



}
