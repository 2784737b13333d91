package com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model;

import com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.model.ColorInterval;

import lombok.Getter;
import lombok.Setter;

import java.util.List;

/**
 * 功能异常详情信息
 *
 */
@Setter
@Getter
public class FuncAnomalyDetailsInfo {
    /**
     * 模板配置
     */
    private String templateConfig;

    /**
     * 错误配置颜色区间列表.
     */
    private List<ColorInterval> errorConfigColorIntervals;

    /**
     * 模板配置颜色区间列表.
     */
    private List<ColorInterval> templateConfigColorIntervals;

    /**
     * 模板配置块与异常配置块的相似度
     */
    private String templateSimilarity;

    /**
     * 模板配置热度.
     */
    private int templateHotRate;
}
