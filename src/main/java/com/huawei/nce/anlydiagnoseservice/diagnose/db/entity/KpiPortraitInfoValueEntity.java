package com.huawei.nce.anlydiagnoseservice.diagnose.db.entity;

import lombok.Data;

/**
 * KPI画像数据表
 *
 */
@Data
public class KpiPortraitInfoValueEntity {
    /**
     * 画像基本信息id
     */
    private String infoId;

    /**
     * 数据上报的时间
     */
    private long devTime;

    /**
     * KPI数据
     */
    private long kpiValue;
}
