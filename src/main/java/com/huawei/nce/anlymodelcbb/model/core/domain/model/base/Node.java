/*
 * Models a network element as a Measurable entity. Its annotated properties hold identity,
 * addressing, version, region and location data, a map holds its interfaces, and int fields hold
 * per-feature support flags. The constructor only passes name and uniqueId to Measurable, and the
 * other fields are filled through setters. Most of those setters are package-private, so only code
 * in this package can fill those fields, while a few are public. The interface map is never
 * created here, so setIfcs must supply it before addIfc is called.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.base;

import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.Entity;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.OneToMany;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.Property;

import java.util.Map;

/**
 * 节点: 网元
 *
 */
@Entity
public class Node extends Measurable {
    /**
     * The values of these name constants equal the names of the matching fields below (nativeId,
     * fdn, phyNeId, lsrId, patchVersion), so keep each constant and its field in step when
     * renaming either.
     */
    public static final String PROP_NAME_NATIVE_ID = "nativeId";
    public static final String PROP_NAME_FDN = "fdn";
    /**
     * 网元id
     */
    public static final String PROP_NAME_PHY_NE_ID = "phyNeId";
    public static final String PROP_NAME_LSR_ID = "lsrId";
    public static final String PROP_PATCHVERSION = "patchVersion";

    @Property
    private String nativeId; // 网元nativeId
    @Property
    private String sn; // 网元SN
    @Property
    private String managementIp; // 网元管理IP
    /**
     * A boxed Integer lets an unset mask stay null rather than read as 0; the explicit null is the
     * same as the default.
     */
    @Property
    private Integer mask = null; // 子网掩码
    @Property
    private String mac; // mac地址
    @Property
    private String detailDeviceSubType; // 设备子类型
    @Property
    private String detailPlatformVersion; // 设备平台版本号(框)
    @Property
    private String detailProductVersion; // 设备产品版本号(框)
    @Property
    private String realProductVersion; // 设备真实的产品版本号
    @Property
    private String regionId; // 区域ID
    @Property
    private String regionName; // 区域名称
    @Property
    private String location; // 网元location
    /**
     * A boxed Double, like latitude, so a missing coordinate reads as null instead of 0.0.
     */
    @Property
    private Double longitude; // 网元区域经度(东经)
    @Property
    private Double latitude; // 纬度(北纬)
    @Property
    private String remark; // 备注
    @Property
    private String area2; // 地理位置-地市
    @Property
    private String fdn;
    @Property
    private String phyNeId;
    @Property
    private String lsrId;
    @Property
    private String patchVersion;
    /**
     * The annotation names getIfcs and addIfc as plain strings, so those methods must keep exactly
     * these names, and nodeId is given as the id property name. The map itself starts null and is
     * assigned only through setIfcs.
     */
    @OneToMany(type = Interface.class, getMethodName = "getIfcs", addMethodName = "addIfc", idProperyName = "nodeId")
    private Map<String, Interface> ifcs;
    /**
     * 资源ID
     */
    @Property
    private String resId;

    /**
     * 设备是否支持e2eEsqm软探针功能
     */
    @Property
    private int isSupportIpranEsqm;

    /**
     * 是否支持e2eIfit
     */
    @Property
    private int isSupportIpranE2EIfit;

    /**
     * TraceIfit
     */
    @Property
    private int isSupportIpranTraceIfit;

    /**
     * e2eEsqmWhiteList
     */
    @Property
    private int isSupportIpranEsqmWhiteList;

    /**
     * e2eIfitWhiteList
     */
    @Property
    private int isSupportIpranE2EIfitWhiteList;



    /**
     * @param name String
     * @param uniqueId String
     */
    public Node(String name, String uniqueId) {
        // Only forwards name and uniqueId to Measurable; no Node field is set here, so ifcs stays
        // null until setIfcs runs.
        super(name, uniqueId);
    }

    /**
     * @param ifc Interface
     */
    public void addIfc(Interface ifc) {
        // Keeps the first interface stored under an id. If an interface whose getId() is "a" is
        // already present, a second one with id "a" leaves the existing entry untouched. Both ifcs
        // and ifc must be non-null, or a NullPointerException is thrown.
        if (!this.ifcs.containsKey(ifc.getId())) {
            this.ifcs.put(ifc.getId(), ifc);
        }
    }

    public String getNativeId() {
        return nativeId;
    }

    public String getSn() {
        return sn;
    }

    public String getManagementIp() {
        return managementIp;
    }

    /**
     * Returns null when no mask was ever set.
     */
    public Integer getMask() {
        return mask;
    }

    public String getMac() {
        return mac;
    }

    public String getDetailDeviceSubType() {
        return detailDeviceSubType;
    }

    public String getDetailPlatformVersion() {
        return detailPlatformVersion;
    }

    public String getDetailProductVersion() {
        return detailProductVersion;
    }

    public String getRealProductVersion() {
        return realProductVersion;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getLocation() {
        return location;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public String getRemark() {
        return remark;
    }

    public String getArea2() {
        return area2;
    }

    public String getFdn() {
        return fdn;
    }

    public String getPhyNeId() {
        return phyNeId;
    }

    public String getLsrId() {
        return lsrId;
    }

    public String getPatchVersion() {
        return patchVersion;
    }

    /**
     * Returns the field itself rather than a copy, so changes made through the returned map show
     * up in this node.
     */
    public Map<String, Interface> getIfcs() {
        return ifcs;
    }

    /**
     * Package-private, like most setters here, so only classes in this package can write these
     * properties.
     */
    void setNativeId(String nativeId) {
        this.nativeId = nativeId;
    }

    void setSn(String sn) {
        this.sn = sn;
    }

    void setManagementIp(String managementIp) {
        this.managementIp = managementIp;
    }

    void setMask(Integer mask) {
        this.mask = mask;
    }

    void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * @param detailDeviceSubType String
     */
    public void setDetailDeviceSubType(String detailDeviceSubType) {
        // One of the few public setters, so code outside the package can change the device subtype
        // after construction.
        this.detailDeviceSubType = detailDeviceSubType;
    }

    void setDetailPlatformVersion(String detailPlatformVersion) {
        this.detailPlatformVersion = detailPlatformVersion;
    }

    void setDetailProductVersion(String detailProductVersion) {
        this.detailProductVersion = detailProductVersion;
    }

    void setRealProductVersion(String realProductVersion) {
        this.realProductVersion = realProductVersion;
    }

    void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    void setLocation(String location) {
        this.location = location;
    }

    void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    void setRemark(String remark) {
        this.remark = remark;
    }

    void setArea2(String area2) {
        this.area2 = area2;
    }

    void setFdn(String fdn) {
        this.fdn = fdn;
    }

    void setPhyNeId(String phyNeId) {
        this.phyNeId = phyNeId;
    }

    void setLsrId(String lsrId) {
        this.lsrId = lsrId;
    }

    void setPatchVersion(String patchVersion) {
        this.patchVersion = patchVersion;
    }

    /**
     * @param ifcs Map
     */
    public void setIfcs(Map<String, Interface> ifcs) {
        // Replaces the map reference outright. Entries in any earlier map are not carried over,
        // and the caller's map is then shared with this node.
        this.ifcs = ifcs;
    }

    /**
     * 资源ID
     * @return string
     */
    public String getResId() {
        return resId;
    }

    /**
     * Public, unlike the identity setters above, so the resource id can be assigned from any
     * package.
     */
    public void setResId(String resId) {
        this.resId = resId;
    }

    /**
     * The support flags are plain ints, so an unset flag reads as 0.
     */
    public int getIsSupportIpranEsqm() {
        return isSupportIpranEsqm;
    }

    /**
     * Accepts any int with no range check; the other four flag setters behave the same way.
     */
    public void setIsSupportIpranEsqm(int isSupportIpranEsqm) {
        this.isSupportIpranEsqm = isSupportIpranEsqm;
    }

    public int getIsSupportIpranE2EIfit() {
        return isSupportIpranE2EIfit;
    }

    public void setIsSupportIpranE2EIfit(int isSupportIpranE2EIfit) {
        this.isSupportIpranE2EIfit = isSupportIpranE2EIfit;
    }

    public int getIsSupportIpranTraceIfit() {
        return isSupportIpranTraceIfit;
    }

    public void setIsSupportIpranTraceIfit(int isSupportIpranTraceIfit) {
        this.isSupportIpranTraceIfit = isSupportIpranTraceIfit;
    }

    public int getIsSupportIpranEsqmWhiteList() {
        return isSupportIpranEsqmWhiteList;
    }

    public void setIsSupportIpranEsqmWhiteList(int isSupportIpranEsqmWhiteList) {
        this.isSupportIpranEsqmWhiteList = isSupportIpranEsqmWhiteList;
    }

    public int getIsSupportIpranE2EIfitWhiteList() {
        return isSupportIpranE2EIfitWhiteList;
    }

    public void setIsSupportIpranE2EIfitWhiteList(int isSupportIpranE2EIfitWhiteList) {
        this.isSupportIpranE2EIfitWhiteList = isSupportIpranE2EIfitWhiteList;
    }


}
