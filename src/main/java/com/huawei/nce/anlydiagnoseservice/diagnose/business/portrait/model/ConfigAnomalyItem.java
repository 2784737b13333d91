/*
 * Holds one anomalous configuration block with its escaped form and up to three kinds of anomaly
 * content: function, value and consistency. The only constructor takes all five values at once,
 * and each field can then be read or replaced through its own getter and setter. Nothing checks
 * the values, so any field may be null, and callers have to handle whichever kinds of content are
 * absent.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model;

import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model.ConsistencyAnomalyContent;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model.FuncAnomalyContent;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model.ValueAnomalyContent;

/**
 * 配置异常消息项
 */
public class ConfigAnomalyItem {
    /**
     * 异常配置块
     */
    private String anomalousConfigBlock;

    /**
     * 转义后的配置块
     */
    private String escapedConfigBlock;

    /**
     * 功能异常内容
     */
    private FuncAnomalyContent funcAnomalyContent;

    /**
     * 参数异常内容
     */
    private ValueAnomalyContent valueAnomalyContent;

    /**
     * 一致性异常内容.
     */
    private ConsistencyAnomalyContent consistencyAnomalyContent;

    public String getAnomalousConfigBlock() {
        return anomalousConfigBlock;
    }

    /**
     * Nothing here derives the escaped block from the raw one, so whoever sets one must keep the
     * other in step.
     */
    public String getEscapedConfigBlock() {
        return escapedConfigBlock;
    }

    public FuncAnomalyContent getFuncAnomalyContent() {
        return funcAnomalyContent;
    }

    public ValueAnomalyContent getValueAnomalyContent() {
        return valueAnomalyContent;
    }

    public void setAnomalousConfigBlock(String anomalousConfigBlock) {
        this.anomalousConfigBlock = anomalousConfigBlock;
    }

    public void setEscapedConfigBlock(String escapedConfigBlock) {
        this.escapedConfigBlock = escapedConfigBlock;
    }

    public void setFuncAnomalyContent(FuncAnomalyContent funcAnomalyContent) {
        this.funcAnomalyContent = funcAnomalyContent;
    }

    public void setValueAnomalyContent(ValueAnomalyContent valueAnomalyContent) {
        this.valueAnomalyContent = valueAnomalyContent;
    }

    public ConsistencyAnomalyContent getConsistencyAnomalyContent() {
        return consistencyAnomalyContent;
    }

    public void setConsistencyAnomalyContent(ConsistencyAnomalyContent consistencyAnomalyContent) {
        this.consistencyAnomalyContent = consistencyAnomalyContent;
    }

    /**
     * Each argument reference is stored as given, so the content objects are shared with the
     * caller and later changes to them show through this item.
     */
    public ConfigAnomalyItem(String anomalousConfigBlock, String escapedConfigBlock, FuncAnomalyContent funcAnomalyContent, ValueAnomalyContent valueAnomalyContent, ConsistencyAnomalyContent consistencyAnomalyContent) {
        this.anomalousConfigBlock = anomalousConfigBlock;
        this.escapedConfigBlock = escapedConfigBlock;
        this.funcAnomalyContent = funcAnomalyContent;
        this.valueAnomalyContent = valueAnomalyContent;
        this.consistencyAnomalyContent = consistencyAnomalyContent;
    }
}
