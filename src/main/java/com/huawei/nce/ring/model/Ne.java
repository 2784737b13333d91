/*
 * Holds a physical network element's attributes as nullable strings. Fluent setters return this
 * and plain getters read the values back, so a record can be filled in one chain such as new
 * Ne().setMac(m).setIpAddress(ip).setArea1(a). Ne extends Base and overrides its showName
 * accessors against a field declared here. The class keeps no derived or shared state, and each
 * getter returns exactly what the matching setter last stored.
 */
package com.huawei.nce.ring.model;

/**
 * 物理网元
 */
public class Ne extends Base {
    private String osVersion;

    private String location;

    private String subnetMask;

    private String mac;

    private String productVersion;

    private String communicationState;

    /**
     * The Field value subnetID differs from the Java name subnetId in the case of its last letter;
     * ringID below carries a Field value equal to its own name.
     */
    @Field("subnetID")
    private String subnetId;

    private String showName;

    private String manufacturer;

    private String description;

    private String softwareVersion;

    private String productName;

    private String ipAddress;

    @Field("ringID")
    private String ringID;

    /**
     * Named like the ModelConstant.LJ_AREA1 to LJ_AREA3 values area1 to area3.
     */
    private String area1;
    private String area2;
    private String area3;

    /**
     * Setters store the argument as given, null or empty included, with no checks, and return this
     * so further calls chain.
     */
    public Ne setOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    public Ne setLocation(String location) {
        this.location = location;
        return this;
    }

    public Ne setSubnetMask(String subnetMask) {
        this.subnetMask = subnetMask;
        return this;
    }

    public Ne setMac(String mac) {
        this.mac = mac;
        return this;
    }

    public Ne setProductVersion(String productVersion) {
        this.productVersion = productVersion;
        return this;
    }

    public Ne setCommunicationState(String communicationState) {
        this.communicationState = communicationState;
        return this;
    }

    public Ne setSubnetId(String subnetId) {
        this.subnetId = subnetId;
        return this;
    }

    /**
     * The covariant return of Ne lets a chain continue with Ne-only setters, e.g.
     * ne.setShowName(n).setMac(m).
     */
    @Override
    public Ne setShowName(String showName) {
        this.showName = showName;
        return this;
    }

    public Ne setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
        return this;
    }

    public Ne setDescription(String description) {
        this.description = description;
        return this;
    }

    public Ne setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
        return this;
    }

    public Ne setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public Ne setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
        return this;
    }

    public Ne setRingID(String ringID) {
        this.ringID = ringID;
        return this;
    }

    public Ne setArea1(String area1) {
        this.area1 = area1;
        return this;
    }

    public Ne setArea2(String area2) {
        this.area2 = area2;
        return this;
    }

    public Ne setArea3(String area3) {
        this.area3 = area3;
        return this;
    }

    /**
     * Getters return the stored value untouched, so an attribute never set reads as null.
     */
    public String getOsVersion() {
        return osVersion;
    }

    public String getLocation() {
        return location;
    }

    public String getSubnetMask() {
        return subnetMask;
    }

    public String getMac() {
        return mac;
    }

    public String getProductVersion() {
        return productVersion;
    }

    public String getCommunicationState() {
        return communicationState;
    }

    public String getSubnetId() {
        return subnetId;
    }

    /**
     * Reads the showName field declared in Ne; within Ne only setShowName writes it.
     */
    @Override
    public String getShowName() {
        return showName;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getDescription() {
        return description;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public String getProductName() {
        return productName;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getRingID() {
        return ringID;
    }

    public String getArea1() {
        return area1;
    }

    public String getArea2() {
        return area2;
    }

    public String getArea3() {
        return area3;
    }
}
