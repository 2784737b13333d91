/*
 * Mutable holder of an exception's id, its type and four argument strings. Lombok generates the
 * accessors, and its setters return this so calls can be chained.
 */
package com.huawei.cloudsop.anlyidn5gservice.business.aiops.model;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 报告中心下载的各个版块的数据。如表、错误告警区、原始数据区等。
 */
@Data
@Accessors(chain = true)
public class ReportDownResData {
    private String exceptionId;
    private String exceptionType;
    private String descArgs;
    private String reasonArgs;
    private String detailArgs;
    private String adviceArgs;
}
