/*
 * A node of a region tree holding its own node ids and its sub-regions. addSubRegion keeps the
 * parent and child links in step, and getAllNodes gathers ids from the whole subtree.
 */
package com.huawei.nce.analyzer.common.model.base;

import com.huawei.nce.analyzer.common.model.base.node.Node;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Entity;
import com.huawei.nce.analyzer.common.model.metadata.annotation.ManyToOne;
import com.huawei.nce.analyzer.common.model.metadata.annotation.OneToMany;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Entity(isAggregateRoot = true)
@Getter
@EqualsAndHashCode(callSuper = true, exclude = "parent")
public class Region extends Measurable {

    /**
     * Nodes are kept as ids only; addMethodName must match addNode, so renaming the method means
     * changing both.
     */
    @OneToMany(crossAggregate = true, type = Node.class, addMethodName = "addNode")
    private Set<String> nodeIds;

    @ManyToOne(type = Region.class, isParent = true, idPropertyName = "parentId")
    @Setter
    private Region parent;

    @com.huawei.nce.analyzer.common.model.metadata.annotation.Property
    @Setter
    private String parentId;

    @OneToMany(type = Region.class, addMethodName = "addSubRegion")
    private List<Region> subRegions = new ArrayList<>();

    public Region(String name, String uniqueId, Region parent) {
        super(name, uniqueId);
        this.parent = parent;
        this.nodeIds = new HashSet<>();
        if (null != this.parent) {
            // addSubRegion calls setParent again with the same parent, so the link ends up the
            // same.
            this.parent.addSubRegion(this);
        }
    }
    
    /**
     * Leaves parent null, so the region counts as top level until some parent adds it.
     */
    public Region(String name, String uniqueId) {
        super(name, uniqueId);
        this.nodeIds = new HashSet<>();
    }

    /*
     * 增加一个节点引用
     */
    public boolean addNode(String nodeId) {
        return this.nodeIds.add(nodeId);
    }

    /*
     * 移除一个节点引用
     */
    public boolean removeNode(String nodeId) {
        return this.nodeIds.remove(nodeId);
    }

    public final void addSubRegion(Region subRegion) {
        // contains uses the generated equals, so a sub-region equal in value to one already
        // present is skipped and its parent is left unchanged.
        if (!this.subRegions.contains(subRegion)) {
            subRegion.setParent(this);
            this.subRegions.add(subRegion);
        }
    }

    public boolean isTopLevel() {
        return null == this.parent;
    }

    /**
     * Takes a recursive union over the subtree. With {n1} here and {n1, n2} in a sub-region, the
     * result is {n1, n2}. Each call returns a fresh set.
     */
    public Set<String> getAllNodes() {
        Set<String> allNodes = new HashSet<>();
        for (Region subRegion : subRegions) {
            allNodes.addAll(subRegion.getAllNodes());
        }
        allNodes.addAll(this.nodeIds);
        return allNodes;
    }

}
