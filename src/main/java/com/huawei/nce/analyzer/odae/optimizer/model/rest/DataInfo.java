/*
 * Groups parameter lists under the JSON keys SPARK and OLAPLOADER, nested as the data of
 * RunningTimeResponse.
 */
package com.huawei.nce.analyzer.odae.optimizer.model.rest;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * It has no ignoreUnknown setting, so under Jackson's default configuration an unexpected key
 * fails deserialization. A missing key leaves that list null.
 */
public class DataInfo {

    @JsonProperty("SPARK")
    private List<DataJsonParameters> spark;

    @JsonProperty("OLAPLOADER")
    private List<DataJsonParameters> olaploader;


    public List<DataJsonParameters> getSpark() {
        return spark;
    }

    public List<DataJsonParameters> getOlaploader() {
        return olaploader;
    }

    @JsonProperty("SPARK")
    public void setSpark(List<DataJsonParameters> spark) {
        this.spark = spark;
    }

    @JsonProperty("OLAPLOADER")
    public void setOlaploader(List<DataJsonParameters> olaploader) {
        this.olaploader = olaploader;
    }


}
