/*
 * Error code and message a script reports back, with SUCCESS as the default code.
 */
package com.huawei.nce.collector.collectscript.model;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

public class ScriptResponse {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ScriptResponse.class);
    /**
     * 异常码
     */
    EnumScriptErrorCode errorCode = EnumScriptErrorCode.SUCCESS;
    /**
     * 异常描述
     */
    String errorMsg;

    /**
     * Maps the code name onto EnumScriptErrorCode by exact, case-sensitive name; an unknown name
     * is logged and becomes OTHER_FAIL. For example, "success" yields OTHER_FAIL. The message is
     * assigned before valueOf, so it is kept even when the code is rejected.
     */
    public ScriptResponse(String errorCode, String errorMsg) {
        try {
            this.errorMsg = errorMsg;
            this.errorCode = EnumScriptErrorCode.valueOf(errorCode);
        } catch (IllegalArgumentException e) {
            LOGGER.error("IllegalArgumentException:", e);
            this.errorCode = EnumScriptErrorCode.OTHER_FAIL;
        }
    }

    public EnumScriptErrorCode getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorCode(EnumScriptErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Leaves errorCode at SUCCESS and errorMsg null.
     */
    public ScriptResponse() {
    }
}
