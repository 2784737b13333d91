/*
 * Groups point-to-point links as members of one aggregate point-to-point link and keeps both sides
 * of the relation in step. Adding a member records this aggregate on the member, and removing it
 * clears that record. Null or already-present links are ignored, and readers get a copy of the
 * member list.
 */
package com.huawei.nce.analyzer.common.model.base.link;

import com.huawei.nce.analyzer.common.model.metadata.annotation.OneToMany;
import com.huawei.nce.analyzer.common.model.metadata.annotation.TypeIds;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@TypeIds("AGGREGATE_LINK")
public class AggregateLink extends Point2PointLink {
    @OneToMany(type = Point2PointLink.class, addMethodName = "addMemberLink")
    private final List<Point2PointLink> memberLinks = new ArrayList<>();

    public AggregateLink(String name, String uniqueId, String srcIfcId, String dstIfcId) {
        super(name, uniqueId, srcIfcId, dstIfcId);
    }

    /**
     * add member link
     */
    public boolean addMemberLink(Point2PointLink link) {
        /**
         * todo:
         * 校验link的端点与聚合链路的端点一致
         */
        if (null == link || memberLinks.contains(link)) {
            return false;
        }

        memberLinks.add(link);
        // Sets the back reference so the member can reach its aggregate.
        link.setAggregateLink(this);
        return true;
    }

    /**
     * get member link list
     */
    public List<Point2PointLink> getMemberLinks() {
        return new ArrayList<>(this.memberLinks);
    }

    /**
     * remove member link from aggregate link
     */
    public void removeMemberLink(Point2PointLink link) {
        if (null == link || !memberLinks.contains(link)) {
            return;
        }
        memberLinks.remove(link);
        // Clears the member's back reference; a non-member link returns early and keeps its own.
        link.setAggregateLink(null);
    }
}
