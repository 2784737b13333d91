/*
 * Flags the metric group of a pipeline context as stopped in the persistence cache for that
 * context's NE and task, so code that reads the cache's stop map can see the request.
 */
package com.huawei.nce.unicollect.plugin.an.impl;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.persitent.NePersistenUtilFactory;
import com.huawei.nce.util.PipelinePluginContextUtil;

/**
 * Marks a running collection item of an NE as stopped.
 *
 */
public final class TaskStopUtils {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(TaskStopUtils.class);

    private TaskStopUtils() {
    }

    /**
     * Finds the cache by neUuid and the parsed task id and uses it without a null check, so
     * callers must confirm it exists first.
     */
    public static void stopTask(PipelinePluginContext context) {
        String neId = context.getRuntimeParams().get("neUuid");
        String taskId = PipelinePluginContextUtil.parseTaskIdFromContext(context);
        LOGGER.info("click stop,taskid:{},ne:{},item:{}",
                new Object[] {taskId, context.getNeInfo().getIp(), context.getCollectionMetricGroup()});
        NeDataPersistentUtil neUtil = NePersistenUtilFactory.getInstance().getNeModelUtil(neId, taskId);
        neUtil.getStopMaps().put(context.getCollectionMetricGroup(), true);
    }
}
