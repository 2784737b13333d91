/*
 * Accepts one sync task for an AI-sourced resource type and starts it on the shared thread pool as
 * an AICollectorTask. A task is rejected if the type fails the model validity check or is already
 * marked running in the static taskCenter map. The returned result always carries the given task
 * uuid, with code 1003 once the task is submitted and 1002 on any rejection or failure.
 */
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
 * Inventory collector service.
 *
 */

public class AICollectorService implements ICollectorService {

    private static final Logger LOGGER = OssLogFactory.getLogger(AICollectorService.class);

    private static AICollectorService INSTANCE = new AICollectorService();

    /**
     * Keyed by resource type; true marks a collection started through startCollectorTask. Being
     * static and concurrent, it is shared by every caller.
     */
    private static Map<String, Boolean> taskCenter = new ConcurrentHashMap<>();

    /**
     * Get the instance of inventory collector service.
     *
     * @return the instance of inventory collector service.
     */
    public static AICollectorService getINSTANCE() {
        return INSTANCE;

    }

    /**
     * Get collection task.
     *
     * @return collection status. True: collecting false: not collect.
     */
    public static Map<String, Boolean> getTaskCenter() {
        // Returns the live map, not a copy, so callers can change the running marks.
        return taskCenter;
    }

    /**
     * Starting a collection task.
     *
     * @param taskUiid collector job id.
     * @return collection result.
     */
    @Override
    public CollectorResult startCollectorTask(SyncTask newTask, String taskUiid) throws ServiceException {

        CollectorResult result = new CollectorResult();

        result.setTaskUuid(taskUiid);

        String resType = newTask.getSyncResType();

        try {

            if (!ModelMgrUtil.INSTANCE.checkResValid(new InvResType(InvModelSource.AI, resType))) {
                LOGGER.error("[AICollector] resType {} is not valid.", resType);

                result.setErrorcode(String.valueOf(1002));

                return result;
            }

            // put marks the type and returns its previous value in one atomic step. The first
            // request for a type sees null and continues, while a second sees TRUE and gets 1002.
            // The second put leaves the value true.
            if (Boolean.TRUE.equals(taskCenter.put(resType, true))) {
                LOGGER.error("[AICollector] resType {} : collection task is running.", resType);

                result.setErrorcode(String.valueOf(1002));

                return result;
            }

            try {
                AICollectorTask collectorTask = new AICollectorTask(taskUiid, newTask);

                ThreadPool.getInstance().execute(collectorTask);
            } catch (Throwable e) {
                // Clears the mark so later requests for this type are not rejected, then rethrows
                // to the outer handler.
                taskCenter.put(resType, false);
                throw e;
            }
            result.setErrorcode(String.valueOf(1003));
            return result;
        } catch (Throwable t) {

            // Any throwable ends here as code 1002 rather than propagating, including one from the
            // validity check.
            result.setErrorcode(String.valueOf(1002));

            LOGGER.error("[AICollector] resType {} : collection failed.", resType);
            return result;
        }
    }


}
