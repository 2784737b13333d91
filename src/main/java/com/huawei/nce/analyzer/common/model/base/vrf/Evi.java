/*
 * Declares an aggregate-root entity whose fields are all strings marked @Property, with getters
 * and setters generated by Lombok. Construction hands name and uniqueId to Measurable and sets
 * nodeId; every other field starts null until its setter is called. Equality and hash codes
 * combine these fields with the Measurable ones.
 */
package com.huawei.nce.analyzer.common.model.base.vrf;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.node.Node;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Entity;
import com.huawei.nce.analyzer.common.model.metadata.annotation.ManyToOne;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Property;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * evi model.
 *
 */
@Entity(isAggregateRoot = true)
@Getter
@Setter
@EqualsAndHashCode(callSuper = true)
public class Evi extends Measurable {
    /**
     * Annotated as a many-to-one reference to Node, flagged parent and cross-aggregate with
     * selfSave off; Lombok generates a getter for it but no setter.
     */
    @ManyToOne(type = Node.class, crossAggregate = true, isParent = true, selfSave = false)
    @Property
    @Setter(AccessLevel.NONE)
    private String nodeId;

    @Property
    private String typeName;

    @Property
    private String regionId;

    @Property
    private String regionName;

    @Property
    private String nodeNativeId;

    @Property
    private String nodeManagementIp;

    @Property
    private String deviceType;

    @Property
    private String detailDeviceSubType;

    @Property
    private String deviceProductVersion;

    @Property
    private String nodeRssUuid;

    @Property
    private String nodeName;

    @Property
    private String domainType;

    @Property
    private String serviceId;

    @Property
    private String serviceName;

    @Property
    private String serviceRssUuid;

    /**
     * Creates an EVI.
     *
     * @param name constructor parameter name.
     * @param uniqueId constructor parameter uniqueId.
     * @param nodeId constructor parameter nodeId.
     */
    public Evi(String name, String uniqueId, String nodeId) {
        super(name, uniqueId);
        // This is the only place nodeId is assigned, so it stays fixed after construction; a null
        // argument is stored as is.
        this.nodeId = nodeId;
    }
}
