/*
 * Reads the live structure of a MySQL database through JDBC metadata into the Schema and Table
 * model. setSchema, which load calls, opens a connection from the data-source settings. For each
 * name in tableSequence it calls getTableMetaInfo, which loads columns first and then the primary
 * key, foreign keys and indexes, since the later steps look up columns and constraints already
 * attached to the table. Datetime precision comes from a separate INFORMATION_SCHEMA query.
 * Failures to connect, read columns or read datetime precision are counted and passed to
 * ErrorCountHandler.exitDBupsWithError; failures reading keys or indexes are only logged.
 */
package com.huawei.nce.common.database.init.dict.impl;

import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.nce.common.database.init.common.ConnectionBuilder;
import com.huawei.nce.common.database.init.common.DataSourceMeta;
import com.huawei.nce.common.database.init.common.ErrorCountHandler;
import com.huawei.nce.common.database.init.dict.AbstractSchemaLoader;
import com.huawei.nce.common.database.init.dict.Column;
import com.huawei.nce.common.database.init.dict.Constraint;
import com.huawei.nce.common.database.init.dict.ForeignKey;
import com.huawei.nce.common.database.init.dict.Index;
import com.huawei.nce.common.database.init.dict.PrimaryKey;
import com.huawei.nce.common.database.init.dict.Schema;
import com.huawei.nce.common.database.init.dict.Table;
import com.huawei.nce.common.database.init.util.EasyUtil;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * MysqlSchemaLoader
 *
 * @see AbstractSchemaLoader
 */
public class MysqlSchemaLoader extends AbstractSchemaLoader {
    private static final Logger LOGGER = LoggerFactory.getLogger(MysqlSchemaLoader.class);
    /**
     * Default fractional-second precision for datetime columns, used when the database query gives
     * no row.
     */
    private static final int PRECISION = 3;
    /**
     * Number of slots reserved for primary-key columns, each placed by its KEY_SEQ.
     */
    private static final int LIST_SIZE = 50;

    /**
     * Constructor
     *
     * @param dsMeta dsMeta
     * @param schema schema
     * @param tableSequence tableSequence
     */
    public MysqlSchemaLoader(DataSourceMeta dsMeta, Schema schema, List<String> tableSequence) {
        super(dsMeta, schema, tableSequence);
    }

    /**
     * 获得mysql数据库中表的信息
     *
     * @param realTargetSchema String
     * @param tableName String
     * @param connection Connection
     * @return Table
     */
    public static Table getTableMetaInfo(String realTargetSchema, String tableName, Connection connection) {
        Table table = new Table(tableName);
        LOGGER.info("begin to get table info from db");
        List<Column> columns = getTableColumns(realTargetSchema, tableName, connection);
        // No columns yields null; a failed column query is counted by getTableColumns itself.
        // setSchema then leaves the table out of the schema.
        if (!columns.isEmpty()) {
            for (Column column : columns) {
                table.addColumn(column);
            }
            // getPrimaryKey looks up key columns through table.getColumn and flags them, so the
            // columns must be added first.
            PrimaryKey primaryKey = getPrimaryKey(realTargetSchema, table, connection);
            table.setConstraints(new Constraint());
            Constraint constraintToOp = table.getConstraints();
            if (null != primaryKey) {
                constraintToOp.setPrimaryKey(primaryKey);
            }
            Constraint constraint = table.getConstraints();
            if (null == constraint) {
                table.setConstraints(new Constraint());
                constraint = table.getConstraints();
            }
            List<ForeignKey> foreignKeys = getForeignKeys(realTargetSchema, table, connection);
            for (ForeignKey foreignKey : foreignKeys) {
                constraint.addForeignKey(foreignKey);
            }
            // Indexes are read after foreign keys so that getIndexes can skip index names that
            // match a foreign key already on the table.
            List<Index> indexes = getIndexes(realTargetSchema, table, connection);
            for (Index index : indexes) {
                table.addIndex(index);
            }
            return table;
        } else {
            return null;
        }
    }

    /**
     * 查询表的列信息
     *
     * @param realTargetSchema String
     * @param tableName String
     * @param connection Connection
     * @return List<Column>
     */
    private static List<Column> getTableColumns(String realTargetSchema, String tableName, Connection connection) {
        ResultSet rsForMySQLTableColumns = null;
        List<Column> columns = new ArrayList<>();
        try {
            rsForMySQLTableColumns = connection.getMetaData().getColumns(null, realTargetSchema, tableName, null);

            while (rsForMySQLTableColumns.next()) {
                // 新建Column，并填充属性值
                Column column = new Column();
                // 设置Column的 tableName
                column.setTableName(tableName);
                // 设置Column的 name
                column.setName(rsForMySQLTableColumns.getString("COLUMN_NAME"));
                // 设置Column的 nullable
                column.setNullable("YES".equalsIgnoreCase(rsForMySQLTableColumns.getString("IS_NULLABLE")));
                // 设置Column的 autoIncrement
                column.setAutoIncrement("YES".equalsIgnoreCase(rsForMySQLTableColumns.getString("IS_AUTOINCREMENT")));
                // 设置Column的 type
                column.setType(rsForMySQLTableColumns.getString("TYPE_NAME").toLowerCase(Locale.ROOT));
                // 默认精度为3，datetime类型从数据库查询实际精度

                int datetimePrecision = PRECISION;
                // Only a plain "datetime" type is rewritten with its real precision; a
                // DATETIME_PRECISION of 6 gives "datetime(6)".
                if ("datetime".equals(column.getType())) {
                    datetimePrecision = queryDatetimePrecision(realTargetSchema, tableName, column.getName(),
                            connection);
                    column.setType(String.format(Locale.ROOT, "datetime(%d)", datetimePrecision));
                }

                String columnType = column.getType().toLowerCase(Locale.ROOT);

                // Uses the type after the datetime rewrite; "datetime(6)" still contains
                // "datetime", so the CURRENT_TIMESTAMP handling still applies.
                setDefaultValue(rsForMySQLTableColumns, column, datetimePrecision, columnType);
                // 设置Column的 colId
                column.setColId(rsForMySQLTableColumns.getInt("ORDINAL_POSITION"));
                column.setColVId(rsForMySQLTableColumns.getInt("ORDINAL_POSITION"));
                // 设置Column的 length
                column.setLength(rsForMySQLTableColumns.getInt("COLUMN_SIZE"));
                // 设置Column的 precision与scale
                if ("decimal".equalsIgnoreCase(column.getType()) || "numeric".equalsIgnoreCase(column.getType())) {
                    column.setPrecision(rsForMySQLTableColumns.getInt("COLUMN_SIZE"));
                    column.setScale(rsForMySQLTableColumns.getInt("DECIMAL_DIGITS"));
                }
                columns.add(column);
            }
        } catch (SQLException e) {
            // A failed column query is logged, counted and reported through exitDBupsWithError; if
            // execution continues, the columns read so far are returned.
            LOGGER.error("fail to get the column info of table {}", tableName, e);
            ErrorCountHandler.addTableErrorNum();
            ErrorCountHandler.exitDBupsWithError();
        } finally {
            EasyUtil.close(rsForMySQLTableColumns);
        }
        return columns;
    }

    /**
     * Stores COLUMN_DEF in the form the schema upgrader writes verbatim after "default". For char
     * and text types the value is wrapped in single quotes, so abc becomes 'abc'; other types keep
     * the raw value. A datetime default containing CURRENT_TIMESTAMP becomes current_timestamp(p)
     * with the column's precision, such as current_timestamp(3).
     */
    private static void setDefaultValue(ResultSet rsForMySQLTableColumns, Column column, int datetimePrecission,
                                        String columnType) {
        String rawDefaultValue = null;
        try {
            rawDefaultValue = rsForMySQLTableColumns.getString("COLUMN_DEF");
        } catch (SQLException e) {
            // A failed read is only logged, and the column is left without a default.
            LOGGER.error("fail to get default value of column {}", column.getName(), e);
        }
        // A null COLUMN_DEF means the column has no default.
        if (null != rawDefaultValue) {
            if (columnType.contains("char") || columnType.contains("text")) {
                column.setDefaultValue(String.format(Locale.ROOT, "'%s'", rawDefaultValue));
            } else {
                column.setDefaultValue(rawDefaultValue);
            }
            if (columnType.contains("datetime")
                    && rawDefaultValue.toUpperCase(Locale.ROOT).contains("CURRENT_TIMESTAMP")) {
                column.setDefaultValue(String.format(Locale.ROOT, "current_timestamp(%d)",
                        datetimePrecission));
            }
        }
    }

    /**
     * 获取表的外键
     *
     * @param realTargetSchema String
     * @param table Table
     * @param connection Connection
     * @return List<ForeignKey>
     */
    private static List<ForeignKey> getForeignKeys(String realTargetSchema, Table table,
                                                   Connection connection) {
        ResultSet rsForMySQLTableForeignKeys = null;
        List<ForeignKey> foreignKeys = new ArrayList<>();
        try {
            rsForMySQLTableForeignKeys = connection.getMetaData().
                    getImportedKeys(null, realTargetSchema, table.getName());
            Constraint constraint = table.getConstraints();
            // Each row describes one column of a key, and the rows of a composite key share
            // FK_NAME, so the key object is fetched from the table's Constraint and reused.
            while (rsForMySQLTableForeignKeys.next()) {
                String fkName = rsForMySQLTableForeignKeys.getString("FK_NAME");
                ForeignKey fkToOp = constraint.getForeignKey(fkName);
                if (null == fkToOp) {
                    fkToOp = new ForeignKey();
                    fkToOp.setName(fkName);
                    constraint.addForeignKey(fkToOp);
                }
                fkToOp.setBaseSchemaName(realTargetSchema);
                fkToOp.setRefSchemaName(realTargetSchema);
                fkToOp.setBaseTableName(rsForMySQLTableForeignKeys.getString("FKTABLE_NAME"));
                fkToOp.setRefTableName(rsForMySQLTableForeignKeys.getString("PKTABLE_NAME"));
                // KEY_SEQ is 1-based and becomes a 0-based slot shared by the base and referenced
                // column, keeping the pairs aligned; the second column of a key gets slot 1.
                int keyIdx = rsForMySQLTableForeignKeys.getShort("KEY_SEQ") - 1;
                fkToOp.setBaseColumn(rsForMySQLTableForeignKeys.getString("FKCOLUMN_NAME"), keyIdx);
                fkToOp.setRefColumn(rsForMySQLTableForeignKeys.getString("PKCOLUMN_NAME"), keyIdx);
                // The key object is appended once per row, so a composite key appears once for
                // each of its columns.
                foreignKeys.add(fkToOp);
            }
        } catch (SQLException e) {
            // Only logged; the list returned holds the rows read before the failure.
            LOGGER.error("fail to get foreign Key of table {}", table.getName(), e);
        } finally {
            EasyUtil.close(rsForMySQLTableForeignKeys);
        }
        return foreignKeys;
    }

    /**
     * 获取主键
     *
     * @param schemaName String
     * @param table Table
     * @param connection Connection
     * @return PrimaryKey
     */
    private static PrimaryKey getPrimaryKey(String schemaName, Table table, Connection connection) {
        ResultSet rsForMySQLTablePrimaryKeys = null;
        try {
            rsForMySQLTablePrimaryKeys =
                    connection.getMetaData().getPrimaryKeys(null, schemaName, table.getName());
            String pkName = "";
            // Pre-filled with empty strings so that set(idx - 1) can place each column by KEY_SEQ,
            // whatever the row order.
            List<String> colList = new ArrayList<>(LIST_SIZE);
            for (int i = 0; i < LIST_SIZE; i++) {
                colList.add("");
            }
            while (rsForMySQLTablePrimaryKeys.next()) {
                pkName = rsForMySQLTablePrimaryKeys.getString("PK_NAME");
                String pkColName = rsForMySQLTablePrimaryKeys.getString("COLUMN_NAME");
                Column column = table.getColumn(pkColName);
                // Flags the column as a key member; the upgrader's autoIncrementHandler reads this
                // flag.
                column.setPrimaryKey(true);
                int idx = rsForMySQLTablePrimaryKeys.getShort("KEY_SEQ");
                colList.set(idx - 1, pkColName);
            }
            // delete null or ""
            List<String> colListWithoutNull = new ArrayList<>(LIST_SIZE);
            // Compacts the slots into key order; slots ["a", "b", "", ...] become [a, b].
            for (String colName : colList) {
                if (null != colName && !"".equals(colName)) {
                    colListWithoutNull.add(colName);
                }
            }
            // No key rows means the table has no primary key, so null is returned.
            if (colListWithoutNull.isEmpty()) {
                return null;
            }
            PrimaryKey pkToAdd = new PrimaryKey();
            // PK_NAME is taken from the last row read.
            pkToAdd.setName(pkName);
            // 设置 PrimaryKey 的 primaryKeyColumns
            pkToAdd.setPrimaryKeyColumns(colListWithoutNull);
            return pkToAdd;
        } catch (SQLException e) {
            LOGGER.error("failed to get primary key of table {}", table.getName(), e);
        } finally {
            EasyUtil.close(rsForMySQLTablePrimaryKeys);
        }
        // Reached only after an SQLException, so a failed query also yields null.
        return null;
    }

    /**
     * 获取相关表的索引
     *
     * @param schemaName String
     * @param table Table
     * @param connection Connection
     * @return List<Index>
     */
    private static List<Index> getIndexes(String schemaName, Table table, Connection connection) {
        ResultSet rsForMySQLTableIndex = null;
        List<Index> indexes = new ArrayList<>();
        // Index rows come one per column; the map groups them by INDEX_NAME, and the list keeps
        // the order in which each index is first seen.
        Map<String, Index> indexByName = new HashMap<>();
        try {
            DatabaseMetaData databaseMetaData = connection.getMetaData();
            rsForMySQLTableIndex = databaseMetaData
                    .getIndexInfo(null, schemaName, table.getName(), false, false);
            while (rsForMySQLTableIndex.next()) {
                // In JDBC, index type 0 marks a table-statistics row and 1 a clustered index.
                int type = rsForMySQLTableIndex.getInt("Type");
                String curIndexName = rsForMySQLTableIndex.getString("INDEX_NAME");
                // Skips statistics rows, the PRIMARY index (covered by the primary key) and any
                // index named like a foreign key of the table.
                if (0 == type || "PRIMARY".equalsIgnoreCase(curIndexName)
                        || null != table.getForeignKey(curIndexName)) {
                    continue;
                }
                Index index = indexByName.get(curIndexName);
                if (null == index) {
                    index = new Index(table.getName(), curIndexName);
                    // Uniqueness and the clustered flag are taken from the first row of each
                    // index.
                    boolean nonUnique = rsForMySQLTableIndex.getBoolean("NON_UNIQUE");
                    index.setUnique(!nonUnique);
                    index.setClustered(1 == type);
                    indexByName.put(curIndexName, index);
                    indexes.add(index);
                }
                // ORDINAL_POSITION is 1-based and becomes the 0-based column slot of the index.
                int indexPosition = rsForMySQLTableIndex.getShort("ORDINAL_POSITION") - 1;
                String idxColName = rsForMySQLTableIndex.getString("COLUMN_NAME");
                index.setColumn(idxColName, indexPosition);
            }
        } catch (SQLException e) {
            // Only logged; indexes read before the failure are still returned.
            LOGGER.error("fail to get the index of table {}", table.getName(), e);
        } finally {
            EasyUtil.close(rsForMySQLTableIndex);
        }
        return indexes;
    }

    /**
     * Reads DATETIME_PRECISION for one column from INFORMATION_SCHEMA.COLUMNS, with schema, table
     * and column bound as parameters. It returns 3 when no row matches.
     */
    private static int queryDatetimePrecision(String realTargetSchema, String tableName, String columnName,
            Connection connection) {
        String querySql = "SELECT DATETIME_PRECISION FROM INFORMATION_SCHEMA.COLUMNS "
                + "WHERE TABLE_SCHEMA = ? and TABLE_NAME = ? and COLUMN_NAME = ?";
        PreparedStatement ps = null;
        ResultSet rs = null;

        int precision = PRECISION;
        try {
            ps = connection.prepareStatement(querySql);
            ps.setString(1, realTargetSchema);
            ps.setString(2, tableName);
            ps.setString(3, columnName);
            rs = ps.executeQuery();
            while (rs.next()) {
                // If several rows match, the last one wins; a SQL NULL precision reads as 0
                // through getInt.
                precision = rs.getInt("DATETIME_PRECISION");
            }
        } catch (SQLException e) {
            LOGGER.error("Failed to get datetime precision {}..{}", tableName, columnName, e);
            ErrorCountHandler.addTableErrorNum();
            ErrorCountHandler.exitDBupsWithError();
        } finally {
            // The nested finally closes the statement even if closing the result set throws.
            try {
                EasyUtil.close(rs);
            } finally {
                EasyUtil.close(ps);
            }
        }

        return precision;
    }

    /**
     * load
     */
    @Override
    public void load() {
        // Loads into the schema held by this loader.
        setSchema(schema);
    }

    /**
     * 设置模式schema
     *
     * @param schema schema
     */
    public void setSchema(Schema schema) {
        Connection connection = null;
        try {
            // A failed connection is logged, counted and reported through exitDBupsWithError
            // before loading goes on.
            connection = new ConnectionBuilder(dsMeta).build();
        } catch (SQLException | CipherException | ClassNotFoundException e) {
            LOGGER.error("Failed to get connection!", e);
            ErrorCountHandler.addTableErrorNum();
            ErrorCountHandler.exitDBupsWithError();
        }
        LOGGER.info("Loading schema from DB...");
        for (String tableName : tableSequence) {
            // Every table is read from the schema named by dsMeta.getDbName(), in tableSequence
            // order.
            Table tbl = getTableMetaInfo(dsMeta.getDbName(), tableName, connection);
            if (null != tbl) {
                schema.addTable(tbl);
            }
        }
        LOGGER.info("Finished loading schema from DB!");
        // The connection is closed once after every table has been read.
        EasyUtil.close(connection);
    }
}
