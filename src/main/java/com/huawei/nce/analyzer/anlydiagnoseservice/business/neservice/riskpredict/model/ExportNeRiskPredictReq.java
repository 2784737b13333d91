/*
 * Request body for exporting risk-prediction records, read from JSON: exportType chooses all
 * records or only those in eventIds. The enum constants map from the JSON strings all and eventIds
 * through their JsonProperty names.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.riskpredict.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class ExportNeRiskPredictReq {

    @JsonProperty("exportType")
    private ExportTypeEnum exportType;

    /**
     * Starts as an empty list and has no setter; the getter returns this list itself, so changes
     * made through it change the request.
     */
    @JsonProperty("eventIds")
    private final List<String> eventIds = new ArrayList<>();

    public ExportTypeEnum getExportType() {
        return exportType;
    }

    public List<String> getEventIds() {
        return eventIds;
    }

    @JsonProperty("exportType")
    public void setExportType(ExportTypeEnum exportType) {
        this.exportType = exportType;
    }

    /**
     * export scope
     *
     */
    public enum ExportTypeEnum {
        /**
         * all
         */
        @JsonProperty("all")
        ALL,
        /**
        * eventIds
        */
        @JsonProperty("eventIds")
        EVENTIDS
    }

    /**
     * Prints both fields through their getters.
     */
    @Override
    public String toString() {
        return "ExportNeRiskPredictReq(exportType=" + this.getExportType() + ", eventIds="
                + this.getEventIds()
                + ")";
    }
}
