/*
 * Models a VLL service as a Measurable entity that carries flat string copies of endpoint data
 * rather than object references. At each of the A and Z ends, two network elements and two ports
 * are described, numbered 1 and 2. Elements have an id, RssUuid, name, device subtype and product
 * version; ports have a reference, RssUuid and name. The constructor only forwards name and
 * uniqueId to Measurable, and all other fields are filled through setters. Only setCategory is
 * public, so the rest can be set only from this package.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.base;

import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.Entity;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.Property;

/**
 * VLL业务
 *
 */
@Entity
public class VllService extends Measurable {
    /**
     * The service identity fields are plain strings with no format check, and each stays null
     * until its setter runs.
     */
    @Property
    private String serviceName;
    @Property
    private String serviceId;
    @Property
    private String serviceType;
    @Property
    private String customerServiceType; // 业务类型名称
    @Property
    private String category;
    /**
     * The first A-end element is stored as five separate strings: raw id, RssUuid, name, subtype
     * and version. Keeping them consistent with one another is up to whoever calls the setters.
     */
    @Property
    private String refAEndNE1; // A端网元ID
    @Property
    private String refAEndNE1RssUuid; //  A端网元Id
    @Property
    private String refAEndNE1Name; // A端网元名称
    @Property
    private String refAEndNE1DetailDeviceSubType; //  A端网元子类型
    @Property
    private String refAEndNE1DetailProductVersion; // A端网元版本
    /**
     * The first Z-end element mirrors the A-end group, though here the version field is declared
     * before the subtype field.
     */
    @Property
    private String refZEndNE1; // Z端网元ID
    @Property
    private String refZEndNE1RssUuid; // Z端网元Id
    @Property
    private String refZEndNE1Name; // Z端网元名称
    @Property
    private String refZEndNE1DetailProductVersion; // Z端网元版本
    @Property
    private String refZEndNE1DetailDeviceSubType; // Z端网元子类型
    /**
     * The second pair of elements repeats the same five-field layout for ends A and Z; the suffix
     * 2 is all that separates them from the first pair.
     */
    @Property
    private String refAEndNE2; // A端网元ID
    @Property
    private String refAEndNE2RssUuid; //  A端网元Id
    @Property
    private String refAEndNE2Name; // A端网元名称
    @Property
    private String refAEndNE2DetailDeviceSubType; //  A端网元子类型
    @Property
    private String refAEndNE2DetailProductVersion; // A端网元版本
    @Property
    private String refZEndNE2; // Z端网元ID
    @Property
    private String refZEndNE2RssUuid; // Z端网元Id
    @Property
    private String refZEndNE2Name; // Z端网元名称
    @Property
    private String refZEndNE2DetailDeviceSubType; // Z端网元子类型
    @Property
    private String refZEndNE2DetailProductVersion; // Z端网元版本

    /**
     * Ports follow the element pattern with three fields each (reference, RssUuid and name), again
     * for ends A and Z and indices 1 and 2.
     */
    @Property
    private String refAEndLTP1; // A端ltp端口
    @Property
    private String refAEndLTP1RssUuid; // A端ltp端口Id
    @Property
    private String refAEndLTP1Name; // A端端口NameId
    @Property
    private String refZEndLTP1; // Z端ltp端口
    @Property
    private String refZEndLTP1RssUuid; // Z端ltp端口Id
    @Property
    private String refZEndLTP1Name; // Z端端口NameId
    @Property
    private String refAEndLTP2; // A端ltp端口
    @Property
    private String refAEndLTP2RssUuid; // A端ltp端口Id
    @Property
    private String refAEndLTP2Name; // A端端口NameId
    @Property
    private String refZEndLTP2; // Z端ltp端口
    @Property
    private String refZEndLTP2RssUuid; // Z端ltp端口Id
    @Property
    private String refZEndLTP2Name; // Z端端口NameId

    /**
     * 对应 controller 请求返回结果中的id。
     */
    @Property
    private long mcServiceId;

    /**
     * 是否支持sla
     */
    @Property
    private String supportSLA;

    /**
     * @param name String
     * @param uniqueId String
     */
    public VllService(String name, String uniqueId) {
        // Only forwards name and uniqueId; every String property starts null and mcServiceId
        // starts at 0.
        super(name, uniqueId);
    }

    /**
     * Getters return the stored field directly, so a value whose setter was never called comes
     * back as null.
     */
    public String getServiceName() {
        return serviceName;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getCustomerServiceType() {
        return customerServiceType;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Returns the raw A-end id. The RssUuid getter beside it reads a separate field, and nothing
     * here makes the two agree.
     */
    public String getRefAEndNE1() {
        return refAEndNE1;
    }

    public String getRefAEndNE1RssUuid() {
        return refAEndNE1RssUuid;
    }

    public String getRefAEndNE1Name() {
        return refAEndNE1Name;
    }

    public String getRefAEndNE1DetailDeviceSubType() {
        return refAEndNE1DetailDeviceSubType;
    }

    public String getRefAEndNE1DetailProductVersion() {
        return refAEndNE1DetailProductVersion;
    }

    public String getRefZEndNE1() {
        return refZEndNE1;
    }

    public String getRefZEndNE1RssUuid() {
        return refZEndNE1RssUuid;
    }

    public String getRefZEndNE1Name() {
        return refZEndNE1Name;
    }

    public String getRefZEndNE1DetailProductVersion() {
        return refZEndNE1DetailProductVersion;
    }

    public String getRefZEndNE1DetailDeviceSubType() {
        return refZEndNE1DetailDeviceSubType;
    }

    public String getRefAEndNE2() {
        return refAEndNE2;
    }

    public String getRefAEndNE2RssUuid() {
        return refAEndNE2RssUuid;
    }

    public String getRefAEndNE2Name() {
        return refAEndNE2Name;
    }

    public String getRefAEndNE2DetailDeviceSubType() {
        return refAEndNE2DetailDeviceSubType;
    }

    public String getRefAEndNE2DetailProductVersion() {
        return refAEndNE2DetailProductVersion;
    }

    public String getRefZEndNE2() {
        return refZEndNE2;
    }

    public String getRefZEndNE2RssUuid() {
        return refZEndNE2RssUuid;
    }

    public String getRefZEndNE2Name() {
        return refZEndNE2Name;
    }

    public String getRefZEndNE2DetailDeviceSubType() {
        return refZEndNE2DetailDeviceSubType;
    }

    public String getRefZEndNE2DetailProductVersion() {
        return refZEndNE2DetailProductVersion;
    }

    public String getRefAEndLTP1() {
        return refAEndLTP1;
    }

    public String getRefAEndLTP1RssUuid() {
        return refAEndLTP1RssUuid;
    }

    public String getRefAEndLTP1Name() {
        return refAEndLTP1Name;
    }

    public String getRefZEndLTP1() {
        return refZEndLTP1;
    }

    public String getRefZEndLTP1RssUuid() {
        return refZEndLTP1RssUuid;
    }

    public String getRefZEndLTP1Name() {
        return refZEndLTP1Name;
    }

    public String getRefAEndLTP2() {
        return refAEndLTP2;
    }

    public String getRefAEndLTP2RssUuid() {
        return refAEndLTP2RssUuid;
    }

    public String getRefAEndLTP2Name() {
        return refAEndLTP2Name;
    }

    public String getRefZEndLTP2() {
        return refZEndLTP2;
    }

    public String getRefZEndLTP2RssUuid() {
        return refZEndLTP2RssUuid;
    }

    public String getRefZEndLTP2Name() {
        return refZEndLTP2Name;
    }

    /**
     * A primitive long, so 0 is returned both when the id was never set and when it really is 0.
     */
    public long getMcServiceId() {
        return mcServiceId;
    }

    /**
     * Held as a String, not a boolean, so callers compare text rather than test a flag.
     */
    public String getSupportSLA() {
        return supportSLA;
    }

    /**
     * Package-private, as are all setters here except setCategory, so these values can only be
     * written from classes in this package.
     */
    void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    void setCustomerServiceType(String customerServiceType) {
        this.customerServiceType = customerServiceType;
    }

    /**
     * @param category String
     */
    public void setCategory(String category) {
        // The only public setter, so the category is the one property that code outside the
        // package can change.
        this.category = category;
    }

    /**
     * Each endpoint setter writes a single field. Setting an id does not update the matching name,
     * RssUuid, subtype or version, so callers must set each field of a group themselves.
     */
    void setRefAEndNE1(String refAEndNE1) {
        this.refAEndNE1 = refAEndNE1;
    }

    void setRefAEndNE1RssUuid(String refAEndNE1RssUuid) {
        this.refAEndNE1RssUuid = refAEndNE1RssUuid;
    }

    void setRefAEndNE1Name(String refAEndNE1Name) {
        this.refAEndNE1Name = refAEndNE1Name;
    }

    void setRefAEndNE1DetailDeviceSubType(String refAEndNE1DetailDeviceSubType) {
        this.refAEndNE1DetailDeviceSubType = refAEndNE1DetailDeviceSubType;
    }

    void setRefAEndNE1DetailProductVersion(String refAEndNE1DetailProductVersion) {
        this.refAEndNE1DetailProductVersion = refAEndNE1DetailProductVersion;
    }

    void setRefZEndNE1(String refZEndNE1) {
        this.refZEndNE1 = refZEndNE1;
    }

    void setRefZEndNE1RssUuid(String refZEndNE1RssUuid) {
        this.refZEndNE1RssUuid = refZEndNE1RssUuid;
    }

    void setRefZEndNE1Name(String refZEndNE1Name) {
        this.refZEndNE1Name = refZEndNE1Name;
    }

    /**
     * For the first Z-end element, the version setter comes before the subtype setter, following
     * the field order rather than the A-end order.
     */
    void setRefZEndNE1DetailProductVersion(String refZEndNE1DetailProductVersion) {
        this.refZEndNE1DetailProductVersion = refZEndNE1DetailProductVersion;
    }

    void setRefZEndNE1DetailDeviceSubType(String refZEndNE1DetailDeviceSubType) {
        this.refZEndNE1DetailDeviceSubType = refZEndNE1DetailDeviceSubType;
    }

    void setRefAEndNE2(String refAEndNE2) {
        this.refAEndNE2 = refAEndNE2;
    }

    void setRefAEndNE2RssUuid(String refAEndNE2RssUuid) {
        this.refAEndNE2RssUuid = refAEndNE2RssUuid;
    }

    void setRefAEndNE2Name(String refAEndNE2Name) {
        this.refAEndNE2Name = refAEndNE2Name;
    }

    void setRefAEndNE2DetailDeviceSubType(String refAEndNE2DetailDeviceSubType) {
        this.refAEndNE2DetailDeviceSubType = refAEndNE2DetailDeviceSubType;
    }

    void setRefAEndNE2DetailProductVersion(String refAEndNE2DetailProductVersion) {
        this.refAEndNE2DetailProductVersion = refAEndNE2DetailProductVersion;
    }

    void setRefZEndNE2(String refZEndNE2) {
        this.refZEndNE2 = refZEndNE2;
    }

    void setRefZEndNE2RssUuid(String refZEndNE2RssUuid) {
        this.refZEndNE2RssUuid = refZEndNE2RssUuid;
    }

    void setRefZEndNE2Name(String refZEndNE2Name) {
        this.refZEndNE2Name = refZEndNE2Name;
    }

    void setRefZEndNE2DetailDeviceSubType(String refZEndNE2DetailDeviceSubType) {
        this.refZEndNE2DetailDeviceSubType = refZEndNE2DetailDeviceSubType;
    }

    void setRefZEndNE2DetailProductVersion(String refZEndNE2DetailProductVersion) {
        this.refZEndNE2DetailProductVersion = refZEndNE2DetailProductVersion;
    }

    /**
     * The port setters follow the same one-field rule as the element setters above.
     */
    void setRefAEndLTP1(String refAEndLTP1) {
        this.refAEndLTP1 = refAEndLTP1;
    }

    void setRefAEndLTP1RssUuid(String refAEndLTP1RssUuid) {
        this.refAEndLTP1RssUuid = refAEndLTP1RssUuid;
    }

    void setRefAEndLTP1Name(String refAEndLTP1Name) {
        this.refAEndLTP1Name = refAEndLTP1Name;
    }

    void setRefZEndLTP1(String refZEndLTP1) {
        this.refZEndLTP1 = refZEndLTP1;
    }

    void setRefZEndLTP1RssUuid(String refZEndLTP1RssUuid) {
        this.refZEndLTP1RssUuid = refZEndLTP1RssUuid;
    }

    void setRefZEndLTP1Name(String refZEndLTP1Name) {
        this.refZEndLTP1Name = refZEndLTP1Name;
    }

    void setRefAEndLTP2(String refAEndLTP2) {
        this.refAEndLTP2 = refAEndLTP2;
    }

    void setRefAEndLTP2RssUuid(String refAEndLTP2RssUuid) {
        this.refAEndLTP2RssUuid = refAEndLTP2RssUuid;
    }

    void setRefAEndLTP2Name(String refAEndLTP2Name) {
        this.refAEndLTP2Name = refAEndLTP2Name;
    }

    void setRefZEndLTP2(String refZEndLTP2) {
        this.refZEndLTP2 = refZEndLTP2;
    }

    void setRefZEndLTP2RssUuid(String refZEndLTP2RssUuid) {
        this.refZEndLTP2RssUuid = refZEndLTP2RssUuid;
    }

    void setRefZEndLTP2Name(String refZEndLTP2Name) {
        this.refZEndLTP2Name = refZEndLTP2Name;
    }

    /**
     * Written on one line but works like the other setters: it stores the raw long with no
     * validation.
     */
    void setMcServiceId(long mcServiceId) { this.mcServiceId = mcServiceId; }

    /**
     * Stores the text as given; passing null clears the value.
     */
    void setSupportSLA(String supportSLA) {
        this.supportSLA = supportSLA;
    }
}
