/*
 * Stores a lower and an upper bound for a config graph node as boxed doubles, both 0.0 until set.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.knowledge;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Description: the class for config graph node threshold.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConfigGraphNodeThreshold {

    /**
     * Because the type is a boxed Double, an explicit JSON null stores null, while a missing key
     * keeps the constructor's 0.0. For example, {"upperThreshold": 3.5} loads as lower 0.0 and
     * upper 3.5.
     */
    @JsonProperty("lowerThreshold")
    private Double lowerThreshold;

    @JsonProperty("upperThreshold")
    private Double upperThreshold;

    public ConfigGraphNodeThreshold() {
        setLowerThreshold(0.0);
        setUpperThreshold(0.0);
    }

    public Double getLowerThreshold() {
        return lowerThreshold;
    }

    public Double getUpperThreshold() {
        return upperThreshold;
    }

    @JsonProperty("lowerThreshold")
    public void setLowerThreshold(Double lowerThreshold) {
        this.lowerThreshold = lowerThreshold;
    }

    @JsonProperty("upperThreshold")
    public void setUpperThreshold(Double upperThreshold) {
        this.upperThreshold = upperThreshold;
    }
}
