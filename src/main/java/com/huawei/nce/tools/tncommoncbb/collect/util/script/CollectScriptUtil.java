/*
 * Builds ScriptResponse objects for stopping a collection task. stopCollection records the context
 * in the ContextCache singleton and raises the stop flag in the TaskCache singleton for the task,
 * the network element and the collect item. getStopResponse turns a caught StopCollectExceptiopn
 * into a failed response. That response carries either the exception's own code and message or a
 * fixed stop message chosen by the collect item name.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util.script;

import com.huawei.nce.collector.common.model.ne.NeBaseInfo;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.TaskCache;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.model.ContextCacheData;
import com.huawei.nce.tools.tncommoncbb.collect.util.LoggerUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import org.apache.commons.lang3.StringUtils;

/**
 * 采集脚本工具类
 */
public final class CollectScriptUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CollectScriptUtil.class);

    private CollectScriptUtil() {

    }

    /**
     * 停止采集
     *
     * @param context 上下文信息
     * @return 请求响应对象，错误时，返回错误信息
     */
    public static ScriptResponse stopCollection(IContext context) {
        // A null context or a null neInfo ends here with OTHER_FAIL and a short reason, and
        // nothing is written to either cache.
        if (context == null) {
            LOGGER.info("the task is stop.start clean task cache with null context");
            return new ScriptResponse(EnumScriptErrorCode.OTHER_FAIL.toString(), "context is empty");
        }

        NeBaseInfo neInfo = context.getNeInfo();
        if (neInfo == null) {
            LOGGER.info("the task is stop.start clean task cache with null neInfo");
            return new ScriptResponse(EnumScriptErrorCode.OTHER_FAIL.toString(), "neInfo is empty");
        }

        String taskId = context.getTaskId();
        String neId = neInfo.getPhyNeId();
        String collectItem = context.getCollectItemName();
        LOGGER.info("task:{} neId:{} collectItem:{}, the task is stop.start clean task cache",
            taskId, neId, collectItem);

        // The cache entry carries only the context; the other two constructor arguments are null.
        ContextCacheData contextCacheData = new ContextCacheData(context, null,
            null);
        ContextCache.getInstance().addData(contextCacheData);
        // The flag is keyed by task ID, the getPhyNeId value and the collect item name, the same
        // three values logged above.
        TaskCache.getInstance().setStopSignal(taskId, neInfo.getPhyNeId(), context.getCollectItemName(), true);
        LoggerUtil.logOfCollectItem("the task is stop.end clean task cache");
        return new ScriptResponse();
    }

    /**
     * 封装停止采集返回
     *
     * @param stopCollectExceptiopn 已捕获的异常
     * @param iContext              上下文
     * @return 数据处理脚本响应体
     */
    public static ScriptResponse getStopResponse(StopCollectExceptiopn stopCollectExceptiopn,
        IContext iContext) {
        ScriptResponse scriptResponse = new ScriptResponse();
        // A null exception yields a bare response with no error code set. Otherwise iContext must
        // be non-null, because its task ID is read for the log.
        if (stopCollectExceptiopn == null) {
            return scriptResponse;
        }

        LOGGER.error("Task {} has been stopped.", iContext.getTaskId());
        scriptResponse.setErrorCode(EnumScriptErrorCode.OTHER_FAIL);
        String errorCode = stopCollectExceptiopn.getErrorCode();
        String message = stopCollectExceptiopn.getMessage();
        // Without an error code, the message depends on the collect item name. A name ending in
        // "PRE_CHECK" gets WDM_I18N_PRECHECKITEM_STOPPED, any other name gets
        // WDM_I18N_TASK_STOPPED, and an empty name leaves only the OTHER_FAIL code.
        if (StringUtils.isEmpty(errorCode)) {
            String collectItemName = iContext.getCollectItemName();
            if (StringUtils.isEmpty(collectItemName)) {
                return scriptResponse;
            }
            if (collectItemName.endsWith("PRE_CHECK")) {
                scriptResponse.setErrorMsg("WDM_I18N_PRECHECKITEM_STOPPED");
            } else {
                scriptResponse.setErrorMsg("WDM_I18N_TASK_STOPPED");
            }
        } else {
            // The exception message becomes the error text, and the exception's code goes into
            // cmdEchoInfo; the response's error code stays OTHER_FAIL.
            scriptResponse.setErrorMsg(message);
            scriptResponse.setCmdEchoInfo(errorCode);
        }
        return scriptResponse;
    }
}
