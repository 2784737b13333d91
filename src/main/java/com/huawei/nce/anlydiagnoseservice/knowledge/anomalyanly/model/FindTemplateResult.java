/*
 * Tracks the best template found while scanning several templates: the index that locates the
 * template's content and how many times that content was hit. A fresh instance means no template
 * has been chosen yet.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model;

/**
 * @Description: 帮助从多个模板中找到命中率最大的模板
 */
public class FindTemplateResult
{
    private static final int DEFAULT_HOT_RATE = 1;

    /**
     * 匹配到的模板序号，可以定位到模板配置内容
     */
    private int templateIndex = -1;

    /**
     * 模板配置内容被命中的次数，热度值
     */
    private int hotRate;

    public FindTemplateResult()
    {
        // Index -1 cannot address a template, so it marks that none matched, while the hot rate
        // starts at 1 rather than 0.
        setTemplateIndex(-1);
        setHotRate(DEFAULT_HOT_RATE);
    }

    public int getTemplateIndex()
    {
        return templateIndex;
    }

    public int getHotRate()
    {
        return hotRate;
    }

    public void setTemplateIndex(int templateIndex)
    {
        this.templateIndex = templateIndex;
    }

    public void setHotRate(int hotRate)
    {
        this.hotRate = hotRate;
    }

    @Override
    public String toString()
    {
        return "FindTemplateResult(" + "templateIndex=" + getTemplateIndex() +
                ", hotRate=" + getHotRate() + ")";
    }
}
