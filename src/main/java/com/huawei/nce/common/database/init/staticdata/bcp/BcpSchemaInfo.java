package com.huawei.nce.common.database.init.staticdata.bcp;

import com.huawei.nce.common.database.init.common.AppEnv;
import com.huawei.nce.common.database.init.common.ErrorCountHandler;
import com.huawei.nce.common.database.init.common.SchemaTag;
import com.huawei.nce.common.database.init.dict.Index;
import com.huawei.nce.common.database.init.dict.PrimaryKey;
import com.huawei.nce.common.database.init.dict.Schema;
import com.huawei.nce.common.database.init.dict.Table;
import com.huawei.nce.common.database.init.dict.impl.MysqlSchemaLoader;
import com.huawei.nce.common.database.init.dict.impl.ZenithSchemaLoader;
import com.huawei.nce.common.database.init.util.EasyUtil;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Get info about table from SchemaDict
 *
 */
public final class BcpSchemaInfo {

    /**
     * Class logger
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(BcpSchemaInfo.class);

    private BcpSchemaInfo() {
    }

    /**
     * Get meta info of table
     *
     * @param realTargetSchemaName target schema
     * @param tableName table name
     * @param connection database connection
     * @param targetSchema schema target
     * @return meta info table
     */
    public static Table getTable(String realTargetSchemaName, String tableName, Connection connection,
        SchemaTag targetSchema) {
        // Local dict lookup comes first; the remote database is queried only when the dict lacks
        // the schema or the table.
        Schema schema = EasyUtil.getSchema(targetSchema, "target");
        Table tableInstance = null;

        if (schema != null) {
            // By default get table information from local dict
            LOGGER.debug("Get meta info of table {} from local schema dict:{}", tableName, targetSchema.getSchemaName());
            tableInstance = schema.getTable(tableName);
        }

        // local dict not exist
        if (tableInstance == null) {
            LOGGER.debug("Get meta info of table {} from remote database: {}", tableName, realTargetSchemaName);
            // The result can still be null when the table is not found remotely or DB_TYPE is
            // neither mysql nor zenith.
            tableInstance = getTableMetaInfo(realTargetSchemaName, tableName, connection);
        }
        return tableInstance;
    }

    /**
     * Get table meta info
     *
     * @param realTargetSchemaName target schema name
     * @param tableName table name
     * @param connection database connection to query
     * @return meta info table
     */
    private static Table getTableMetaInfo(String realTargetSchemaName, String tableName, Connection connection) {
        Table tableInstance;
        // DB_TYPE is compared case-insensitively, so "MySQL" and "mysql" take the same branch.
        if ("mysql".equals(AppEnv.DB_TYPE.toLowerCase(Locale.ROOT))) {
            tableInstance = MysqlSchemaLoader.getTableMetaInfo(realTargetSchemaName, tableName, connection);
        } else if ("zenith".equals(AppEnv.DB_TYPE.toLowerCase(Locale.ROOT))) {
            tableInstance = ZenithSchemaLoader.getTableMetaInfo(realTargetSchemaName, tableName, connection);
        } else {
            // Unsupported types are counted as bcp errors and yield null rather than throwing.
            LOGGER.error("Not support dbtye {} bcp data import", AppEnv.DB_TYPE);
            ErrorCountHandler.addBcpErrorNum();
            return null;
        }
        return tableInstance;
    }

    /**
     * Get temp table name
     *
     * @param tableName table name
     * @return temp table name
     */
    public static String getTmpTableName(String tableName, boolean isSupportTempTab) {

        String tmpTblName = null;
        if ("mysql".equals(AppEnv.DB_TYPE.toLowerCase(Locale.ROOT))) {
            // Timestamp plus random number keeps names distinct between runs and concurrent
            // imports of the same table. isSupportTempTab is ignored for mysql.
            tmpTblName = ConstBcp.MYSQL_TEMP_TABLE_PREFIX + System.currentTimeMillis() + "_"
                + EasyUtil.getRandomNum() + "_" + tableName;
        } else if ("zenith".equals(AppEnv.DB_TYPE.toLowerCase(Locale.ROOT))) {
            if (isSupportTempTab) {
                tmpTblName = ConstBcp.ZENITH_TEMP_TABLE_PREFIX + System.currentTimeMillis() + "_"
                    + EasyUtil.getRandomNum() + "_" + tableName + ConstBcp.ZENITH_TEMP_TABLE_POSTFIX;
            } else {
                // Without local temp table support a regular table is used, so it must be dropped
                // explicitly after import.
                tmpTblName = "tbl_" + System.currentTimeMillis() + "_"
                    + EasyUtil.getRandomNum() + "_" + tableName + ConstBcp.ZENITH_TEMP_TABLE_POSTFIX;
            }
        } else {
            LOGGER.error("Not support dbtye {} bcp data import", AppEnv.DB_TYPE);
            ErrorCountHandler.addBcpErrorNum();
            return null;
        }
        // Names are capped at 50 characters. For mysql, "dbups_tmp_" (10) + 13-digit millis + "_"
        // already uses 24, leaving 26 for the random number, "_" and the table name. Long table
        // names lose their tail, and for zenith the "_dbups" postfix may be cut off.
        tmpTblName = tmpTblName.length() > 50 ? tmpTblName.substring(0, 50) : tmpTblName ;
        return tmpTblName;

    }

    /**
     * Is local table of service
     *
     * @param targetSchema target schema
     * @param tableName table name
     * @return is local table of service
     */
    public static boolean isLocalTableOfService(SchemaTag targetSchema, String tableName) {
        Schema schema = EasyUtil.getSchema(targetSchema, "target");
        // Returns false when the target schema has no dict, even if the table exists in the
        // database.
        return (null == schema) ? false : schema.getTable(tableName) != null;
    }

    /**
     * Get primaryKey
     *
     * @param table table info
     * @return primaryKey's field
     */
    public static List<String> getPrimaryKey(Table table) {
        List<String> primaryKey = new ArrayList<>();
        // Returns an empty list when the table has no constraints or no primary key.
        if (null != table.getConstraints() && null != table.getConstraints().getPrimaryKey()) {
            PrimaryKey tablePrimaryKey = table.getConstraints().getPrimaryKey();
            primaryKey = tablePrimaryKey.getPrimaryKeyColumns();
        }
        return primaryKey;
    }

    /**
     * Get Unique Index
     *
     * @param table table info
     * @return Unique Index
     */
    public static List<Index> getUniqueIndex(Table table) {
        List<Index> uniqueIndexes = new ArrayList<>();
        // Expects getAllIndexes to be non-null. Returns an empty list when no index is unique.
        List<Index> indexs = new ArrayList<>(table.getAllIndexes());
        for (Index idx : indexs) {
            if (idx.isUnique()) {
                uniqueIndexes.add(idx);
            }
        }
        return uniqueIndexes;
    }

    /**
     * Get auto increment column
     *
     * @param table table info
     * @return auto increment column
     */
    public static String getAutoIncrementColumn(Table table) {
        String autoIncrementColumnName = null;
        final List<String> columnSeqs = table.getColumnSeqs();
        // Only the first auto-increment column in column order is returned, or null if there is
        // none. Every name in getColumnSeqs must resolve through getColumn.
        for (final String str : columnSeqs) {
            if (table.getColumn(str).isAutoIncrement()) {
                autoIncrementColumnName = str;
                break;
            }
        }
        return autoIncrementColumnName;
    }

}
