/*
 * Mutable bean holding a uuid and a lagName, with getters and setters generated by Lombok.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model;

import lombok.Getter;
import lombok.Setter;

/**
 * 中间件部分信息存储
 *
 */
@Getter
@Setter
public final class EthLongJingModel {
    private String uuid;
    private String lagName;
}
