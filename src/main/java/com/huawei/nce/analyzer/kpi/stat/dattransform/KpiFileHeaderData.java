package com.huawei.nce.analyzer.kpi.stat.dattransform;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 实体类，kpi.dat文件头中解析出的字段：网元名称、IP、文件类型、采集日期及版本
 */
@Getter
@Setter
@ToString
public class KpiFileHeaderData {
    // 网元名称
    private String neName;

    // 网元IP
    private String ip;

    // 文件类型
    private String fileType;

    // 采集日期
    private String collectDate;

    // 版本
    private String version;
}
