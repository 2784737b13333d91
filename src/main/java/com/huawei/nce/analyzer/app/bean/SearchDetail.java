/*
 * Holds one discovered device from a probe run: the device's OS, type, version and vendor, its NE
 * id and name, the probed IP address with optional mask, whether to add it, and whether it was
 * reachable. Accessors only read and write the fields; the operation and result flags are stored
 * as given, with no check of their allowed values.
 */
package com.huawei.nce.analyzer.app.bean;

/**
 * 探测的详细结果
 */
public class SearchDetail {
    /**
     * Numeric key of this detail row, held as a Long so it may be null.
     */
    private Long id;

    /**
     * Operating system of the probed device, stored as a free string.
     */
    private String devOs;
    // 设备类型
    private String devType;
    // 设备型号
    private String devVersion;
    // 设备厂商
    private String manufactory;
    // 名字
    private String name;
    // NE ID
    private String neId;
    // NE名字
    private String neName;
    // 搜索信息，json，包括名字等核心的信息，主要用于界面显示
    // {"NE_NAME":"xxx", "...":""}
    private String searchInfo;
    // 搜索的IP地址
    private String searchIpAddress;
    // 子网掩码，如果是单个IP地址，则为空
    private Integer searchIpAddressMask;

    // 1：添加，0：不添加
    private Integer searchOperation;

    // 本次搜索的结果，主要用于界面展示，和后续导入使用
    // 1：可连接，0：不可连接
    private String searchResult;

    // 探测的时间戳
    private Long searchTStamp;

    /**
     * Nullable Long id, stored and returned unchanged by its accessors.
     */
    private Long searchRdId;

    public Long getId() {
        return id;
    }

    public String getDevOs() {
        return devOs;
    }

    public String getDevType() {
        return devType;
    }

    public String getDevVersion() {
        return devVersion;
    }

    public String getManufactory() {
        return manufactory;
    }

    public String getName() {
        return name;
    }

    public String getNeId() {
        return neId;
    }

    public String getNeName() {
        return neName;
    }

    public String getSearchInfo() {
        return searchInfo;
    }

    public String getSearchIpAddress() {
        return searchIpAddress;
    }

    /**
     * Returns an Integer, so callers must handle null, which the field comment ties to a single
     * probed address rather than a subnet.
     */
    public Integer getSearchIpAddressMask() {
        return searchIpAddressMask;
    }

    public Integer getSearchOperation() {
        return searchOperation;
    }

    /**
     * The operation flag is an Integer (1 add, 0 skip) while this result flag is a String holding
     * "1" or "0", so comparisons must use the matching type.
     */
    public String getSearchResult() {
        return searchResult;
    }

    public Long getSearchTStamp() {
        return searchTStamp;
    }

    public Long getSearchRdId() {
        return searchRdId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setDevOs(String devOs) {
        this.devOs = devOs;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public void setDevVersion(String devVersion) {
        this.devVersion = devVersion;
    }

    public void setManufactory(String manufactory) {
        this.manufactory = manufactory;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeId(String neId) {
        this.neId = neId;
    }

    public void setNeName(String neName) {
        this.neName = neName;
    }

    public void setSearchInfo(String searchInfo) {
        this.searchInfo = searchInfo;
    }

    public void setSearchIpAddress(String searchIpAddress) {
        this.searchIpAddress = searchIpAddress;
    }

    public void setSearchIpAddressMask(Integer searchIpAddressMask) {
        this.searchIpAddressMask = searchIpAddressMask;
    }

    public void setSearchOperation(Integer searchOperation) {
        this.searchOperation = searchOperation;
    }

    public void setSearchResult(String searchResult) {
        this.searchResult = searchResult;
    }

    public void setSearchTStamp(Long searchTStamp) {
        this.searchTStamp = searchTStamp;
    }

    public void setSearchRdId(Long searchRdId) {
        this.searchRdId = searchRdId;
    }
}
