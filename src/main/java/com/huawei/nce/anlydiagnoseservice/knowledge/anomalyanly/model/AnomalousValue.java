/*
 * Holds one parameter value that fell outside its allowed range, kept as text, together with the
 * numeric lower and upper bounds of that range; both bounds read 0.0 until their setters run.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

/**
 * @Description: 异常参数值信息
 */
public class AnomalousValue
{
    /**
     * 异常值
     */
    private String value;

    /**
     * 取值范围的最小值
     */
    private double minThreshold;

    /**
     * 取值范围的最大值
     */
    private double maxThreshold;

    @Override
    public String toString()
    {
        // Builds the text by reflection over the instance fields, so a field added later appears
        // without editing this method.
        return ReflectionToStringBuilder.toString(this);
    }

    public String getValue()
    {
        return value;
    }

    public double getMinThreshold()
    {
        return minThreshold;
    }

    public double getMaxThreshold()
    {
        return maxThreshold;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public void setMinThreshold(double minThreshold)
    {
        this.minThreshold = minThreshold;
    }

    public void setMaxThreshold(double maxThreshold)
    {
        this.maxThreshold = maxThreshold;
    }
}
