package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * 故障设备信息: a device that a diagnose found faulty, its fault appearance and the root cause
 * coefficient of the fault. Two entries are the same device when their device ids match.
 */
@Getter
@Setter
@EqualsAndHashCode(of = "deviceId")
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class IssueFaultDevice {
    /**
     * 设备ID
     */
    private String deviceId;

    /**
     * 故障现象
     */
    private String faultAppearance;

    /**
     * 根因系数
     */
    private Double rootCauseCoefficient;
}
