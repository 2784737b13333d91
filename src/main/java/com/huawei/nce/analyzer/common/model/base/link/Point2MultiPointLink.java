package com.huawei.nce.analyzer.common.model.base.link;

import com.huawei.nce.analyzer.common.model.base.interfaces.Interface;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Entity;
import com.huawei.nce.analyzer.common.model.metadata.annotation.OneToMany;
import com.huawei.nce.analyzer.common.model.metadata.annotation.OneToOne;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Property;
import com.huawei.nce.analyzer.util.Assert;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import lombok.EqualsAndHashCode;

import org.apache.commons.lang3.StringUtils;

/**
 * Directed link from one source interface to a set of destination interfaces.
 */
@EqualsAndHashCode(callSuper = true)
@Entity(isAggregateRoot = true)
public class Point2MultiPointLink extends Link {
    /**
     * src interface unique id
     */
    @Property
    @OneToOne(crossAggregate = true, type = Interface.class)
    protected String srcIfcId = null;

    /**
     * dst interfaces unique id
     */
    @Property
    @OneToMany(crossAggregate = true, type = Interface.class, addMethodName = "addDstIfc")
    protected Set<String> dstIfcIds = null;

    /**
     * new Point to Multi Point Link, srcIfcId and dstIfcIds can not be null
     *
     * @param name diagnosis name
     * @param uniqueId unique id, generally, its constructed as aaa(a)-bbb(b)
     * @param srcIfcId src Interface unique id
     * @param dstIfcIds dst Interfaces unique id
     */
    public Point2MultiPointLink(String name, String uniqueId, String srcIfcId, Set<String> dstIfcIds) {
        super(name, uniqueId);

        this.srcIfcId = srcIfcId;
        this.dstIfcIds = dstIfcIds;

        // Both are required because the other methods call srcIfcId.equals and dstIfcIds.contains
        // without null checks.
        Assert.notNull(this.srcIfcId, "create Point2MultiPointLink, src Interface is null");
        Assert.notNull(this.dstIfcIds, "create Point2MultiPointLink, dst Interfaces is null");
    }

    /**
     * get source interface
     *
     * @return source interface
     */
    @Override
    public String getSrcInterface() {
        return srcIfcId;
    }

    /**
     * P2MP link, has no dst interface
     *
     * @return null
     */
    @Override
    public String getDstInterface() {
        return null;
    }

    /**
     * get opposite interface
     *
     * @param ifcId represents the unique id of interface
     * @return src interface for a dst interface, otherwise null
     */
    @Override
    public String getOppositeInterface(String ifcId) {
        // Asymmetric: the source has no single opposite (see getOppositeInterfaces), while each
        // destination's opposite is the source.
        if (srcIfcId.equals(ifcId)) {
            return null;
        }

        if (dstIfcIds.contains(ifcId)) {
            return srcIfcId;
        }

        return null;
    }

    /**
     * get related interfaces uniqueId
     *
     * @return interface uniqueId List
     */
    @Override
    public List<String> getEndPoints() {
        // The source always comes first, then the destinations in set iteration order.
        List<String> endPoints = new ArrayList<>(Arrays.asList(srcIfcId));
        endPoints.addAll(dstIfcIds);

        return endPoints;
    }

    /**
     * check if the interface is in link
     *
     * @param ifcId represents the unique id of interface
     * @return true, if the interface is in link's ends
     */
    @Override
    public boolean hasInterface(String ifcId) {
        return srcIfcId.equals(ifcId) || dstIfcIds.contains(ifcId);
    }

    /**
     * add Interface to link
     *
     * @param dstIfcId represents the unique id of interface
     */
    public void addDstIfc(String dstIfcId) {
        // Null or empty ids are ignored, and the source id cannot be added as a destination;
        // isEmpty runs first so equals never sees null.
        if ((StringUtils.isEmpty(dstIfcId)) || dstIfcId.equals(this.srcIfcId)) {
            return;
        }

        dstIfcIds.add(dstIfcId);
    }

    /**
     * remove interface  from Link
     *
     * @param dstIfcId represents the unique id of interface
     */
    public void removeDstIfc(String dstIfcId) {
        // The source id is never removed through this method.
        if ((StringUtils.isEmpty(dstIfcId)) || dstIfcId.equals(this.srcIfcId)) {
            return;
        }

        dstIfcIds.remove(dstIfcId);
    }

    @Override
    public List<String> getOppositeInterfaces(String ifcId) {
        List<String> oppoIfcs = new ArrayList<>();

        // With source S and destinations {D1, D2}: S gives [D1, D2], D1 gives [S], and any other
        // id gives an empty list.
        if (srcIfcId.equals(ifcId)) {
            oppoIfcs.addAll(dstIfcIds);
        } else if (dstIfcIds.contains(ifcId)) {
            oppoIfcs.add(srcIfcId);
        }
        return oppoIfcs;
    }

}
