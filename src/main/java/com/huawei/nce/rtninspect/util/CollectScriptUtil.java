/*
 * Signals a collection to stop by recording the context and a stop flag in shared caches; nothing
 * is interrupted directly.
 */
package com.huawei.nce.rtninspect.util;

import com.huawei.nce.collector.common.model.ne.NeBaseInfo;
import com.huawei.nce.collector.rtn.cache.ContextCache;
import com.huawei.nce.collector.rtn.cache.ContextCacheData;
import com.huawei.nce.collector.rtn.cache.TaskCache;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

/**
 * 实时巡检工具类
 */
public final class CollectScriptUtil {
    private CollectScriptUtil() {
    }

    /**
     * 设置停止标志，脚本中会做更细粒度的处理
     *
     * @param context 上下文
     * @return 上下文或网元信息为空时返回失败，设置成功返回成功
     */
    public static ScriptResponse stopCollection(IContext context) {
        // A null context or null NE info returns an OTHER_FAIL response with a message instead of
        // throwing.
        if (context == null) {
            return new ScriptResponse(EnumScriptErrorCode.OTHER_FAIL.toString(), "context is empty");
        }
        NeBaseInfo neInfo = context.getNeInfo();
        if (neInfo == null) {
            return new ScriptResponse(EnumScriptErrorCode.OTHER_FAIL.toString(), "neInfo is empty");
        }

        // Stores the context in ContextCache, with the other two fields null, before the stop flag
        // is set.
        ContextCacheData contextCacheData = new ContextCacheData(context, null, null);
        ContextCache.getInstance().addData(contextCacheData);
        String taskId = context.getTaskId();
        // The flag is keyed by task ID, physical NE ID and collect item name, so only that item on
        // that NE within that task is flagged.
        TaskCache.getInstance().setStopSignal(taskId, neInfo.getPhyNeId(), context.getCollectItemName(), true);
        // A default response stands for success.
        return new ScriptResponse();
    }
}
