/*
 * Holds three numeric thresholds as a Jackson bean, which KnowledgeModelWriter fills with its
 * defaults and saves as hyperParameter.json and KnowledgeModelPool reads back. JSON keys equal the
 * field names, and unknown keys are skipped.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.knowledge;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Description: the class for anomaly hyper param model
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AnomalyHyperParam {
    /**
     * Fields that are not set, or absent from the JSON, stay at the Java defaults of 0 and 0.0, so
     * a file missing a key loads with a zero threshold.
     */
    @JsonProperty("hotRateMinThreshold")
    private int hotRateMinThreshold;

    @JsonProperty("similarityMinThreshold")
    private double similarityMinThreshold;

    @JsonProperty("errorMaxThreshold")
    private int errorMaxThreshold;

    public int getHotRateMinThreshold() {
        return hotRateMinThreshold;
    }

    public double getSimilarityMinThreshold() {
        return similarityMinThreshold;
    }

    public int getErrorMaxThreshold() {
        return errorMaxThreshold;
    }

    @JsonProperty("hotRateMinThreshold")
    public void setHotRateMinThreshold(int hotRateMinThreshold) {
        this.hotRateMinThreshold = hotRateMinThreshold;
    }

    @JsonProperty("similarityMinThreshold")
    public void setSimilarityMinThreshold(double similarityMinThreshold) {
        this.similarityMinThreshold = similarityMinThreshold;
    }

    @JsonProperty("errorMaxThreshold")
    public void setErrorMaxThreshold(int errorMaxThreshold) {
        this.errorMaxThreshold = errorMaxThreshold;
    }
}
