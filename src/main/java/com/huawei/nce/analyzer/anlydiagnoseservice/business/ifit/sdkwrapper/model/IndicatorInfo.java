/*
 * Groups data points under an interface name and an indicator name; Lombok supplies accessors plus
 * empty and all-field constructors.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.sdkwrapper.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * indicator信息
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class IndicatorInfo {
    private String interfaceName;
    private String indicatorName;
    private List<IndicatorDataPoint> datas;
}
