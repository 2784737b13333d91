/*
 * Maintains the upgrade change-log table tbl_dbchangelog_dbups. It checks that the table exists,
 * creates it, writes rows to it and reads back the names of executed files. Each public method
 * turns a SchemaInfo into a data-source id, looks up its DataSourceMeta entries in
 * DataSourceConfig, and opens a fresh connection for every statement, closing it in a finally
 * block. The existence check and reads use only the first configured data source, while creation
 * and updates run on each one in list order. Failures come back as false, except query failures,
 * which are thrown.
 */
package com.huawei.nce.common.database.init.version;

import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.nce.common.database.init.common.ConnectionBuilder;
import com.huawei.nce.common.database.init.common.DataSourceConfig;
import com.huawei.nce.common.database.init.common.DataSourceMeta;
import com.huawei.nce.common.database.init.util.EasyUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class VersionSqlUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(VersionSqlUtils.class);

    /** 升级表名是大小写都有 **/
    private static final String IS_EXISTS_CHANGELOG_TBL_SQL = "SELECT * FROM MY_TABLES WHERE TABLE_NAME='tbl_dbchangelog_dbups' OR TABLE_NAME='TBL_DBCHANGELOG_DBUPS'";

    /**
     * Because of "if not exists", the statement can run again on a data source that already holds
     * the table without error; rows are keyed by the pair task_id and execute_id.
     */
    private static final String CHANGELOG_TBL_DEFINE_SQL =
            "create table if not exists tbl_dbchangelog_dbups(task_id binary(16) not null,execute_id int not null,"
                    + "service_name varchar(100) not null,service_version varchar(50) not null,"
                    + "module_name varchar(100) not null default '--',module_version varchar(100) not null,"
                    + "schema_name varchar(100) not null,type varchar(20) not null,"
                    + "file_name varchar(100) not null,file_type varchar(20) not null,file_hash_value varchar(256) null,"
                    + "branch_version varchar(50) null,schema_version int null,changeset_comment varchar(100) null,"
                    + "execute_result tinyint null,execute_info text null,start_time datetime null,end_time datetime null,"
                    + "create_time datetime null,primary key(task_id,execute_id))";

    /**
     * The four placeholders are service_name, module_name, type and execute_result, in that order;
     * queryChangeLogTab binds each as a string and reads back only file_name.
     */
    public static final String QUERY_CHANGELOG_SQL =
            "SELECT file_name FROM tbl_dbchangelog_dbups WHERE service_name=? AND module_name=? AND type=? "
            + "AND execute_result=?";

    /**
     * Nineteen placeholders match the listed columns one to one, so when used with
     * updateChangeLogTab the params list must hold nineteen strings in this column order.
     */
    public static final String INSERT_CHANGELOG_SQL =
            "INSERT INTO tbl_dbchangelog_dbups(task_id, execute_id, service_name, service_version, "
            + "module_name, module_version, schema_name, type, file_name, file_type, file_hash_value, "
            + "branch_version, schema_version, changeset_comment, execute_result, execute_info, "
            + "start_time, end_time, create_time)"
            + "VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

    /**
     * All members are static, so no instance is ever made.
     */
    private VersionSqlUtils() {
    }

    /**
     * 检查升级表是否存在
     *
     * @param schemaInfo
     *            升级schema信息
     * @return 升级表是否存在
     */
    public static boolean isExistChangeLogTbl(final SchemaInfo schemaInfo) {
        // Only the first configured data source is checked, even when several are set up for this
        // schema.
        DataSourceMeta dsMeta = getDataSourceMeta(schemaInfo);
        Connection conn = null;
        PreparedStatement pStat = null;
        ResultSet resultSet = null;
        try {
            conn = new ConnectionBuilder(dsMeta).build();
            pStat = conn.prepareStatement(IS_EXISTS_CHANGELOG_TBL_SQL);
            resultSet = pStat.executeQuery();
            // Any row at all, under either spelling of the name, counts as the table existing; an
            // empty result means it is absent.
            if (!resultSet.next()) {
                return false;
            }
        } catch (ClassNotFoundException | CipherException | SQLException exp) {
            LOGGER.error("Execute check log table exists sql {} failed."
                    + "Cause: {}", IS_EXISTS_CHANGELOG_TBL_SQL, exp.getMessage());
            // A connection or SQL failure also yields false, the same answer as a missing table.
            return false;
        } finally {
            // These are closed in the reverse order of opening; any of them may still be null if
            // an earlier step threw.
            EasyUtil.close(resultSet);
            EasyUtil.close(pStat);
            EasyUtil.close(conn);
        }

        return true;
    }

    /**
     * 创建版本升级表
     *
     * @param schemaInfo
     *            升级schema信息
     * @return 是否创建成功
     */
    public static boolean createChangeLogTbl(final SchemaInfo schemaInfo) {
        // A null list means no data source is configured; the loop is then skipped and true is
        // returned.
        List<DataSourceMeta> dsMetas = getDataSourceMetaList(schemaInfo);
        try {
            if (null != dsMetas) {
                for (DataSourceMeta dsMeta : dsMetas) {
                    // The first failing data source ends the loop; tables already created on
                    // earlier data sources stay in place.
                    execUpdate(dsMeta, CHANGELOG_TBL_DEFINE_SQL);
                }
            }
        } catch (ClassNotFoundException | CipherException | SQLException exp) {
            LOGGER.error("Execute create log table sql {} failed.Cause: {}",
                    CHANGELOG_TBL_DEFINE_SQL, exp.getMessage());
            return false;
        }
        return true;
    }

    /**
     * 更新版本升级表
     *
     * @param schemaInfo
     *            升级schema信息
     * @param sql
     *            更新SQL
     * @param params
     *            参数
     * @return 更新是否成功
     */
    public static boolean updateChangeLogTab(final SchemaInfo schemaInfo, final String sql, final List<String> params) {
        List<DataSourceMeta> dsMetas = getDataSourceMetaList(schemaInfo);
        try {
            if (null != dsMetas) {
                for (DataSourceMeta dsMeta : dsMetas) {
                    // Every data source gets the same statement and params; the first exception
                    // stops the loop, leaving earlier data sources updated and later ones
                    // untouched, and the method returns false.
                    doUpdateChangeLogTab(dsMeta, sql, params);
                }
            }
        } catch (SQLException | ClassNotFoundException | CipherException exp) {
            LOGGER.error("Execute update log table sql {} failed.Cause: {}", sql, exp.getMessage());
            return false;
        }

        return true;
    }

    /**
     * Opens its own connection and binds every param as a string; exceptions pass up to
     * updateChangeLogTab, which logs them.
     */
    private static void doUpdateChangeLogTab(final DataSourceMeta dsMeta, final String sql,
            final List<String> params) throws SQLException, CipherException, ClassNotFoundException {
        Connection conn = null;
        PreparedStatement pStat = null;
        try {
            conn = new ConnectionBuilder(dsMeta).build();
            pStat = conn.prepareStatement(sql);
            // JDBC indices start at 1, so param i-1 goes to placeholder i; for example, three
            // params fill placeholders 1 to 3. An empty list binds nothing, which suits SQL with
            // no placeholders.
            for (int i = 1; i <= params.size(); ++i) {
                pStat.setString(i, params.get(i - 1));
            }

            pStat.executeUpdate();
        } finally {
            EasyUtil.close(pStat);
            EasyUtil.close(conn);
        }
    }

    /**
     * 查询升级表
     *
     * @param schemaInfo
     *            升级schema信息
     * @param sql
     *            查询SQL
     * @param params
     *            参数
     * @return 查询结果
     */
    public static List<String> queryChangeLogTab(final SchemaInfo schemaInfo, final String sql,
            final List<String> params) {
        // Rows are collected in the order the database returns them; a query with no matching rows
        // gives an empty list.
        List<String> resultList = new ArrayList<>();

        DataSourceMeta dsMeta = getDataSourceMeta(schemaInfo);
        Connection conn = null;
        PreparedStatement pStmt = null;
        ResultSet resultSet = null;
        try {
            conn = new ConnectionBuilder(dsMeta).build();
            pStmt = conn.prepareStatement(sql);
            for (int i = 1; i <= params.size(); ++i) {
                pStmt.setString(i, params.get(i - 1));
            }
            resultSet = pStmt.executeQuery();
            while (resultSet.next()) {
                // The SQL must select a column named file_name, since that is the only value read
                // from each row.
                resultList.add(resultSet.getString("file_name"));
            }
        } catch (ClassNotFoundException | CipherException | SQLException exp) {
            LOGGER.error("Execute query log table sql {} failed.Cause: {}", sql, exp.getMessage());
            // Errors are logged and raised, so a failed read is never taken for an empty result.
            throw new IllegalStateException("Execute query log table sql failed.", exp);
        } finally {
            EasyUtil.close(resultSet);
            EasyUtil.close(pStmt);
            EasyUtil.close(conn);
        }

        return resultList;
    }

    private static List<DataSourceMeta> getDataSourceMetaList(final SchemaInfo schemaInfo) {
        String dsID = null;
        // A module name holding the separator builds the id from its first two parts and the
        // schema name, joined with underscores. For example, module "cbb&&&&v2" with schema "app"
        // gives "cbb_v2_app", and any parts after the second are dropped. Otherwise the schema
        // name alone is the id.
        if(schemaInfo.getModuleName().contains("&&&&")) {
            String[] cbbInfo = schemaInfo.getModuleName().split("&&&&");
            dsID = cbbInfo[0] + "_" + cbbInfo[1] + "_" + schemaInfo.getSchemaName();
        } else {
            dsID = schemaInfo.getSchemaName();
        }

        // The result may be null or empty, and callers only loop over whatever comes back.
        return DataSourceConfig.getConfigMulti(dsID);
    }

    /**
     * Uses the same id rule as getDataSourceMetaList, but keeps only the first entry of the
     * configured list.
     */
    private static DataSourceMeta getDataSourceMeta(final SchemaInfo schemaInfo) {
        String dsID = null;
        if(schemaInfo.getModuleName().contains("&&&&")) {
            String[] cbbInfo = schemaInfo.getModuleName().split("&&&&");
            dsID = cbbInfo[0] + "_" + cbbInfo[1] + "_" + schemaInfo.getSchemaName();
        } else {
            dsID = schemaInfo.getSchemaName();
        }

        List<DataSourceMeta> dsMetaList = DataSourceConfig.getConfigMulti(dsID);
        if (dsMetaList == null || dsMetaList.isEmpty()) {
            LOGGER.error("Not found any datasource meta for schema {}.Please check init_database config.", dsID);
            return null;
        }
        return dsMetaList.get(0);
    }

    /**
     * Runs one statement with no parameters on its own connection, which is closed before
     * returning, and lets exceptions reach createChangeLogTbl.
     */
    private static void execUpdate(final DataSourceMeta dsMeta, final String sql)
            throws ClassNotFoundException, CipherException, SQLException {
        Connection conn = null;
        PreparedStatement pStat = null;
        try {
            conn = new ConnectionBuilder(dsMeta).build();
            pStat = conn.prepareStatement(sql);
            pStat.executeUpdate();
        } finally {
            EasyUtil.close(pStat);
            EasyUtil.close(conn);
        }
    }
}
