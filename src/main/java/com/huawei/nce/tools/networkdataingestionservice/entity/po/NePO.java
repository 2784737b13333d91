package com.huawei.nce.tools.networkdataingestionservice.entity.po;

/**
 * NePo
 */
public class NePO {
    private String uuid;

    private String groupId;

    /**
     * Boxed Boolean, so it has three states: true, false and null while unset.
     */
    private Boolean gateWayFlag;

    private String phyNeId;

    private String ip;

    /**
     * One String, though the name is plural; nothing in this class splits or checks it.
     */
    private String localSrcIps;

    private String vendor;

    /**
     * NeBaseInfoPO keeps the same data as productType, productVersion and sysname, so copying
     * between the two needs mapping by hand, not by field name.
     */
    private String type;

    private String version;

    private String name;

    private String snmpSysName;

    private String gateWayUuid;

    private String vpnInstance;

    /**
     * Kept apart from ip; no code here keeps the two in step.
     */
    private String mgrIp;

    /**
     * One String, like localSrcIps; its format is set by whoever fills it.
     */
    private String gatewayIps;

    private String hwVersion;

    private String osVersion;

    /**
     * 设备所属子网
     */
    private String subnet;

    /**
     * 设备所属父子网
     */
    private String refParentSubnet;

    /**
     * getter
     *
     * @return uuid
     */
    public String getUuid() {
        return uuid;
    }

    /**
     * getter
     *
     * @return groupId
     */
    public String getGroupId() {
        return groupId;
    }

    /**
     * getter
     *
     * @return gateWayFlag
     */
    public Boolean getGateWayFlag() {
        // May return null; unboxing it directly, as in if (po.getGateWayFlag()), throws
        // NullPointerException when unset.
        return gateWayFlag;
    }

    /**
     * getter
     *
     * @return phyNeId
     */
    public String getPhyNeId() {
        return phyNeId;
    }

    /**
     * getter
     *
     * @return ip
     */
    public String getIp() {
        return ip;
    }

    /**
     * getter
     *
     * @return localSrcIps
     */
    public String getLocalSrcIps() {
        return localSrcIps;
    }

    /**
     * getter
     *
     * @return vendor
     */
    public String getVendor() {
        return vendor;
    }

    /**
     * getter
     *
     * @return type
     */
    public String getType() {
        return type;
    }

    /**
     * getter
     *
     * @return version
     */
    public String getVersion() {
        return version;
    }

    /**
     * getter
     *
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * getter
     *
     * @return snmpSysName
     */
    public String getSnmpSysName() {
        return snmpSysName;
    }

    /**
     * getter
     *
     * @return gateWayUuid
     */
    public String getGateWayUuid() {
        return gateWayUuid;
    }

    /**
     * getter
     *
     * @return vpnInstance
     */
    public String getVpnInstance() {
        return vpnInstance;
    }

    /**
     * getter
     *
     * @return mgrIp
     */
    public String getMgrIp() {
        return mgrIp;
    }

    /**
     * getter
     *
     * @return gatewayIps
     */
    public String getGatewayIps() {
        return gatewayIps;
    }

    /**
     * getter
     *
     * @return hwVersion
     */
    public String getHwVersion() {
        return hwVersion;
    }

    /**
     * getter
     *
     * @return osVersion
     */
    public String getOsVersion() {
        return osVersion;
    }

    /**
     * getter
     *
     * @return subnet
     */
    public String getSubnet() {
        return subnet;
    }

    /**
     * getter
     *
     * @return refParentSubnet
     */
    public String getRefParentSubnet() {
        return refParentSubnet;
    }

    /**
     * setter
     *
     * @param uuid uuid
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * setter
     *
     * @param groupId groupId
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * setter
     *
     * @param gateWayFlag gateWayFlag
     */
    public void setGateWayFlag(Boolean gateWayFlag) {
        // Accepts null, which getGateWayFlag then returns as is.
        this.gateWayFlag = gateWayFlag;
    }

    /**
     * setter
     *
     * @param phyNeId phyNeId
     */
    public void setPhyNeId(String phyNeId) {
        this.phyNeId = phyNeId;
    }

    /**
     * setter
     *
     * @param ip ip
     */
    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * setter
     *
     * @param localSrcIps localSrcIps
     */
    public void setLocalSrcIps(String localSrcIps) {
        this.localSrcIps = localSrcIps;
    }

    /**
     * setter
     *
     * @param vendor vendor
     */
    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    /**
     * setter
     *
     * @param type type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * setter
     *
     * @param version version
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * setter
     *
     * @param name name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * setter
     *
     * @param snmpSysName snmpSysName
     */
    public void setSnmpSysName(String snmpSysName) {
        this.snmpSysName = snmpSysName;
    }

    /**
     * setter
     *
     * @param gateWayUuid gateWayUuid
     */
    public void setGateWayUuid(String gateWayUuid) {
        this.gateWayUuid = gateWayUuid;
    }

    /**
     * setter
     *
     * @param vpnInstance vpnInstance
     */
    public void setVpnInstance(String vpnInstance) {
        this.vpnInstance = vpnInstance;
    }

    /**
     * setter
     *
     * @param mgrIp mgrIp
     */
    public void setMgrIp(String mgrIp) {
        this.mgrIp = mgrIp;
    }

    /**
     * setter
     *
     * @param gatewayIps gatewayIps
     */
    public void setGatewayIps(String gatewayIps) {
        this.gatewayIps = gatewayIps;
    }

    /**
     * setter
     *
     * @param hwVersion hwVersion
     */
    public void setHwVersion(String hwVersion) {
        this.hwVersion = hwVersion;
    }

    /**
     * setter
     *
     * @param osVersion osVersion
     */
    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    /**
     * setter
     *
     * @param subnet subnet
     */
    public void setSubnet(String subnet) {
        this.subnet = subnet;
    }

    /**
     * setter
     *
     * @param refParentSubnet refParentSubnet
     */
    public void setRefParentSubnet(String refParentSubnet) {
        this.refParentSubnet = refParentSubnet;
    }
}
