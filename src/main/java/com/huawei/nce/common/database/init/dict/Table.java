/*
 * Models one table: columns and indexes kept in name-keyed maps, a separate list recording the
 * order columns were added, and an optional Constraint carrying the primary, foreign and unique
 * keys. It also holds the name, origin name, comment, extra SQL, flags and an initrans value.
 * Lookups by column list compare with EasyUtil.isListEqual. When no Constraint has been set, the
 * key getters return null or an empty collection instead of failing.
 */
package com.huawei.nce.common.database.init.dict;

import com.huawei.nce.common.database.init.util.EasyUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Table {

    /**
     * HashMap iteration order is not the order columns were added; columnSeqs keeps that order.
     */
    private final Map<String, Column> columns = new HashMap<>();

    private final Map<String, Index> indexes = new HashMap<>();

    /** 字段序列 */
    private final List<String> columnSeqs = new ArrayList<>();

    private String name;

    private String originName;

    private Constraint constraints;

    private boolean publicTbl;

    private String comment;

    private String appendSqls;

    private boolean partitioned;

    private int initrans;

    public Table(String tblName) {
        name = tblName;
    }

    public Column getColumn(String colName) {
        return columns.get(colName);
    }

    public Index getIndex(String indexName) {
        return indexes.get(indexName);
    }


    /**
     * Null both when no Constraint is set and when the Constraint holds no primary key.
     */
    public PrimaryKey getPrimaryKey() {
        if (null == constraints) {
            return null;
        }
        return constraints.primaryKey;
    }

    /**
     * With no Constraint, returns an immutable empty list, so callers cannot add to the result.
     */
    public Collection<ForeignKey> getAllForeignKeys() {
        if (null == constraints) {
            return Collections.emptyList();
        }
        return constraints.foreignKeys.values();
    }

    public ForeignKey getForeignKey(String name) {
        if (null != constraints) {
            return constraints.getForeignKeys().get(name);
        }

        return null;
    }

    public Collection<Index> getAllIndexes() {
        return indexes.values();
    }

    public void addIndex(Index index) {
        // The key is Index.getName at the time of adding. Renaming the index later through setName
        // leaves it under the old key, and an index with an existing name replaces the earlier
        // one.
        indexes.put(index.getName(), index);
    }

    /**
     * A column whose name is already present replaces the map entry, but its name is appended to
     * columnSeqs again.
     */
    public void addColumn(Column column) {
        columns.put(column.getName(), column);
        columnSeqs.add(column.getName());
    }

    public boolean isPublicTbl() {
        return publicTbl;
    }

    public void setPublicTbl(boolean publicTbl) {
        this.publicTbl = publicTbl;
    }

    public boolean isPartitioned() {
        return partitioned;
    }

    public void setPartitioned(boolean partitioned) {
        this.partitioned = partitioned;
    }

    // getOriginName
    public String getOriginName() {
        if (originName == null) {
            return EasyUtil.addBackQuote(name);
        }
        return originName;
    }

    public Collection<UniqueKey> getAllUniqueKeys() {
        if (null == constraints) {
            return Collections.emptyList();
        }

        return constraints.getUniqueKeys();
    }

    /**
     * Returns the first unique key whose columns EasyUtil.isListEqual accepts against the given
     * list, in the iteration order of the Constraint's collection. Returns null when no Constraint
     * is set or nothing matches.
     */
    public UniqueKey getUniqueKey(List<String> columns) {
        if (null != constraints) {
            for (UniqueKey uniqueKey : constraints.getUniqueKeys()) {
                if (EasyUtil.isListEqual(uniqueKey.getColumns(), columns)) {
                    return uniqueKey;
                }
            }
            return null;
        }

        return null;
    }

    /**
     * Scans the indexes in HashMap order and returns the first whose columns match, so if two
     * indexes share the same columns, which one is returned is not fixed.
     */
    public Index getIndexByColumns(List<String> columns) {
        if (null != indexes) {
            for (Index index : indexes.values()) {
                if (EasyUtil.isListEqual(index.getColumns(), columns)) {
                    return index;
                }
            }
            return null;
        }
        return null;
    }

    public List<String> getColumnSeqs() {
        return columnSeqs;
    }

    // setter getter
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    public Constraint getConstraints() {
        return constraints;
    }

    public void setConstraints(Constraint constraints) {
        this.constraints = constraints;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getAppendSqls() {
        return appendSqls;
    }

    public void setAppendSqls(String appendSqls) {
        this.appendSqls = appendSqls;
    }

	public int getInitrans() {
		return initrans;
	}

	public void setInitrans(int initrans) {
		this.initrans = initrans;
	}
}
