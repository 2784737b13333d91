/*
 * Turns add, modify and delete change sets for inventory and link tables into CSV files, queues
 * one message per file, and hands merged batches to worker tasks for incremental sync of carbon
 * datasets. Incoming rows flow through the handle methods into setData, which writes the CSV and
 * appends the message to msgList under MSG_LIST_LOCK. Workers block in getData, which picks a run
 * of messages for one table that is not already being synced, merges them by primary key and marks
 * that table busy until removeIncSyncMap is called. A dataset-info cache, filled at start and
 * refreshed hourly, decides which tables are accepted and in what column order rows are written.
 * Full syncs register through addFullSyncMap, which drops the table's queued messages and keeps
 * getData from picking it until removeFullSyncMap.
 */
package com.huawei.nce.analyzer.inv.odae;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.odaehelper.plugin.schema.SchemaFieldType;
import com.huawei.nce.analyzer.inv.model.ChangedMessage;
import com.huawei.nce.analyzer.inv.model.DataSetInfo;
import com.huawei.nce.analyzer.inv.model.ODAEDatasetInfoQuery;
import com.misara.cbb.common.util.JsonUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.collections4.IteratorUtils;
import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVRecord;

/**
 * 将变化消息变成csv文件, 再读取csv更新carbondata的增量同步
 */
public enum CarbonIncMgr {

    /**
     * The single instance; queue state lives partly in static fields and partly in this instance's
     * maps.
     */
    INSTANCE;

    private static final Logger LOGGER = OssLogFactory.getLogger(CarbonIncMgr.class);

    private static final char CSV_CHAR_DELIMETER = ',';

    private static final char CSV_CHAR_ENCLOSED = '\"';

    /**
     * Equal to the enclosing quote, so a quote inside a value is written doubled.
     */
    private static final char CSV_CHAR_ESCAPE = '"';

    private static final String TBL_INVENTORY_PREFIX = "TBL_INVENTORY_";

    private static final String TBL_LINK_PREFIX = "TBL_LINK_";

    private static final String CARBON_INVENTORY_DATASET_PREFIX = "carbon_inventory_res_";

    private static final String CARBON_LINK_DATASET_PREFIX = "carbon_link_res_";

    private static final String PREFIX_DOMAIN = "TBL_DOMAIN";

    /**
     * Directory holding every per-message and merged CSV file; init creates it.
     */
    private static final String OUTPUT_PATH = DefaultEnvUtil.getAppTmpDir() + "/inrexport/";

    private static final int POOL_SIZE_BIG = 5;

    /**
     * One hour in milliseconds, used as both the initial delay and the period of the dataset-info
     * refresh.
     */
    private static final int INTERVAL_ONE_HOUR = 60 * 60 * 1000;

    private static final String CSV_SUFFIX = ".csv";

    /**
     * Upper bound on summed upsert rows and, separately, summed delete rows that getAvailableMsgs
     * gathers into one batch.
     */
    private static final int ONEPULL_MAX_CONSUME_CNT = 3000;

    /**
     * Global sequence across all tables; incrementAndGet makes the first offset 1 and each later
     * one larger, so queue order matches offset order.
     */
    private static final AtomicLong MSG_OFFSET = new AtomicLong(0L);

    /**
     * Maps a table name to the offset of its most recently queued message, letting
     * getAvailableMsgs and removeIncMsg tell whether a message is that table's last one in the
     * queue. Every shown access holds MSG_LIST_LOCK.
     */
    private static final Map<String, Long> OFFSET_MAP = new HashMap<>();

    /**
     * Monitor guarding msgList and OFFSET_MAP; getData waits on it and setData notifies it.
     */
    private static final Object MSG_LIST_LOCK = new Object();

    /**
     * Written-but-unsynced messages in arrival order; only read or changed while holding
     * MSG_LIST_LOCK.
     */
    List<ChangedMessage> msgList = new ArrayList<>();

    /**
     * Keys are tables a worker is currently syncing; getData adds a table when it hands out its
     * batch and removeIncSyncMap releases it. Only the keys are read.
     */
    private final Map<String, Boolean> currentIncSyncMap = new ConcurrentHashMap<>();

    /**
     * Keys are tables under full sync; their queued messages are dropped on registration and
     * skipped by getAvailableMsgs until removeFullSyncMap.
     */
    private final Map<String, Boolean> currentFullSyncMap = new ConcurrentHashMap<>();

    /**
     * Datasetinfo缓存
     * key : table name value: datasetInfo
     */
    private final Map<String, DataSetInfo> dataSetInfoCache = new ConcurrentHashMap<>();

    @SuppressWarnings("squid:S1104")
    public void startIncThread() {
        init();
        long aliveTime = 0;
        ExecutorService executor = new ThreadPoolExecutor(POOL_SIZE_BIG, POOL_SIZE_BIG, aliveTime, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>());
        int num = 0;
        while (num++ < POOL_SIZE_BIG) {
            CarbonIncTask carbonIncTask = new CarbonIncTask(num);
            executor.execute(carbonIncTask);
        }

        // 创建一个定时器，启动一个定时任务去刷新数据集信息
        ScheduledExecutorService timelyService = Executors.newScheduledThreadPool(1);
        // First run comes one hour after start, then hourly; the refresh inside init covers
        // startup.
        timelyService.scheduleAtFixedRate(() -> {
            Thread.currentThread().setName("carbon-dataset-info-scheduler");
            LOGGER.info("start to refresh carbon dataset info");
            refreshDatasetInfo(false);
        }, INTERVAL_ONE_HOUR, INTERVAL_ONE_HOUR, TimeUnit.MILLISECONDS);  // 延迟1小时开始执行，每一个小时执行一次
    }

    /**
     * Runs once from startIncThread before any worker starts. A failed mkdirs is only logged and
     * startup continues.
     */
    private void init() {
        File outputDir = new File(OUTPUT_PATH);
        if (!outputDir.exists() && !outputDir.mkdirs()) {
            LOGGER.error("create file directory failed.");
        }
        // 提前调用刷新数据集信息
        refreshDatasetInfo(true);
    }

    /**
     * Stores the info under the key exactly as given; refreshDatasetInfo, by contrast, upper-cases
     * its keys.
     */
    public void updateDatasetInfo(String tblName, DataSetInfo dataSetInfo) {
        this.dataSetInfoCache.put(tblName, dataSetInfo);
    }

    /**
     * Queries every known dataset and updates the cache keyed by the upper-cased table name. A
     * table is re-synced through CarbonOverwriteMgr when its schema column count differs from the
     * cached one, or when it first appears during a periodic refresh; at startup new tables are
     * only cached. Datasets with an empty schema are skipped and never cached.
     */
    private void refreshDatasetInfo(boolean restart) {
        Map<String, String> carbonNameMap = CarbonOverwriteMgr.INSTANCE.loadAllDataSet();
        carbonNameMap.forEach((tblName, carbonName) -> {
            DataSetInfo dataSetInfo = ODAEDatasetInfoQuery.INSTANCE.queryDataset(carbonName);
            String[] propertiesOverwrite = dataSetInfo.getSchema();
            if (propertiesOverwrite.length <= 0) {
                return;
            }
            boolean overwrite = false;
            String upperName = tblName.toUpperCase(Locale.ENGLISH);
            String[] policyNamesOverwrite = dataSetInfo.getAggregations();
            List<SchemaFieldType> propertiesType = dataSetInfo.getPropertyType();
            // A schema with the same column count as the cached one leaves the old entry in place,
            // so only a count change is detected.
            if (this.dataSetInfoCache.get(upperName) != null) {
                if (this.dataSetInfoCache.get(upperName).getSchema().length != dataSetInfo.getSchema().length) {
                    this.dataSetInfoCache.put(upperName, dataSetInfo);
                    LOGGER.info("query {} for carbon dataset:{}, schema:[{}], policyNames:[{}], property type: [{}]",
                            tblName, carbonName, Arrays.asList(propertiesOverwrite), Arrays.asList(policyNamesOverwrite),
                            propertiesType);
                    overwrite = true;
                }
            } else {
                this.dataSetInfoCache.put(upperName, dataSetInfo);
                LOGGER.info("query {} for carbon dataset:{}, schema:[{}], policyNames:[{}], property type: [{}]", tblName,
                        carbonName, Arrays.asList(propertiesOverwrite), Arrays.asList(policyNamesOverwrite),
                        propertiesType);
                // 启动时首次加载不overwrite，定时刷新中新发现的数据集需要overwrite
                overwrite = !restart;
            }
            if (overwrite) {
                LOGGER.warn("Dataset info for {} has changed, refresh it and start overwrite", carbonName);
                // The resource id is the last underscore-separated part, e.g. TBL_INVENTORY_12
                // gives 12; a non-numeric tail is logged and the overwrite skipped, although the
                // cache was already updated.
                String[] splitName = tblName.split("_");
                try {
                    int resId = Integer.parseInt(splitName[splitName.length - 1]);
                    CarbonOverwriteMgr.INSTANCE.sync(Collections.singletonList(resId));
                } catch (NumberFormatException e) {
                    LOGGER.error("invalid table name {}", tblName);
                }
            }
        });
        LOGGER.info("current dataset info map: {}", dataSetInfoCache.keySet());
    }

    /**
     * Called when a worker finishes a batch, letting getData hand out that table's next messages.
     */
    public void removeIncSyncMap(String name) {
        currentIncSyncMap.remove(name);
    }

    /**
     * 开始全量同步删除该资源的所有消息
     *
     * @param name name
     */
    public void addFullSyncMap(String name) {
        // Registered before the purge, so getAvailableMsgs also skips messages for this table
        // queued after it.
        this.currentFullSyncMap.put(name, false);
        removeIncMsg(name);
    }

    /**
     * Scans the queue in order and discards this table's messages, matching names
     * case-insensitively. It stops after the message whose offset reaches the table's OFFSET_MAP
     * entry, the newest one queued, since no later message of that table can exist. Queued
     * messages always have an entry because setData records it before queuing.
     */
    private void removeIncMsg(String name) {
        synchronized (MSG_LIST_LOCK) {
            Iterator<ChangedMessage> iterator = this.msgList.iterator();
            while (iterator.hasNext()) {
                ChangedMessage message = iterator.next();
                if (message != null && name.equalsIgnoreCase(message.getTableName())) {
                    iterator.remove();
                    LOGGER.warn("{} is ready to start full carbon sync, will discard msg {}", name, message);
                    if (message.getOffset() >= OFFSET_MAP.get(message.getTableName())) {
                        break;
                    }
                }
            }
        }
    }

    public void removeFullSyncMap(String name) {
        this.currentFullSyncMap.remove(name);
    }

    /**
     * Entry point from the three handle methods. Messages with no rows, or whose table has no
     * cached schema, are dropped, the latter without a log line. The CSV is written outside the
     * lock, and only a successful write queues the message and records its offset as the table's
     * newest.
     */
    private void setData(ChangedMessage msg) {
        if (null == msg || (msg.getInventoryAdd().isEmpty()
                && msg.getInventoryDelete().isEmpty() && msg.getInventoryUpdate().isEmpty())) {
            LOGGER.warn("Changed message is empty! Do not need sync");
            return;
        }

        DataSetInfo info = dataSetInfoCache.get(msg.getTableName());
        if (info != null && info.getSchema().length > 0) {
            try {
                if (saveData2Csv(msg)) {
                    synchronized (MSG_LIST_LOCK) {
                        msgList.add(msg);
                        OFFSET_MAP.put(msg.getTableName(), msg.getOffset());
                        // Notifies only on the empty-to-one transition, because waiters in getData
                        // block only while the list is empty.
                        if (msgList.size() == 1) {
                            MSG_LIST_LOCK.notifyAll();
                        }
                    }
                    LOGGER.info("add msg to queue success, msg: [{}]", msg);
                } else {
                    LOGGER.error("write data to file failed, will discard msg: [{}]", msg);
                }
            } finally {
                // In finally so clearCacheData runs on every path once a save was attempted,
                // including a failed write or an exception.
                msg.clearCacheData();
            }
        }
    }

    /**
     * Blocks until the queue is non-empty, then returns one batch for a single table, or null when
     * every queued table is busy or under full sync, or when the thread is interrupted. The
     * returned table is marked busy and is not picked again until removeIncSyncMap.
     */
    public ChangedMessage getData() {
        try {
            ChangedMessage msg = null;
            synchronized (MSG_LIST_LOCK) {
                while (msgList.isEmpty()) {
                    MSG_LIST_LOCK.wait();  //入队一个notifyAll, 退队可能多个出队被唤醒
                }
                LOGGER.info("start get available msg, current queue size: {}", msgList.size());
                // Picks work while still holding the lock, so two workers never receive messages
                // of the same table.
                List<ChangedMessage> msgs = getAvailableMsgs();  // 获取到当前可同步的消息
                if (!msgs.isEmpty()) {
                    try {
                        // Merging reads and writes files while holding MSG_LIST_LOCK, so producers
                        // in setData wait until it finishes.
                        msg = mergeMsg(msgs);  // 合并在当前线程内完成
                        // The batch leaves the queue only after a successful merge.
                        msgList.removeAll(msgs);
                    } catch (Exception e) {
                        // msgs is not empty here, the first one always exists
                        LOGGER.error("{} merge inc msg failed, just return the first one. Exception: {}",
                                msgs.get(0).getTableName(), e);
                        // On merge failure only the first message is handed out and removed; the
                        // rest stay queued for a later call.
                        msg = msgs.get(0);
                        msgList.remove(msg);
                    }
                    currentIncSyncMap.put(msg.getTableName(), false);
                }
            }
            return msg;
        } catch (InterruptedException e) {
            return null;
        }
    }

    /**
     * Gathers messages of the first table that is neither busy nor under full sync, in queue
     * order, passing over other tables. It stops at that table's newest queued message or before a
     * message that would push upsert or delete totals above ONEPULL_MAX_CONSUME_CNT. Example:
     * table A at offsets 3, 5, 9 with 1000, 1500 and 800 upsert rows and OFFSET_MAP 9: 3 is taken,
     * 5 brings the total to 2500, 9 would make 3300, so the batch is [3, 5].
     */
    private List<ChangedMessage> getAvailableMsgs() {
        List<ChangedMessage> msgs = new ArrayList<>();
        // Copies give the whole scan one fixed view of the busy tables.
        Set<String> incSyncSet = new HashSet<>(currentIncSyncMap.keySet());
        Set<String> fullSyncSet = new HashSet<>(currentFullSyncMap.keySet());
        Iterator<ChangedMessage> iterator = msgList.iterator();
        int upsertSize = 0;
        int deleteSize = 0;
        while (iterator.hasNext()) {
            ChangedMessage message = iterator.next();
            if (msgs.isEmpty()) {
                if (incSyncSet.contains(message.getTableName()) || fullSyncSet.contains(message.getTableName())) {
                    continue;
                }
                msgs.add(message);
                upsertSize += message.getUpsertSize();
                deleteSize += message.getDelSize();
                // will merge all by resId, and limit by count
                if (message.getOffset() < OFFSET_MAP.get(message.getTableName())
                        && upsertSize < ONEPULL_MAX_CONSUME_CNT && deleteSize < ONEPULL_MAX_CONSUME_CNT) {
                    continue;
                }
            } else {
                if (!message.getTableName().equals(msgs.get(0).getTableName())) {
                    continue;
                }
                // Checked before adding, so only a batch's first message can carry it past the
                // limit.
                if (upsertSize + message.getUpsertSize() > ONEPULL_MAX_CONSUME_CNT
                        || deleteSize + message.getDelSize() > ONEPULL_MAX_CONSUME_CNT) {
                    break;  // count limit
                }
                msgs.add(message);
                upsertSize += message.getUpsertSize();
                deleteSize += message.getDelSize();
                if (message.getOffset() < OFFSET_MAP.get(message.getTableName())) {
                    continue;
                }
            }
            break;
        }
        return msgs;
    }

    /**
     * Returns a single message unchanged; for several, builds a new ChangedMessage from the last
     * one with action "merge" and folds all their CSV files by primary key in offset order. A
     * later row wins: a key upserted then deleted ends only in the delete set, and a key deleted
     * then upserted only in the upsert set. Throws when a primary-key column is absent from the
     * schema, which getData handles by falling back to the first message.
     */
    private ChangedMessage mergeMsg(List<ChangedMessage> msgs) throws IOException, ServiceException {
        ChangedMessage message = null;
        if (!msgs.isEmpty()) {
            if (msgs.size() == 1) {
                message = msgs.get(0);
            } else {
                message = new ChangedMessage(msgs.get(msgs.size() - 1));
                message.setAction("merge");
                List<Integer> indexList = getPrimaryKeyIndex(message.getDataSetInfo());
                if (indexList.isEmpty()) {
                    throw new ServiceException(String.format(
                            Locale.ENGLISH, "cannot find primary keys %s for %s, stop merge.",
                            message.getDataSetInfo().getPrimaryKey(), message.getTableName()));
                }
                Map<String, Object[]> upsertData = new HashMap<>();
                Map<String, Object[]> deleteData = new HashMap<>();
                List<String> files = new ArrayList<>();
                for (ChangedMessage msg : msgs) {
                    // Any other action, add or modify, is read from the upsert file.
                    if (msg.getAction().equals("delete")) {
                        Map<String, Object[]> data = readData(msg.getDeleteFilePath(), indexList);
                        deleteData.putAll(data);  // 后面的优先级高
                        data.keySet().forEach(upsertData::remove);
                        files.add(Optional.of(Paths.get(msg.getDeleteFilePath())).map(Path::getFileName)
                                .map(Path::toString).orElse(""));
                    } else {
                        Map<String, Object[]> data = readData(msg.getUpsertFilePath(), indexList);
                        upsertData.putAll(data);
                        data.keySet().forEach(deleteData::remove);
                        files.add(Optional.of(Paths.get(msg.getUpsertFilePath())).map(Path::getFileName)
                                .map(Path::toString).orElse(""));
                    }
                }
                saveMergeData(upsertData, deleteData, message);
                LOGGER.warn("{} merge msgs succeed, before: {}, after: {}", message.getTableName(), files, message);
            }
        }
        return message;
    }

    /**
     * Maps each comma-separated primary-key name to its schema position; e.g. schema [id, name,
     * type] with key "id,type" gives [0, 2]. Names match exactly, and a single unknown name yields
     * an empty list.
     */
    private List<Integer> getPrimaryKeyIndex(DataSetInfo dataSet) {
        List<String> columns = Arrays.asList(dataSet.getSchema());
        String[] primaryKeys = dataSet.getPrimaryKey().split(",");
        List<Integer> indexList = Arrays.stream(primaryKeys).map(columns::indexOf).collect(Collectors.toList());
        return indexList.contains(-1) ? Collections.emptyList() : indexList;
    }

    /**
     * Writes the merged rows to new files stamped with the current time to the millisecond and
     * points the message at them, setting each size to the number of distinct keys. An empty map
     * writes no file and leaves that path and size untouched on the message.
     */
    private void saveMergeData(Map<String, Object[]> upsertData,
                               Map<String, Object[]> deleteData, ChangedMessage message) throws IOException {
        String curTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS"));

        if (!upsertData.isEmpty()) {
            String filePath = OUTPUT_PATH + message.getCarbonDataset() + "_upsert_merge_" + curTime + CSV_SUFFIX;
            try (BufferedWriter writer = getWrite(filePath)) {
                for (Object[] value : upsertData.values()) {
                    // Cells read back by readData are Strings; toString only adapts the type for
                    // write2CSV.
                    write2CSV(writer, Arrays.stream(value).map(Object::toString).collect(Collectors.toList()));
                    writer.flush();
                }
                message.setUpsertFilePath(filePath);
                message.setUpsertSize(upsertData.values().size());
            }
        }

        if (!deleteData.isEmpty()) {
            String filePath = OUTPUT_PATH + message.getCarbonDataset() + "_delete_merge_" + curTime + CSV_SUFFIX;
            try (BufferedWriter writer = getWrite(filePath)) {
                for (Object[] value : deleteData.values()) {
                    write2CSV(writer, Arrays.stream(value).map(Object::toString).collect(Collectors.toList()));
                    writer.flush();
                }
                message.setDeleteFilePath(filePath);
                message.setDelSize(deleteData.values().size());
            }
        }
    }

    /**
     * Loads a CSV file into a map from composite primary key to the full row of cells. Example:
     * key cells "ab" and "c" give "2:ab1:c", while "a" and "bc" give "1:a2:bc", so different
     * splits of the same text never collide.
     */
    private static Map<String, Object[]> readData(String path, List<Integer> indexList) throws IOException {
        Map<String, Object[]> data = new HashMap<>();
        try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            Iterable<CSVRecord> records = CSVFormat.DEFAULT.parse(reader);
            records.forEach(record -> {
                StringBuilder primaryKeys = new StringBuilder();
                // Each key column is written as its length, a colon and its value. A later row with
                // the same key in one file replaces the earlier row.
                indexList.forEach(index -> primaryKeys.append(record.get(index).length()).append(':')
                        .append(record.get(index)));
                data.put(primaryKeys.toString(), IteratorUtils.toArray(record.iterator()));
            });
        }
        return data;
    }

    /**
     * handle inventory add message to odae
     *
     * @param carbonColumn: inventory columns
     * @param tblName       inventory or link message type
     * @param values        change data message
     */
    public void handleAddMessageToODAE(List<String> carbonColumn, String tblName, List<Collection<Object>> values) {
        // Table names beginning with TBL_DOMAIN are logged and ignored; the update and delete
        // entries apply the same check.
        if (tblName.startsWith(PREFIX_DOMAIN)) {
            LOGGER.warn("DM resource resource not need sync to odae. tblName is {}", tblName);
            return;
        }
        handleAddMessage(carbonColumn, tblName, values);
    }

    /**
     * handle  update message to odae
     *
     * @param carbonColumn: inventory columns
     * @param tblName       inventory or link message type
     * @param values        change data message
     */
    public void handleUpdateMessageToODAE(List<String> carbonColumn, String tblName, List<Collection<Object>> values) {
        if (tblName.startsWith(PREFIX_DOMAIN)) {
            LOGGER.warn("DM resource not need sync to odae. tblName is {}", tblName);
            return;
        }
        handleUpdateMessage(carbonColumn, tblName, values);
    }

    /**
     * handle delete message to odae
     *
     * @param carbonColumn: inventory columns
     * @param tblName       inventory or link message type
     * @param values        change data message
     */
    public void handleDelMessageToODAE(List<String> carbonColumn, String tblName, List<Collection<Object>> values) {
        if (tblName.startsWith(PREFIX_DOMAIN)) {
            LOGGER.warn("DM resource not need sync to odae. tblName is {}", tblName);
            return;
        }
        handleDeleteMessage(carbonColumn, tblName, values);
    }

    /**
     * Each row collection becomes an array in its iteration order, which has to line up with
     * carbonColumn because writeData2Csv maps cells by column position. Taking a fresh offset here
     * fixes the message's place in the queue order.
     */
    private void handleAddMessage(List<String> carbonColumn, String tblName, List<Collection<Object>> values) {
        List<Object[]> addInventory = new ArrayList<>();
        for (Collection<Object> value : values) {
            addInventory.add(value.toArray());
        }
        ChangedMessage message = new ChangedMessage();
        message.setTableName(tblName);
        message.setResId(getResIdFromTblName(tblName));
        message.setInventoryAdd(addInventory);
        message.setColumns(carbonColumn);
        message.setOffset(MSG_OFFSET.incrementAndGet());
        message.setAction("add");
        setData(message);
    }

    /**
     * Same construction as the add path with action "modify"; these rows also go to an upsert
     * file.
     */
    private void handleUpdateMessage(List<String> carbonColumn, String tblName, List<Collection<Object>> values) {
        List<Object[]> updateInventory = new ArrayList<>();
        for (Collection<Object> value : values) {
            updateInventory.add(value.toArray());
        }
        ChangedMessage message = new ChangedMessage();
        message.setTableName(tblName);
        message.setResId(getResIdFromTblName(tblName));
        message.setInventoryUpdate(updateInventory);
        message.setColumns(carbonColumn);
        message.setOffset(MSG_OFFSET.incrementAndGet());
        message.setAction("modify");
        setData(message);
    }

    /**
     * Same construction with action "delete"; saveData2Csv routes these rows to a delete file.
     */
    private void handleDeleteMessage(List<String> carbonColumn, String tblName, List<Collection<Object>> values) {
        List<Object[]> deleteInventory = new ArrayList<>();
        for (Collection<Object> value : values) {
            deleteInventory.add(value.toArray());
        }
        ChangedMessage message = new ChangedMessage();
        message.setTableName(tblName);
        message.setResId(getResIdFromTblName(tblName));
        message.setInventoryDelete(deleteInventory);
        message.setColumns(carbonColumn);
        message.setOffset(MSG_OFFSET.incrementAndGet());
        message.setAction("delete");
        setData(message);
    }

    /**
     * Keeps only the digits of the table name and parses them, e.g. TBL_LINK_207 gives 207. A name
     * without digits throws NumberFormatException.
     */
    private Integer getResIdFromTblName(String tblName) {
        String reg = "[^0-9]";
        Pattern p = Pattern.compile(reg);
        Matcher m = p.matcher(tblName);
        return Integer.parseInt(m.replaceAll("").trim());
    }

    /**
     * Derives the dataset name from the table prefix and resource id, e.g. TBL_INVENTORY_12
     * becomes carbon_inventory_res_12, then writes rows in the cached schema order. Delete
     * messages go to a _delete_ file; add and modify rows are combined into an _upsert_ file. File
     * names carry a millisecond timestamp plus the message offset, so two messages written in the
     * same millisecond still get distinct files. Dataset info and name are set on the message only
     * on success.
     */
    private boolean saveData2Csv(ChangedMessage message) {
        String carbonDataset;
        if (message.getTableName().startsWith(TBL_INVENTORY_PREFIX)) {
            carbonDataset = CARBON_INVENTORY_DATASET_PREFIX + message.getResId();
        } else if (message.getTableName().startsWith(TBL_LINK_PREFIX)) {
            carbonDataset = CARBON_LINK_DATASET_PREFIX + message.getResId();
        } else {
            LOGGER.error("invalid table name: {}", message.getTableName());
            return false;
        }

        DataSetInfo dataSetInfo = this.dataSetInfoCache.get(message.getTableName());
        if (dataSetInfo == null || dataSetInfo.getSchema().length <= 0) {
            LOGGER.warn("properties is null for carbon dataset:[{}])", carbonDataset);
            return false;
        }

        boolean result;
        List<Object[]> inventoryUpsert = new ArrayList<>();
        inventoryUpsert.addAll(message.getInventoryAdd());
        inventoryUpsert.addAll(message.getInventoryUpdate());
        String curTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS"))
                + "_" + message.getOffset();

        if ("delete".equals(message.getAction())) {
            String filePath = OUTPUT_PATH + carbonDataset + "_delete_" + curTime + CSV_SUFFIX;
            result = writeData2Csv(filePath, message.getColumns(), message.getInventoryDelete(), dataSetInfo.getSchema());
            // The path is set even when the write failed; setData then drops the message.
            message.setDeleteFilePath(filePath);
        } else {
            String filePath = OUTPUT_PATH + carbonDataset + "_upsert_" + curTime + CSV_SUFFIX;
            result = writeData2Csv(filePath, message.getColumns(), inventoryUpsert, dataSetInfo.getSchema());
            message.setUpsertFilePath(filePath);
        }

        if (result) {
            message.setDataSetInfo(dataSetInfo);
            message.setCarbonDataset(carbonDataset);
        }
        inventoryUpsert.clear();
        return result;
    }

    /**
     * write to carbon data csv
     *
     * @param filePath    file path save
     * @param columns     columns of data
     * @param data        changed data
     * @param properties  carbon dataset properties
     * @return boolean whether success or not
     */
    private boolean writeData2Csv(String filePath, List<String> columns, List<Object[]> data, String[] properties) {
        List<String> newColumns = new ArrayList<>();
        for (String column : columns) {
            newColumns.add(column.toLowerCase(Locale.ENGLISH));
        }
        LOGGER.info("export changed message to csv start :{}", filePath);
        try (BufferedWriter writer = getWrite(filePath)) {
            Set<String> errorProperty = new HashSet<>();
            // write value
            for (Object[] items : data) {
                List<String> values = new ArrayList<>(properties.length);
                for (String property : properties) {
                    int index = newColumns.indexOf(property.toLowerCase(Locale.ENGLISH));
                    if (index != -1) {
                        // Relies on each row having a cell for every column; a short row throws
                        // and the whole file counts as failed.
                        values.add(Optional.ofNullable(items[index]).map(Object::toString).orElse(null));
                    } else {
                        // add null
                        values.add(null);
                        errorProperty.add(property);
                    }
                }
                write2CSV(writer, values);
            }
            writer.flush();
            LOGGER.info("dataset column {} is not in Longjing Model [{}]", JsonUtil.toJson(errorProperty), newColumns);
            LOGGER.info("export changed message to csv end {}, count: {}", Paths.get(filePath).getFileName(), data.size());
        } catch (Exception e) {
            LOGGER.error("write data to csv {} failed, exception: {}", Paths.get(filePath).getFileName(), e);
            return false;
        }
        return true;
    }

    /**
     * Creates the file when absent; Files.newBufferedWriter with default options then truncates
     * any existing content.
     */
    private static BufferedWriter getWrite(String path) throws IOException {
        File file = new File(path);
        if (!file.exists() && !file.createNewFile()) {
            LOGGER.error("failed to create new file.");
            throw new IOException("failed to create new file.");
        }
        return Files.newBufferedWriter(Paths.get(path), StandardCharsets.UTF_8);
    }

    /**
     * Writes one CSV line, quoting a field when it is empty or contains a quote, comma or line
     * break. Quotes are doubled, CRLF and LF each become one space and a lone CR is kept inside
     * quotes, e.g. a"b becomes "a""b" and x CRLF y becomes "x y". Fields are separated by commas
     * with none after the last, and newLine ends the row with the platform line separator.
     */
    private static void write2CSV(BufferedWriter write, List<String> values) throws IOException {
        int length = values.size();
        for (int index = 0; index < length; index++) {
            String value = values.get(index);
            boolean bEnclosed = false;

            StringBuilder sBuilder = new StringBuilder();

            if (null != value) {
                if (value.length() == 0) {
                    bEnclosed = true;
                }
                for (int i = 0; i < value.length(); i++) {
                    char ch = value.charAt(i);
                    switch (ch) {
                        case CSV_CHAR_ENCLOSED:
                            bEnclosed = true;
                            sBuilder.append(CSV_CHAR_ESCAPE).append(ch);
                            break;
                        case CSV_CHAR_DELIMETER:
                        case '\r':
                            // Shared with the comma case: a comma or CR not followed by LF is kept
                            // as is and forces quoting.
                            if (i + 1 < value.length() && value.charAt(i + 1) == '\n') {
                                bEnclosed = true;
                                sBuilder.append(' ');  //Replace with a space
                                ++i; // advance 1 character
                            } else {
                                bEnclosed = true;
                                sBuilder.append(ch);
                            }
                            break;
                        case '\n':
                            bEnclosed = true;
                            sBuilder.append(' ');  //Replace with a space
                            break;
                        default:
                            sBuilder.append(ch);
                            break;
                    }
                }
            } else { // null values
                // Null writes the two quote characters unenclosed, giving the same "" output as an
                // empty string enclosed around nothing.
                sBuilder.append(CSV_CHAR_ENCLOSED).append(CSV_CHAR_ENCLOSED);  //Equivalent of an empty element
            }

            if (bEnclosed) {
                write.append(CSV_CHAR_ENCLOSED).append(sBuilder.toString()).append(CSV_CHAR_ENCLOSED);
            } else {
                write.append(sBuilder.toString());
            }

            if (index < length - 1) {
                write.append(CSV_CHAR_DELIMETER);
            }
        }
        write.newLine();
    }
}
