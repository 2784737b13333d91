/*
 * Builds a tree of link paths: each path runs from a source interface to a destination interface
 * of one link, and its children split it into finer paths on other links, arranged by
 * childrenOrder. getAllBottomChildrenPaths flattens the tree to its leaves.
 */
package com.huawei.nce.analyzer.common.model.base.link;

import com.huawei.nce.analyzer.common.model.constant.EnumLinkPathOrder;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class LinkPath {
    private String srcIfcId = null;

    private String dstIfcId = null;

    private Link link = null;

    private EnumLinkPathOrder childrenOrder = EnumLinkPathOrder.SERIES;

    private List<LinkPath> children = new ArrayList<>();

    public LinkPath(Link link, String srcIfcId, String dstIfcId, EnumLinkPathOrder childrenOrder) {
        this.link = link;
        this.srcIfcId = srcIfcId;
        this.dstIfcId = dstIfcId;
        this.childrenOrder = childrenOrder;

        // With no destination given, the link's opposite end is used; for a MultiPointLink this
        // stays null.
        if (this.dstIfcId == null) {
            this.dstIfcId = link.getOppositeInterface(srcIfcId);
        }
    }

    public LinkPath addChild(Link tlink, String outIfcId, String inIfcId) {
        LinkPath path = tlink.createPath(outIfcId, inIfcId);
        // createPath gives null for an existing or unresolvable pair; nothing is added and null is
        // returned.
        if (path != null) {
            children.add(path);
        }

        return path;
    }

    /**
     * check if this path has children
     */
    public boolean hasChildren() {
        return !children.isEmpty();
    }

    /**
     * get all bottom children path which have none children paths
     *
     * @return all bottom children paths, return itself if no children
     */
    public List<LinkPath> getAllBottomChildrenPaths() {
        List<LinkPath> paths = new ArrayList<>();

        // A leaf is its own bottom path; for example, root{A{A1,A2},B} yields A1, A2, B.
        if (!hasChildren()) {
            paths.add(this);
            return paths;
        }

        for (LinkPath child: getChildren()) {
            List<LinkPath> childrenPaths = child.getAllBottomChildrenPaths();
            if (!childrenPaths.isEmpty()) {
                paths.addAll(childrenPaths);
            }
        }

        return paths;
    }

    public void addChild(LinkPath child) {
        this.children.add(child);
    }
}
