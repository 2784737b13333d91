/*
 * Holds the header fields of one log record as a mutable bean, with Lombok's @Data generating
 * accessors, equals, hashCode and toString.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel;

import lombok.Data;

@Data
public class LogHead {
    /**
     * 记录校验码
     */
    private int usVerify;

    /**
     * 日志文件类型
     */
    private int usLogType;

    /**
     * 日志长度
     */
    private int usLogLength;

    /**
     * 日志原始信息ID
     */
    private long ulInfoId;

    /**
     * 日志数量
     */
    private long ulLogCount;
}
