/*
 * Turns a script's response into either a normal return or a PipelineTaskRunException for the
 * collect pipeline. The response state is logged first. A null response, or any error code other
 * than SUCCESS, is thrown with code 512. The exception is an OTHER_FAIL response whose command
 * echo maps to a defined connector error code, which is thrown with that connector's code instead.
 */
package com.huawei.nce.tools.tncommoncbb.collect.exception;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumConnectorErrorCode;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

public final class ScriptResponseExpChecker {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ScriptResponseExpChecker.class);

    private ScriptResponseExpChecker() {
    }

    public static void checkScriptResponse(String collectItemId, ScriptResponse scriptResponse)
        throws PipelineTaskRunException {
        if (scriptResponse == null) {
            throw new PipelineTaskRunException("512", "WDM_I18N_PLUGIN_INNER_PROGRESS_ERROR");
        }

        EnumScriptErrorCode errorCode = scriptResponse.getErrorCode();
        String errorMsg = scriptResponse.getErrorMsg();
        LOGGER.info("collectItem:{} return script response state:{}, errMsg:{}", collectItemId, errorCode.name(),
            errorMsg);

        if (errorCode != EnumScriptErrorCode.SUCCESS) {
            // 脚本返回错误码时，看是否带工具自定义错误信息
            String cmdEchoInfo = scriptResponse.getCmdEchoInfo();
            EnumConnectorErrorCode enumConnectorErrorCode = EnumConnectorErrorCode.valueOfErrorCode(cmdEchoInfo);
            // The connector code is used only when both conditions hold; for example, a
            // TIMEOUT-style script code with a recognised echo, or OTHER_FAIL with an echo that
            // resolves to UNDEFINED, still falls back to 512 with the script's own message.
            if (errorCode == EnumScriptErrorCode.OTHER_FAIL
                && enumConnectorErrorCode != EnumConnectorErrorCode.UNDEFINED) {
                throw new PipelineTaskRunException(String.valueOf(enumConnectorErrorCode.getCode()), errorMsg);
            } else {
                throw new PipelineTaskRunException("512", errorMsg);
            }
        }
    }
}
