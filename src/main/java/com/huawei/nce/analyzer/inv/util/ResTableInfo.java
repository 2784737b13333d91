/*
 * Describes one resource table, with its type, index, unique column and column types, and a name
 * derived in the constructor; Lombok generates getters and equality over all five fields, which
 * copyTable relies on.
 */
package com.huawei.nce.analyzer.inv.util;

import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.nce.anly.inv.cbb.model.ResDataType;

import java.util.Locale;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;

/**
 * 资源数据表信息
 */
@Getter
@EqualsAndHashCode
public class ResTableInfo {

    /**
     * 资源类型
     */
    private InvResType resType;

    /**
     * 表索引
     */
    private int tblIndex;

    /**
     * 数据表名
     */
    private String tblName;

    /**
     * 唯一字段名称
     */
    private String uniqueName;

    /**
     * 字段及类型列表
     * key 为列名
     * value 为列数据类型
     */
    private Map<String, ResDataType> columnTypeMap;

    public ResTableInfo(InvResType resType, int tblIndex, String uniqueName, Map<String, ResDataType> columnTypeMap) {
        this.resType = resType;
        this.tblIndex = tblIndex;
        this.uniqueName = uniqueName;
        this.columnTypeMap = columnTypeMap;
        // Joins the lower-cased owner name, resource type and index; e.g. owner NE, type Port and
        // index 2 give "tbl_ne_port_2".
        tblName = "tbl" + "_"
                + resType.getOwner().name().toLowerCase(Locale.US)
                + "_" + resType.getResType().toLowerCase(Locale.US)
                + "_" + tblIndex;
    }
}
