/*
 * Bridge-domain entity marked as an aggregate root. Its owning network element is referenced by
 * nodeId as a parent many-to-one relation that crosses aggregates and is not saved with the
 * domain. The other properties copy region, network element and service details as plain strings.
 * Lombok generates the accessors, and equality includes the superclass's fields.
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
 * BD 对象.
 */
@Entity(isAggregateRoot = true)
@Getter
@Setter
@EqualsAndHashCode(callSuper = true)
public class Bd extends Measurable {

    /**
     * No setter is generated, so nodeId can only be set through the constructor.
     */
    @ManyToOne(type = Node.class, isParent = true, selfSave = false, crossAggregate = true)
    @Property
    @Setter(AccessLevel.NONE)
    private String nodeId;

    @Property
    private String typeName;

    /** 域id */
    @Property
    private String regionId;

    /** 域名 */
    @Property
    private String regionName;

    /** 网元nativeId */
    @Property
    private String nodeNativeId;

    /** 节点管理ip */
    @Property
    private String nodeManagementIp;

    @Property
    private String deviceType;

    @Property
    private String detailDeviceSubType;

    @Property
    private String deviceProductVersion;

    /** 网元唯一标志id */
    @Property
    private String nodeRssUuid;

    @Property
    private String nodeName;

    @Property
    private String domainType;

    /** 服务id */
    @Property
    private String serviceId;

    /** 服务名称 */
    @Property
    private String serviceName;

    @Property
    private String serviceRssUuid;

    /**
     * The name and uniqueId go to Measurable, and the parent network element id is fixed here.
     */
    public Bd(String name, String uniqueId, String nodeId) {
        super(name, uniqueId);
        this.nodeId = nodeId;
    }
}
