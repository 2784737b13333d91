/*
 * Pairs a metric ID with an array of level strings, cloning the array on the way in and out so a
 * caller's array is not shared with this object.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.model;

/**
 * 性能指标ID和阈值
 *
 */
public class Metrics
{
    /**
     * 性能指标ID
     */
    private String metricId;

    /**
     * 阈值，[ "P1", "P2" ]
     */
    private String[] level;

    public String[] getLevel()
    {
        // When nothing is stored, an empty array is returned instead of null, so callers can loop
        // without a null check.
        if (null != this.level)
        {
            return this.level.clone();
        }
        return new String[0];
    }

    public void setLevel(String[] level)
    {
        if (null != level)
        {
            this.level = level.clone();
        }
        else
        {
            this.level = null;
        }
    }

    public String getMetricId()
    {
        return metricId;
    }

    public void setMetricId(String metricId)
    {
        this.metricId = metricId;
    }
}
