package com.huawei.nce.analyzer.common.model.base.link;

import com.huawei.nce.analyzer.common.model.metadata.annotation.ManyToOne;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Property;
import com.huawei.nce.analyzer.common.model.metadata.annotation.TypeIds;

/**
 * Link that also points to a parent Point2PointLink, held both as an object and as its id. The two
 * are set independently, and nothing here keeps them consistent.
 */
@TypeIds("SUB_INTERFACE_LINK")
public class SubInterfaceLink extends Point2PointLink {
    /**
     * parentLink.
     */
    @ManyToOne(type = Point2PointLink.class, isParent = true, idPropertyName = "parentLinkId")
    private Point2PointLink parentLink = null;

    /**
     * id of parentLink.
     */
    @Property
    private String parentLinkId;

    /**
     * constructor.
     *
     * @param name     name
     * @param uniqueId uniqueId
     * @param srcIfcId srcIfcId
     * @param dstIfcId dstIfcId
     */
    public SubInterfaceLink(final String name, final String uniqueId, final String srcIfcId, final String dstIfcId) {
        super(name, uniqueId, srcIfcId, dstIfcId);
    }

    public Point2PointLink getParentLink() {
        return parentLink;
    }

    public String getParentLinkId() {
        return parentLinkId;
    }

    public void setParentLink(final Point2PointLink parentLink) {
        this.parentLink = parentLink;
    }

    public void setParentLinkId(final String parentLinkId) {
        this.parentLinkId = parentLinkId;
    }

    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SubInterfaceLink)) {
            return false;
        }
        final SubInterfaceLink otherLink = (SubInterfaceLink) other;
        // Asking the other side through canEqual keeps equality symmetric when a subclass narrows
        // it.
        if (!otherLink.canEqual(this)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        // Both the parent object and its id must match, so equal ids with unequal parent objects
        // still make two links unequal.
        final Object this$parentLink = getParentLink();
        final Object other$parentLink = otherLink.getParentLink();
        if (this$parentLink == null ? other$parentLink != null : !this$parentLink.equals(other$parentLink)) {
            return false;
        }
        final Object this$parentLinkId = getParentLinkId();
        final Object other$parentLinkId = otherLink.getParentLinkId();
        if (this$parentLinkId == null ? other$parentLinkId != null : !this$parentLinkId.equals(other$parentLinkId)) {
            return false;
        }
        return true;
    }

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof SubInterfaceLink;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = super.hashCode();
        final Object $parentLink = getParentLink();
        // Uses the fields of equals, but only whether the parent link is set, since the parent may
        // hash its sub-links in turn; a null field contributes 43. Changing the parent link id
        // changes the hash, so don't change it while the link sits in a hash-based set.
        result = result * PRIME + ($parentLink == null ? 43 : PRIME);
        final Object $parentLinkId = getParentLinkId();
        result = result * PRIME + ($parentLinkId == null ? 43 : $parentLinkId.hashCode());
        return result;
    }
}
