/*
 * Carries one flattened strategy query result: a strategy with its resource type and period, one
 * filter rule, one resource filter, one indicator group with its select mode, and one indicator.
 * Every field is a plain get/set pair with no defaults and no checks, so strings start as null and
 * period starts at 0. Nothing in the class ties the filter, group and indicator fields to each
 * other or to the strategy ID, so that consistency depends on whoever fills the object.
 */
package com.huawei.nce.pm.model;

/**
 * 策略服务查询结果模型
 */
public class StrategyServiceModel {
    private String resTypeId;

    private String strategyId;

    /**
     * Defaults to 0, unlike MonitorInstance and StrategyMonitorAttr, which default to 900, so
     * reading an unset period here yields 0.
     */
    private int period;

    /**
     * filterRuleId, filterType, filterTypeAttrName, filterTypeField and filterValue are stored as
     * given; filterType is not checked against any set of values.
     */
    private String filterRuleId;

    private String filterType;

    private String filterTypeAttrName;

    private String filterTypeField;

    private String filterValue;

    /**
     * The resource filter fields sit beside the filter rule fields with no link between them in
     * this class.
     */
    private String resourceFilterId;
    
    private String resourceFilterName;
    
    private String resourceFilterDescription;
    
    private String resourceFilterType;

    private String groupId;

    private String groupName;

    private String groupDescription;

    /**
     * MonitorConst defines "all" and "manual" as indicator selection modes, but this setter
     * accepts any string, including null.
     */
    private String selectMode;

    private String indicatorId;

    private String indicatorName;

    private String indicatorDescription;

    /**
     * Setters assign directly, with no trimming, null check or validation.
     */
    public void setResTypeId(String resTypeId) {
        this.resTypeId = resTypeId;
    }

    public void setStrategyId(String strategyId) {
        this.strategyId = strategyId;
    }

    /**
     * Any int is accepted, including zero or negative values.
     */
    public void setPeriod(int period) {
        this.period = period;
    }

    public void setFilterRuleId(String filterRuleId) {
        this.filterRuleId = filterRuleId;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public void setFilterTypeAttrName(String filterTypeAttrName) {
        this.filterTypeAttrName = filterTypeAttrName;
    }

    public void setFilterTypeField(String filterTypeField) {
        this.filterTypeField = filterTypeField;
    }

    public void setFilterValue(String filterValue) {
        this.filterValue = filterValue;
    }

    public void setResourceFilterId(String resourceFilterId) {
        this.resourceFilterId = resourceFilterId;
    }

    public void setResourceFilterName(String resourceFilterName) {
        this.resourceFilterName = resourceFilterName;
    }

    public void setResourceFilterDescription(String resourceFilterDescription) {
        this.resourceFilterDescription = resourceFilterDescription;
    }

    public void setResourceFilterType(String resourceFilterType) {
        this.resourceFilterType = resourceFilterType;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
    }

    public void setSelectMode(String selectMode) {
        this.selectMode = selectMode;
    }

    public void setIndicatorId(String indicatorId) {
        this.indicatorId = indicatorId;
    }

    public void setIndicatorName(String indicatorName) {
        this.indicatorName = indicatorName;
    }

    public void setIndicatorDescription(String indicatorDescription) {
        this.indicatorDescription = indicatorDescription;
    }

    /**
     * Getters return stored values unchanged, so any field that was never set comes back as null,
     * or 0 for period.
     */
    public String getResTypeId() {
        return resTypeId;
    }

    public String getStrategyId() {
        return strategyId;
    }

    public int getPeriod() {
        return period;
    }

    public String getFilterRuleId() {
        return filterRuleId;
    }

    public String getFilterType() {
        return filterType;
    }

    public String getFilterTypeAttrName() {
        return filterTypeAttrName;
    }

    public String getFilterTypeField() {
        return filterTypeField;
    }

    public String getFilterValue() {
        return filterValue;
    }

    public String getResourceFilterId() {
        return resourceFilterId;
    }

    public String getResourceFilterName() {
        return resourceFilterName;
    }

    public String getResourceFilterDescription() {
        return resourceFilterDescription;
    }

    public String getResourceFilterType() {
        return resourceFilterType;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public String getSelectMode() {
        return selectMode;
    }

    public String getIndicatorId() {
        return indicatorId;
    }

    public String getIndicatorName() {
        return indicatorName;
    }

    public String getIndicatorDescription() {
        return indicatorDescription;
    }
}
