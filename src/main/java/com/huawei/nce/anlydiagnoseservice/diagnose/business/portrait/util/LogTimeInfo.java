/*
 * Result of LogTimeUtil.parse: the source line, the matched timestamp text and its epoch
 * milliseconds, with Lombok-generated accessors.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.util;

import lombok.Data;

/**
 * 日志时间解析结果
 **/
@Data
public class LogTimeInfo {

    private String source;

    private String logTimeStr;

    private long logTime;

    protected LogTimeInfo(String sourceLog, String logTimeStr, long logTime) {
        this.source = sourceLog;
        this.logTimeStr = logTimeStr;
        this.logTime = logTime;
    }
}
