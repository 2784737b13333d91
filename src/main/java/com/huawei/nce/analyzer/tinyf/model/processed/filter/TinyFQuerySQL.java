package com.huawei.nce.analyzer.tinyf.model.processed.filter;

import com.huawei.nce.analyzer.tinyf.model.TinyFContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Query parts used to filter the source datasets down to one target resource type.
 */
public class TinyFQuerySQL extends TinyFContext {

    private String targetResourceType; // target resource type which is used to filter the source dataset
    private List<String> fromTables;   // fromTables = predecessor output datasets, existing sources, master datasets

    private String whereClause;        // target resource filter

    /**
     * whereClause starts as an empty string, not null, while targetResourceType stays null until
     * it is set.
     */
    public TinyFQuerySQL() {
        this.fromTables = new ArrayList<>();
        this.whereClause = "";
    }

    public String getTargetResourceType() {
        return targetResourceType;
    }

    public List<String> getFromTables() {
        return fromTables;
    }

    public String getWhereClause() {
        return whereClause;
    }

    public void setTargetResourceType(String targetResourceType) {
        this.targetResourceType = targetResourceType;
    }

    public void setFromTables(List<String> fromTables) {
        this.fromTables = fromTables;
    }

    public void setWhereClause(String whereClause) {
        this.whereClause = whereClause;
    }

}
