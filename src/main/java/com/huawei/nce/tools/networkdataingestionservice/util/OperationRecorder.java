/*
 * Records operation-log entries for one HTTP request. Each call builds an NICCollectOperationLog
 * with level MINOR and the recorder's source, resolves message keys through ResourceUtil, and
 * hands the entry with the stored request to LogOperationUtil. The two four-argument methods
 * differ only in whether the detail is treated as a message key.
 */
package com.huawei.nce.tools.networkdataingestionservice.util;

import com.huawei.nce.tools.networkdataingestionservice.util.i18n.ResourceUtil;

import javax.servlet.http.HttpServletRequest;

/**
 * 操作日志记录
 **/
public class OperationRecorder {

    private final HttpServletRequest request;

    private final String source;

    public OperationRecorder(HttpServletRequest request, String source) {
        this.request = request;
        this.source = source;
    }

    public void record(String operation, String detail, String result) {
        // Passes an empty target object rather than null.
        record(operation, "", detail, result);
    }

    public void record(String operation, String targetObj, String detail, String result) {
        NICCollectOperationLog log = new NICCollectOperationLog();
        log.setSource(ResourceUtil.getMessage(source));
        log.setLevel("MINOR");
        log.setOperation(ResourceUtil.getMessage(operation));
        log.setTargetObj(targetObj);
        log.setDetail(ResourceUtil.getMessage(detail));
        log.setResult(result);
        LogOperationUtil.recordOperationLog(log, this.request);
    }

    public void recordLog(String operation, String targetObj, String detail, String result) {
        NICCollectOperationLog log = new NICCollectOperationLog();
        log.setSource(ResourceUtil.getMessage(source));
        log.setLevel("MINOR");
        log.setOperation(ResourceUtil.getMessage(operation));
        log.setTargetObj(targetObj);
        // Detail is stored as given, not looked up through ResourceUtil, so callers can pass text
        // that is not a message key.
        log.setDetail(detail);
        log.setResult(result);
        LogOperationUtil.recordOperationLog(log, this.request);
    }
}
