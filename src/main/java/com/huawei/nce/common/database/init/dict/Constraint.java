package com.huawei.nce.common.database.init.dict;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * class to access constraint info.
 *
 */
public class Constraint {
    /**
     * PrimaryKey
     */
    protected PrimaryKey primaryKey;

    /**
     * ForeignKey Map
     */
    protected Map<String, ForeignKey> foreignKeys = new HashMap<>();

    /**
     * Uniquekey List
     */
    protected List<UniqueKey> uniqueKeys = new ArrayList<>();

    /**
     * get ForeignKey by foreignKey name
     *
     * @param fkName foreignKey name
     * @return ForeignKey
     */
    public ForeignKey getForeignKey(String fkName) {
        return foreignKeys.get(fkName);
    }

    /**
     * adding ForeignKey name into Map
     *
     * @param foreignKey ForeignKey
     */
    public void addForeignKey(ForeignKey foreignKey) {
        foreignKeys.put(foreignKey.getName(), foreignKey);
    }

    /**
     * add UniqueKey into UniqueList
     *
     * @param uniqueKey UniqueKey
     */
    public void addUniqueKey(UniqueKey uniqueKey) {
        uniqueKeys.add(uniqueKey);

    }

    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    public Map<String, ForeignKey> getForeignKeys() {
        return foreignKeys;
    }

    public List<UniqueKey> getUniqueKeys() {
        return uniqueKeys;
    }

    public void setPrimaryKey(PrimaryKey primaryKey) {
        this.primaryKey = primaryKey;
    }

    /**
     * This replaces the whole map. The getters return the live collections, not copies.
     */
    public void setForeignKeys(Map<String, ForeignKey> foreignKeys) {
        this.foreignKeys = foreignKeys;
    }
}
