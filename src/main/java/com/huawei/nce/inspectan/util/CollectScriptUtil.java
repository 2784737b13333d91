/*
 * Stops a collection task cooperatively through the shared TaskCache. stopCollection sets a stop
 * flag, and checkStopSignal reads it and throws StopCollectExceptiopn when it is set.
 * getStopResponse turns that exception into the ScriptResponse returned to the caller. Both cache
 * calls take the task id, physical NE id and collect item name from the context, in that order, so
 * they address the cache with the same three values.
 */
package com.huawei.nce.inspectan.util;

import com.huawei.nce.collector.common.model.ne.NeBaseInfo;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.inspectan.cache.TaskCache;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import org.apache.commons.lang3.StringUtils;

/**
 * used to stop collect tasks through the task cache
 */
public final class CollectScriptUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CollectScriptUtil.class);

    private CollectScriptUtil() {

    }

    /**
     * When the task is canceled, set the stop signal in the task cache
     *
     * @param context context
     * @return ScriptResponse
     */
    public static ScriptResponse stopCollection(IContext context) {
        // A null context or NE info cannot say what to stop. No flag is set, and an OTHER_FAIL
        // response is returned instead of the default success response.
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
        // Passes the same three context values, in the same order, that checkStopSignal uses to
        // read the flag.
        TaskCache.getInstance().setStopSignal(taskId, neInfo.getPhyNeId(), context.getCollectItemName(),
                true);
        LOGGER.info("the task is stop.end clean task cache");
        // A default response reports that the stop request was recorded.
        return new ScriptResponse();
    }

    /**
     * Get stop response from exception and context
     *
     * @param stopCollectExceptiopn
     *            exception
     * @param iContext
     *            context
     * @return Script response
     */
    public static ScriptResponse getStopResponse(StopCollectExceptiopn stopCollectExceptiopn, IContext iContext) {
        ScriptResponse scriptResponse = new ScriptResponse();
        // Without an exception there is no stop to report, so the default response is returned
        // unchanged.
        if (stopCollectExceptiopn == null) {
            LOGGER.info("stopCollectExceptiopn is null");
            return scriptResponse;
        }
        // iContext is dereferenced without a null check, so callers must pass a non-null context
        // whenever the exception is non-null.
        LOGGER.error("Task {} has been stopped.", iContext.getTaskId());
        scriptResponse.setErrorCode(EnumScriptErrorCode.OTHER_FAIL);
        String errorCode = stopCollectExceptiopn.getErrorCode();
        String message = stopCollectExceptiopn.getMessage();
        // With no error code, OTHER_FAIL is already set. The message becomes "task stop" only when
        // the context names a collect item and is otherwise left unset.
        if (StringUtils.isEmpty(errorCode)) {
            String collectItemName = iContext.getCollectItemName();
            if (StringUtils.isEmpty(collectItemName)) {
                return scriptResponse;
            }
            scriptResponse.setErrorMsg("task stop");
        } else {
            // With an error code, the exception message becomes the error text and the code itself
            // goes into the command echo field.
            scriptResponse.setErrorMsg(message);
            scriptResponse.setCmdEchoInfo(errorCode);
        }
        return scriptResponse;
    }

    /**
     * Check stop signal
     *
     * @param context
     *            context
     * @throws StopCollectExceptiopn
     *             Check signal received, thrown to script exception
     */
    public static void checkStopSignal(IContext context)
        throws StopCollectExceptiopn {
        // Unlike stopCollection, this has no null guard: a null context or NE info fails here with
        // a NullPointerException instead of a response.
        String taskId = context.getTaskId();
        String neId = context.getNeInfo().getPhyNeId();
        String collectItemId = context.getCollectItemName();
        boolean stopSignal = TaskCache.getInstance().isStopCollect(taskId, neId, collectItemId);
        if (stopSignal) {
            String message = "current collect item " + collectItemId + "need to be stopped";
            throw new StopCollectExceptiopn(message);
        }
    }
}
