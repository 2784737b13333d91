package com.huawei.nce.analyzer.common.model.base.node;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.address.AddressIp;
import com.huawei.nce.analyzer.common.model.base.component.Component;
import com.huawei.nce.analyzer.common.model.base.interfaces.Interface;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Entity;
import com.huawei.nce.analyzer.common.model.metadata.annotation.OneToMany;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Property;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * 网元: a network element with its type attributes (vendor, device type and versions), its
 * management address, its components (cards) and the ids of its interfaces.
 */
@EqualsAndHashCode(callSuper = true)
@Getter
@Setter
@Entity(isAggregateRoot = true)
public class Node extends Measurable {
    @Property
    private String vendor;

    @Property
    private String deviceType;

    @Property
    private String deviceSubType;

    @Property
    private String platformVersion;

    @Property
    private String productVersion;

    /**
     * 详细设备子类型
     */
    @Property
    private String detailDeviceSubType;

    @Property
    private String detailProductVersion;

    @Property
    private String realProductVersion;

    /**
     * The management address as the inventory holds it (text); read as an address by getManagementIp.
     */
    @Property
    private String managementIp;

    /**
     * Interfaces are their own aggregates, so the node holds their ids only.
     */
    @OneToMany(crossAggregate = true, type = Interface.class, addMethodName = "addInterface", selfSave = false)
    @Getter(AccessLevel.NONE)
    @Setter(AccessLevel.NONE)
    private final Set<String> interfaceIds = new HashSet<>();

    /**
     * Components keyed by name.
     */
    @OneToMany(type = Component.class, addMethodName = "addComponent")
    @Getter(AccessLevel.NONE)
    @Setter(AccessLevel.NONE)
    private final Map<String, Component> components = new HashMap<>();

    public Node(String name, String uniqueId) {
        super(name, uniqueId);
    }

    public AddressIp getManagementIp() {
        return AddressIp.parse(managementIp, null);
    }

    /**
     * A null id is rejected with false.
     */
    public boolean addInterface(String interfaceId) {
        return null != interfaceId && interfaceIds.add(interfaceId);
    }

    /**
     * The ids of the node's interfaces; the live set.
     */
    public Set<String> getInterfaces() {
        return interfaceIds;
    }

    /**
     * Components are keyed by name; a component whose name is already there is not added.
     */
    public boolean addComponent(Component component) {
        if (null == component || components.containsKey(component.getName())) {
            return false;
        }
        components.put(component.getName(), component);
        return true;
    }

    public Component getComponent(String name) {
        return components.get(name);
    }

    /**
     * A copy, so changing the list leaves the node unchanged.
     */
    public List<Component> getComponents() {
        return new ArrayList<>(components.values());
    }
}
