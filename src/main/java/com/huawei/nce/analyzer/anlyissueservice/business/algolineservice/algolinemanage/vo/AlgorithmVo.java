package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algolinemanage.vo;

import lombok.Data;

/**
 * 算法行: the name of an algorithm line.
 */
@Data
public class AlgorithmVo {
    private String algorithm;
}
