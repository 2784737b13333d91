/*
 * Wraps the list of per-item progress views returned by a periodic collection progress query,
 * adding it to what OperResult carries. Jackson binds the field itself, so the JSON property is
 * periodCollectResult.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * 周期采集进度查询结果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class PeriodCollectResult extends OperResult {
    /**
     * Starts as an empty list, so a response without this property yields an empty list, but the
     * setter can still store null.
     */
    private List<PeriodCollectProcessView> periodCollectResult = new ArrayList<PeriodCollectProcessView>();

    public List<PeriodCollectProcessView> getPeriodCollectResult() {
        return periodCollectResult;
    }

    public void setPeriodCollectResult(List<PeriodCollectProcessView> periodCollectResult) {
        this.periodCollectResult = periodCollectResult;
    }
}
