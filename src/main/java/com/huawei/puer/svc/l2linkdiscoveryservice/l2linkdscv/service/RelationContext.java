/*
 * Mutable holder for the state of one relation-building pass. It holds a children map and a subnet
 * map, both created empty at construction, plus a current relation, current gateway,
 * related-element list and topology links set through setters. The getters return the maps
 * themselves, so callers fill them directly. The other fields stay null until set.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service;

import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.NetworkElement;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.TopologyLink;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class RelationContext {
    /**
     * The reference is final but the plain HashMap contents change through the getter, with no
     * synchronization.
     */
    private final Map<NetworkElement, Collection<NetworkElement>> CHILDREN_MAP;

    /**
     * Maps a network element to a Subnet; it starts empty in both constructors.
     */
    private final Map<NetworkElement, Subnet> CONTAINS_MAP;

    private Collection<NetworkElement> relatedList;

    private Relation currentRelation;

    private NetworkElement currentGateway;

    private Collection<TopologyLink> links;

    public RelationContext(Relation currentRelation) {
        this.CHILDREN_MAP = new HashMap<>();
        this.CONTAINS_MAP = new HashMap<>();

        this.currentRelation = currentRelation;
    }

    /**
     * Leaves currentRelation null until setCurrentRelation is called.
     */
    public RelationContext() {
        this.CHILDREN_MAP = new HashMap<>();
        this.CONTAINS_MAP = new HashMap<>();
    }

    public Map<NetworkElement, Collection<NetworkElement>> getCHILDREN_MAP() {
        return this.CHILDREN_MAP;
    }

    public Map<NetworkElement, Subnet> getCONTAINS_MAP() {
        return this.CONTAINS_MAP;
    }

    public Collection<NetworkElement> getRelatedList() {
        return this.relatedList;
    }

    public Relation getCurrentRelation() {
        return this.currentRelation;
    }

    public NetworkElement getCurrentGateway() {
        return this.currentGateway;
    }

    public Collection<TopologyLink> getLinks() {
        return this.links;
    }

    public void setRelatedList(Collection<NetworkElement> relatedList) {
        this.relatedList = relatedList;
    }

    public void setCurrentRelation(Relation currentRelation) {
        this.currentRelation = currentRelation;
    }

    public void setCurrentGateway(NetworkElement currentGateway) {
        this.currentGateway = currentGateway;
    }

    public void setLinks(Collection<TopologyLink> links) {
        this.links = links;
    }
}
