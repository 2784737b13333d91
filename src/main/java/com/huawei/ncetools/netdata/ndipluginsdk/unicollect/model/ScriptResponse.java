/*
 * Result a script returns: an error code, a message and command echo info.
 */
package com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

//脚本返回类
public class ScriptResponse {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ScriptResponse.class);
    /**
     * SUCCESS by default. The fields are package-private, so code in this package can also set
     * them directly.
     */
    EnumScriptErrorCode errorCode = EnumScriptErrorCode.SUCCESS;
    String errorMsg;
    /**
     * Null until setCmdEchoInfo is called.
     */
    String cmdEchoInfo;

    //默认构造函数 默认成功
    public ScriptResponse() {
        // Delegates with SUCCESS and an empty message, so errorMsg is empty rather than null.
        this(EnumScriptErrorCode.SUCCESS.name(),"");

    }

    //按错误码名称构造，无法识别的错误码按OTHER_FAIL处理
    public ScriptResponse(String errorCodeStr, String errorMsg) {
        // The message is stored before the code is parsed, so it is kept even when the code is
        // unknown. valueOf is case-sensitive: ("success", "x") yields OTHER_FAIL with message "x".
        // A null code string throws NullPointerException, which this catch does not handle.
        try{
            this.errorMsg = errorMsg;
            EnumScriptErrorCode errorCodeClass = EnumScriptErrorCode.valueOf(errorCodeStr);
            this.errorCode = errorCodeClass;

        }catch (IllegalArgumentException e){
            LOGGER.error("IllegalArgumentException:",e);
            this.errorCode = EnumScriptErrorCode.OTHER_FAIL;
        }
    }

    //获取
    public EnumScriptErrorCode getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getCmdEchoInfo() {
        return cmdEchoInfo;
    }


    //设置
    public void setErrorCode(EnumScriptErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setCmdEchoInfo(String cmdEchoInfo) {
        this.cmdEchoInfo = cmdEchoInfo;
    }
}
