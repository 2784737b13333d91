/*
 * Maps resource type ids to pairs of table and dataset names and runs one InvSyncTask per dataset
 * on a shared pool. sync picks the ids, either the given list or every id from LJModelConfig.
 * mapResDatasetProcess then looks up each dataset's schema and aggregation names and submits the
 * tasks, recording their futures in CUR_LOAD_MAP. sync's finally block waits on every future
 * before it sets InventorySyncMgrTask's finished flag, and that flag lets the manager start the
 * next queued request.
 */
package com.huawei.nce.analyzer.inv.odae;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.inv.common.DataSetInfo;
import com.huawei.nce.analyzer.inv.common.ODAEDatasetInfoQuery;
import com.misara.cbb.common.util.JsonUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public enum InventorySynchronizer {
    INSTANCE;

    private static final OssLog LOGGER = OssLogFactory.getLog(InventorySynchronizer.class);

    private static final int POOL_SIZE = 5;

    private static final int ALIVE_TIME = 300;

    /**
     * Five core and five maximum threads with an unbounded queue: at most five exports run at
     * once, and further submissions wait in the queue instead of being rejected.
     */
    private static final ExecutorService THREAD_POOL = new ThreadPoolExecutor(5, 5, 300L,
            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    private static final String TBL_INVENTORY = "tbl_inventory_";

    private static final String TBL_LINK = "tbl_link_";

    private static final String CSV_INVENTORY_RES = "csv_inventory_res_";

    /**
     * Keyed by dataset name, each value being the pending result of that dataset's InvSyncTask;
     * static, so every sync call shares it.
     */
    private static final Map<String, Future<Integer>> CUR_LOAD_MAP = new ConcurrentHashMap<>();

    /**
     * Each id yields two entries: the inventory table maps to its csv_inventory_res_ dataset and
     * the link table maps to a dataset of the same name. Example: [7] gives
     * {tbl_inventory_7=csv_inventory_res_7, tbl_link_7=tbl_link_7}, and a repeated id just
     * overwrites the same keys.
     */
    private Map<String, String> loadCustomizedDataSet(List<Integer> resIDList) {
        Map<String, String> mapInvDataset = new HashMap<>(resIDList.size());
        for (Integer resType : resIDList) {
            mapInvDataset.put(TBL_INVENTORY + resType, CSV_INVENTORY_RES + resType);
            mapInvDataset.put(TBL_LINK + resType, TBL_LINK + resType);
        }

        return mapInvDataset;
    }

    /**
     * Builds the same mapping for every id from LJModelConfig.getAllResIds. A null list or a
     * ServiceException yields an empty map, so nothing is synced, yet sync still sets the finished
     * flag.
     */
    private Map<String, String> loadAllDataSet() {
        try {
            List<Long> resIds = LJModelConfig.getAllResIds();
            if (resIds == null) {
                LOGGER.error("[BigDataInvSync] failed to get resIds from longjing model, resIds is null;");
                return Collections.emptyMap();
            }

            Map<String, String> mapInvDataset = new HashMap<>(resIds.size());
            for (Long resId : resIds) {
                mapInvDataset.put(TBL_INVENTORY + resId, CSV_INVENTORY_RES + resId);
                mapInvDataset.put(TBL_LINK + resId, TBL_LINK + resId);
            }

            return mapInvDataset;
        } catch (ServiceException e) {
            LOGGER.error("[BigDataInvSync] failed to get resIds from longjing model", e);
            return Collections.emptyMap();
        }
    }

    /**
     * Any Throwable from building the map or submitting tasks is only logged; the finally block
     * then still waits for the submitted tasks and releases the manager.
     */
    public void sync(List<Integer> resIDList) {
        long beginTime = System.nanoTime();
        try {
            LOGGER.warn("[BigDataInvSync] start load inventory to odae,resIDList:{}", JsonUtil.toJson(resIDList));
            Map<String, String> mapResDataset = null;
            if (resIDList != null && !resIDList.isEmpty()) {
                // 指定了资源类型时只同步这些类型，否则同步全部资源
                mapResDataset = loadCustomizedDataSet(resIDList);
            } else {
                mapResDataset = loadAllDataSet();
            }

            LOGGER.warn("[BigDataInvSync] success parse need sync resource size:[{}],details:[{}]",
                    mapResDataset.size(), mapResDataset.keySet());
            mapResDatasetProcess(mapResDataset);
        } catch (Throwable e) {
            LOGGER.error("[BigDataInvSync] sync to odae excetption", e);
        } finally {
            // Takes every future's result; completed and failed tasks are removed, but an entry
            // whose get was interrupted stays, so the outer loop tries it again. The loop
            // therefore ends only when every recorded task has produced a result or an exception.
            while (!CUR_LOAD_MAP.isEmpty()) {
                Iterator<Map.Entry<String, Future<Integer>>> it = CUR_LOAD_MAP.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, Future<Integer>> entry = it.next();
                    boolean remove = true;
                    if (entry.getValue() != null) {
                        try {
                            entry.getValue().get();
                        } catch (ExecutionException e) {
                            LOGGER.error("[BigDataInvSync] sync task [{}] failed with exception: {}", entry.getKey(), e);
                        } catch (InterruptedException e) {
                            LOGGER.error("[BigDataInvSync] get sync task [{}] result failed, exception: {}",
                                    entry.getKey(), e);
                            remove = false;
                        }
                    }
                    if (remove) {
                        it.remove();
                    }
                }
            }
            // Runs only after the waiting above, so the manager's flag turns true only once all
            // exports of this run have ended.
            InventorySyncMgrTask.INSTANCE.setFinished(true);
            long useTime = TimeUnit.NANOSECONDS.toSeconds(System.nanoTime() - beginTime);
            LOGGER.warn("[BigDataInvSync] finish load inventory to odae, use time(s): {}", useTime);
        }
    }

    /**
     * For each table and dataset pair, the dataset metadata supplies the column list and the
     * policy names. A dataset with an empty schema is logged and skipped; any other gets a
     * configured InvSyncTask submitted to the pool. Submission does not block, and sync collects
     * the results afterwards.
     */
    public void mapResDatasetProcess(Map<String, String> mapResDataset) {
        for (Map.Entry<String, String> entry : mapResDataset.entrySet()) {
            DataSetInfo dataSetInfo = ODAEDatasetInfoQuery.INSTANCE.queryDataset(entry.getValue());
            String[] propertis = dataSetInfo.getSchema();
            String[] policyNames = dataSetInfo.getAggregations();
            LOGGER.warn(
                    "[BigDataInvSync] query resoruce:{} for odaedataset:{}"
                            + ", schema:[{}],"
                            + "policyNames:[{}]",
                    entry.getKey(), entry.getValue(), Arrays.asList(propertis), Arrays.asList(policyNames));
            if (propertis.length > 0) {
                InvSyncTask task = new InvSyncTask(entry.getKey(), entry.getValue());
                task.setProperties(propertis);
                task.setPolicyNames(policyNames);
                LOGGER.warn("[BigDataInvSync] policyNames:{}.", Arrays.asList(policyNames));

                CUR_LOAD_MAP.put(entry.getValue(), THREAD_POOL.submit(task));
            } else {
                LOGGER.warn("[BigDataInvSync] properties is null for odaedatset:[{}] for misaRaResType:[{}]",
                        entry.getValue(), entry.getKey());
            }
        }
    }
}
