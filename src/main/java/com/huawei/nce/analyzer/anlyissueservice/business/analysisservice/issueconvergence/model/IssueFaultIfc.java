package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * 故障接口信息
 *
 */
@Getter
@Setter
@EqualsAndHashCode
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class IssueFaultIfc {
    /**
     * 设备ID
     */
    private String deviceId;

    /**
     * 接口ID
     */
    private String ifcId;
}
