/*
 * Maps a row of the prediction history table onto a Lombok bean, with each Property field standing
 * for one column and id inherited from Measurable. Unlike RiskPredict, it gives no persistenceName
 * and has no threshold or history value fields.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.base;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.metadata.annotation.Entity;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.metadata.annotation.Property;

import lombok.Getter;
import lombok.Setter;

/**
 * 历史风险预测: one row of the history prediction table - the prediction made at a device time.
 */
@Getter
@Setter
@Entity(tableName = "tbl_data_res_nehealth_risk_predict_history_stat")
public class RiskHistoryPredict extends Measurable {
    @Property
    private String deviceId;

    @Property
    private String chassis;

    @Property
    private String slot;

    @Property
    private String moduleId;

    @Property
    private String objectId;

    @Property
    private String kpiId;

    @Property
    private String unit;

    /**
     * devTime is held here as a String, not as a number.
     */
    @Property
    private String devTime;

    @Property
    private String predictAvg;

    @Property
    private String predictStd;
}
