/*
 * Holds one algorithm line name; Lombok's @Data generates accessors, equals, hashCode and
 * toString.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algolinemanage.vo;

import lombok.Data;

/**
 * 算法行名称请求
 */
@Data
public class AlgolineNameReq {
    private String algolineName;
}
