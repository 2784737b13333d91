/*
 * Exports the current rows of one inventory table to a CSV file and then overwrites a Carbon
 * dataset with that file. call() registers the resource type with CarbonIncMgr for the whole run
 * and returns 0 at once if no properties are set. Otherwise it names a timestamped file, runs
 * exportInvData (generateSql, then DBExportWrapper.exportCSV), and uploads through
 * overwriteCarbonDataset. generateSql also sets isMonitor, which tells the export whether a second
 * query parameter must be bound. setProperties and setPropertiesType must be called before call(),
 * with types in the same order as the properties, because the upload schema pairs them by index.
 */
package com.huawei.nce.analyzer.inv.odae;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.odaehelper.api.conn.CarbonConnHelper;
import com.huawei.cloudsop.odaehelper.api.conn.carbon.ICarbonDatasetConn;
import com.huawei.cloudsop.odaehelper.api.conn.file.FileEvent;
import com.huawei.cloudsop.odaehelper.api.exception.DatasetNotFoundException;
import com.huawei.cloudsop.odaehelper.api.exception.ServerException;
import com.huawei.cloudsop.odaehelper.plugin.schema.SchemaField;
import com.huawei.cloudsop.odaehelper.plugin.schema.SchemaFieldType;
import com.huawei.nce.analyzer.inv.modelmgr.util.DAOProxyUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

public class CarbonOverwriteTask implements Callable<Integer> {

    private static final OssLog LOGGER = OssLogFactory.getLog(CarbonOverwriteTask.class);

    private static final String CONFIG_FILE =
            DefaultEnvUtil.getAppRoot() + "/etc/custom.properties";

    /**
     * Filled once by the static block from custom.properties. If loading fails it stays empty, so
     * the configTable lookup returns null and no monitor condition is ever added.
     */
    private static final Properties CUSTOM_TABLE = new Properties();

    private static final String TBL_INVENTORY_ = "tbl_inventory_";

    private static final String OUTPUT_PATH =
            DefaultEnvUtil.getAppTmpDir() + "/inrexport/overwrite/";

    /**
     * Maximum number of overwrite attempts; SLEEP_TIME is the pause in seconds after each failed
     * attempt.
     */
    private static final int TRY_TIMES = 5;

    private static final int SLEEP_TIME = 5;

    private final String misaRaResName;

    private final String carbonDatasetName;

    private String[] properties = new String[0];

    private String[] policyNames = new String[0];

    private List<SchemaFieldType> propertiesType;

    /**
     * Set only by generateSql when it appends the monitor condition. exportInvData passes it on so
     * that DBExportWrapper binds the extra parameter.
     */
    private boolean isMonitor;

    /**
     * Row count returned by the export, used only in the upload log lines.
     */
    private int dataSize;

    static {
        File file = new File(CONFIG_FILE);

        try (InputStream is = Files.newInputStream(Paths.get(file.getCanonicalPath()))) {
            CUSTOM_TABLE.load(is);
        } catch (IOException e) {
            LOGGER.error("load properties failed : {}", CONFIG_FILE);
        }
    }

    public CarbonOverwriteTask(String resName, String carbonDataset) {
        this.misaRaResName = resName;
        this.carbonDatasetName = carbonDataset;
    }

    public void setProperties(String[] properties) {
        this.properties = properties.clone();
    }

    public String[] getPolicyNames() {
        return policyNames.clone();
    }

    public void setPolicyNames(String[] policyName) {
        this.policyNames = policyName.clone();
    }

    /**
     * 拼接全量同步文件的查询语句
     */
    public String generateSql(Connection dbcon) {
        ResultSet oRes = null;
        try {
            boolean hasIsmonitored = false;
            DatabaseMetaData metaData = dbcon.getMetaData();
            String upperMisaraResName = misaRaResName.toUpperCase(Locale.ENGLISH);
            // Collects the table's actual column names from JDBC metadata, using the upper-cased
            // table name and any schema ("%"), so that missing properties can be detected below.
            oRes = metaData.getColumns(null, "%", upperMisaraResName, "%");
            Set<String> blackProperty = new HashSet<>();
            while (oRes.next()) {
                blackProperty.add(oRes.getString("COLUMN_NAME"));
            }

            StringBuilder sql = new StringBuilder("select ");
            for (int i = 0; i < properties.length; i++) {
                String property = properties[i];
                // Comparison uses the upper-cased name. A property absent from the table becomes
                // an empty literal, so the select still has one column per property in the same
                // order as the schema. Example: properties {"r1_a","r1_b"} where only R1_A exists
                // gives "select R1_A,'' as R1_B from T where status=?".
                String upperProperty = property.toUpperCase(Locale.ENGLISH);
                // Any property containing "_P1005" marks that the export includes a monitored-flag
                // column; the flag only matters for the configTable check below.
                if (upperProperty.contains("_P1005")) {
                    hasIsmonitored = true;
                }
                // 判断黑名单
                if (!blackProperty.contains(upperProperty)) {
                    // 字段在数据库找不到对应字段, 返回空字符串
                    sql.append("'' as ").append(upperProperty);
                } else {
                    sql.append(upperProperty);
                }
                // Adds a comma between items only, never after the last one.
                if (i < properties.length - 1) {
                    sql.append(',');
                }
            }
            // The status placeholder is always parameter 1, which exportCSV binds to 0.
            sql.append(" from ").append(upperMisaraResName)
                    .append(" where status=?");
            // 如果config 配置了 TBL_INVENTORY 资源就需要查询是否被监控
            String tableList = CUSTOM_TABLE.getProperty("configTable");
            if (tableList != null && !tableList.isEmpty()) {
                List<String> customList =
                        Arrays.asList(CUSTOM_TABLE.getProperty("configTable").split(","));
                // All three must hold: a _P1005 column was selected, the exact resource name
                // appears in the comma-separated configTable list, and the trimmed name starts
                // with "tbl_inventory_".
                if (hasIsmonitored && customList.contains(misaRaResName)
                        && misaRaResName.trim().startsWith(TBL_INVENTORY_)) {
                    // Example: "tbl_inventory_123" gives resNum "123" and the condition "and
                    // R123_P1005=?", which exportCSV binds to 1. Resource "2080" is skipped when
                    // the scene is NETSTREAM.
                    String resNum = misaRaResName.substring(TBL_INVENTORY_.length());
                    if (!(StringUtils.equals(resNum, "2080") && isNetstream())) {
                        String monitorProperty = 'R' + resNum + "_P1005";
                        sql.append(" and ").append(monitorProperty).append("=?");
                        isMonitor = true;
                    }
                }
            }
            LOGGER.warn("[BigData_overwrite] query sql is: {}", sql);
            return sql.toString();
        } catch (SQLException e) {
            LOGGER.error("generateSql Exception");
            // An empty string is the failure signal; exportInvData checks for it and aborts. The
            // finally block below closes the metadata ResultSet in both cases.
            return "";
        } finally {
            closeResource(oRes);
        }
    }

    /**
     * 全量同步入口方法
     */
    @Override
    public Integer call() {
        // Registration is undone in the outer finally, so it is removed on every exit, including
        // the early return 0, the -1 returns and uncaught exceptions.
        CarbonIncMgr.INSTANCE.addFullSyncMap(misaRaResName);
        try {
            if (properties.length <= 0) {
                LOGGER.warn(
                        "[BigData_overwrite] properties is empty, cancel upload resType:[{}], carbon dataset:[{}]",
                        misaRaResName, carbonDatasetName);
                return 0;
            }
            LOGGER.info(
                    "[BigData_overwrite] start to upload inv to carbon, resType:[{}], carbon dataset:[{}]",
                    misaRaResName, carbonDatasetName);
            // Millisecond timestamp, so each run writes its own file named
            // <dataset>_overwrite_<yyyyMMddHHmmssSSS>.csv.
            String curTime = LocalDateTime.now()
                    .format(DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS"));
            String filePath = OUTPUT_PATH + carbonDatasetName + "_overwrite_" + curTime + ".csv";
            // An export failure returns -1 before any Carbon connection is opened.
            if (!exportInvData(filePath)) {
                return -1;
            }
            ICarbonDatasetConn carbonDatasetConn = null;
            try {
                LOGGER.warn("[BigData_overwrite] (2/4) start to get carbon conn");
                carbonDatasetConn = CarbonConnHelper
                        .createCarbonConn(carbonDatasetName, new HashMap<>());
                // describe how to interpret the csv file.
                Map<ICarbonDatasetConn.SupportConfigKey, Object> configMap = new HashMap<>();
                configMap.put(ICarbonDatasetConn.SupportConfigKey.FORMAT, "csv");
                // The field named here matches DBExportWrapper's TIME_COLUMN, whose value is
                // replaced by the export time in every row.
                configMap.put(ICarbonDatasetConn.SupportConfigKey.OPT_FILED_FIELD, "update_time");
                configMap.put(ICarbonDatasetConn.SupportConfigKey.OVER_WRITE_USE_DUP, "false");
                // Define a schema for the dataset: the columns it has and the type of
                // each column.
                SchemaField[] schemas = new SchemaField[properties.length];
                // propertiesType must have at least as many entries as properties; otherwise
                // get(i) throws, and only the CarbonIncMgr cleanup runs.
                for (int i = 0; i < properties.length; i++) {
                    schemas[i] = new SchemaField(properties[i], propertiesType.get(i),
                            new HashMap<>());
                }
                // Call the overwrite interface to overwrite data of file to carbon dataset.

                LOGGER.warn("[BigData_overwrite] (3/4) start upload file[{}] to carbon dataset[{}]", filePath,
                        carbonDatasetName);
                // The state returned by overwrite becomes the task result, with 0 meaning success.
                return overwriteCarbonDataset(carbonDatasetConn, configMap, filePath, schemas);
            } catch (ServerException | DatasetNotFoundException e) {
                LOGGER.error("[BigData_overwrite] Failed to create Carbon conn");
                return -1;
            } finally {
                // A close failure is only logged and does not change the returned result.
                try {
                    if (carbonDatasetConn != null) {
                        carbonDatasetConn.close();
                    }
                } catch (ServerException e) {
                    LOGGER.error("[BigData_overwrite] Failed to close carbon dataset conn");
                }
            }
        } finally {
            CarbonIncMgr.INSTANCE.removeFullSyncMap(misaRaResName);
        }

    }

    private boolean exportInvData(String filePath) {
        LOGGER.warn("[BigData_overwrite] (0/4) try to get database connection");
        try (Connection dbcon = DAOProxyUtil.getInstance().getConnection()) {
            String sql = generateSql(dbcon);
            if (sql.isEmpty()) {
                LOGGER.error("[BigData_overwrite] failed to Generate sql, Sql str is null");
                return false;
            }
            LOGGER.warn("[BigData_overwrite] (1/4)start load data from database by sql:[{}]", sql);
            // The returned row count is stored for the upload log lines. isMonitor must already
            // reflect the SQL just generated, because it decides whether parameter 2 is bound.
            dataSize = DBExportWrapper.exportCSV(dbcon, sql, filePath, isMonitor);
            return true;
        } catch (SQLException e) {
            LOGGER.error("[BigData_overwrite] Failed to export to inv data to csv");
            return false;
        }
    }

    /**
     * Accepts null, and logs close failures instead of throwing so the finally block in
     * generateSql cannot throw.
     */
    public static void closeResource(ResultSet oCloseable) {
        if (oCloseable == null) {
            return;
        }

        try {
            oCloseable.close();
        } catch (SQLException e) {
            LOGGER.error("[BigData_overwrite] failed to close object", e);
        }
    }

    /**
     * Reads env.properties on each call. It returns false if the file can't be read or
     * Analyzer_Scene is empty, and true only when the scene contains "NETSTREAM" (case-sensitive).
     */
    private boolean isNetstream() {
        String env = DefaultEnvUtil.getAppRoot() + "/envs/env.properties";
        Properties p = new Properties();
        try (InputStream in = Files.newInputStream(Paths.get(env))) {
            p.load(in);
        } catch (IOException e) {
            LOGGER.error("[BigData_overwrite] read env.properties error");
            return false;
        }
        String scene = p.getProperty("Analyzer_Scene");
        return !StringUtils.isEmpty(scene) && scene.contains("NETSTREAM");
    }

    /**
     * A non-zero state is returned at once without retrying; only thrown errors are retried.
     * Trace: attempt 1 throws, logs 4 remaining, sleeps 5 s and loops; attempt 5 throws, logs 0
     * remaining, sleeps, breaks, and the method returns -1.
     */
    private int overwriteCarbonDataset(ICarbonDatasetConn carbonDatasetConn,
            Map<ICarbonDatasetConn.SupportConfigKey, Object> configMap,
            String filePath, SchemaField[] schemas) {
        int tryTimes = 0;
        while (true) {
            ++tryTimes;
            try {
                long beginTime = System.nanoTime();
                int state = carbonDatasetConn.overwrite(schemas, new FileEvent(filePath), configMap);
                // Elapsed seconds, truncated, so a 1.9 s upload logs as 1.
                long useTime = TimeUnit.NANOSECONDS.toSeconds(System.nanoTime() - beginTime);
                if (state == 0) {
                    LOGGER.warn(
                            "[BigData_overwrite] (4/4)upload file[{}] to carbon {} success. " +
                                    "size: {}, use time(s): {}",
                            filePath, carbonDatasetName, dataSize, useTime);
                } else {
                    LOGGER.error(
                            "[BigData_overwrite] (3.5/4)upload file[{}] to carbon {} failed. " +
                                    "size: {}, use time(s): {}",
                            filePath, carbonDatasetName, dataSize, useTime);
                }
                return state;
            } catch (Throwable ex) {
                int times = TRY_TIMES - tryTimes;
                LOGGER.error(
                        "[BigData_overwrite] (3.5/4) upload resource file[{}] failed, remaining retry " +
                                "times: {}.",
                        filePath, times);
                LOGGER.error("", ex);
                try {
                    TimeUnit.SECONDS.sleep(SLEEP_TIME);
                } catch (InterruptedException e) {
                    // An interrupted sleep is only logged; the retry count still decides whether
                    // to loop again.
                    LOGGER.error("[BigData_overwrite] sleep is interrupted");
                }
                if (tryTimes >= TRY_TIMES) {
                    LOGGER.error(
                            "[BigData_overwrite] try {} times to upload resource file but failed.",
                            TRY_TIMES);
                    break;
                }
            }
        }
        return -1;
    }

    public void setPropertiesType(List<SchemaFieldType> propertiesType) {
        // Stores the caller's list itself. Its order must match the array passed to setProperties.
        this.propertiesType = propertiesType;
    }
}
