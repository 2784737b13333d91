package com.huawei.nce.analyzer.inv.collector;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.inv.collector.util.ThreadPool;
import com.huawei.nce.analyzer.inv.util.ModelMgrUtil;
import com.huawei.nce.analyzer.model.CollectorResult;
import com.huawei.nce.analyzer.model.SyncTask;
import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.huawei.nce.anly.inv.cbb.InvResType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * inventory service to sync resource type
 */
public class RSSCollectorService implements ICollectorService {

    private static final Logger LOGGER = OssLogFactory.getLogger(RSSCollectorService.class);

    /**
     * Single shared instance. taskCenter is static, so the running flags are shared process-wide.
     */
    private static RSSCollectorService INSTANCE = new RSSCollectorService();

    // 各资源类型的采集任务是否正在运行
    private static Map<String, Boolean> taskCenter = new ConcurrentHashMap<>();

    public static RSSCollectorService getINSTANCE() {
        return INSTANCE;
    }

    /**
     * Exposes the running-flag map so the flag for a resource type can be read or reset outside
     * this class.
     */
    public static Map<String, Boolean> getTaskCenter() {
        return taskCenter;
    }

    /**
     * 采集任务
     *
     * @param newTask 采集任务
     * @param taskId  采集任务Id
     * @return 采集结果
     * @throws ServiceException 采集异常
     */
    @Override
    public CollectorResult startCollectorTask(SyncTask newTask, final String taskId) throws ServiceException {
        CollectorResult result = new CollectorResult();
        // The result always carries the caller's uuid, even when it reports failure.
        result.setTaskUuid(taskId);
        String resType = newTask.getSyncResType();
        try {
            // step 1 check if res type is validate
            if (!ModelMgrUtil.INSTANCE.checkResValid(new InvResType(InvModelSource.RSS, resType))) {
                LOGGER.error("[RSSCollector] resType {} is not valid.", resType);
                result.setErrorcode(String.valueOf(1002));
                return result;
            }

            // step 2 init a collect task info and put into map
            if (taskCenter.putIfAbsent(resType, true) != null) {
                if (!taskCenter.replace(resType, false, true)) {
                    LOGGER.error("[RSSCollector] restype {} : collection task is running.", resType);
                    result.setErrorcode(String.valueOf(1002));
                    return result;
                } else {
                    // collection task is not running, update flag value
                    taskCenter.put(resType, true);
                }
            } else {
                // put the new collect task info to map
                taskCenter.put(resType, true);
            }

            // step 3 start the collect task in background
            RSSCollectorTask collectorTask = new RSSCollectorTask(taskId, newTask);
            // Collection runs on the shared pool. This call returns without waiting for it.
            ThreadPool.getInstance().execute(collectorTask);

            // "1003" means the task was accepted and handed to the pool.
            result.setErrorcode(String.valueOf(1003));
            return result;
        } catch (Throwable e) {
            // collect task exit by exception
            result.setErrorcode(String.valueOf(1002));
            LOGGER.error("[RSSCollector] resType {} : collection failed.", resType);
            // update task flag to be stop
            taskCenter.put(resType, false);
        }
        return result;
    }
}
