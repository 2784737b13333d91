/*
 * Plain bean for one KPI classification lookup result: key, name, family, item and event-name
 * identifiers plus an integer priority, filled through setters after the no-argument constructor.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.model.config;

/**
 * KPI分类查询记录类
 */
public class KpiClassificationRecord {
    private String kpiKey;
    private String kpiName;
    private String kpiFamilyId;
    private String kpiItemId;
    private String kpiEventNameId;
    /**
     * Being a primitive int, priority reads as 0 when never set, whereas the String fields read as
     * null.
     */
    private int priority;

    /**
     * Lets the record be created empty first and populated later through the setters.
     */
    public KpiClassificationRecord() {
    }

    public String getKpiKey() {
        return kpiKey;
    }

    public String getKpiName() {
        return kpiName;
    }

    public String getKpiFamilyId() {
        return kpiFamilyId;
    }

    public String getKpiItemId() {
        return kpiItemId;
    }

    public String getKpiEventNameId() {
        return kpiEventNameId;
    }

    public int getPriority() {
        return priority;
    }

    public void setKpiKey(String kpiKey) {
        this.kpiKey = kpiKey;
    }

    public void setKpiName(String kpiName) {
        this.kpiName = kpiName;
    }

    public void setKpiFamilyId(String kpiFamilyId) {
        this.kpiFamilyId = kpiFamilyId;
    }

    public void setKpiItemId(String kpiItemId) {
        this.kpiItemId = kpiItemId;
    }

    public void setKpiEventNameId(String kpiEventNameId) {
        this.kpiEventNameId = kpiEventNameId;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
