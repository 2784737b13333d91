/*
 * Plain bean holding a network element's identity: UUID, IP, vendor, name, product type and
 * software version. Every value is a String stored exactly as set, with no validation or
 * normalization, and each is null until it is assigned.
 */
package com.huawei.nce.unicollect.plugin.output.an.model;

/**
 * define the Network Element information
 */
public class NetElementInfo {
    private String uuid;
    /**
     * The IP is kept as text with no format check, so any string is accepted unchanged.
     */
    private String neIp;
    private String neVendor;
    private String neName;
    private String neProductType;
    /**
     * The software version is an opaque string, so comparing two versions means parsing them
     * outside this class.
     */
    private String neSoftVersion;

    public NetElementInfo() {
    }

    public String getUuid() {
        return this.uuid;
    }

    public String getNeIp() {
        return this.neIp;
    }

    public String getNeVendor() {
        return this.neVendor;
    }

    public String getNeName() {
        return this.neName;
    }

    public String getNeProductType() {
        return this.neProductType;
    }

    public String getNeSoftVersion() {
        return this.neSoftVersion;
    }

    public void setUuid(final String uuid) {
        this.uuid = uuid;
    }

    public void setNeIp(final String neIp) {
        this.neIp = neIp;
    }

    public void setNeVendor(final String neVendor) {
        this.neVendor = neVendor;
    }

    public void setNeName(final String neName) {
        this.neName = neName;
    }

    public void setNeProductType(final String neProductType) {
        this.neProductType = neProductType;
    }

    public void setNeSoftVersion(final String neSoftVersion) {
        this.neSoftVersion = neSoftVersion;
    }
}
