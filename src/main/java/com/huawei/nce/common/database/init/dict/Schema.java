/*
 * Collects the tables of one schema, together with the schema name, the database type, a list of
 * instance names, and flags for sharding and treating empty values as null. addTable fills a
 * name-keyed map and an insertion-order list side by side, so callers that need a stable order
 * should read tableSequence rather than getSchemaTables.
 */
package com.huawei.nce.common.database.init.dict;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Schema {

    private final List<String> instanceList = new ArrayList<>();

    private final Map<String, Table> tables = new HashMap<>();

    /**
     * 保存顺序
     */
    private final List<String> tableSequence = new ArrayList<>();

    private final String schemaName;

    private final String dbType;

    private boolean sharding;

    private boolean emptyAsNull;

    public Schema(String name, String type){
        schemaName = name;
        dbType = type;
    }

    public Table getTable(String tblName) {
        return tables.get(tblName);
    }

    /**
     * Copies the map values into a new list whose order follows HashMap iteration, not insertion;
     * an empty map yields an empty list.
     */
    public List<Table> getSchemaTables(){
        List<Table> schemaTables = new ArrayList<>();
        if(!tables.isEmpty()){
            tables.entrySet().stream().forEach((entry)-> schemaTables.add(entry.getValue()));
        }
        return schemaTables;
    }

    /**
     * A second table with the same name replaces the first in the map, but its name is added to
     * the sequence again, so the sequence can hold duplicates.
     */
    public void addTable(Table tbl) {
        tables.put(tbl.getName(), tbl);
        tableSequence.add(tbl.getName());
    }

    public void addInstance(String instanceName) {
        instanceList.add(instanceName);
    }

    public boolean isEmptyAsNull() {
        return emptyAsNull;
    }

    public void setEmptyAsNull(boolean isEmptyAsNull) {
        emptyAsNull = isEmptyAsNull;
    }

    // getter
    public List<String> getInstanceList(){
        return instanceList;
    }

    public List<String> getTableSequence() {
        return tableSequence;
    }

    public String getSchemaName() {
        return schemaName;
    }

    public String getDbType() {
        return dbType;
    }

    public boolean isSharding() {
        return sharding;
    }

    public void setSharding(boolean sharding) {
        this.sharding = sharding;
    }
}
