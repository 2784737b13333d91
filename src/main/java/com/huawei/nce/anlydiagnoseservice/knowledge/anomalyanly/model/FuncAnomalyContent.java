/*
 * Describes a function-type anomaly by comparing a configuration block with its most similar
 * template. It records the lines the block has beyond the template, the lines it lacks, that
 * template's text, its hit count and the similarity score. Both constructors set the similarity to
 * 0.0. Only the two-argument constructor fills the line lists, so after the no-arg one they are
 * null until set.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

/**
 * @Description: 功能类型异常中的异常信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FuncAnomalyContent
{
    /**
     * Similarity held until a comparison stores a real score.
     */
    private static final double DEFAULT_SIMILARITY = 0.0;

    /**
     * 以模板为基准，配置段中多出来的配置行
     */
    private List<String> redundantConfigLines;

    /**
     * 以模板为基准，配置段中遗漏的配置行
     */
    private List<String> missingConfigLines;

    /**
     * 相似度最高的模板配置段
     */
    private String templateConfigBlock;

    /**
     * 相似度最高的模板配置段命中率
     */
    private int templateHotRate;

    /**
     * 参考模板与当前配置段的相似度
     */
    private double templateSimilarity;

    public FuncAnomalyContent()
    {
        setTemplateSimilarity(DEFAULT_SIMILARITY);
    }

    public FuncAnomalyContent(List<String> redundantLines, List<String> missingLines)
    {
        // The given lists are stored as references, so changes the caller makes to them later show
        // through this object.
        setRedundantConfigLines(redundantLines);
        setMissingConfigLines(missingLines);
        setTemplateSimilarity(DEFAULT_SIMILARITY);
    }

    @Override
    public String toString()
    {
        return ReflectionToStringBuilder.toString(this);
    }

    public List<String> getRedundantConfigLines()
    {
        return redundantConfigLines;
    }

    public List<String> getMissingConfigLines()
    {
        return missingConfigLines;
    }

    public String getTemplateConfigBlock()
    {
        return templateConfigBlock;
    }

    public int getTemplateHotRate()
    {
        return templateHotRate;
    }

    public double getTemplateSimilarity()
    {
        return templateSimilarity;
    }

    public void setRedundantConfigLines(List<String> redundantConfigLines)
    {
        this.redundantConfigLines = redundantConfigLines;
    }

    public void setMissingConfigLines(List<String> missingConfigLines)
    {
        this.missingConfigLines = missingConfigLines;
    }

    public void setTemplateConfigBlock(String templateConfigBlock)
    {
        this.templateConfigBlock = templateConfigBlock;
    }

    public void setTemplateHotRate(int templateHotRate)
    {
        this.templateHotRate = templateHotRate;
    }

    public void setTemplateSimilarity(double templateSimilarity)
    {
        this.templateSimilarity = templateSimilarity;
    }
}
