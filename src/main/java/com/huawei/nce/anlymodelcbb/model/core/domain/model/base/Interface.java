/*
 * Entity extending Measurable that holds the attributes of one interface record, each marked
 * @Property: node id, index, bandwidth, IPv4 and IPv6 addresses with a mask, MAC, VPN name,
 * description, fdn, parent references and several string fields. getInterfaceIpAddress joins the
 * address and mask and then parses the result. Getters are public while most setters are
 * package-private, so only code in this package can change those fields.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.base;

import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.Entity;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.Property;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.address.AddressIp;

import java.util.Optional;

import lombok.Getter;
import lombok.Setter;

@Entity
public class Interface extends Measurable{

    /**
     * These strings equal the names of the fields nodeId, refParentLtpNativeId and refParentLtp;
     * keep them in step if a field is renamed.
     */
    public static final String PROP_NAME_NODEID = "nodeId";
    public static final String PROP_NAME_REFPARENTLTPNATIVEID = "refParentLtpNativeId";
    public static final String PROP_NAME_REFPARENTLTP = "refParentLtp";

    @Property
    private String nodeId;
    /**
     * Lombok generates neither accessor here because getIfIndex and setIfIndex are written out
     * below, so the setter stays package-private.
     */
    @Property
    @Getter
    @Setter
    private String ifIndex;
    @Property
    private long bandwidth;
    @Property
    private String ipAddress;
    @Property
    private String ipv6Address;
    /**
     * -1 means no mask is set, and getInterfaceIpAddress then parses the bare address.
     */
    @Property
    private Integer mask = -1;
    @Property
    @Setter
    private String mac;
    @Property
    private String vpnName;
    @Property
    private String description;
    @Property
    @Getter
    private String fdn;
    @Property
    private String refParentLtpNativeId;
    @Property
    private String refParentLtp;
    @Property
    @Getter
    @Setter
    private String resId;
    @Property
    @Getter
    @Setter
    private String isSubLTp;
    @Property
    @Getter
    @Setter
    private String ifcTypeName;
    /**
     * Only name and uniqueId go to Measurable. The other fields start at their defaults: bandwidth
     * 0, mask -1 and the rest null.
     */
    public Interface(String name, String uniqueId)
    {
        super(name, uniqueId);
    }

    /**
     * 获取接口ip地址
     * @return 接口ip地址
     */
    public Optional<AddressIp> getInterfaceIpAddress() {
        String ipAddr = mask == -1 ? ipAddress : String.format("%s/%d", ipAddress, mask);
        // ofNullable turns a null parse result into an empty Optional instead of returning null.
        return Optional.ofNullable(AddressIp.parse(ipAddr, ""));
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getIfIndex() {
        return ifIndex;
    }

    public long getBandwidth() {
        return bandwidth;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getIpv6Address() {
        return ipv6Address;
    }

    public Integer getMask() {
        return mask;
    }

    public String getMac() {
        return mac;
    }

    public String getVpnName() {
        return vpnName;
    }

    public String getDescription() {
        return description;
    }

    void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    void setIfIndex(String ifIndex) {
        this.ifIndex = ifIndex;
    }

    void setBandwidth(long bandwidth) {
        this.bandwidth = bandwidth;
    }

    void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    void setIpv6Address(String ipv6Address) {
        this.ipv6Address = ipv6Address;
    }

    void setMask(Integer mask) {
        this.mask = mask;
    }

    void setVpnName(String vpnName) {
        this.vpnName = vpnName;
    }

    void setDescription(String description) {
        this.description = description;
    }

    void setFdn(String fdn) {
        this.fdn = fdn;
    }

    public String getRefParentLtpNativeId() {
        return this.refParentLtpNativeId;
    }

    void setRefParentLtpNativeId(String refParentLtpNativeId) {
        this.refParentLtpNativeId = refParentLtpNativeId;
    }

    public String getRefParentLtp() {
        return this.refParentLtp;
    }

    void setRefParentLtp(String refParentLtp) {
        this.refParentLtp = refParentLtp;
    }
}
