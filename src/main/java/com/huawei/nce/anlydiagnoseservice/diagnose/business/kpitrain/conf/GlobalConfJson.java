/*
 * Jackson binding for global_conf.json: collection and calculation intervals in days, the total
 * collection span in days, and a concurrent device count. Unknown fields are ignored, and any
 * field that is absent stays 0.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.conf;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GlobalConfJson {
    /**
     * Fractional days such as 0.5 are allowed; KpiTrainGlobalConf turns these day values into
     * milliseconds.
     */
    @JsonProperty("collect_frequency_days")
    private double collectFrequencyDays;

    @JsonProperty("collect_total_days")
    private double collectTotalDays;

    @JsonProperty("calculate_frequency_days")
    private double calculateFrequencyDays;

    /**
     * A plain count, returned by KpiTrainGlobalConf without conversion.
     */
    @JsonProperty("best_concurrent_collect_dev_num")
    private int bestConcurrentCollectDevNum;

    public double getCollectFrequencyDays() {
        return collectFrequencyDays;
    }

    public double getCollectTotalDays() {
        return collectTotalDays;
    }

    public double getCalculateFrequencyDays() {
        return calculateFrequencyDays;
    }

    public int getBestConcurrentCollectDevNum() {
        return bestConcurrentCollectDevNum;
    }
}
