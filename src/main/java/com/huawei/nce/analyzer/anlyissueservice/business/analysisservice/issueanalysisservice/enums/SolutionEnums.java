/*
 * Maps solution constants to string names; the single constant carries the name MobileCarrier.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.enums;

/**
 * 解决方案的枚举
 */
public enum SolutionEnums {
    /**
     * 移动承载
     */
    MOBILECARRIER("MobileCarrier");

    public final String solution;

    SolutionEnums(String solution) {
        this.solution = solution;
    }
}
