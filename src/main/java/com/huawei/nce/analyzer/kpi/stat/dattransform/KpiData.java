/*
 * Mutable holder for the fields decoded from one KPI indicator entry, with Lombok generating
 * getters and setters for every field. All fields are boxed numbers or strings, so any field never
 * set stays null. The copy constructor lets KpiDataParser fill a record-level value once and clone
 * it for each object and each indicator.
 */
package com.huawei.nce.analyzer.kpi.stat.dattransform;

import lombok.Getter;
import lombok.Setter;

/**
 * 实体类，包含kpi.dat文件解析出的所有字段
 */
@Getter
@Setter
public class KpiData {
    // 模块id：2字节
    private Integer moduleId;

    // 模块名称
    private String moduleName;

    // 时间戳
    private Long time;

    // 机框id: 1字节
    private Integer chassisId;

    // 单板id
    private Integer slotId;

    // 数据采集时间：2字节
    private Integer collectTime;

    // 虚系统名称
    private String vsName;

    // 对象名称
    private String objectName;

    // 指标id
    private Integer indicatorId;

    // 指标名称
    private String indicatorString;

    // 指标值
    private Long indicatorValue;

    // 增量或全量标志
    private Integer incOrFull;

    // 对象类型: 2字节
    private Integer objectType;

    // 指标类型：2字节
    private Integer indicatorType;

    /**
     * Instantiates a new Kpi data.
     */
    public KpiData() {
        super();
    }

    /**
     * 拷贝构造函数
     *
     * @param kpiData the kpi data
     */
    public KpiData(KpiData kpiData) {
        // Copies all fourteen fields one by one. They are all immutable types, so the copy shares
        // no mutable state with the source. A null argument throws NullPointerException on the
        // first field access.
        super();
        this.moduleId = kpiData.moduleId;
        this.moduleName = kpiData.moduleName;
        this.time = kpiData.time;
        this.chassisId = kpiData.chassisId;
        this.slotId = kpiData.slotId;
        this.collectTime = kpiData.collectTime;
        this.vsName = kpiData.vsName;
        this.objectName = kpiData.objectName;
        this.indicatorId = kpiData.indicatorId;
        this.indicatorString = kpiData.indicatorString;
        this.indicatorValue = kpiData.indicatorValue;
        this.incOrFull = kpiData.incOrFull;
        this.objectType = kpiData.objectType;
        this.indicatorType = kpiData.indicatorType;
    }

}
