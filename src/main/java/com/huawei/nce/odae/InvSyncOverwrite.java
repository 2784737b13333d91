/*
 * Exports monitor-instance inventory rows from the relational database into a CSV file and
 * overwrites an ODAE carbon dataset with that file. run takes MonitorInstanceModule.CARBON_MUTEX
 * and calls handleOverwrite. For each target dataset, handleOverwrite reads the dataset's schema,
 * aggregations and property types into instance fields through syncInit and the setters, then
 * calls overwriteCarbonDataset. That method builds a select from the table's real columns, exports
 * the rows to CSV, and uploads the file through sent2ODAE with retries. restProcessHandle then
 * closes the carbon connection and empties the output directory. Because these fields are shared
 * state rewritten on each pass, calls on one instance must not overlap.
 */
package com.huawei.nce.odae;

import com.huawei.baize.base.io.FileListUtils;
import com.huawei.baize.base.io.FileUtils;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.odaehelper.api.conn.CarbonConnHelper;
import com.huawei.cloudsop.odaehelper.api.conn.carbon.ICarbonDatasetConn;
import com.huawei.cloudsop.odaehelper.api.conn.carbon.ICarbonDatasetConn.SupportConfigKey;
import com.huawei.cloudsop.odaehelper.api.conn.file.FileEvent;
import com.huawei.cloudsop.odaehelper.api.exception.DatasetNotFoundException;
import com.huawei.cloudsop.odaehelper.api.exception.ServerException;
import com.huawei.cloudsop.odaehelper.plugin.schema.SchemaField;
import com.huawei.cloudsop.odaehelper.plugin.schema.SchemaFieldType;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.common.util.SysEnvironment;
import com.misara.cbb.odae.modelinfo.DataSetInfo;
import com.misara.cbb.odae.modelinfo.ODAEDatasetInfoQuery;
import com.misara.srv.monitorinstance.MonitorInstanceModule;
import com.misara.srv.odae.DBExportWrapper;
import com.misara.srv.odae.InvAppContextAware;
import com.misara.srv.odae.MysqlMapperProxy;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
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
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class InvSyncOverwrite implements Runnable {
    private static final OssLog LOGGER = OssLogFactory.getLog(InvSyncOverwrite.class);
    /**
     * Working directory for the exported CSV; restProcessHandle deletes everything inside it after
     * every upload attempt, so nothing else should be kept here.
     */
    private static final String OUTPUT_PATH = SysEnvironment.getVarPath() + File.separator + "pon_instance"
            + File.separator;
    /**
     * sent2ODAE makes exactly this many upload attempts before giving up with -1.
     */
    private static final int TRY_TIMES = 5;
    /**
     * Seconds sent2ODAE waits after an upload throws; a non-zero upload state is retried at once
     * without waiting.
     */
    private static final int SLEEP_TIME = 60;
    private static final String CARBON_TABLE_NAME = "tbl_inv_monitor_instance";
    private static final String CARBON_INVENTORY_INSTANCE = "carbon_inventory_instance_residmap";
    private String misaRaResName;
    private String carbonDatasetName;
    /**
     * Set to handleOverwrite's nanoTime start, so the duration logged in restProcessHandle covers
     * the whole pass, not just one upload.
     */
    private long startTime;
    /**
     * Empty until handleOverwrite copies in the dataset's schema; generateSql and the SchemaField
     * array are both built in this order.
     */
    private String[] properties = new String[]{};
    private String[] policyNames = new String[]{};
    /**
     * Non-zero makes run retry every minute until handleOverwrite returns 0; zero makes a single
     * attempt.
     */
    private Integer startFlag = 0;
    /**
     * Read by index alongside properties, so it must have at least as many entries as properties
     * or get(i) throws while building schemas.
     */
    private List<SchemaFieldType> propertiesType;
    /**
     * Maps source table to dataset. The key becomes misaRaResName, which is both the SQL table
     * and part of the CSV name.
     */
    private Map<String, String> loadAllDataSet() {
        // Holds a single table-to-dataset pair, so each handleOverwrite pass handles exactly one
        // dataset.
        Map<String, String> mapInvDataset = new HashMap(1);
        mapInvDataset.put(CARBON_TABLE_NAME, CARBON_INVENTORY_INSTANCE);
        return mapInvDataset;
    }

    private void syncInit(String resName, String carbonDataset, long time) {
        this.misaRaResName = resName;
        this.carbonDatasetName = carbonDataset;
        this.startTime = time;
    }

    private void setProperties(String[] properties) {
        this.properties = properties.clone();
    }

    private void setPolicyNames(String[] policyName) {
        this.policyNames = policyName.clone();
    }

    private String generateSql(final Connection dbcon) throws SQLException {
        // 表中不存在的字段统一用''占位
        DatabaseMetaData metaData = dbcon.getMetaData();
        // Looks up the table's columns using the upper-cased table name; every returned
        // COLUMN_NAME goes into blackProperty, which therefore holds the columns that actually
        // exist.
        ResultSet columnResult = metaData.getColumns(null, "%", misaRaResName.toUpperCase(Locale.ENGLISH), "%");
        Set<String> blackProperty = new HashSet<>();
        StringBuilder sql = new StringBuilder("select distinct ");
        try {
            while (columnResult.next()) {
                blackProperty.add(columnResult.getString("COLUMN_NAME"));
            }
            LOGGER.warn("Black property: {}", JsonUtil.toJson(blackProperty));
            for (int i = 0; i < properties.length; i++) {
                String property = properties[i];
                // A property matches either as written or upper-cased. For example, "resId"
                // matches a column "resId" or "RESID", but not "resid".
                if (blackProperty.contains(property) || blackProperty.contains(property.toUpperCase(Locale.ENGLISH))) {
                    sql.append(property);
                } else {
                    // A missing column is replaced by an empty-string constant aliased to the
                    // property name, so the CSV keeps one column per schema property in schema
                    // order. For example, properties [a,b] with only a present give "select
                    // distinct a,'' as b from tbl_inv_monitor_instance where resType=90046".
                    sql.append("'' as ").append(property);
                }
                if (i < properties.length - 1) {
                    sql.append(',');
                }
            }
            // Only rows with this resType are selected, and distinct drops rows that repeat across
            // all selected columns.
            sql.append(" from ").append(misaRaResName).append(" where resType=90046");
        } finally {
            // The result set is closed even if building the SQL fails; a close failure is only
            // logged, so the SQL string is still returned.
            try {
                columnResult.close();
            } catch (SQLException e) {
                LOGGER.error("[BigDataSync_overwrite] Fail to close SQL connection", e);
            }
        }
        return sql.toString();
    }

    @Override
    public void run() {
        // The mutex is held through every retry and one-minute sleep, so other code that locks it
        // waits for the whole cycle.
        synchronized (MonitorInstanceModule.CARBON_MUTEX) {
            if (this.startFlag != 0) {
                // The loop exits only when handleOverwrite returns 0 or the sleep is interrupted.
                do {
                    try {
                        // An exception also waits one minute before the next attempt.
                        try {
                            if (0 == handleOverwrite()) {
                                break;
                            }
                        } catch (Throwable e) {
                            LOGGER.warn("InvSyncOverwriteExecuter init failed, wait and retry.", e);
                        }
                        TimeUnit.MINUTES.sleep(1);
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag before leaving the loop, so the executor
                        // thread can still see the interrupt.
                        Thread.currentThread().interrupt();
                        break;
                    }
                } while (true);
            } else {
                // Single attempt: the result is ignored and any exception propagates out of run.
                this.handleOverwrite();
            }
        }
    }

    public Integer handleOverwrite() {
        // Passed into syncInit, this becomes startTime for the elapsed-time log.
        long processBeginTime = System.nanoTime();
        LOGGER.warn("[BigDataSync_overwrite] start load inventory to odae.");
        String carbonDataset;
        Map<String, String> mapResDataset = loadAllDataSet();
        LOGGER.info("[BigDataSync_overwrite] success parse need sync resource size:[{}], details:[{}]",
                mapResDataset.size(), mapResDataset.keySet());
        for (Map.Entry<String, String> entry :
                mapResDataset.entrySet()) {
            carbonDataset = entry.getValue();
            // The returned DataSetInfo is used without a null check.
            DataSetInfo dataSetInfoOverwrite = ODAEDatasetInfoQuery.queryDataset(carbonDataset);
            String[] propertiesOverwrite = dataSetInfoOverwrite.getSchema();
            String[] policyNamesOverwrite = dataSetInfoOverwrite.getAggregations();
            List<SchemaFieldType> propertyTypeList = dataSetInfoOverwrite.getPropertyType();
            if (LOGGER.isWarnEnabled()) {
                LOGGER.warn("[BigDataSync_overwrite] query resource:{} for odaedataset:{}, "
                                + "schema:[{}], policyNames:[{}], property type: [{}]",
                        entry.getKey(), carbonDataset, Arrays.asList(propertiesOverwrite),
                        Arrays.asList(policyNamesOverwrite), propertyTypeList);
            }
            // An empty schema aborts the whole pass with -1, which makes run wait and retry when
            // startFlag is set.
            if (propertiesOverwrite.length > 0) {
                this.syncInit(entry.getKey(), carbonDataset, processBeginTime);
                this.setProperties(propertiesOverwrite);
                this.setPolicyNames(policyNamesOverwrite);
                this.setPropertiesType(propertyTypeList);
            } else {
                LOGGER.warn("[BigDataSync_overwrite] properties is null for odaedatset:[{}] "
                                + "for misaRaResType:[{}_overwrite]", carbonDataset, entry.getKey());
                return -1;
            }
            // A failed dataset stops the pass, so any later entries are skipped.
            if (overwriteCarbonDataset() == -1) {
                return -1;
            }
        }
        return 0;
    }
    /**
     * 返回值说明：
     * 0：数据库中无数据，或upload成功
     * -1：处理失败
     * @return 处理结果
     */
    private Integer overwriteCarbonDataset() {
        LOGGER.warn("[BigDataSync_overwrite] (0/4)start to upload inv to odae, resType:[{}], odaedataset:[{}]",
                misaRaResName, carbonDatasetName);
        LOGGER.warn("[BigDataSync_overwrite] (1/4)try to get database connection");
        MysqlMapperProxy mysqlMapperProxy = InvAppContextAware.getMysqlProxy();
        if (mysqlMapperProxy == null) {
            LOGGER.error("fail to get database connection, mysqlMapperProxy is null");
            return -1;
        }
        ICarbonDatasetConn carbonDatasetConn = null;
        // For example, this gives OUTPUT_PATH + "tbl_inv_monitor_instance_overwrite.csv".
        String filePath = OUTPUT_PATH + misaRaResName + "_overwrite.csv";
        // try-with-resources closes the database connection. The finally block calls
        // restProcessHandle on every return path, including early ones where carbonDatasetConn is
        // still null, so the CSV directory is cleaned even when nothing is uploaded.
        try (Connection dbcon = mysqlMapperProxy.getConnection()) {
            String sqlstr = generateSql(dbcon);
            if (sqlstr.isEmpty()) {
                LOGGER.error("[BigDataSync_overwrite] failed to Generate sql, Sql str is null");
                return -1;
            }
            LOGGER.warn("[BigDataSync_overwrite] (2/4)start load data from database by sql:[{}]", sqlstr);
            // Return codes other than 0 and -1 mean rows were written, and processing goes on to
            // the upload.
            Integer retCode = DBExportWrapper.exportCSV(dbcon, sqlstr, filePath);
            if (retCode == 0) {
                //数据库中数据不存在
                LOGGER.warn("[BigDataSync_overwrite] (4/4)current no data in database");
                return 0;
            } else if (retCode == -1) {
                //数据库中数据转换失败
                LOGGER.warn("[BigDataSync_overwrite] (2.5/4)failed to write To CSV");
                return -1;
            }

            carbonDatasetConn = CarbonConnHelper.createCarbonConn(carbonDatasetName, new HashMap());
            Map<SupportConfigKey, Object> configMap = new HashMap<>();
            configMap.put(SupportConfigKey.FORMAT, "csv");
            configMap.put(SupportConfigKey.OVER_WRITE_USE_DUP, "false");
            // Pairs each property name with the type at the same index in propertiesType.
            SchemaField[] schemas = new SchemaField[properties.length];
            for (int i = 0; i < properties.length; i++) {
                schemas[i] = new SchemaField(properties[i], this.propertiesType.get(i), new HashMap());
            }
            LOGGER.warn("[BigDataSync_overwrite] (3/4)start upload file[{}] to odae dataset[{}]",
                    filePath, carbonDatasetName);
            // sent2ODAE returns only 0 or -1, so the method's result stays in that range.
            retCode = sent2ODAE(carbonDatasetConn, configMap, filePath, schemas);
            return retCode;
        } catch (ServerException | DatasetNotFoundException e) {
            LOGGER.error("[BigDataSync_overwrite] Failed to create Carbon conn");
            return -1;
        } catch (SQLException e) {
            LOGGER.error("[BigDataSync_overwrite] Failed to export to inv data to csv");
            return -1;
        } finally {
            restProcessHandle(carbonDatasetConn);
        }
    }

    private void restProcessHandle(ICarbonDatasetConn carbonDatasetConn) {
        // Measured from handleOverwrite's start, not from the start of this call.
        long useTime = TimeUnit.NANOSECONDS.toSeconds(System.nanoTime() - this.startTime);
        try {
            if (carbonDatasetConn != null) {
                carbonDatasetConn.close();
            }
            // Only the directory's contents are deleted. If the directory does not exist, nothing
            // is removed.
            File deleteFilePath = new File(OUTPUT_PATH);
            if (deleteFilePath.isDirectory()) {
                List<Path> allFiles = FileListUtils.listFiles(Paths.get(OUTPUT_PATH));
                if (allFiles != null) {
                    LOGGER.warn("there are {} in this directory.", allFiles.size());
                }
                FileUtils.deleteRecursiveInDir(Paths.get(OUTPUT_PATH));
                LOGGER.warn("In the end, [Full update] delete file success!");
            }
        } catch (ServerException | IOException e) {
            LOGGER.error("[BigDataSync_overwrite] Failed to close carbon dataset conn");
        }
        LOGGER.info("The all process useTime(s): {}", useTime);

    }

    /**
     * Returns 0 on the first overwrite call that reports state 0, and -1 after TRY_TIMES attempts
     * fail by state or exception.
     */
    private int sent2ODAE(ICarbonDatasetConn carbonDatasetConn, Map<SupportConfigKey, Object> configMap,
                          String filePath, SchemaField[] schemas) {
        int tryTimes = 0;
        do {
            tryTimes++;
            try {
                long beginTime = System.nanoTime();
                // Only the first aggregation name is sent; with no aggregations the FileEvent gets
                // an empty policy name.
                String policyName = (policyNames == null || policyNames.length == 0) ? "" : policyNames[0];
                int state = carbonDatasetConn.overwrite(schemas, new FileEvent(filePath, policyName), configMap);
                long useTime = TimeUnit.NANOSECONDS.toSeconds(System.nanoTime() - beginTime);
                if (state == 0) {
                    if (LOGGER.isWarnEnabled()) {
                        LOGGER.warn("[BigDataSync_overwrite] (4/4)upload resource file["
                                        + "{}] to odaedataset {} success. use time(s): {}",
                                filePath, carbonDatasetName, useTime);
                    }
                    return state;
                } else {
                    if (LOGGER.isErrorEnabled()) {
                        LOGGER.error("[BigDataSync_overwrite] (3.5/4)upload resource file["
                                        + "{}] to odaedataset {} failed. "
                                        + "use time(s): {}, remaining retry times: {}.",
                                filePath, carbonDatasetName, useTime, TRY_TIMES - tryTimes);
                    }
                }
            } catch (Throwable ex) {
                // Attempts left after this one; for example, the second attempt logs 5 - 2 = 3.
                int times = TRY_TIMES - tryTimes;
                LOGGER.error("[BigDataSync_overwrite] (3.5/4) upload resource file[{}] failed,"
                                + " remaining retry times: {}.",
                        filePath, times);
                LOGGER.error("", ex);
                try {
                    TimeUnit.SECONDS.sleep(SLEEP_TIME);
                } catch (InterruptedException e) {
                    // The interrupt is logged and the loop goes on to the next attempt.
                    LOGGER.error("[BigDataSync_overwrite] sleep is interrupted");
                }
            }
        } while (tryTimes < TRY_TIMES);
        LOGGER.error("[BigDataSync_overwrite] try {} times to upload resource file but failed.", TRY_TIMES);
        return -1;
    }

    /**
     * Must be called before run starts to choose between the retrying path and the single-attempt
     * path.
     */
    public void setStartFlag(Integer startFlag) {
        this.startFlag = startFlag;
    }

    public void setPropertiesType(List<SchemaFieldType> propertiesType) {
        this.propertiesType = propertiesType;
    }
}
