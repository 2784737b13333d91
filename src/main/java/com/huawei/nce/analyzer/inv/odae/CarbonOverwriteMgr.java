/*
 * Runs full overwrites of carbon datasets from HDFS tables on a fixed pool of five threads, keyed
 * by source table name. sync turns resource ids into table-to-dataset pairs, using every id from
 * LJModelConfig when no ids are given. It then drops tables whose previous overwrite is still
 * running, queries each remaining dataset's schema through ODAEDatasetInfoQuery, submits a
 * CarbonOverwriteTask and passes the dataset info to CarbonIncMgr. SYNC_MAP holds each submitted
 * task's future and is touched only inside the synchronized sync, so callers such as the
 * incremental workers and the scheduler take turns. triggerCsvOverwrite separately posts one
 * resource type id to a REST endpoint.
 */
package com.huawei.nce.analyzer.inv.odae;

import com.alibaba.fastjson.JSON;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;
import com.huawei.cloudsop.odaehelper.plugin.schema.SchemaFieldType;
import com.huawei.nce.analyzer.inv.model.DataSetInfo;
import com.huawei.nce.analyzer.inv.model.ODAEDatasetInfoQuery;
import com.misara.cbb.common.util.JsonUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 将数据从HDFS同步到Carbon
 *
 */
public enum CarbonOverwriteMgr {
    /**
     * 单例
     */
    INSTANCE;

    private static final OssLog LOGGER = OssLogFactory.getLog(CarbonOverwriteMgr.class);

    /**
     * Core and maximum sizes are equal, so the pool keeps five threads and queues further tasks in
     * the unbounded LinkedBlockingQueue.
     */
    private static final int POOL_SIZE = 5;

    private static final int ALIVE_TIME = 5 * 60;

    /**
     * Shared by the thread factory to number the threads Carbon-Overwrite-Thread-1, -2 and so on.
     */
    private static final AtomicInteger COUNT = new AtomicInteger();

    private static final ExecutorService THREAD_POOL
            = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, ALIVE_TIME, TimeUnit.SECONDS, new LinkedBlockingQueue<>(),
            r -> new Thread(r, "Carbon-Overwrite-Thread-" + COUNT.incrementAndGet()));

    private static final String TBL_INVENTORY_PREFIX = "tbl_inventory_";

    private static final String TBL_LINK_PREFIX = "tbl_link_";

    private static final String CARBON_LINK_PREFIX = "carbon_link_res_";

    private static final String CARBON_INVENTORY_RES_PREFIX = "carbon_inventory_res_";

    /**
     * Maps a source table name to the future of its running or finished overwrite task, and is
     * used to skip tables that are already being overwritten.
     */
    private static final Map<String, Future<Integer>> SYNC_MAP = new HashMap<>();

    private static final String CSV_OVERWRITE_URL = "/rest/perfinvolapanlyservice/v1/analyzer/inventory/push";

    /**
     * 根据指定id 构造数据集映射，并返回
     *
     * @param resIDList int 类型 id
     * @return 数据集 Map
     */
    public Map<String, String> loadCustomizedDataSet(List<Integer> resIDList) {
        // Each id yields two entries: id 7 gives tbl_inventory_7 to carbon_inventory_res_7 and
        // tbl_link_7 to carbon_link_res_7. A duplicate id writes the same two keys again.
        Map<String, String> mapInvDataset = new HashMap<>(resIDList.size());
        for (Integer resType : resIDList) {
            mapInvDataset.put(TBL_INVENTORY_PREFIX + resType, CARBON_INVENTORY_RES_PREFIX + resType);
            mapInvDataset.put(TBL_LINK_PREFIX + resType, CARBON_LINK_PREFIX + resType);
        }
        return mapInvDataset;
    }

    /**
     * 加载 LongJing 全量数据集，并返回
     *
     * @return 数据集 Map
     */
    public Map<String, String> loadAllDataSet() {
        try {
            List<Long> resIds = LJModelConfig.getAllResIds();
            // A null id list and a ServiceException both give an empty map, so sync then submits
            // nothing.
            if (resIds != null) {
                Map<String, String> mapInvDataset = new HashMap<>(resIds.size());
                for (Long resId : resIds) {
                    mapInvDataset.put(TBL_INVENTORY_PREFIX + resId, CARBON_INVENTORY_RES_PREFIX + resId);
                    mapInvDataset.put(TBL_LINK_PREFIX + resId, CARBON_LINK_PREFIX + resId);
                }
                return mapInvDataset;
            }
            LOGGER.error("[BigDataInvSync_overwrite] failed to get resIds from longjing model, resIds is null;");
            return Collections.emptyMap();
        } catch (ServiceException e) {
            LOGGER.error("[BigDataInvSync_overwrite] failed to get resIds from longjing model", e);
            return Collections.emptyMap();
        }
    }

    /**
     * 同步资源To CARBON，入参为空时全量同步，否则只同步指定资源
     *
     * @param resIDList 待更新的HDFS资源列表
     */
    public synchronized void sync(List<Integer> resIDList) {
        try {
            LOGGER.warn("[BigDataInvSync_overwrite] start load inventory to carbon, resIDList:{}",
                    JsonUtil.toJson(resIDList));
            Map<String, String> mapResDataset;
            // Integer ids from the caller and Long ids from LJModelConfig both become string keys,
            // so both branches produce the same table names for the same id.
            if (resIDList == null || resIDList.isEmpty()) {
                // 全量同步, 则需要查询longjing model，查询出来是long类型的。
                mapResDataset = this.loadAllDataSet();
            } else {
                // 定制化同步
                mapResDataset = this.loadCustomizedDataSet(resIDList);
            }
            LOGGER.warn("[BigDataInvSync_overwrite] success parse need sync resource size:[{}], details:[{}]",
                    mapResDataset.size(), mapResDataset.keySet());
            // 正在同步的不用再同步
            filterDatasetMap(mapResDataset);
            LOGGER.warn("[BigDataInvSync_overwrite] after filtration, resource size:[{}], details:[{}]",
                    mapResDataset.size(), mapResDataset.keySet());
            DataSetInfo dataSetInfoOverwrite;
            // An exception for one dataset reaches the outer handler, so datasets after it are not
            // submitted in this call.
            for (Map.Entry<String, String> entry : mapResDataset.entrySet()) {
                String carbonDataset = entry.getValue();
                dataSetInfoOverwrite = ODAEDatasetInfoQuery.INSTANCE.queryDataset(carbonDataset);
                String[] propertiesOverwrite = dataSetInfoOverwrite.getSchema();
                String[] policyNamesOverwrite = dataSetInfoOverwrite.getAggregations();
                // 数据集中字段对应的type
                List<SchemaFieldType> propertiesType = dataSetInfoOverwrite.getPropertyType();
                // A dataset whose schema has no fields is only logged, with no task and no
                // SYNC_MAP entry, so the next sync requests it again.
                if (propertiesOverwrite.length > 0) {
                    String log = "[BigDataInvSync_overwrite] query {} for dataset:{}, schema:[{}], policyNames:[{}]"
                        + ", property type: [{}]";
                    LOGGER.warn(log, entry.getKey(), carbonDataset, Arrays.asList(propertiesOverwrite),
                        Arrays.asList(policyNamesOverwrite), propertiesType);
                    CarbonOverwriteTask overwriteTask = new CarbonOverwriteTask(entry.getKey(), carbonDataset);
                    overwriteTask.setProperties(propertiesOverwrite); // 设置属性名称
                    overwriteTask.setPolicyNames(policyNamesOverwrite);
                    overwriteTask.setPropertiesType(propertiesType);
                    // Recording the future lets a later sync see this table as in flight until the
                    // task is done.
                    SYNC_MAP.put(entry.getKey(), THREAD_POOL.submit(overwriteTask));
                    // The key is upper-cased with Locale.ENGLISH, so tbl_link_7 is stored as
                    // TBL_LINK_7 whatever the default locale is.
                    CarbonIncMgr.INSTANCE
                        .updateDatasetInfo(entry.getKey().toUpperCase(Locale.ENGLISH), dataSetInfoOverwrite);
                } else {
                    LOGGER.warn("[BigDataInvSync_overwrite] properties is null for dataset:[{}]]", carbonDataset);
                }
            }
        } catch (Throwable e) {
            LOGGER.error("[BigDataInvSync_overwrite] sync to odae exception", e);
        }
    }

    /**
     * First drops null or finished futures from SYNC_MAP, then removes requested tables still
     * listed there; if only tbl_link_7 is still running, a request for id 7 keeps just
     * tbl_inventory_7.
     */
    private static void filterDatasetMap(Map<String, String> mapResDataset) {
        SYNC_MAP.entrySet().removeIf(entry -> entry.getValue() == null || entry.getValue().isDone());
        mapResDataset.entrySet().removeIf(entry -> SYNC_MAP.containsKey(entry.getKey()));
    }

    /**
     * Sends a JSON array holding the single id, for example ["7"], and logs the HTTP status; a
     * ServiceException is logged and not rethrown.
     */
    public static void triggerCsvOverwrite(String resTypeId) {
        try {
            RestfulParametes restfulParametes = new RestfulParametes();
            restfulParametes.putHttpContextHeader("Content-Type", "application/json");
            restfulParametes.putHttpContextHeader("Accept", "application/json");
            restfulParametes.setRawData(JSON.toJSONString(Collections.singletonList(resTypeId)));
            RestfulResponse rsp = new RestAdapter(RestfulBackendProxy.getRestful())
                .post(CSV_OVERWRITE_URL, restfulParametes);
            LOGGER.info("trigger csv overwrite finished, resTypeId: {}, retCode: {}", resTypeId, rsp.getStatus());
        } catch (ServiceException e) {
            LOGGER.error("trigger csv overwrite failed, resTypeId: {}, exception: {}", resTypeId, e);
        }
    }
}
