/*
 * Input describing a network issue: its csn, its name, and the list of DiagnoseEvent items
 * attached to it. The fields can be set through the three-argument constructor or the setters.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.model;

import java.util.List;

public class NetworkIssueParam {
    private long csn;

    private String issueName;

    private List<DiagnoseEvent> diagnoseEvents;

    public long getCsn() {
        return csn;
    }

    public String getIssueName() {
        return issueName;
    }

    /**
     * Returns the stored list itself, not a copy. It is null when the no-argument constructor was
     * used and no list was set.
     */
    public List<DiagnoseEvent> getDiagnoseEvents() {
        return diagnoseEvents;
    }

    public void setCsn(long csn) {
        this.csn = csn;
    }

    public void setIssueName(String issueName) {
        this.issueName = issueName;
    }

    public void setDiagnoseEvents(List<DiagnoseEvent> diagnoseEvents) {
        this.diagnoseEvents = diagnoseEvents;
    }


    public NetworkIssueParam(long csn, String issueName, List<DiagnoseEvent> diagnoseEvents) {
        this.csn = csn;
        this.issueName = issueName;
        this.diagnoseEvents = diagnoseEvents;
    }

    /**
     * Leaves csn at 0 and issueName and diagnoseEvents null until they are set.
     */
    public NetworkIssueParam() {
    }
}
