/*
 * Plain mutable holder for one KPI's classification: its id and name, the ids of the module,
 * family, item, sub-item and four-level class it belongs to, its type, base type, record mode and
 * priority. The getters and setters only read and write the fields, with no checks, so any field
 * never set stays null and priority stays 0.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model.kpi;

public class KpiClassificationRecord {
    // KPI ID
    private String kpiId;

    // KPI名称
    private String kpiName;

    private String moduleId;

    /**
     * The ids from kpiFamilyId to kpiFourClass run in the same order as the nested family, item,
     * sub-item and four-class map levels in this package.
     */
    private String kpiFamilyId;

    private String kpiItemId;

    private String subKpiItemId;

    private String kpiFourClass;

    private String kpiType;

    private String kpiBaseType;

    private String recordMode;

    /**
     * This is a primitive int, so a record whose priority is never set reports 0, and callers
     * cannot tell an unset priority from an explicit 0.
     */
    private int priority;

    /**
     * 获取指标ID.
     *
     * @return kpiId
     */
    public String getKpiId() {
        return kpiId;
    }

    /**
     * 获取指标名称.
     *
     * @return kpiName
     */
    public String getKpiName() {
        return kpiName;
    }

    /**
     * 获取指标所属模块ID.
     *
     * @return moduleId
     */
    public String getModuleId() {
        return moduleId;
    }

    /**
     * 获取指标所属家族ID.
     *
     * @return kpiFamilyId
     */
    public String getKpiFamilyId() {
        return kpiFamilyId;
    }

    /**
     * 获取指标所属项ID.
     *
     * @return kpiItemId
     */
    public String getKpiItemId() {
        return kpiItemId;
    }

    /**
     * 获取指标所属子指标项ID.
     *
     * @return subKpiItemId
     */
    public String getSubKpiItemId() {
        return subKpiItemId;
    }

    /**
     * 获取指标所属四级分类ID.
     *
     * @return kpiFourClass
     */
    public String getKpiFourClass() {
        return kpiFourClass;
    }

    /**
     * 获取指标类型.
     *
     * @return kpiType
     */
    public String getKpiType() {
        return kpiType;
    }

    /**
     * 获取指标基类型
     *
     * @return kpiBaseType
     */
    public String getKpiBaseType() {
        return kpiBaseType;
    }

    /**
     * 获取上报方式.
     *
     * @return recordMode
     */
    public String getRecordMode() {
        return recordMode;
    }

    /**
     * 获取优先级.
     *
     * @return priority
     */
    public int getPriority() {
        return priority;
    }

    /**
     * Setters store each value as given, null or empty included, with no trimming or checks, and
     * nothing here keeps the classification ids consistent with each other.
     */
    public void setKpiId(String kpiId) {
        this.kpiId = kpiId;
    }

    public void setKpiName(String kpiName) {
        this.kpiName = kpiName;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setKpiFamilyId(String kpiFamilyId) {
        this.kpiFamilyId = kpiFamilyId;
    }

    public void setKpiItemId(String kpiItemId) {
        this.kpiItemId = kpiItemId;
    }

    public void setSubKpiItemId(String subKpiItemId) {
        this.subKpiItemId = subKpiItemId;
    }

    public void setKpiFourClass(String kpiFourClass) {
        this.kpiFourClass = kpiFourClass;
    }

    public void setKpiType(String kpiType) {
        this.kpiType = kpiType;
    }

    public void setKpiBaseType(String kpiBaseType) {
        this.kpiBaseType = kpiBaseType;
    }

    public void setRecordMode(String recordMode) {
        this.recordMode = recordMode;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
