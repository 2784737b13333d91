/*
 * Turns a collect script's ScriptResponse into pass or fail for the pipeline. A null response, or
 * any error code other than SUCCESS or SEND_COMMAND_FAIL, raises PipelineTaskRunException with
 * code "512", and every other response returns normally.
 */
package com.huawei.nce.inspectan.base;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

/**
 * <p>Checker for ScriptResponse, when failed to throw PipelineTaskRunException</p>
 */
public final class ScriptResponseExpChecker {
    /**
     * logger
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ScriptResponseExpChecker.class);

    private ScriptResponseExpChecker() {
    }

    /**
     * check collect execute scriptResponse value is failed or not.
     *
     * @param collectItemId   collectItemId
     * @param scriptResponse scriptResponse
     * @throws PipelineTaskRunException this collect item execute failed
     */
    public static void checkScriptResponse(String collectItemId, ScriptResponse scriptResponse)
            throws PipelineTaskRunException {
        // Checked first because the error code and message are read from the response next.
        if (scriptResponse == null) {
            LOGGER.error("scriptResponse is null.");
            throw new PipelineTaskRunException("512", "inner error");
        }

        EnumScriptErrorCode errorCode = scriptResponse.getErrorCode();
        String errMsg = scriptResponse.getErrorMsg();
        LOGGER.info("collectItem:{} return script response state:{}, errMsg:{}", collectItemId, errorCode.name(),
                errMsg);
        // SEND_COMMAND_FAIL passes like SUCCESS, so a response marked as a send failure, as
        // AbsCollectItem.run sets on SendFailException, does not throw here. Every other code
        // throws with the script's own errMsg as the message.
        if (!(errorCode == EnumScriptErrorCode.SUCCESS || errorCode == EnumScriptErrorCode.SEND_COMMAND_FAIL)) {
            throw new PipelineTaskRunException("512", errMsg);
        }
    }
}
