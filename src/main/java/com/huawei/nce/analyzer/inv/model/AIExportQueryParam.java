/*
 * Holds the parameters of an export query: a session id, a delay tolerance defaulting to 30, a
 * column filter list that starts empty and a row filter that starts as an empty string, with
 * Lombok generating the getters and toString.
 */
package com.huawei.nce.analyzer.inv.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
public class AIExportQueryParam {
    private String sessionId;
    private int delayTolerance = 30;
    private List<String> colFilter;
    private String rowFilter = "";

    public AIExportQueryParam() {
        colFilter = new ArrayList<>();
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setDelayTolerance(int delayTolerance) {
        this.delayTolerance = delayTolerance;
    }

    /**
     * The caller's list is stored as given, so passing null replaces the empty list set by the
     * constructor.
     */
    public void setColFilter(List<String> colFilter) {
        this.colFilter = colFilter;
    }

    public void setRowFilter(String rowFilter) {
        this.rowFilter = rowFilter;
    }
}
