/*
 * Holds one re-clustering result for an event: its CSN, an identifier, an identifier index and a
 * root-cause coefficient, with plain accessors and a readable toString.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model;

public class ReClusterResultInfo {

    private Long eventCsn;
    private String identifier;
    /**
     * Unlike the boxed fields, this primitive defaults to 0.0 when never set, so an unset
     * coefficient cannot be told apart from a real zero.
     */
    private double rootCauseCoefficient;
    private String identifierIndex;

    public Long getEventCsn() {
        return eventCsn;
    }

    public String getIdentifier() {
        return identifier;
    }

    public double getRootCauseCoefficient() {
        return rootCauseCoefficient;
    }

    public String getIdentifierIndex() {
        return identifierIndex;
    }

    public void setEventCsn(Long eventCsn) {
        this.eventCsn = eventCsn;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setRootCauseCoefficient(double rootCauseCoefficient) {
        this.rootCauseCoefficient = rootCauseCoefficient;
    }

    public void setIdentifierIndex(String identifierIndex) {
        this.identifierIndex = identifierIndex;
    }

    /**
     * The identifier text is printed verbatim, and fields that were never set appear as "null", or
     * as 0.0 for the coefficient.
     */
    @Override
    public String toString() {
        return "ReClusterResultInfo(eventCsn=" + this.getEventCsn() + ", identifier=" + this.getIdentifier() + ", rootCauseCoefficient=" + this.getRootCauseCoefficient() + ", identifierIndex=" + this.getIdentifierIndex() + ")";
    }
}
