/*
 * Shared base for the collection scripts that supplies stop. With a non-null context and a
 * non-null NE-level cache, stop sets the collect status to false through CacheUtil. A missing
 * context or cache yields an OTHER_FAIL response carrying a message instead.
 */
package com.huawei.nce.collector.rtn;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.rtn.util.CacheUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectScript;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.exception.OutOfCacheException;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

public abstract class RTNCollect implements ICollectScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(RTNCollect.class);

    @Override
    public ScriptResponse stop(IContext iContext) {
        // Checked first, because the cache check below dereferences the context.
        if (iContext == null) {
            return new ScriptResponse(
                EnumScriptErrorCode.OTHER_FAIL.toString(), "context is empty");
        }

        if (iContext.getNeLevelCache() == null) {
            return new ScriptResponse(
                EnumScriptErrorCode.OTHER_FAIL.toString(), "NeLevelCache is empty");
        }

        // An OutOfCacheException is only logged, and stop still falls through to the default
        // response.
        try {
            CacheUtil.setCollectStatus(iContext, false);
        } catch (OutOfCacheException e) {
            LOGGER.error("cache collect status failed: {}", e);
        }

        // The no-argument ScriptResponse is returned whenever both inputs were present, whether or
        // not the status update threw.
        return new ScriptResponse();
    }
}
