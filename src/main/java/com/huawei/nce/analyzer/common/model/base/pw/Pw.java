/*
 * Describes a PW as an aggregate-root measurable entity: the superclass takes the name and unique
 * id, and the @Property fields record the owning service and the device the PW sits on. The fields
 * start null and are filled only through setters, since no getters are declared here.
 */
package com.huawei.nce.analyzer.common.model.base.pw;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Entity;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Property;

import lombok.EqualsAndHashCode;

/**
 * 类描述：PW对象
 */
@Entity(isAggregateRoot = true)
@EqualsAndHashCode(callSuper = true)
public class Pw extends Measurable {

    /**
     * Lombok builds equals and hashCode from these fields plus the superclass's, so a setter call
     * changes the hash, and a Pw already stored in a HashSet or used as a HashMap key is no longer
     * found by lookup afterwards.
     */
    @Property
    private String pwId;

    @Property
    private String serviceUuid;

    @Property
    private String serviceName;

    @Property
    private String devUuid;

    @Property
    private String devId;

    @Property
    private String devName;

    @Property
    private String devIp;

    @Property
    private String devProductName;

    @Property
    private String devProductVersion;

    public Pw(String name, String uniqueId) {
        super(name, uniqueId);
    }

    public void setPwId(String pwId) {
        this.pwId = pwId;
    }

    public void setServiceUuid(String serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setDevUuid(String devUuid) {
        this.devUuid = devUuid;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public void setDevIp(String devIp) {
        this.devIp = devIp;
    }

    public void setDevProductName(String devProductName) {
        this.devProductName = devProductName;
    }

    public void setDevProductVersion(String devProductVersion) {
        this.devProductVersion = devProductVersion;
    }
}
