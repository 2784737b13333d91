/*
 * A mutable alarm record. The constructor fixes the fault id, and every other field is filled
 * through its setter and read back through its getter, with no validation or derived values. Times
 * are plain millisecond longs that stay 0 until set. Status is a FaultStatus that stays null until
 * set. The list and map fields hold exactly the references the caller passes in.
 */
package com.huawei.nce.fan.fault;

import java.util.List;
import java.util.Map;

/**
 * 告警详细信息(对应告警实体)
 */
public class FaultDetail {
    /**
     * 告警Csn(Command Sequence Number)
     */
    private long csn;

    /**
     * 事件id
     */
    private long incidentCsn;

    /**
     * 告警id（规则id+控制单元）
     */
    private String faultId;

    /**
     * 告警类型Id
     */
    private String category;

    /**
     * Stored and returned as given; nothing here checks it against category.
     */
    private String subCategory;

    /**
     * 告警名称
     */
    private String name;

    /**
     * 告警类型
     */
    private int type;

    /**
     * 告警状态
     */
    private FaultStatus status;

    /**
     * 发生时间-毫秒
     */
    private long occurTime;

    /**
     * 更新时间-毫秒
     */
    private long updateTime;

    /**
     * 清除时间-毫秒
     */
    private long clearTime;

    /**
     * 告警等级
     */
    private int priority;

    /**
     * 影响等级 1:服务中断，2：保护倒换失败，影响冗余，3：业务降级
     */
    private int impact;

    /**
     * 紧急程度 等于告警恢复后 与告警实时时间的时间差
     */
    private String urgency;

    /**
     * 告警描述
     */
    private String description;

    /**
     * 告警源对象列表
     */
    private List<FaultSourceObj> sourceObjects;

    /**
     * 告警产生原因
     */
    private List<String> rootCauses;

    /**
     * Held as strings even though csn itself is a long; entries are neither checked nor converted
     * here.
     */
    private List<String> rootFaultCsnList;

    /**
     * 维修建议
     */
    private String repairAdvice;

    /*
     * 告警唯一key：用于告警聚合使用
     */
    private String uniqueKey;

    /**
     * 告警扩展信息.如setType
     */
    private Map<String, String> extendData;

    /**
     * faultId is assigned only here and has no setter, so it stays fixed for the life of the
     * record; it may be null or empty if the caller passes that.
     */
    public FaultDetail(String faultId) {
        this.faultId = faultId;
    }

    public long getCsn() {
        return this.csn;
    }

    public long getIncidentCsn() {
        return this.incidentCsn;
    }

    public String getFaultId() {
        return this.faultId;
    }

    public String getCategory() {
        return this.category;
    }

    public String getSubCategory() {
        return this.subCategory;
    }

    public String getName() {
        return this.name;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Returns null until setStatus is called, because the field has no default.
     */
    public FaultStatus getStatus() {
        return this.status;
    }

    public long getOccurTime() {
        return this.occurTime;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    /**
     * Zero until setClearTime runs; the class does not derive it from status.
     */
    public long getClearTime() {
        return this.clearTime;
    }

    public int getPriority() {
        return this.priority;
    }

    /**
     * Raw int. The field comment's codes 1 to 3 match the values of INTERRUPT, PROTECTION_FAILURE
     * and DOWN_GRADE in FaultDegree, but nothing here converts the value or checks its range.
     */
    public int getImpact() {
        return this.impact;
    }

    public String getUrgency() {
        return this.urgency;
    }

    public String getDescription() {
        return this.description;
    }

    public List<FaultSourceObj> getSourceObjects() {
        return this.sourceObjects;
    }

    public List<String> getRootCauses() {
        return this.rootCauses;
    }

    public List<String> getRootFaultCsnList() {
        return this.rootFaultCsnList;
    }

    public String getRepairAdvice() {
        return this.repairAdvice;
    }

    public String getUniqueKey() {
        return this.uniqueKey;
    }

    /**
     * Null until set, so callers must check it before looking up keys.
     */
    public Map<String, String> getExtendData() {
        return this.extendData;
    }

    public void setCsn(long csn) {
        this.csn = csn;
    }

    public void setIncidentCsn(long incidentCsn) {
        this.incidentCsn = incidentCsn;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStatus(FaultStatus status) {
        this.status = status;
    }

    public void setOccurTime(long occurTime) {
        this.occurTime = occurTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setClearTime(long clearTime) {
        this.clearTime = clearTime;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setImpact(int impact) {
        this.impact = impact;
    }

    public void setUrgency(String urgency) {
        this.urgency = urgency;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to that list also change
     * this record.
     */
    public void setSourceObjects(List<FaultSourceObj> sourceObjects) {
        this.sourceObjects = sourceObjects;
    }

    public void setRootCauses(List<String> rootCauses) {
        this.rootCauses = rootCauses;
    }

    public void setRootFaultCsnList(List<String> rootFaultCsnList) {
        this.rootFaultCsnList = rootFaultCsnList;
    }

    public void setRepairAdvice(String repairAdvice) {
        this.repairAdvice = repairAdvice;
    }

    /**
     * No uniqueness is checked here; two records may carry the same key.
     */
    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public void setExtendData(Map<String, String> extendData) {
        this.extendData = extendData;
    }

}
