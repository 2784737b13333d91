/*
 * Declares an aggregate-root entity holding a node reference plus descriptive strings, each marked
 * @Property with Lombok-generated getters and setters. Construction passes name and uniqueId to
 * Measurable and fixes nodeId; all other fields stay null until set. Equality and hash codes cover
 * these fields and the inherited ones.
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
 * evpl model.
 *
 */
@Entity(isAggregateRoot = true)
@Getter
@Setter
@EqualsAndHashCode(callSuper = true)
public class Evpl extends Measurable {
    /**
     * Typed as a many-to-one link to Node, flagged parent and cross-aggregate with selfSave off;
     * setter generation is switched off, so only the constructor assigns it.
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
    private String nativeId;

    @Property
    private String userLabel;

    @Property
    private String fcState;

    @Property
    private String direction;

    /**
     * Kept as a string separate from remoteServiceId and serviceId; nothing in this class relates
     * or validates them.
     */
    @Property
    private String localServiceId;

    @Property
    private String remoteServiceId;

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
     * Creates an EVPL.
     *
     * @param name constructor parameter name.
     * @param uniqueId constructor parameter uniqueId.
     * @param nodeId constructor parameter nodeId.
     */
    public Evpl(String name, String uniqueId, String nodeId) {
        // Java requires the Measurable constructor call to come first, before nodeId is assigned.
        super(name, uniqueId);
        this.nodeId = nodeId;
    }
}
