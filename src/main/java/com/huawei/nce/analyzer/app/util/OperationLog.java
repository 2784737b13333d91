/*
 * Turns an ErrorDetail into an operation-log record and writes it through OperationLogUtils.
 * Operation, source and detail texts are resource-bundle messages in the system locale, looked up
 * from keys built by adding a suffix to the record's codes. The detail joins the operation
 * description with a part from genLogDetailInfo, and the terminal and user come from the HTTP
 * request.
 */
package com.huawei.nce.analyzer.app.util;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.puer.framework.base.log.OperLogInfo;
import com.puer.framework.base.log.OperationLogUtils;
import com.misara.cbb.common.util.HttpContextUtil;
import com.misara.cbb.common.util.SysEnvironment;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;

/**
 * operationLog
 */
public final class OperationLog {
    /**
     * private constructor for utility class
     */
    private OperationLog() {

    }

    private static final OssLog LOGGER = OssLogFactory.getLogger(OperationLog.class);

    /**
     * Returns the operating details
     *
     * @param errorDetail log
     * @return Operation result
     */
    private static String genLogDetailInfo(com.huawei.nce.analyzer.app.sbi.model.ErrorDetail errorDetail) {
        // Chooses one of four texts. With an error code, the text is the message for code +
        // "_desc", prefixed by "objName:" when a name exists. Without a code, it is the object
        // name, or the "logdetail_null" message when there is none. For example, name NE1 and code
        // E01 give "NE1:" followed by the E01_desc message.
        Locale loc = SysEnvironment.getLocale();

        String objName = errorDetail.getObjName();
        String reasonStr = errorDetail.getErrorCode();

        if (!StringUtils.isEmpty(reasonStr)) {
            if (objName != null) {
                // format objName:error description
                return objName + ":" + ResourceUtil.getMessage(reasonStr + "_desc", loc);
            } else {
                return ResourceUtil.getMessage(reasonStr + "_desc", loc);
            }
        } else {
            if (objName != null) {
                return objName;
            } else {
                return ResourceUtil.getMessage("logdetail_null", loc);
            }
        }
    }

    /**
     * Controller layer operation log
     *
     * @param request   Request
     * @param logDetail Log details
     */
    public static void writeOperateionLogForServlet(HttpServletRequest request,
                                                    com.huawei.nce.analyzer.app.sbi.model.ErrorDetail logDetail) {
        writeLog(request, logDetail);
    }

    private static void writeLog(HttpServletRequest request, com.huawei.nce.analyzer.app.sbi.model.ErrorDetail logInfo) {
        Locale loc = SysEnvironment.getLocale();
        // The detail is the message for operation + ".desc", a colon, then the genLogDetailInfo
        // text.
        String logDetail = ResourceUtil.getMessage(logInfo.getOperation() + ".desc", loc) + ":" + genLogDetailInfo(logInfo);
        OperLogInfo log = new OperLogInfo();
        log.setDateTime(System.currentTimeMillis());
        log.setLevel(logInfo.getLevel());
        // The caller's ErrorDetail is changed here, so a missing target object stays filled in
        // with the "logdetail_null" text after the call.
        if (logInfo.getTargetObj() == null) {
            logInfo.setTargetObj(ResourceUtil.getMessage("logdetail_null", loc));
        }
        log.setTargetObj(logInfo.getTargetObj());
        log.setOperation(ResourceUtil.getMessage(logInfo.getOperation() + ".name", loc));
        log.setSource(ResourceUtil.getMessage(logInfo.getSource() + ".name", loc));
        if ("".equals(logDetail)) {
            logDetail = ResourceUtil.getMessage("logdetail_null", loc);
        }
        log.setDetail(logDetail);
        // getResult must be non-null; its value is what the log records as the outcome.
        log.setResult(logInfo.getResult().getValue());
        log.setTerminal(HttpContextUtil.getLoginAddress(request));
        log.setUserId(HttpContextUtil.getUserName(request));

        LOGGER.error("opreation log:{}", logDetail);

        // Writes the record; the returned count is only logged.
        Long resNum = OperationLogUtils.writeLog(log);

        LOGGER.error("log write num:{}", resNum);
    }

}
