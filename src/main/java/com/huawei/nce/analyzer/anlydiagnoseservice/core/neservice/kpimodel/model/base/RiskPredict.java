package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.base;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.metadata.annotation.Entity;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.metadata.annotation.Property;

import lombok.Getter;
import lombok.Setter;

/**
 * 资源风险预测: one row of the risk prediction table (written as ResourcePredictionRecordDto):
 * the KPI, the device time of the upload, the predicted averages and deviations and the history
 * values, each as comma separated text.
 */
@Getter
@Setter
@Entity(tableName = "tbl_data_res_nehealth_risk_predict_stat")
public class RiskPredict extends Measurable {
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

    @Property
    private String devTime;

    @Property
    private String threshold;

    @Property(persistenceName = "predictAvgString")
    private String predictAvg;

    @Property(persistenceName = "predictStdString")
    private String predictStd;

    @Property(persistenceName = "historyValueString")
    private String historyValue;
}
