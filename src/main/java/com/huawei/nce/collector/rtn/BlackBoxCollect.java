/*
 * Runs a black-box collection for one network element. It checks preconditions, caches the context
 * for the current thread, initialises the collect status, and then hands the work to
 * BlackBoxUtils.collectBlackBox, whose response it returns. Stop handling comes from RTNCollect.
 */
package com.huawei.nce.collector.rtn;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.rtn.cache.ContextCache;
import com.huawei.nce.collector.rtn.cache.ContextCacheData;
import com.huawei.nce.collector.rtn.util.CommonUtil;
import com.huawei.nce.collector.rtn.util.collect.BlackBoxUtils;
import com.huawei.nce.collector.rtn.util.collect.CollectCheckUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

/**
 * 黑匣子采集
 *
 */
public class BlackBoxCollect extends RTNCollect {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BlackBoxCollect.class);
    private static ContextCache contextCache = ContextCache.getInstance();

    @Override
    public ScriptResponse run(IContext iContext, INeAgent iNeAgent, IUtil iUtil) {
        ScriptResponse scriptResponse = CollectCheckUtil.beforeCollectCheck(iContext, iNeAgent, iUtil);
        // The context is cached before the check result is tested, so it is stored even when the
        // check failed. Only the full path through doBlackCollect clears it; the returns at 134
        // and 139 leave it set for this thread.
        contextCache.addData(new ContextCacheData(iContext));
        if (CollectCheckUtil.isFailedCode(scriptResponse.getErrorCode())) {
            return scriptResponse;
        }

        // Runs only after the precondition check passed; a failed error code here ends the run
        // before collection.
        scriptResponse = CommonUtil.initCollectStatus(iContext);
        if (CollectCheckUtil.isFailedCode(scriptResponse.getErrorCode())) {
            return scriptResponse;
        }

        LOGGER.info("Black Box Collect Start");
        scriptResponse = doBlackCollect(iContext, iNeAgent);
        // Cleared after collection so the thread holds no context once a finished run returns.
        contextCache.clearCacheData();
        return scriptResponse;
    }

    /**
     * 黑匣子采集
     *
     * @param iContext context
     * @param iNeAgent neAgent
     * @return scriptResponse
     */
    public ScriptResponse doBlackCollect(IContext iContext, INeAgent iNeAgent) {

        // Does no checks and no caching itself; run does both before calling it.
        return BlackBoxUtils.collectBlackBox(iContext, iNeAgent);
    }
}
