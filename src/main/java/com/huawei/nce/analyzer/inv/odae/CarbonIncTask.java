/*
 * Pulls changed-data messages from CarbonIncMgr in an endless worker loop and applies each
 * message's upsert and delete CSV files to its carbon dataset. run polls getData, sleeping when
 * nothing is queued, and passes each message through startIncSync to updateCarbonDateset.
 * updateCarbonDateset opens one dataset connection, uses it for the upsert pass and then the
 * delete pass of executeUpdate, and closes it afterwards. If the dataset has never been fully
 * loaded, or a file still fails after its retries, the resource id goes to CarbonOverwriteMgr.sync
 * so that a full overwrite replaces the incremental update.
 */
package com.huawei.nce.analyzer.inv.odae;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.odaehelper.api.conn.CarbonConnHelper;
import com.huawei.cloudsop.odaehelper.api.conn.carbon.CarbonTblMetaData;
import com.huawei.cloudsop.odaehelper.api.conn.carbon.ClosableIterator;
import com.huawei.cloudsop.odaehelper.api.conn.carbon.ICarbonDatasetConn;
import com.huawei.cloudsop.odaehelper.api.conn.carbon.RecordEvent;
import com.huawei.cloudsop.odaehelper.api.exception.DatasetNotFoundException;
import com.huawei.cloudsop.odaehelper.api.exception.ServerException;
import com.huawei.cloudsop.odaehelper.plugin.schema.SchemaField;
import com.huawei.cloudsop.odaehelper.plugin.schema.SchemaFieldType;
import com.huawei.nce.analyzer.inv.model.ChangedMessage;
import com.huawei.nce.analyzer.inv.model.DataSetInfo;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;

/**
 * 将增量变化消息同步到carbon
 */
public class CarbonIncTask implements Runnable {
    private static final Logger LOGGER = OssLogFactory.getLogger(CarbonIncTask.class);

    /**
     * Seconds run waits before polling again when CarbonIncMgr returns no message.
     */
    private static final int LONG_SLEEP = 25;

    /**
     * Total upload attempts per file in executeUpdate, counting the first one.
     */
    private static final int MAX_RETRY = 3;

    /**
     * Seconds executeUpdate waits after an attempt that threw.
     */
    private static final int SLEEP_TIME = 5;

    private static final String INC_SYNC_THREAD_NAME = "bigdata-inc-sync-thread-";

    private final CarbonIncMgr carbonIncMgr = CarbonIncMgr.INSTANCE;

    /**
     * Appended to INC_SYNC_THREAD_NAME, giving a thread name like bigdata-inc-sync-thread-0 when
     * threadNum is 0.
     */
    private final int threadNum;

    public CarbonIncTask(int threadNum) {
        this.threadNum = threadNum;
    }

    @Override
    public void run() {
        Thread.currentThread().setName(INC_SYNC_THREAD_NAME + threadNum);
        LOGGER.warn("ready to handle inc data to carbon");
        // The loop never exits: every Throwable, including an interrupt during the sleep, is
        // logged and polling continues.
        while (true) {
            ChangedMessage data = null;
            try {
                data = carbonIncMgr.getData();
                if (data != null) {
                    LOGGER.info("handle msg start: [{}]", data);
                    startIncSync(data);
                    LOGGER.info("handle msg end");
                } else {
                    TimeUnit.SECONDS.sleep(LONG_SLEEP);
                }
            } catch (Throwable e) {
                LOGGER.error("handle msg exception:{}", e);
            } finally {
                // Runs for every non-null message, whether handling finished or threw, so
                // removeIncSyncMap is called with the table name before the next poll.
                if (data != null) {
                    carbonIncMgr.removeIncSyncMap(data.getTableName());
                }
            }

        }
    }

    private void startIncSync(ChangedMessage message) {
        // A message is handled if at least one of its two file paths is non-empty; a null message
        // is only logged.
        if (null == message || (StringUtils.isEmpty(message.getUpsertFilePath())
            && StringUtils.isEmpty(message.getDeleteFilePath()))) {
            LOGGER.error("Changed message is empty! Do not need to sync");
        } else {
            updateCarbonDateset(message);
        }
    }

    private void updateCarbonDateset(ChangedMessage message) {
        ICarbonDatasetConn carbonDatasetConn = null;
        String carbonDataset = message.getCarbonDataset();
        boolean updateSuccess = false;
        try {
            LOGGER.warn("(1/3) start to get carbon conn");
            // This one connection serves both the upsert and the delete pass, and the finally
            // block closes it, including after the early return below.
            carbonDatasetConn = CarbonConnHelper.createCarbonConn(carbonDataset, new HashMap<>());
            CarbonTblMetaData metaData = carbonDatasetConn.getCarbonTblMetaData();
            if (metaData.getNumberIndex() == 0) {
                // 尚未进行过全量同步，触发全量同步
                LOGGER.error("(3/3) HDFS has not been overwrite. will overwrite dataset {}", carbonDataset);
                CarbonOverwriteMgr.INSTANCE.sync(Collections.singletonList(message.getResId()));
                return;
            }
            // Because of the &&, the delete file is sent only after the upsert succeeded; an empty
            // path counts as success, so a message with only a delete file goes straight to the
            // delete pass.
            updateSuccess = this.executeUpdate(message.getDataSetInfo(), message.getUpsertFilePath(),
                carbonDataset, carbonDatasetConn) &&
                this.executeUpdate(message.getDataSetInfo(), message.getDeleteFilePath(), carbonDataset,
                    carbonDatasetConn);
        } catch (ServerException | DatasetNotFoundException e) {
            LOGGER.error("(2.5/3) upload resource file to carbon dataset[{}] failed, exception: {}", carbonDataset, e);
        } finally {
            if (carbonDatasetConn != null) {
                try {
                    carbonDatasetConn.close();
                } catch (ServerException e) {
                    LOGGER.error("close carbon dataset conn failed");
                }
            }
        }
        // False here means an exception, a failed upsert or a failed delete; the early return for
        // a zero index never reaches this check.
        if (!updateSuccess) {
            LOGGER.error("upload resource file to carbon dataset[{}] failed after retry, will start overwrite",
                carbonDataset);
            CarbonOverwriteMgr.INSTANCE.sync(Collections.singletonList(message.getResId()));
        }
    }

    /**
     * Returns true when the file was applied with state 0 or there was nothing to apply, and false
     * only after MAX_RETRY attempts have all failed.
     */
    private boolean executeUpdate(DataSetInfo dataSetInfo, String filePath, String carbonDataset,
        ICarbonDatasetConn carbonDatasetConn) {

        if (StringUtils.isEmpty(filePath)) {
            return true;
        }

        Map<ICarbonDatasetConn.SupportConfigKey, Object> configMap = new HashMap<>();
        configMap.put(ICarbonDatasetConn.SupportConfigKey.FORMAT, "csv");
        configMap.put(ICarbonDatasetConn.SupportConfigKey.OPT_FILED_FIELD, "update_time");
        // Names and types are paired by index, so the property type list needs at least as many
        // entries as the schema.
        String[] properties = dataSetInfo.getSchema();
        List<SchemaFieldType> propertiesType = dataSetInfo.getPropertyType();
        SchemaField[] schemas = new SchemaField[properties.length];
        for (int i = 0; i < properties.length; ++i) {
            schemas[i] = new SchemaField(properties[i], propertiesType.get(i), new HashMap<>());
        }

        int tryTime = 0;
        // With MAX_RETRY 3, attempt 1 throws, remain is 2 and it sleeps 5 s; if attempt 3 also
        // throws, remain is 0, tryTime equals 3 and false is returned. A nonzero state without an
        // exception retries at once, with no sleep.
        do {
            tryTime += 1;
            // Each attempt builds a fresh stream and record iterator, and the try-with-resources
            // closes the iterator after each attempt.
            try (ClosableIterator<RecordEvent> recordEvents = RecordEvent
                .create(schemas, Files.newInputStream(Paths.get(filePath)), configMap)) {
                int state;
                String action;
                LOGGER.warn("(2/3) start upload file {} to carbon {}", Paths.get(filePath).getFileName(), carbonDataset);
                // The file name selects the action: a path containing "_upsert" is upserted,
                // otherwise one containing "_delete" is deleted, and a name with neither returns
                // true without sending anything.
                if (filePath.contains("_upsert")) {
                    action = "upsert";
                    state = carbonDatasetConn.upsert(recordEvents, configMap);
                } else if (filePath.contains("_delete")) {
                    action = "delete";
                    state = carbonDatasetConn.delete(recordEvents, configMap);
                } else {
                    return true;
                }
                this.printLog(state, carbonDataset, Paths.get(filePath).getFileName(), action);
                if (state == 0) {
                    return true;
                }
            } catch (Throwable e) { // 等待后重试
                int remain = MAX_RETRY - tryTime;
                LOGGER.error("(2.5/3) upload file[{}] to carbon [{}] failed, remaining retry times: {}, exception: {}",
                    Paths.get(filePath).getFileName(), carbonDataset, remain, e);
                try {
                    TimeUnit.SECONDS.sleep(SLEEP_TIME);
                } catch (InterruptedException ie) {
                    LOGGER.error("sleep is interrupted");
                }
            }
        } while (tryTime < MAX_RETRY);
        // 重试失败, 等待全量更新
        return false;
    }

    /**
     * A state of 0 is logged as success at warn level, and any other value as failure at error
     * level.
     */
    private void printLog(int state, String carbonDataset, Path filePath, String action) {
        if (state == 0) {
            LOGGER.warn("(3/3)upload resource file[{}] to odae dataset[{}] success, action: {}.", filePath,
                    carbonDataset, action);
        } else {
            LOGGER.error("(2.5/3)upload resource file[{}] to odae dataset[{}] failed, action: {}.", filePath,
                    carbonDataset, action);
        }
    }
}
