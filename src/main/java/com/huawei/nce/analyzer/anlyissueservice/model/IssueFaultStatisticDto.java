package com.huawei.nce.analyzer.anlyissueservice.model;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 故障统计
 */
@Getter
@Setter
@ToString
public class IssueFaultStatisticDto {
    /**
     * 已定位数量
     */
    private int locatedIssueFaultNum;

    /**
     * 未定位数量
     */
    private int unLocatedIssueFaultNum;
}
