/*
 * Runs the general MML command collection for one network element. It checks preconditions, caches
 * the context on the current thread, initialises the collect status, and then delegates to
 * MMLCmdUtil.executeCollect. The stop behaviour is inherited from RTNCollect.
 */
package com.huawei.nce.collector.rtn;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.rtn.cache.ContextCache;
import com.huawei.nce.collector.rtn.cache.ContextCacheData;
import com.huawei.nce.collector.rtn.util.CommonUtil;
import com.huawei.nce.collector.rtn.util.collect.CollectCheckUtil;
import com.huawei.nce.collector.rtn.util.collect.MMLCmdUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

/**
 * 通用采集
 *
 */
public class CommonCollect extends RTNCollect {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CommonCollect.class);
    private static ContextCache contextCache = ContextCache.getInstance();

    @Override
    public ScriptResponse run(IContext iContext, INeAgent iNeAgent, IUtil iUtil) {
        ScriptResponse scriptResponse = CollectCheckUtil.beforeCollectCheck(iContext, iNeAgent, iUtil);
        // The context is stored whether or not the preceding check succeeded. The cache is removed
        // only after doCommonCollect returns, not on the early returns at 188 and 193.
        contextCache.addData(new ContextCacheData(iContext));
        if (CollectCheckUtil.isFailedCode(scriptResponse.getErrorCode())) {
            return scriptResponse;
        }

        // A failed status initialisation stops the run before any command is executed.
        scriptResponse = CommonUtil.initCollectStatus(iContext);
        if (CollectCheckUtil.isFailedCode(scriptResponse.getErrorCode())) {
            return scriptResponse;
        }

        LOGGER.info("Common Collect Start");
        scriptResponse = doCommonCollect(iContext, iNeAgent);
        // Removing the thread-local entry here leaves nothing behind for later work on the same
        // thread.
        contextCache.clearCacheData();
        return scriptResponse;
    }

    /**
     * MML通用采集
     *
     * @param iContext context
     * @param iNeAgent neAgent
     * @return scriptResponse
     */
    public ScriptResponse doCommonCollect(IContext iContext, INeAgent iNeAgent) {

        // Pure delegation with no checks; callers other than run must do their own setup first.
        return MMLCmdUtil.executeCollect(iContext, iNeAgent);
    }
}
