package com.huawei.nce.analyzer.common.model.base.link;

import com.huawei.nce.analyzer.common.model.base.interfaces.Interface;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Entity;
import com.huawei.nce.analyzer.common.model.metadata.annotation.OneToMany;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Property;
import com.huawei.nce.analyzer.util.Assert;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import lombok.EqualsAndHashCode;

import org.apache.commons.lang3.StringUtils;

/**
 * Undirected link among a set of interfaces: no source, no destination and no single opposite
 * interface.
 */
@EqualsAndHashCode(callSuper = true)
@Entity(isAggregateRoot = true)
public class MultiPointLink extends Link {
    /**
     * end points uniqueId
     */
    @Property
    @OneToMany(crossAggregate = true, type = Interface.class, addMethodName = "addIfc")
    protected Set<String> ifcIds = null;

    /**
     * new Multi Point Link
     *
     * @param name diagnosis name
     * @param uniqueId unique id, generally, its constructed as aaa(a)-bbb(b)
     * @param ifcIds interfaces unique id
     */
    public MultiPointLink(String name, String uniqueId, Set<String> ifcIds) {
        super(name, uniqueId);

        // The given set is stored, not copied, so addIfc and removeIfc change the caller's set and
        // it must be mutable.
        this.ifcIds = ifcIds;

        // A null set is not accepted because every other method uses ifcIds without a null check.
        Assert.notNull(this.ifcIds, "create MultiPointLink, member Interfaces is null");
    }

    /**
     * multi point link, has no src interface
     *
     * @return null
     */
    @Override
    public String getSrcInterface() {
        return null;
    }

    /**
     * multi point link, has no dst interface
     *
     * @return null
     */
    @Override
    public String getDstInterface() {
        return null;
    }

    /**
     * multi point link, has no single opposite interface
     *
     * @param ifcId represents the unique id of interface
     * @return null
     */
    @Override
    public String getOppositeInterface(String ifcId) {
        return null;
    }

    /**
     * get end points interface uniqueId
     *
     * @return end points interface uniqueId
     */
    @Override
    public List<String> getEndPoints() {
        List<String> endPoints = new ArrayList<>();

        // Order follows the set's iteration order.
        endPoints.addAll(this.ifcIds);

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
        return ifcIds.contains(ifcId);
    }

    /**
     * add Interface to link
     *
     * @param ifcId represents the unique id of interface
     */
    public void addIfc(String ifcId) {
        // Null or empty ids are ignored; duplicates are absorbed by the set.
        if (StringUtils.isEmpty(ifcId)) {
            return;
        }

        ifcIds.add(ifcId);
    }

    /**
     * remove interface  from Link
     *
     * @param ifcId represents the unique id of interface
     */
    public void removeIfc(String ifcId) {
        if (StringUtils.isEmpty(ifcId)) {
            return;
        }

        ifcIds.remove(ifcId);
    }

    @Override
    public List<String> getOppositeInterfaces(String ifcId) {
        List<String> oppoIfcs = new ArrayList<>();
        // A non-member gets an empty list; a member gets every other end, e.g. {A, B, C} with A
        // gives [B, C].
        if (!ifcIds.contains(ifcId)) {
            return oppoIfcs;
        }

        oppoIfcs.addAll(ifcIds);
        oppoIfcs.remove(ifcId);
        return oppoIfcs;
    }

}
