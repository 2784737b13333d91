/*
 * Holds one VllService record as a flat set of annotated properties, with its name and unique id
 * handed to Measurable. The properties come in A-end and Z-end pairs for index 1 and 2, so the NE,
 * LTP and subnet references of both ends sit side by side. Lombok writes the getters, setters,
 * equals and hashCode, so callers build the object and then fill it through setters.
 */
package com.huawei.nce.analyzer.common.model.base.vllservice;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Entity;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Property;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * Because callSuper is true, equals and hashCode first defer to Measurable's own versions, then
 * compare every field below.
 */
@Entity(isAggregateRoot = true)
@Getter
@Setter
@EqualsAndHashCode(callSuper = true)
public class VllService extends Measurable {
    @Property
    private String serviceName;

    @Property
    private String serviceId;

    @Property
    private String serviceType;

    @Property
    private String customerServiceType;

    @Property
    private String category;

    @Property
    private String refAEndNE1;

    /**
     * The Enabled flags are held as strings, not booleans, so the value is kept as text;
     * supportSLA is held the same way.
     */
    @Property
    private String refAEndNE1Enabled;

    @Property
    private String refAEndNE1RssUuid;

    @Property
    private String refAEndNE1Name;

    @Property
    private String refAEndNE1DetailDeviceSubType;

    @Property
    private String refAEndNE1DetailProductVersion;

    @Property
    private String refZEndNE1;

    @Property
    private String refZEndNE1Enabled;

    @Property
    private String refZEndNE1RssUuid;

    @Property
    private String refZEndNE1Name;

    @Property
    private String refZEndNE1DetailProductVersion;

    @Property
    private String refZEndNE1DetailDeviceSubType;

    @Property
    private String refAEndNE2;

    @Property
    private String refAEndNE2Enabled;

    @Property
    private String refAEndNE2RssUuid;

    @Property
    private String refAEndNE2Name;

    @Property
    private String refAEndNE2DetailDeviceSubType;

    @Property
    private String refAEndNE2DetailProductVersion;

    @Property
    private String refZEndNE2;

    @Property
    private String refZEndNE2Enabled;

    @Property
    private String refZEndNE2RssUuid;

    @Property
    private String refZEndNE2Name;

    @Property
    private String refZEndNE2DetailDeviceSubType;

    @Property
    private String refZEndNE2DetailProductVersion;

    /**
     * Each LTP reference carries only an id, an RssUuid and a name, without the enabled, subtype
     * and version details the NE references have.
     */
    @Property
    private String refAEndLTP1;

    @Property
    private String refAEndLTP1RssUuid;

    @Property
    private String refAEndLTP1Name;


    @Property
    private String refZEndLTP1;

    @Property
    private String refZEndLTP1RssUuid;

    @Property
    private String refZEndLTP1Name;


    @Property
    private String refAEndLTP2;

    @Property
    private String refAEndLTP2RssUuid;

    @Property
    private String refAEndLTP2Name;


    @Property
    private String refZEndLTP2;

    @Property
    private String refZEndLTP2RssUuid;

    @Property
    private String refZEndLTP2Name;

    @Property
    private String supportSLA;

    @Property
    private String refAEndSubnetId1;

    @Property
    private String refZEndSubnetId1;

    @Property
    private String refAEndSubnetId2;

    @Property
    private String refZEndSubnetId2;

    /**
     * The only non-text property; as a primitive it reads 0 until set and is never null.
     */
    @Property
    private long mcServiceId;

    /**
     * The only constructor, so the class has no no-argument form; every other field stays null, or
     * 0, until a setter fills it.
     */
    public VllService(String name, String uniqueId) {
        super(name, uniqueId);
    }
}
