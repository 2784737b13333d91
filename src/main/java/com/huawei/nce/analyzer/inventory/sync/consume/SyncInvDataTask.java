/*
 * Collects the names of inventory resources that have changed and, when asked, turns them into
 * schemas for FullSyncDataWork to export and upload. Incoming messages are parsed and recorded on
 * one static single-thread executor, so they are handled one at a time in arrival order. A
 * read-write lock pairs recording (write lock) with the snapshot-and-clear of the changed set
 * (read lock). As a result, no name can be added between reading the set and clearing it.
 */
package com.huawei.nce.analyzer.inventory.sync.consume;

import com.huawei.nce.analyzer.inventory.sync.cache.InventoryCache;
import com.huawei.nce.analyzer.inventory.sync.model.DataSetSchema;
import com.huawei.nce.analyzer.inventory.sync.model.NewInventory;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import io.vertx.core.impl.ConcurrentHashSet;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SyncInvDataTask {
    private static final Logger LOGGER = LoggerFactory.getLogger(SyncInvDataTask.class);
    /**
     * Static, so all instances share this one worker thread.
     */
    private static ExecutorService dealDataExecutor = Executors.newSingleThreadExecutor();
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    @Autowired
    private FullSyncDataWork fullSyncDataTask;

    /**
     * Names of resources changed since the last export; duplicates collapse, and each
     * send2HdfsWithLock call empties it.
     */
    private final Set<String> updateResources = new ConcurrentHashSet<>();

    /**
     * Asynchronously parse the inventory JSON data and record the changed resources
     *
     * @param datas input JSON data
     */
    void startSync(String datas) {
        // Empty input is rejected here, so nothing is queued for it.
        if (AnlyStringUtils.isEmpty(datas)) {
            LOGGER.error("data is null");
            return;
        }
        // Parsing and recording run on the executor, and the caller returns at once.
        dealDataExecutor.execute(() -> {
            List<NewInventory> inventories = parseNewJson(datas);
            if (AnlyCollectionUtils.isEmpty(inventories)) {
                LOGGER.error("inventory data is empty!");
                return;
            }
            LOGGER.info("Start inventory sycn thread : {}!, inventories size= [{}]", Thread.currentThread().getName(),
                inventories.size());
            dealData(inventories);
        });
    }

    /**
     * Parse the JSON data received from inventory
     *
     * @param datas JSON data received from inventory
     * @return the parsed inventory, or null if it is not to be processed
     */
    private List<NewInventory> parseNewJson(String datas) {
        NewInventory newInventory = JsonUtils.fromJson(datas, NewInventory.class);
        // Only messages owned by "DM" with a subscribed resource type and at least one value are
        // kept; every other case returns null, which startSync treats as empty.
        if (!"DM".equals(newInventory.getOwner())) {
            LOGGER.warn("owner error, inventory info:{}", newInventory.getMainInfo());
            return null;
        }

        if (!InventoryCache.getSubscribeResNames().contains(newInventory.getResType())) {
            LOGGER.warn("resource not subscribe:{}", newInventory.getResType());
            return null;
        }
        // Nothing to process without values
        if (AnlyCollectionUtils.isEmpty(newInventory.getValues())) {
            return null;
        }
        LOGGER.warn("RHM data:info:{},data0:{}", newInventory.getMainInfo(), newInventory.getValues().get(0));

        // Computed only for the log line; the returned list holds the parsed inventory unchanged.
        String schemaName = DataSetSchema.getSchemaName(newInventory.getResType(), "MobileCarrier").toUpperCase(
            Locale.ENGLISH);
        LOGGER.warn("schemaName:{},", schemaName);
        return Collections.singletonList(newInventory);
    }

    private void dealData(List<NewInventory> inventorys) {
        lock.writeLock().lock();
        try {
            for (NewInventory inventory : inventorys) {
                LOGGER.warn("begin merge resource : resName is {}", inventory.getResType());
                // An all-change message marks every cached resource and returns early, since later
                // entries would add nothing; the finally block still releases the lock.
                if (inventory.isAllChange()) {
                    updateResources.addAll(InventoryCache.getInstance().getAllResources());
                    return;
                }
                updateResources.add(inventory.getResType());
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    void send2HdfsWithLock() {
        lock.readLock().lock();
        List<DataSetSchema> schemas;
        try {
            LOGGER.warn("send2Hdfs start.");
            LOGGER.warn("updateResources:{}", JsonUtils.toJson(updateResources));
            // Writers are held off while the set is read and cleared, so a change that arrives
            // meanwhile waits and lands in the next run rather than being lost.
            schemas = InventoryCache.getInstance().getSchemas(updateResources);
            updateResources.clear();
        } finally {
            lock.readLock().unlock();
        }

        // The export runs after the lock is released, so new messages can still be recorded during
        // a long export; a null or empty schema list makes fullSyncData return at once.
        fullSyncDataTask.fullSyncData(schemas);
    }
}
