/*
 * Wraps a list of IndicatorInfo entries; Lombok generates accessors, equals and toString.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.sdkwrapper.model;

import lombok.Data;

import java.util.List;

/**
 * indicator历史数据查询信息
 */
@Data
public class IndicatorDetailResponse {
    private List<IndicatorInfo> indicatorDatas;
}
