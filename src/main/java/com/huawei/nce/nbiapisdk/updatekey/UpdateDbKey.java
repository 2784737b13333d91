/*
 * Command-line tool that re-encrypts password values stored in a database table. main takes one
 * JSON argument naming the database, table, name column, value column, the query_condition item
 * names and the update_condition columns. It opens a JDBC connection from the first entry for that
 * database in the JSON file given by the APP_CONF_FILE system property. It then selects matching
 * rows with queryDataBase and executeQuerySql, re-encrypts each non-empty value in updateQueryKey,
 * and writes each row back with updateDataBase. Rows pass between these steps as maps from column
 * name to char array.
 */
package com.huawei.nce.nbiapisdk.updatekey;

import com.alibaba.fastjson.JSONObject;
import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.nbiapisdk.ftp.CipherUtil;
import com.huawei.nce.nbiapisdk.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.apache.commons.io.FileUtils;

/**
 * 类功能描述：Java工具类，用于更新数据库参数值
 *
 */
public final class UpdateDbKey {

    /**
     * 日志打印工具
     */
    private static final Logger LOGGER = Logger.getLogger("UpdateDbKey.class");

    /**
     * 输入的参数个数
     */
    private static final int ONE = 1;

    /**
     * 输入的参数个数
     */
    private static final int TWO = 2;

    /**
     * close dataBase connection failed
     */
    private static final String CLOSE_FAILED = "close dataBase connection failed.";

    /**
     * 数据库名称键
     */
    private static final String DATABASE_NAME = "dataBaseName";

    /**
     * 名称列
     */
    private static final String NAME_COLUMN = "configNameColumn";

    /**
     * 值列
     */
    private static final String VALUE_COLUMN = "configValueColumn";

    /**
     * QUERY_DATABASE_FAIL
     */
    private static final String QUERY_DATABASE_FAIL = "QUERY DATABASE FAIL";

    /**
     * 私有构造器
     */
    private UpdateDbKey() {
    }

    /**
     * 主函数
     *
     * @param args 参数
     */
    public static void main(String[] args) {
        // checkInputJson requires all six keys and restricts every name to word characters. This
        // matters because the table and column names are concatenated into the SQL text rather
        // than bound as parameters.
        if (args.length < ONE || !UpdateKeyUtil.checkInputJson(args[0])) {
            LOGGER.severe("The input parameter does not comply with the requirements.");
            UpdateKeyUtil.exitError();
        }
        JSONObject inputJson = JSONObject.parseObject(args[0]);
        // APP_CONF_FILE is read as a JVM system property, not as an environment variable.
        String appConfFile = System.getProperty("APP_CONF_FILE");
        boolean result = false;
        Connection dbConfig = null;
        List<Map<String, char[]>> encryptValue = null;
        try {
            // Each step feeds the next: the connection, then the selected rows, then the rows left
            // after empty values are dropped. If any step throws, the later steps are skipped and
            // result stays false, so the process exits with status 1.
            dbConfig = setConnectionInfo(inputJson.getString(DATABASE_NAME), appConfFile);
            List<Map<String, char[]>> queryValue = queryDataBase(dbConfig, inputJson);
            encryptValue = updateQueryKey(queryValue, inputJson.getString(VALUE_COLUMN));
            updateDataBase(dbConfig, inputJson, encryptValue);
            result = true;
        } catch (ServiceException e) {
            LOGGER.severe("Failed to execute the SQL statement.");
            LOGGER.severe(e.getMessage());
        } catch (CipherException e) {
            LOGGER.severe("Failed to encrypt or decrypt the password.");
        } catch (IOException e) {
            UpdateKeyUtil.loggerError("Failed to parse the JSON file :" + appConfFile);
            LOGGER.severe("please Check the JVM parameter APP_CONF_FILE.");
        } finally {
            // dbConfig is still null when setConnectionInfo threw before returning.
            if (dbConfig != null) {
                try {
                    dbConfig.close();
                } catch (SQLException e) {
                    LOGGER.warning("Failed to close BasicDataSource.");
                }
            }
            // Every array in each re-encrypted row is zeroed, condition column values included, on
            // success and on failure alike.
            if (encryptValue != null) {
                for (Map<String, char[]> map : encryptValue) {
                    //对密码值清除
                    for (char[] value : map.values()) {
                        StringUtil.clearChars(value);
                    }
                }
            }
        }
        if (result) {
            LOGGER.info("updated db success.");
        } else {
            LOGGER.severe("updated db failed.");
            UpdateKeyUtil.exitError();
        }
    }


    /**
     * 查询dataBase的方法
     *
     * @param conn      数据库连接
     * @param inputJson 输入的json
     * @return 查询结果
     * @throws ServiceException sql语句异常
     */
    public static List<Map<String, char[]>> queryDataBase(Connection conn, JSONObject inputJson)
            throws ServiceException {
        //需要更新的列
        String configValueColumn = inputJson.getString(VALUE_COLUMN);
        //需要查询的配置项名称
        List<String> queryCondition = UpdateKeyUtil.castList(inputJson.get("query_condition"));
        //更新条件
        List<String> updateCondition = UpdateKeyUtil.castList(inputJson.get("update_condition"));
        //查询结果的列
        StringBuilder needSelectColumn = new StringBuilder();
        // The value column comes first, followed by each update_condition column. Each row thus
        // carries both the value to re-encrypt and the values updateDataBase later uses to locate
        // that row.
        needSelectColumn.append(configValueColumn);
        updateCondition.forEach(item -> needSelectColumn.append(',').append(item));
        //查询条件的占位符
        StringBuilder queryItem = new StringBuilder();
        // Adds one '?' per query_condition item, separated by commas; three items give '?,?,?'. An
        // empty list would give '()', but checkInputJson rejects empty lists.
        for (int i = 0; i < queryCondition.size(); i++) {
            queryItem.append('?');
            if (i < queryCondition.size() - 1) {
                queryItem.append(',');
            }
        }
        //查询sql语句
        String dataBaseTable = inputJson.getString(DATABASE_NAME) + "." + inputJson.getString("tableName");
        String configNameColumn = inputJson.getString(NAME_COLUMN);
        // Example: dataBaseName db, tableName t, value column val, name column name,
        // update_condition [id] and two items give 'select val,id from db.t where name in (?,?)'.
        String querySql = "select " + needSelectColumn.toString() + " from "
                + dataBaseTable + " where " + configNameColumn + " in ("
                + queryItem.toString() + ")";

        PreparedStatement stmtQuery = null;
        try {
            stmtQuery = conn.prepareStatement(querySql);
            // JDBC parameters are 1-based, so item i binds to position i + 1.
            for (int i = 0; i < queryCondition.size(); i++) {
                stmtQuery.setString(i + 1, queryCondition.get(i));
            }
        } catch (SQLException e) {
            // If preparing or binding fails, the statement is closed here and a ServiceException
            // is thrown.
            LOGGER.severe(QUERY_DATABASE_FAIL);
            if (stmtQuery != null) {
                try {
                    stmtQuery.close();
                } catch (SQLException ex) {
                    LOGGER.severe("Failed to close the SQL connection.");
                }
            }
            LOGGER.severe(QUERY_DATABASE_FAIL);
            throw new ServiceException(QUERY_DATABASE_FAIL);
        }
        // On success, the statement passes to executeQuerySql, which executes it and closes it.
        return executeQuerySql(stmtQuery, configValueColumn, updateCondition);
    }

    /**
     * 将查询得到的数据库中的value解密再重新加密
     *
     * @param queryValue 查询得到的记录
     * @param configValueColumn 值列名称
     * @return 密码重新加密后的记录
     * @throws CipherException 解密异常
     */
    private static List<Map<String, char[]>> updateQueryKey(List<Map<String, char[]>> queryValue, String configValueColumn) throws CipherException {
        // Rows whose value was NULL or empty in the database arrive as empty arrays and are left
        // out, so they are never updated. The other rows are changed in place, with their value
        // array replaced by the new ciphertext.
        List<Map<String, char[]>> updateValue = new ArrayList<>();
        for (Map<String, char[]> map : queryValue) {
            //密码不为空
            if (map.get(configValueColumn).length != 0) {
                map.put(configValueColumn, UpdateKeyUtil.updateKey(map.get(configValueColumn)));
                updateValue.add(map);
            }
        }
        return updateValue;
    }

    /**
     * 从配置文件读取数据库连接信息
     *
     * @param dbName 数据库名称
     * @param appConfFile 配置文件路径
     * @return Connection
     * @throws CipherException  解密异常
     * @throws IOException      输入输出异常
     * @throws ServiceException 服务层异常
     */
    public static Connection setConnectionInfo(String dbName, String appConfFile) throws CipherException, IOException,
            ServiceException {
        // The configuration file is JSON. The connection entry is the first element of the array
        // under databases.<dbName>, holding accessHost, accessPort, user and an encrypted passwd.
        File file = new File(appConfFile);
        String content = FileUtils.readFileToString(file, "UTF-8");
        // 转化为JSONObject对象
        JSONObject jsonObject = JSONObject.parseObject(content);
        // 获取数据库连接信息
        JSONObject dataBaseJson = (JSONObject) jsonObject.getJSONObject("databases").getJSONArray(dbName).get(0);
        if (dataBaseJson == null) {
            throw new IOException();
        }

        final String zenithDriver = "com.huawei.gauss.jdbc.ZenithDriver";
        String dbAddr = dataBaseJson.getString("accessHost");
        String user = dataBaseJson.getString("user");
        char[] pwd = dataBaseJson.getString("passwd").toCharArray();
        String port = dataBaseJson.getString("accessPort");
        // The URL is the driver prefix followed by host:port. For example, host h1 and port 5432
        // give prefix + 'h1:5432'.
        String dbUrl = "jdbc:zenith:@" + dbAddr + ":" + port;

        Connection conn = null;
        // The stored password is decrypted only as the argument to getConnection. A SQL failure
        // while connecting is reported as ServiceException.
        try {
            // 创建驱动
            Class.forName(zenithDriver);
            // get connect
            conn = DriverManager.getConnection(dbUrl, user, String.valueOf(CipherUtil.decrypt(pwd)));
        } catch (ClassNotFoundException e) {
            LOGGER.severe("The database driver is not found.");
        } catch (SQLException e) {
            LOGGER.severe("Failed to obtain the database connection information.");
            throw new ServiceException(QUERY_DATABASE_FAIL);
        }
        StringUtil.clearChars(pwd);
        return conn;
    }

    /**
     * 执行查询sql语句方法
     *
     * @param stmtQuery        综合查询返回值
     * @param configValue      配置value键
     * @param updateCondition 查询需要得到的配置列键名称
     * @return Map
     * @throws ServiceException sql语句异常
     */
    public static List<Map<String, char[]>> executeQuerySql(PreparedStatement stmtQuery,
                                                            String configValue, List<String> updateCondition)
            throws ServiceException {
        // needColumn has the same order as the select list built in queryDataBase, but values are
        // read back by column name.
        ResultSet rsQuery = null;
        List<String> needColumn = new ArrayList<>();
        needColumn.add(configValue);
        needColumn.addAll(updateCondition);
        List<Map<String, char[]>> returnList = new ArrayList<>();
        try {
            rsQuery = stmtQuery.executeQuery();
            while (rsQuery.next()) {
                Map<String, char[]> queryMap = new HashMap<>();
                for (String columnName : needColumn) {
                    // A SQL NULL is stored as an empty array. updateQueryKey treats that as no
                    // password, and updateDataBase binds it as NULL in the null-safe half of a
                    // condition.
                    if (rsQuery.getString(columnName) != null) {
                        queryMap.put(columnName, rsQuery.getString(columnName).toCharArray());
                    } else {
                        queryMap.put(columnName, new char[0]);
                    }
                }
                returnList.add(queryMap);
            }
        } catch (SQLException e) {
            LOGGER.severe("query dataBase failed.");
            throw new ServiceException(QUERY_DATABASE_FAIL);
        } finally {
            // The result set and the statement are both closed here whether or not the query
            // succeeded, so stmtQuery cannot be reused by the caller.
            try {
                if (rsQuery != null) {
                    rsQuery.close();
                }
            } catch (SQLException e) {
                LOGGER.warning(CLOSE_FAILED);
            }
            try {
                stmtQuery.close();
            } catch (SQLException e) {
                LOGGER.warning(CLOSE_FAILED);
            }
        }
        return returnList;
    }

    /**
     * 更新记录方法
     *
     * @param conn       数据库连接
     * @param inputJson  输入的json
     * @param itemValue 要更新的值和更新条件
     * @throws ServiceException sql语句异常
     */
    public static void updateDataBase(Connection conn, JSONObject inputJson, List<Map<String, char[]>> itemValue)
            throws ServiceException {
        // Builds "update db.t set v =? where (a=? or (? is null and a is null)) and ...". Parameter 1
        // is the new ciphertext, and each condition value takes two parameters from index 2 in
        // update_condition order.
        String dataBaseTable = inputJson.getString(DATABASE_NAME) + "." + inputJson.getString("tableName");
        String configValueColumn = inputJson.getString(VALUE_COLUMN);
        List<String> updateCondition = UpdateKeyUtil.castList(inputJson.get("update_condition"));
        //更新条件的sql预编译语句
        StringBuilder condition = new StringBuilder();
        // Example: update_condition [id, type] gives '(id=? or (? is null and id is null)) and
        // (type=? or (? is null and type is null))'.
        for (int i = 0; i < updateCondition.size(); i++) {
            if (i > 0) {
                condition.append(" and ");
            }
            condition.append('(').append(updateCondition.get(i)).append("=? or (? is null and ")
                    .append(updateCondition.get(i)).append(" is null))");
        }
        String updateSql = "update " + dataBaseTable + " set " + configValueColumn + " =? where "
                + condition.toString();

        PreparedStatement stmtUpdate = null;
        try {
            for (Map<String, char[]> map : itemValue) {
                // Each row is updated by its own executeUpdate. Under JDBC's default auto-commit,
                // rows already updated stay changed if a later row fails.
                stmtUpdate = conn.prepareStatement(updateSql);
                // 设置要更新的加密值
                stmtUpdate.setString(1, String.valueOf(map.get(configValueColumn)));
                // 设置更新条件
                for (int j = 0; j < updateCondition.size(); j++) {
                    // A NULL condition column was read as an empty array, so it binds here as an
                    // empty string and also as NULL for the null-safe branch.
                    char[] conditionValue = map.get(updateCondition.get(j));
                    // Condition j binds to positions 2j+2 and 2j+3: j = 0 to 2 and 3, and j = 1 to
                    // 4 and 5, after the new value at position 1.
                    stmtUpdate.setString(2 * j + 2, String.valueOf(conditionValue));
                    stmtUpdate.setString(2 * j + 3, conditionValue.length == 0 ? null : String.valueOf(conditionValue));
                }
                stmtUpdate.executeUpdate();
            }
        } catch (SQLException e) {
            LOGGER.severe(CLOSE_FAILED);
            throw new ServiceException(QUERY_DATABASE_FAIL);
        } finally {
            try {
                if (stmtUpdate != null) {
                    stmtUpdate.close();
                }
            } catch (SQLException e) {
                LOGGER.warning(CLOSE_FAILED);
            }
        }
    }
}
