/*
 * Checks, before a pipeline plugin starts, that the context's collection metric group names a
 * collect item loaded by CollectItemMgr that has a script path. Otherwise it throws
 * PipelineTaskRunException with code "512". In plugin debug running mode the check is skipped. The
 * first call here triggers the singleton's jar scan.
 */
package com.huawei.nce.tninspect.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.tools.tncommoncbb.collect.util.context.PipelineContextUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.CollectScriptItem;

import org.apache.commons.lang3.StringUtils;

/**
 * 采集前的准备工作。
 *
 */
public final class CollectionPrepareUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CollectionPrepareUtil.class);

    private CollectionPrepareUtil() {
    }

    /**
     * 流水线启动插件前，对采集项目的检查。
     *
     * @param pipelineContext 流水线上下文
     * @throws PipelineTaskRunException 流水线任务执行异常
     */
    public static void checkCollectItemFromContext(PipelinePluginContext pipelineContext)
            throws PipelineTaskRunException {
        // In debug mode any metric group passes, even one that is not configured.
        if (PipelineContextUtil.isPluginDebugRunningMode(pipelineContext)) {
            return;
        }
        // The metric group value is used directly as the collect item name.
        String collectItemName = pipelineContext.getCollectionMetricGroup();
        CollectScriptItem collectScriptItem = CollectItemMgr.getInstance().getCollectItem(collectItemName);
        // A null result covers unknown names, and the empty-path check also rejects entries loaded
        // without a scriptPath value.
        if (collectScriptItem == null || StringUtils.isEmpty(collectScriptItem.getScriptPath())) {
            LOGGER.error("check collect item:{} validation result:failed.", collectItemName);
            String message = "Collect item not supported:" + collectItemName;
            throw new PipelineTaskRunException("512", message);
        }
    }
}
