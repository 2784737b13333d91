/*
 * Lists the columns a query selects as a Jackson bean: plain column names and aggregation entries.
 * Both are empty lists by default, they are mapped through the fields, and unknown keys are
 * ignored.
 */
package com.huawei.nce.analyzer.inv.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询列：属性名与统计列。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
public class SelectFileds {

    /**
     * Names are plain strings, and duplicates or empty strings are kept as given because nothing
     * here filters them.
     */
    @JsonProperty("name")
    private List<String> name = new ArrayList<String>();

    @JsonProperty("stats")
    private List<Aggregation> stats = new ArrayList<Aggregation>();

    @JsonProperty("name")
    public List<String> getName() {
        return name;
    }

    public void setName(List<String> name) {
        this.name = name;
    }

    @JsonProperty("stats")
    public List<Aggregation> getStats() {
        return stats;
    }

    public void setStats(List<Aggregation> stats) {
        this.stats = stats;
    }
}
