/*
 * Exports one inventory table to a CSV file and uploads that file as an event to a named dataset,
 * as a Callable run on a worker pool. call opens a pooled database connection and builds the query
 * with generateSql. It then hands the query to DBExportWrapper.exportCSV together with the
 * isMonitor flag that generateSql sets, and sends the file through a dataset file connection.
 * setProperties must first receive a non-empty column list, or call returns 0 without exporting,
 * and setPolicyNames supplies the optional policy name.
 */
package com.huawei.nce.analyzer.inv.odae;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.odaehelper.api.conn.DatasetConnHelper;
import com.huawei.cloudsop.odaehelper.api.conn.file.FileEvent;
import com.huawei.cloudsop.odaehelper.api.conn.file.IFileDatasetConn;
import com.huawei.nce.analyzer.inv.dao.InvAppContextAware;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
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

public class InvSyncTask implements Callable<Integer> {
    private static final OssLog LOGGER = OssLogFactory.getLog(InvSyncTask.class);
    private static final String CONFIG_FILE = DefaultEnvUtil.getAppRoot() + "/etc/" + "custom.properties";
    /**
     * Filled once by the static block below; if the file cannot be read it stays empty, so
     * getProperty returns null and generateSql adds no monitor filter.
     */
    private static final Properties CUSTOM_TABLE = new Properties();

    private static final String TBL_INVENTORY_ = "tbl_inventory_";

    /**
     * Each task writes its CSV here as the table name plus ".csv", so two tasks for the same table
     * would write to the same path.
     */
    private static final String OUTPUT_PATH = DefaultEnvUtil.getAppShareDir() + "/resource/invexport/";

    private final String MISARA_RES_NAME;

    private final String ODAE_DATA_SET_NAME;

    /**
     * Requested column names; the upper-cased form of each becomes one entry of the select list,
     * in this order.
     */
    private String[] properties = new String[0];

    private String[] policyNames = new String[0];

    /**
     * Set by generateSql only when it appends the second bind placeholder, and passed to
     * DBExportWrapper.exportCSV together with that query.
     */
    private boolean isMonitor = false;
    static {
        File file = new File(CONFIG_FILE);
        try (FileInputStream is = new FileInputStream(file)) {
            CUSTOM_TABLE.load(is);
        } catch (IOException e) {
            LOGGER.error("load properties failed : {}", CONFIG_FILE);
        }
    }

    public InvSyncTask(String resName, String dataset) {
        this.MISARA_RES_NAME = resName;
        this.ODAE_DATA_SET_NAME = dataset;
    }

    public void setProperties(String[] properties) {
        this.properties = properties.clone();
    }

    public String[] getPolicyNames() {
        return this.policyNames.clone();
    }

    public void setPolicyNames(String[] policyName) {
        this.policyNames = policyName.clone();
    }

    /**
     * Builds the select statement from the requested columns and the columns the table actually
     * has. A requested column the table has is selected as is, and any other is selected as an
     * empty string literal under that name, so the export keeps the full column set. Example:
     * r3_p1 and r3_p1005 against TBL_INVENTORY_3 holding only R3_P1 give "select R3_P1,'' as
     * R3_P1005 from TBL_INVENTORY_3 where status=?". Returns "" on SQLException, which call treats
     * as fatal.
     */
    public String generateSql(Connection dbcon) {
        ResultSet oRes = null;
        try {
            StringBuilder sql;
            boolean hasIsmonitored = false;
            DatabaseMetaData metaData = dbcon.getMetaData();
            String upperMisaraResName = MISARA_RES_NAME.toUpperCase(Locale.US);
            // The "%" patterns match every schema and every column, so the set collects all column
            // names reported for the upper-cased table name. The lookup below is exact and
            // case-sensitive against the upper-cased property.
            oRes = metaData.getColumns(null, "%", upperMisaraResName, "%");
            Set<String> blackProperty = new HashSet<String>();
            while (oRes.next()) {
                blackProperty.add(oRes.getString("COLUMN_NAME"));
            }
            sql = new StringBuilder("select ");
            for (int i = 0; i < properties.length; i++) {
                String property = properties[i];
                String upperProperty = property.toUpperCase(Locale.US);
                // Any requested column whose name contains _P1005 makes the table eligible for the
                // extra filter below.
                if (upperProperty.contains("_P1005")) {
                    hasIsmonitored = true;
                }
                if (!blackProperty.contains(upperProperty)) {
                    sql.append("'' as ").append(upperProperty);
                } else {
                    sql.append(upperProperty);
                }
                // Commas go only between entries; call never reaches here with an empty array
                // because it returns first.
                if (i < properties.length - 1) {
                    sql.append(',');
                }
            }
            sql.append(" from ").append(upperMisaraResName).append(" where status=?");
            String tableList = CUSTOM_TABLE.getProperty("configTable");
            if(tableList != null && !tableList.isEmpty()) {
                List<String> customList = Arrays.asList(CUSTOM_TABLE.getProperty("configTable").split(","));
                // The extra filter needs all three conditions: a _P1005 column was requested, the
                // untrimmed table name is listed in the comma-separated configTable value, and the
                // name starts with tbl_inventory_. Example: tbl_inventory_3 appends " and
                // R3_P1005=?" and sets isMonitor.
                if (hasIsmonitored && customList.contains(MISARA_RES_NAME) && MISARA_RES_NAME.trim().startsWith(TBL_INVENTORY_)) {
                    String resNum = MISARA_RES_NAME.substring(TBL_INVENTORY_.length());
                    // For the number 2080 the filter is left out when isNetstream returns true, so
                    // only the status condition remains.
                    if (!(StringUtils.equals("2080", resNum) && isNetstream())) {
                        String monitorProperty = "R" + resNum + "_P1005";
                        sql.append(" and ").append(monitorProperty).append("=?");
                        isMonitor = true;
                    }
                }
            }
            LOGGER.warn("[BigDataInvSync] query sql is: {}", sql);
            return sql.toString();
        } catch (SQLException e) {
            LOGGER.error("generateSql Exception");
            return "";
        } finally {
            closeResource(oRes);
        }
    }

    /**
     * 导出资源数据并上传到ODAE数据集，失败时最多重试5次
     * @return Integer 同步任务执行结果，0 无需上传或上传成功，-1 失败，其他为上传返回的状态码
     */
    @Override
    public Integer call() {
        // An empty column list means there is nothing to export, and it is reported as success.
        if(properties.length <= 0) {
            LOGGER.warn("[BigDataInvSync] properties is empty, no need to upload resTypd:[{}], odaedataset:[{}]", MISARA_RES_NAME, ODAE_DATA_SET_NAME);
            return 0;
        }
        LOGGER.warn("[BigDataInvSync] (0/4)start to upload inv to odae,resType:[{}], odaedataset:[{}]", MISARA_RES_NAME, ODAE_DATA_SET_NAME);
        String filePath = OUTPUT_PATH + this.MISARA_RES_NAME + ".csv";
        Connection dbcon = null;
        int trytime = 0;
        // Up to five attempts. Only an exception inside the try starts another attempt; an empty
        // query returns -1 at once, and any upload state, zero or not, is returned at once. The
        // returns sit inside try, so finally still closes the connection and sleeps 5 seconds
        // before the method returns. Example: five failing attempts spend at least 25 seconds
        // sleeping before returning -1.
        do {
            ++trytime;
            try {
                LOGGER.warn("[BigDataInvSync] (1/4)try to get database connection");
                // Each attempt gets a fresh connection; finally closes it and nulls the variable
                // so the next attempt cannot reach a closed one.
                dbcon = InvAppContextAware.getMysqlProxy().getConnection();
                String sqlstr = this.generateSql(dbcon);
                if (sqlstr.isEmpty()) {
                    LOGGER.error("[BigDataInvSync] failed to Generate sql, Sqlstr is null ");
                    return -1;
                }
                LOGGER.warn("[BigDataInvSync] (2/4)start load data from database by sql:[{}]", sqlstr);
                // Writes the whole CSV before any upload starts; an exception here ends the
                // attempt and leads to a retry.
                DBExportWrapper.exportCSV(dbcon, sqlstr, filePath, isMonitor);

                LOGGER.warn("[BigDataInvSync] (3/4)start upload file[{}] to odae dataset[{}]", filePath, ODAE_DATA_SET_NAME);

                Map<String, Object> parms = new HashMap<>();
                DatasetConnHelper helper = DatasetConnHelper.getInstance();
                IFileDatasetConn fileDataSetConn = null;

                fileDataSetConn = helper.createFileConn(ODAE_DATA_SET_NAME, parms);
                // Only the first policy name is sent, and a null or empty array sends an empty
                // string.
                String policyName = policyNames == null || policyNames.length == 0? "" : policyNames[0];
                FileEvent fileEvent = new FileEvent(filePath, policyName);
                int state = fileDataSetConn.sendEvent(fileEvent, false, false);
                if (state == 0) {
                    LOGGER.warn("[BigDataInvSync] (4/4)upload resource file[{}] success.", filePath);
                    File file = new File(filePath);
                    if(file.exists()) {
                        if(file.isFile()) {
                            LOGGER.warn("[BigDataInvSync] success delete file :{}.", filePath);
                        } else {
                            LOGGER.warn("[BigDataInvSync] {}，not a file", filePath);
                        }
                    } else {
                        LOGGER.warn("[BigDataInvSync] {}，not exists", filePath);
                    }
                } else {
                    LOGGER.error("[BigDataInvSync] (4/4)upload resource file[{}] failed.", filePath);
                }
                return state;
            } catch (Throwable ex) {
                LOGGER.error("[BigDataInvSync] (3.5/4)upload resource file[{}] failed.", filePath, ex);
                LOGGER.error("", ex);
            } finally {
                LOGGER.warn("[BigDataInvSync] finish upload inv to odae,resType:[{}], odaedataset:[{}]", MISARA_RES_NAME, ODAE_DATA_SET_NAME);
                // closeResource ignores null, so this step is harmless when getConnection itself
                // threw.
                closeResource(dbcon);
                dbcon = null;
                try {
                    TimeUnit.SECONDS.sleep(5L);
                } catch (InterruptedException e) {
                    LOGGER.error("[BigDataInvSync] TIMENIT SLEEP 5 SENCOND FILAED:{}", e.getMessage());
                }
            }
        } while (trytime < 5);
        LOGGER.error("[BigDataInvSync] try 5 times upload resource file failed.");
        return -1;
    }

    /**
     * Closes any AutoCloseable; null does nothing, and a close failure is logged rather than
     * thrown, so it can sit in finally blocks without replacing the outcome already chosen.
     */
    public static void closeResource(AutoCloseable oCloseable) {
        if (oCloseable == null) {
            return;
        }
        try {
            oCloseable.close();
        } catch (Exception e) {
            LOGGER.error("[BigDataInvSync] failed to close object", e);
        }
    }

    /**
     * Reads env.properties from disk on every call. An unreadable file gives false; otherwise the
     * result is true only when Analyzer_Scene is non-empty and contains NETSTREAM.
     */
    private boolean isNetstream(){
        String env = DefaultEnvUtil.getAppRoot() + "/envs/env.properties";
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(env)) {
            p.load(in);
        } catch (IOException e) {
            LOGGER.error("[BigDataInvSync] read env.properties error");
            return false;
        }
        String scene = p.getProperty("Analyzer_Scene");
        return !StringUtils.isEmpty(scene) && scene.contains("NETSTREAM");
    }
}
