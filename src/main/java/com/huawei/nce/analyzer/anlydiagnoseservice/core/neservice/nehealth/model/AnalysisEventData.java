/*
 * Pairs a record type label with its data as one plain string, through getters, setters and a
 * toString; nothing parses recordData or checks that it matches recordType.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.nehealth.model;

public class AnalysisEventData {
    private String recordType;
    private String recordData;

    public AnalysisEventData() {
    }


    public String getRecordType() {
        return this.recordType;
    }

    public String getRecordData() {
        return this.recordData;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public void setRecordData(String recordData) {
        this.recordData = recordData;
    }

    @Override
    public String toString() {
        String recordTypeValue = this.getRecordType();
        return "AnalysisEventData(recordType=" + recordTypeValue + ", recordData=" + this.getRecordData() + ")";
    }

}
