/*
 * Holds the content of a parameter-value anomaly as a list of anomalous lines, each carrying its
 * out-of-range values; the list is null until its setter is called.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * @Description: 值异常的具体内容
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ValueAnomalyContent
{
    /**
     * 参数值异常中的异常行信息
     */
    private List<LineValueAnomaly> lineValueAnomalies;

    public List<LineValueAnomaly> getLineValueAnomalies()
    {
        return lineValueAnomalies;
    }

    public void setLineValueAnomalies(List<LineValueAnomaly> lineValueAnomalies)
    {
        this.lineValueAnomalies = lineValueAnomalies;
    }

    @Override
    public String toString()
    {
        // A null list prints as the word null rather than throwing.
        return "ValueAnomalyContent(" +
                "lineValueAnomalies=" + getLineValueAnomalies() +
                ")";
    }
}
