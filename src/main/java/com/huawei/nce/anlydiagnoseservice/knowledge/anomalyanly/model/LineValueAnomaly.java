/*
 * Pairs one anomalous configuration line with the parameter values in it that fell outside their
 * ranges. A single line may hold several such values, and the list is null until set.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * @Description: 配置行中的参数值异常内容
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LineValueAnomaly
{
    /**
     * 异常的配置行
     */
    private String anomalousConfigLine;

    /**
     * 异常的参数值，一行可能存在多个
     */
    private List<AnomalousValue> anomalousValues;

    public String getAnomalousConfigLine()
    {
        return anomalousConfigLine;
    }

    public List<AnomalousValue> getAnomalousValues()
    {
        return anomalousValues;
    }

    public void setAnomalousConfigLine(String anomalousConfigLine)
    {
        this.anomalousConfigLine = anomalousConfigLine;
    }

    public void setAnomalousValues(List<AnomalousValue> anomalousValues)
    {
        this.anomalousValues = anomalousValues;
    }


    @Override
    public String toString()
    {
        // Builds the text by hand from the getters, and a null line or list prints as the word
        // null instead of failing.
        return "LineValueAnomaly(" +
                "anomalousConfigLine=" + getAnomalousConfigLine() +
                ", anomalousValues=" + getAnomalousValues() +
                ")";
    }
}
