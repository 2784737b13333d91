/*
 * Builds one operation log entry from the terminal, user, level and resource type, and writes it
 * through OperationLogUtils. The entry always records a failed, unsupported operation.
 */
package com.misara.app.monitorinstance.common;

import com.huawei.cloudsop.sys.util.i18n.MessageUtil;
import com.misara.cbb.common.log.LogResult;
import com.misara.cbb.common.log.OperLogInfo;
import com.misara.cbb.common.log.OperationLogUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * 
 * Operation log util.
 *
 */
public final class OperLogUtil
{
    
    private static final String LOG_TARGET_OBJ_PRE = "monitorinstance.telemetry.log.target.";
    
    private static final String LOG_SOURCE = "monitorinstance.telemetry.log.source";
    
    private static final String LOG_NETSTREAM_SOURCE = "monitorinstance.netstream.log.source";
    
    private static final String LOG_OPERATION_NOT_SUPPORTED = "monitorinstance.telemetry.log.detail.operation.notsupported";
    
    private static final String NETSTREAM_RES_TYPE = "50000";
    
    private OperLogUtil()
    {
    }
    
    // CHECKSTYLE:OFF
    public static void writeOperLog(String terminal, String user, String logLevel, String resTypeId)
    {
        OperLogInfo log = new OperLogInfo();
        log.setDateTime(System.currentTimeMillis());
        
        log.setLevel(logLevel);
        // The result is fixed to FAILURE, whatever level the caller passes.
        log.setResult(LogResult.FAILURE.getValue());
        // The message key is the prefix plus resTypeId; for "50000" it is
        // "monitorinstance.telemetry.log.target.50000".
        log.setTargetObj(MessageUtil.getMessage(LOG_TARGET_OBJ_PRE + resTypeId));
        
        // NetStream流量
        if (NETSTREAM_RES_TYPE.equals(resTypeId))
        {
            // Only resource type "50000" takes the NetStream source message; every other type,
            // including null, gets the telemetry source.
            log.setSource(MessageUtil.getMessage(LOG_NETSTREAM_SOURCE));
        }
        else
        {
            log.setSource(MessageUtil.getMessage(LOG_SOURCE));
        }
        
        // Operation is left empty, and the detail message carries the not-supported text.
        log.setOperation(StringUtils.EMPTY);
        log.setDetail(MessageUtil.getMessage(LOG_OPERATION_NOT_SUPPORTED));
        
        log.setTerminal(terminal);
        log.setUserId(user);
        
        OperationLogUtils.writeLog(log);
    }
    //CHECKSTYLE:ON
}
