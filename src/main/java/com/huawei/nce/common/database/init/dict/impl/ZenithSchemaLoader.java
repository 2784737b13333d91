/*
 * Reads table metadata from the database catalog views into the shared Schema model. load opens
 * one connection and walks tableSequence; for each name, getTableMetaInfo fills a Table with
 * columns first, then the table comment, constraints and indexes. The column pass must come first
 * because the primary-key and unique-key steps look up Column objects already on the Table, and a
 * table with no columns is dropped. Failures in the table queries are logged, counted through
 * ErrorCountHandler and followed by its exit call. After the tables are loaded, a separate
 * connection reads the empty-string-as-null setting onto the Schema.
 */
package com.huawei.nce.common.database.init.dict.impl;

import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.nce.common.database.init.common.AppEnv;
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
import com.huawei.nce.common.database.init.dict.UniqueKey;
import com.huawei.nce.common.database.init.dict.util.SqlUtils;
import com.huawei.nce.common.database.init.util.EasyUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads table metadata (columns, constraints, indexes, comments) from a Zenith database.
 *
 */
public class ZenithSchemaLoader extends AbstractSchemaLoader {
    private static final Logger LOGGER = LoggerFactory.getLogger(ZenithSchemaLoader.class);

    /**
     * The superclass holds dsMeta, schema and tableSequence, which load and getConn read.
     */
    public ZenithSchemaLoader(DataSourceMeta dsMeta, Schema schema, List<String> tableSequence) {
        super(dsMeta, schema, tableSequence);
    }

    /**
     * Builds one Column per MY_TAB_COLUMNS row of the table, in COLUMN_ID order, and appends it to
     * the table. Each column also runs its own comment query, so a table with n columns issues n +
     * 1 queries here.
     */
    private static void setTableColumnInfo(Table table, Connection connection) {
        PreparedStatement preparedStatement = null;
        ResultSet rsForZenithTableColumns = null;
        try {
            preparedStatement = connection.prepareStatement("SELECT * FROM MY_TAB_COLUMNS" +
                    " WHERE TABLE_NAME = ? ORDER BY COLUMN_ID");
            preparedStatement.setString(1, table.getName());
            rsForZenithTableColumns = preparedStatement.executeQuery();
            // colVId is a 1-based count of the rows returned, independent of the catalog
            // numbering, so the third row always gets 3.
            int colVId = 0;
            while (rsForZenithTableColumns.next()) {
                Column column = new Column();
                column.setTableName(table.getName());
                column.setName(rsForZenithTableColumns.getString("COLUMN_NAME"));
                colVId++;
                column.setColVId(colVId);
                // colId is the catalog COLUMN_ID shifted by one, so a COLUMN_ID of 0 is stored as
                // 1.
                column.setColId(rsForZenithTableColumns.getInt("COLUMN_ID") + 1);
                String tmpType = rsForZenithTableColumns.getString("DATA_TYPE");
                // For a type ending in "[]", the column is flagged as an array and the type is
                // passed through SqlUtils with the "delete" option before the checks below.
                if (tmpType.endsWith("[]")) {
                    column.setArray(true);
                    tmpType = SqlUtils.dealColTypeArrayFlag(tmpType, "delete");
                }
                // When CHAR_USED is "C" (any case) and the type contains CHAR, the type gets an N
                // prefix, so VARCHAR becomes NVARCHAR; any other CHAR_USED value keeps the type as
                // read.
                if ("C".equalsIgnoreCase(rsForZenithTableColumns.getString("CHAR_USED")) &&
                        tmpType.contains("CHAR")) {
                    column.setType("N" + tmpType);
                } else {
                    column.setType(tmpType);
                }
                String nullableStr = rsForZenithTableColumns.getString("NULLABLE");
                // Only "Y" in any case means nullable; a null or any other value gives a
                // non-nullable column.
                column.setNullable("Y".equalsIgnoreCase(nullableStr));
                String rawDefault = rsForZenithTableColumns.getString("DATA_DEFAULT");
                column.setDefaultValue(rawDefault);
                // JDBC getInt returns 0 for SQL NULL, so types without a length, precision or
                // scale get 0 rather than null.
                column.setLength(rsForZenithTableColumns.getInt("DATA_LENGTH"));
                column.setPrecision(rsForZenithTableColumns.getInt("DATA_PRECISION"));
                column.setScale(rsForZenithTableColumns.getInt("DATA_SCALE"));
                String type = column.getType();
                // This must run after setPrecision, because the precision is formatted into the
                // rewritten type name.
                dealSpecialType(column, type);
                column.setAutoIncrement("Y".equalsIgnoreCase(rsForZenithTableColumns.getString("AUTO_INCREMENT")));
                // A null comment leaves the column's comment unset.
                String colComment = getComment(connection, table.getName(), column.getName());
                if (null != colComment) {
                    column.setComment(colComment);
                }
                table.addColumn(column);
            }
        } catch (SQLException e) {
            // Like the other queries, a failure here is logged and added to the error count.
            LOGGER.error("Failed to get the column info of {}", table.getName(), e);
            ErrorCountHandler.addTableErrorNum();
            ErrorCountHandler.exitDBupsWithError();
        } finally {
            EasyUtil.close(rsForZenithTableColumns);
            EasyUtil.close(preparedStatement);
        }
    }

    /**
     * Only the exact names TIMESTAMP and TIMESTAMP_TZ are rewritten, using the column precision:
     * TIMESTAMP with precision 6 becomes TIMESTAMP(6), and TIMESTAMP_TZ with precision 3 becomes
     * TIMESTAMP(3) WITH TIME ZONE. Any other type is left as is.
     */
    private static void dealSpecialType(Column column, String type) {
        if ("TIMESTAMP".equals(type)) {
            column.setType(String.format(Locale.ROOT, "TIMESTAMP(%d)", column.getPrecision()));
        }

        if ("TIMESTAMP_TZ".equals(type)) {
            column.setType(String.format(Locale.ROOT, "TIMESTAMP(%d) WITH TIME ZONE", column.getPrecision()));
        }
    }

    /**
     * Reads primary (P), foreign (R) and unique (U) constraints for the table. The Constraint
     * holder is created on the first returned row, so a table without such constraints keeps a
     * null holder.
     */
    private static void setTableConstraintInfo(Table table, Connection connection, String schemaName) {
        PreparedStatement preparedStatement = null;
        ResultSet rsForZenithTableConstraints = null;
        try {
            preparedStatement = connection.prepareStatement("SELECT " +
                    "CONSTRAINT_TYPE,CONSTRAINT_NAME,TABLE_NAME,CONS_COLS,R_TABLE_NAME,REF_COLS" +
                    " FROM MY_CONSTRAINTS WHERE (CONSTRAINT_TYPE = 'P' or CONSTRAINT_TYPE = 'R'or CONSTRAINT_TYPE = 'U') and TABLE_NAME = ?");
            preparedStatement.setString(1, table.getName());
            rsForZenithTableConstraints = preparedStatement.executeQuery();
            while (rsForZenithTableConstraints.next()) {
                Constraint constraint = table.getConstraints();
                if (null == constraint) {
                    constraint = new Constraint();
                    table.setConstraints(constraint);
                }
                String consType = rsForZenithTableConstraints.getString("CONSTRAINT_TYPE");
                if ("P".equals(consType)) {
                    // setPrimaryKey is called once for each P row returned.
                    constraint.setPrimaryKey(getPrimaryKey(rsForZenithTableConstraints, table, schemaName));
                }
                if ("R".equals(consType)) {
                    constraint.addForeignKey(getForeignKey(rsForZenithTableConstraints, table, schemaName));
                }
                if ("U".equals(consType)) {
                    // A null result marks a single-column unique key on an auto-increment column,
                    // which is not added.
                    UniqueKey uniqueKey = getUniqueKey(rsForZenithTableConstraints, table);
                    if (null != uniqueKey) {
                        constraint.addUniqueKey(uniqueKey);
                    }
                }
            }
        } catch (SQLException e) {
            LOGGER.error("Failed to get primary key info of  {}..{}", schemaName, table.getName(), e);
            ErrorCountHandler.addTableErrorNum();
            ErrorCountHandler.exitDBupsWithError();
        } finally {
            EasyUtil.close(rsForZenithTableConstraints);
            EasyUtil.close(preparedStatement);
        }
    }

    /**
     * CONS_COLS is a comma-separated list that is split and trimmed, so "ID, NAME" gives [ID,
     * NAME]. Each named column found on the table has its primary-key flag set. Names with no
     * matching column flag nothing but stay in the key's column list.
     */
    private static PrimaryKey getPrimaryKey(ResultSet resultSet, Table table, String schemaName)
            throws SQLException {
        PrimaryKey primaryKey = new PrimaryKey();
        primaryKey.setName(resultSet.getString("CONSTRAINT_NAME"));
        List<String> pkCols = EasyUtil.trimArrayElem(Arrays.asList(resultSet.getString("CONS_COLS").split(",")));
        // This is only a warning; the new key is still built and returned.
        if (null != table.getPrimaryKey()) {
            LOGGER.warn("Multiple Primary Keys on {}..{} ", schemaName, table.getName());
        }
        for (String colName : pkCols) {
            if (null != table.getColumn(colName)) {
                table.getColumn(colName).setPrimaryKey(true);
            }
        }
        primaryKey.setPrimaryKeyColumns(pkCols);
        return primaryKey;
    }

    /**
     * The referenced schema is taken to be the schema being loaded. Base columns come from
     * CONS_COLS and referenced columns from REF_COLS; each list is split on commas and trimmed,
     * keeping its listed order.
     */
    private static ForeignKey getForeignKey(ResultSet resultSet, Table table, String schemaName)
            throws SQLException {
        ForeignKey foreignKey = new ForeignKey();
        foreignKey.setRefSchemaName(schemaName);
        foreignKey.setRefSchemaName(schemaName);
        foreignKey.setName(resultSet.getString("CONSTRAINT_NAME"));
        foreignKey.setBaseTableName(table.getName());
        foreignKey.setRefTableName(resultSet.getString("R_TABLE_NAME"));
        List<String> baseCols = EasyUtil.trimArrayElem(Arrays.asList(resultSet.getString("CONS_COLS").split(",")));
        foreignKey.setBaseColumns(baseCols);
        List<String> refCols = EasyUtil.trimArrayElem(Arrays.asList(resultSet.getString("REF_COLS").split(",")));
        foreignKey.setRefColumns(refCols);
        return foreignKey;
    }

    /**
     * Depends on the auto-increment flags set by the column pass. For example, CONS_COLS "ID" on
     * an auto-increment ID returns null, while "ID,CODE" returns a key with both columns.
     */
    private static UniqueKey getUniqueKey(ResultSet resultSet, Table table)
            throws SQLException {
        UniqueKey uniqueKey = new UniqueKey();
        uniqueKey.setName(resultSet.getString("CONSTRAINT_NAME"));
        List<String> ukCols = EasyUtil.trimArrayElem(Arrays.asList(resultSet.getString("CONS_COLS").split(",")));
        if (ukCols.size() == 1 && table.getColumn(ukCols.get(0)).isAutoIncrement()) {
            return null;
        }
        uniqueKey.setColumns(ukCols);
        return uniqueKey;
    }

    /**
     * Reads only indexes with SYS_GENERATE = 0 and adds those not already represented elsewhere.
     * Primary-key indexes are skipped, and so is a unique index whose column list matches a unique
     * key already on the table, so this pass must run after setTableConstraintInfo.
     */
    private static void setTableIndexInfo(Table table, Connection connection, String schemaName) {
        PreparedStatement preparedStatement = null;
        ResultSet rsForZenithTableIndex = null;
        try {
            preparedStatement = connection.prepareStatement(
                    "SELECT INDEX_NAME,IS_PRIMARY,IS_UNIQUE,COLUMNS" +
                            " FROM MY_INDEXES WHERE TABLE_NAME = ? AND SYS_GENERATE=0");
            preparedStatement.setString(1, table.getName());
            rsForZenithTableIndex = preparedStatement.executeQuery();
            Index idxToAdd = null;
            while (rsForZenithTableIndex.next()) {
                //除去主键索引
                if ("Y".equals(rsForZenithTableIndex.getString("IS_PRIMARY"))) {
                    continue;
                }
                //除去已作为唯一键记录的唯一索引
                if ("Y".equals(rsForZenithTableIndex.getString("IS_UNIQUE"))) {
                    List<String> colList = EasyUtil.trimArrayElem(Arrays.asList(
                            rsForZenithTableIndex.getString("COLUMNS").split(",")));
                    // A non-null result means the constraint pass already recorded a unique key
                    // with these columns.
                    UniqueKey uniqueKey = table.getUniqueKey(colList);
                    if (null != uniqueKey) {
                        continue;
                    }
                    idxToAdd = new Index(table.getName(), rsForZenithTableIndex.getString("INDEX_NAME"));
                    idxToAdd.setUnique(true);
                    for (String str : colList) {
                        idxToAdd.addColumn(str.trim());
                    }
                } else {
                    // In this branch IS_UNIQUE is not "Y", so setUnique receives false.
                    idxToAdd = new Index(table.getName(), rsForZenithTableIndex.getString("INDEX_NAME"));
                    idxToAdd.setUnique("Y".equals(rsForZenithTableIndex.getString("IS_UNIQUE")));
                    List<String> colList = EasyUtil.trimArrayElem(Arrays.asList(
                            rsForZenithTableIndex.getString("COLUMNS").split(",")));
                    for (String str : colList) {
                        idxToAdd.addColumn(str.trim());
                    }
                }
                table.addIndex(idxToAdd);
            }
        } catch (SQLException e) {
            LOGGER.error("Failed to get index info of {}..{}", schemaName, table.getName(), e);
            ErrorCountHandler.addTableErrorNum();
            ErrorCountHandler.exitDBupsWithError();
        } finally {
            EasyUtil.close(rsForZenithTableIndex);
            EasyUtil.close(preparedStatement);
        }
    }

    /**
     * Returns a filled Table, or null when the column query yields no rows or when any exception
     * escapes a step. The steps run in order: columns, table comment, constraints, indexes.
     * realTargetSchema is used only in log text and as the foreign keys' referenced schema; every
     * query filters on table name alone.
     */
    public static Table getTableMetaInfo(String realTargetSchema, String tableName, Connection connection) {
        LOGGER.debug("Start loading {}.{} table meta info from DB", realTargetSchema, tableName);
        Table table = new Table(tableName);
        try {
            setTableColumnInfo(table, connection);
            // A table with no columns is treated as absent and yields null. A failed column query
            // may also leave zero columns; setTableColumnInfo counts that error itself.
            if (table.getColumnSeqs().size() == 0) { // table does not exist
                return null;
            }
            // Passing a null column name selects the table-comment query.
            String tblComment = getComment(connection, tableName, null);
            if (null != tblComment) {
                table.setComment(tblComment);
            }
            setTableConstraintInfo(table, connection, realTargetSchema);
            setTableIndexInfo(table, connection, realTargetSchema);
        } catch (Exception e) {
            LOGGER.error("Failed to get remote meta info of {}..{}", realTargetSchema, tableName, e);
            ErrorCountHandler.addTableErrorNum();
            ErrorCountHandler.exitDBupsWithError();
            table = null;
        }
        return table;
    }

    /**
     * A non-null colName queries the column-comment view by table and column name; a null colName
     * queries the table-comment view by table name. If several rows come back the last COMMENTS
     * value wins, and no rows gives null.
     */
    private static String getComment(Connection conn, String tblName, String colName) {
        String resComment = null;
        PreparedStatement preparedStatement = null;
        ResultSet rSet = null;
        try {
            if (null != colName) {
                preparedStatement = conn.prepareStatement
                        ("SELECT COMMENTS FROM MY_COL_COMMENTS WHERE TABLE_NAME = ? and COLUMN_NAME = ?");
                preparedStatement.setString(1, tblName);
                preparedStatement.setString(2, colName);
            } else {
                preparedStatement = conn.prepareStatement("SELECT COMMENTS FROM MY_TAB_COMMENTS WHERE TABLE_NAME = ?");
                preparedStatement.setString(1, tblName);
            }
            rSet = preparedStatement.executeQuery();
            if (null != rSet) {
                while (rSet.next()) {
                    resComment = rSet.getString("COMMENTS");
                }
            }
        } catch (SQLException e) {
            LOGGER.error("Failed to get Comment info of {}.{}", tblName, colName, e);
            ErrorCountHandler.addTableErrorNum();
            ErrorCountHandler.exitDBupsWithError();
            // Returns whatever was read before the failure, which is null if no row was read.
            return resComment;
        } finally {
            EasyUtil.close(rSet);
            EasyUtil.close(preparedStatement);
        }
        return resComment;
    }

    /**
     * A single connection serves every table lookup and is closed at the end. A name that yields
     * null is skipped, so the schema receives only the tables found, added in tableSequence order.
     */
    @Override
    public void load() {
        Connection connection = getConn();
        LOGGER.info("Loading tables from DB...");
        for (String tableName : tableSequence) {
            Table tbl = getTableMetaInfo(dsMeta.getDbName(), tableName, connection);
            if (null != tbl) {
                schema.addTable(tbl);
            }
        }
        // querySchemaEmptyAsNull opens and closes its own connection, separate from the one used
        // for the tables.
        schema.setEmptyAsNull(querySchemaEmptyAsNull());
        LOGGER.info("Finished loading tables from DB!");
        EasyUtil.close(connection);
    }

    /**
     * Returns true only when the configured DB type is "zenith" in any case and a returned
     * EMPTY_STRING_AS_NULL row has VALUE "TRUE" in any case. Any other DB type, no rows, another
     * value or an SQLException gives false, and an SQLException here is only logged, not counted.
     */
    private boolean querySchemaEmptyAsNull() {
        Connection conn = getConn();
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            if ("zenith".equalsIgnoreCase(AppEnv.DB_TYPE)) {
                pstmt = conn.prepareStatement
                        ("SELECT VALUE FROM DV_PARAMETERS WHERE NAME = 'EMPTY_STRING_AS_NULL'");
                resultSet = pstmt.executeQuery();
                if (null != resultSet) {
                    while (resultSet.next()) {
                        if ("TRUE".equalsIgnoreCase(resultSet.getString("VALUE"))) {
                            return true;
                        }
                    }
                }
            }
            return false;
        } catch (SQLException e) {
            LOGGER.error("Failed to get EMPTY_STRING_AS_NULL info. Cause: ", e);
            return false;
        } finally {
            // The finally block also closes the connection this method opened.
            EasyUtil.close(resultSet);
            EasyUtil.close(pstmt);
            EasyUtil.close(conn);
        }
    }

    /**
     * Builds a fresh connection from dsMeta on each call. On a cipher, SQL or driver-class failure
     * it logs, counts the error and calls the exit handler; after that the method returns null.
     */
    private Connection getConn() {
        Connection connection = null;
        try {
            connection = new ConnectionBuilder(dsMeta).build();
        } catch (CipherException | SQLException | ClassNotFoundException e) {
            LOGGER.error("Failed to get connection!", e);
            ErrorCountHandler.addTableErrorNum();
            ErrorCountHandler.exitDBupsWithError();
        }
        return connection;
    }
}
