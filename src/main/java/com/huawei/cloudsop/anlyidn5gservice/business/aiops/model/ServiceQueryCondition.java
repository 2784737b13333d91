/*
 * Mutable bean of the filter, paging, sorting and report fields that a service query carries, read
 * and written only through its plain accessors. Every field is a boxed number or a String, so any
 * value that was never set reads back as null. No setter checks ranges or formats, so any
 * validation falls to callers.
 */
package com.huawei.cloudsop.anlyidn5gservice.business.aiops.model;

/**
 * ExportReportCondition extends this class and overrides the user-defined period accessors with a
 * field of its own.
 */
public class ServiceQueryCondition {
    /**
    查询开始时间
     */
    private Long startTime;

    /**
    查询结束时间
     */
    private Long endTime;

    /**
    请求页
     */
    private Integer pageNum;

    /**
    每页记录数
     */
    private Integer pageSize;

    /**
    基站名称
     */
    private String bsName;

    /**
    接入设备名称
     */
    private String accessDeviceName;

    /**
    基站IP
     */
    private String bsIp;

    /**
    业务ip列表
     */
    private String serviceIpList;

    /**
    区域
     */
    private String area;

    /**
    区域id
     */
    private String regionId;

    /**
    区域名称
     */
    private String regionName;

    /**
    报告生成状态
     */
    private Integer status = null;

    /**
    排序字段
     */
    private String orderBy;

    /**
    排序类型
     */
    private String sort;

    /**
    用户自定义报告查询时间段
     */
    private String userDefinedPeriod;

    /**
    故障定界类型
     */
    private String domainType;

    /**
    批量故障定位报告时间
     */
    private Long reportTime;

    /**
     * Returns the stored value unchanged, or null if it was never set; this class does not fix a
     * time unit.
     */
    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    /**
     * Page number and size have no default, so unboxing a null value into an int throws
     * NullPointerException.
     */
    public Integer getPageNum() {
        return pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public String getBsName() {
        return bsName;
    }

    public String getAccessDeviceName() {
        return accessDeviceName;
    }

    public String getBsIp() {
        return bsIp;
    }

    public String getServiceIpList() {
        return serviceIpList;
    }

    public String getArea() {
        return area;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    /**
     * Status is initialised to null, like the other fields, until setStatus is called.
     */
    public Integer getStatus() {
        return status;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public String getSort() {
        return sort;
    }

    /**
     * On an ExportReportCondition this call goes to the subclass override, so the field here is
     * not read.
     */
    public String getUserDefinedPeriod() {
        return userDefinedPeriod;
    }

    public String getDomainType() {
        return domainType;
    }

    public Long getReportTime() {
        return reportTime;
    }

    /**
     * Stores the value as given; a startTime later than endTime is not rejected.
     */
    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setBsName(String bsName) {
        this.bsName = bsName;
    }

    public void setAccessDeviceName(String accessDeviceName) {
        this.accessDeviceName = accessDeviceName;
    }

    public void setBsIp(String bsIp) {
        this.bsIp = bsIp;
    }

    public void setServiceIpList(String serviceIpList) {
        this.serviceIpList = serviceIpList;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * Not reached when the object is an ExportReportCondition, because its override writes its own
     * field and leaves this one null.
     */
    public void setUserDefinedPeriod(String userDefinedPeriod) {
        this.userDefinedPeriod = userDefinedPeriod;
    }

    public void setDomainType(String domainType) {
        this.domainType = domainType;
    }

    /**
     * Like the other setters, it accepts null, which clears the value.
     */
    public void setReportTime(Long reportTime) {
        this.reportTime = reportTime;
    }
}
