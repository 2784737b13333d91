/*
 * Models a network interface on a node as a persistable entity that links outward by id (owning
 * node, connected point-to-point links) and inward by object (sub-interfaces, aggregate and parent
 * interfaces). Sub-interfaces are kept by name, and adding one wires its parent reference and
 * parent id back to this interface. VLAN membership is a set of ids, and the IP address is rebuilt
 * from a stored string plus an optional mask on every read. Subclasses override the three type
 * checks, which all return false here.
 */
package com.huawei.nce.analyzer.common.model.base.interfaces;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.address.AddressIp;
import com.huawei.nce.analyzer.common.model.base.link.Point2PointLink;
import com.huawei.nce.analyzer.common.model.base.node.Node;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Entity;
import com.huawei.nce.analyzer.common.model.metadata.annotation.ManyToOne;
import com.huawei.nce.analyzer.common.model.metadata.annotation.OneToMany;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Property;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Parent is left out of equals and hashCode because a parent's sub-interface map holds the child
 * while the child points back to the parent, so comparing both sides would recurse without end.
 */
@EqualsAndHashCode(callSuper = true, exclude = {"parent"})
@Getter
@Setter
@Entity(isAggregateRoot = true)
public class Interface extends Measurable {

    public static final String PROP_NAME_NODEID = "nodeId";
    // Valid VLAN ids run from 1 to this value, so addVlanId ignores 0 and 4095.
    private static final int MAX_VLAN_ID = 4094;


    // Has no setter, so callers mutate the set in place, as VlanInterface does.
    @Setter(AccessLevel.NONE)
    protected Set<Integer> vlanIds;


    @ManyToOne(crossAggregate = true, type = Node.class, isParent = true, selfSave = false)
    @Property
    @Setter(AccessLevel.PACKAGE)
    private String nodeId;

    @OneToMany(crossAggregate = true, type = Point2PointLink.class, addMethodName = "addConnectedLink", selfSave = false)
    @Getter(AccessLevel.NONE)
    private final Set<String> connectedLinkIds;

    @ManyToOne(type = AggregateInterface.class, idPropertyName = "aggregateInterfaceId")
    private Interface aggregateInterface;

    @Property
    private String aggregateInterfaceId;

    @OneToMany(type = SubInterface.class, addMethodName = "addSubInterface")
    @Getter(AccessLevel.NONE)
    private final Map<String, Interface> subIfcs = new HashMap<>();

    /**
     * 父接口
     */
    @ManyToOne(type = Interface.class, isParent = true, idPropertyName = "parentId")
    private Interface parent = null;

    @Property
    private String parentId;

    @Property
    private String regionId;
    @Property
    private String regionName;
    /**
     * 带宽
     */
    @Property
    private long bandwidth;

    @Property
    private String ipAddress;

    // -1 means no mask is known, and getIpAddress then uses the bare address string.
    @Property
    @Getter(AccessLevel.NONE)
    private int mask = -1;

    @Property
    private String mac;

    @Property
    private String vpnName;

    /**
     * 接口描述
     */
    @Property
    private String description;

    @Property
    private boolean adminStatus = false;
    @Property
    private boolean operStatus = false;
    @Property
    private String ifIndex;
    @Property
    private String portType;
    // 是否是子接口
    @Property
    private String isSubLTP;

    @Property
    private String ipv6Address;

    // A null id is ignored and returns false, while a duplicate id still returns true because the
    // result of Set.add is discarded.
    public boolean addConnectedLink(String linkId) {
        if (null != linkId) {
            connectedLinkIds.add(linkId);
            return true;
        }
        return false;
    }

    // Returns the live set rather than a copy, so changes made by callers affect this interface.
    public Set<String> connectedLinks(){
        return connectedLinkIds;
    }

    // Throws NoSuchElementException when no link was added, and with several links the one
    // returned depends on HashSet iteration order.
    public String connectedLink(){
        return connectedLinkIds.iterator().next();
    }


    public Interface(String name, String nameOnNode, String nodeId) {
        super(name, nameOnNode);
        vlanIds = new HashSet<>();
        this.nodeId = nodeId;
        connectedLinkIds = new HashSet<>();
    }

    public Interface getSubInterface(String name) {
        return subIfcs.get(name);
    }

    // Builds a new list on each call, in HashMap order, so changing the list does not change the
    // sub-interfaces.
    public List<Interface> getSubInterfaces() {
        return new ArrayList<>(subIfcs.values());
    }


    // A name already present returns false and leaves the given interface untouched; the argument
    // must not be null, since its name is read first.
    public boolean addSubInterface(Interface subInterface) {
        if (subIfcs.containsKey(subInterface.getName())) {
            return false;
        }
        subInterface.setParent(this);
        subInterface.setParentId(this.getId());
        subIfcs.put(subInterface.getName(), subInterface);
        return true;
    }

    public void addVlanId(int vlanId) {
        if (vlanId >= 1 && vlanId <= MAX_VLAN_ID) {
            this.vlanIds.add(vlanId);
        }
    }

    // True when the two interfaces share at least one VLAN id, so an interface with no VLANs never
    // matches.
    public boolean checkVlan(Interface ifc) {
        return !Collections.disjoint(getVlanIds(), ifc.getVlanIds());
    }

    /**
     * 检测ip地址是否处于相同的subnet之内
     *
     * @param ifc interface
     * @return 是否处于同一subnet内
     */
    public boolean checkSameSubnet(Interface ifc) {
        // Returns false when either side's address resolves to null, so interfaces without an
        // address are never in the same subnet.
        if (null == ifc.getIpAddress() || null == this.getIpAddress()) {
            return false;
        }
        return ifc.getIpAddress().inSameSubnet(this.getIpAddress());
    }

    /**
     * 是否是聚合接口
     */
    public boolean isAggregateInterface() {
        return false;
    }

    /**
     * 是否是子接口
     */
    public boolean isSubInterface() {
        return false;
    }

    /**
     * 是否是vlan child
     */
    public boolean isVlanInterface() {
        return false;
    }

    /**
     * 获取IP地址
     */
    public AddressIp getIpAddress() {
        String ipAddr = mask == -1? ipAddress: String.format(Locale.ENGLISH, "%s/%d", ipAddress, mask);
        return AddressIp.parse(ipAddr, "");
    }

}
