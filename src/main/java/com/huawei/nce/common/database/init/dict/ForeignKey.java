package com.huawei.nce.common.database.init.dict;

import com.huawei.nce.common.database.init.util.EasyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * class for ForeignKey
 *
 */
public class ForeignKey {
    /**
     * ForeignKey Key Name.
     */
    private String name;

    /**
     * Original name of the foreign key; when unset, the backquoted 'name' is used
     */
    private String originName;

    /**
     * schema of the base table of this foreign key
     */
    private String baseSchemaName;

    /**
     * schema of the referenced table of this foreign key
     */
    private String refSchemaName;

    /**
     * Name of the base table of this foreign key
     */
    private String baseTableName;

    /**
     * Original Name of the base table of this foreign key
     * if the base table name has been backquoted,this is the original name
     */
    private String originBaseTableName;

    /**
     * Name of the referenced table of this foreign key
     */
    private String refTableName;

    /**
     * Original Name of the referenced table of this foreign key
     * if the referenced table name has been backquoted,this is the original name
     */
    private String originRefTableName;

    /**
     * base column list of this foreign key
     */
    private List<String> baseColumns = new ArrayList<String>();

    /**
     * Original base column list of this foreign key
     * if the base column name has been backquoted,this is the original name
     */
    private List<String> originBaseColumns = new ArrayList<String>();

    /**
     * referenced column list of this foreign key
     */
    private List<String> refColumns = new ArrayList<String>();

    /**
     * Original referenced column list of this foreign key
     * if the referenced column name has been backquoted,this is the original name
     */
    private List<String> originRefColumns = new ArrayList<String>();

    /**
     * referential action clause of this foreign key
     */
    private String refact = "";

    /**
     * Set the base column of this foreign key
     *
     * @param colName  base column of this foreign key
     * @param position position
     */
    public void setBaseColumn(String colName, int position) {
        // The list is padded with nulls up to the position before the set. For example, with size
        // 1 and position 3, slots 1 to 3 are added as null and slot 3 is then set, leaving 1 and 2
        // null until filled. A negative position throws IndexOutOfBoundsException.
        int idx = position;
        while (idx >= this.baseColumns.size()) {
            this.baseColumns.add(null);
        }
        this.baseColumns.set(position, colName);
    }

    /**
     * set the referenced column of this foreign key
     *
     * @param colName  referenced column of this foreign key
     * @param position position
     */
    public void setRefColumn(String colName, int position) {
        // The same padding rule as setBaseColumn applies, so positions may arrive in any order.
        // Gaps stay null.
        int idx = position;
        while (idx >= this.refColumns.size()) {
            this.refColumns.add(null);
        }
        this.refColumns.set(position, colName);
    }

    public String getOriginName() {
        // Without an explicit original name, the value is derived from name on each call, so a
        // later setName changes it.
        if (originName == null) {
            return EasyUtil.addBackQuote(this.name);
        }
        return originName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    public void setBaseSchemaName(String baseSchemaName) {
        this.baseSchemaName = baseSchemaName;
    }

    public void setRefSchemaName(String refSchemaName) {
        this.refSchemaName = refSchemaName;
    }

    public void setBaseTableName(String baseTableName) {
        this.baseTableName = baseTableName;
    }

    public void setOriginBaseTableName(String originBaseTableName) {
        this.originBaseTableName = originBaseTableName;
    }

    public void setRefTableName(String refTableName) {
        this.refTableName = refTableName;
    }

    public void setOriginRefTableName(String originRefTableName) {
        this.originRefTableName = originRefTableName;
    }

    /**
     * The list is stored as given, not copied. Later setBaseColumn calls write into the caller's
     * list.
     */
    public void setBaseColumns(List<String> baseColumns) {
        this.baseColumns = baseColumns;
    }

    public void setOriginBaseColumns(List<String> originBaseColumns) {
        this.originBaseColumns = originBaseColumns;
    }

    /**
     * The list is stored as given, not copied. Later setRefColumn calls write into the caller's
     * list.
     */
    public void setRefColumns(List<String> refColumns) {
        this.refColumns = refColumns;
    }

    public void setOriginRefColumns(List<String> originRefColumns) {
        this.originRefColumns = originRefColumns;
    }

    public void setRefact(String refact) {
        this.refact = refact;
    }

    public String getName() {
        return name;
    }

    public String getBaseSchemaName() {
        return baseSchemaName;
    }

    public String getRefSchemaName() {
        return refSchemaName;
    }

    public String getBaseTableName() {
        return baseTableName;
    }

    public String getOriginBaseTableName() {
        return originBaseTableName;
    }

    public String getRefTableName() {
        return refTableName;
    }

    public String getOriginRefTableName() {
        return originRefTableName;
    }

    public List<String> getBaseColumns() {
        return baseColumns;
    }

    public List<String> getOriginBaseColumns() {
        return originBaseColumns;
    }

    public List<String> getRefColumns() {
        return refColumns;
    }

    public List<String> getOriginRefColumns() {
        return originRefColumns;
    }

    public String getRefact() {
        return refact;
    }

}
