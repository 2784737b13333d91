package com.huawei.nce.analyzer.common.model.base.link;

import com.huawei.nce.analyzer.common.model.base.interfaces.Interface;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Entity;
import com.huawei.nce.analyzer.common.model.metadata.annotation.ManyToOne;
import com.huawei.nce.analyzer.common.model.metadata.annotation.OneToMany;
import com.huawei.nce.analyzer.common.model.metadata.annotation.OneToOne;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Property;
import com.huawei.nce.analyzer.util.Assert;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * Two-ended directed link that may belong to an aggregate link and may parent sub-interface links.
 */
@EqualsAndHashCode(callSuper = true)
@Entity(isAggregateRoot = true)
public class Point2PointLink extends Link {
    /**
     * src interface unique id
     */
    @Property
    @OneToOne(crossAggregate = true, type = Interface.class)
    protected String srcIfcId = null;

    /**
     * dst interface unique id
     */
    @Property
    @OneToOne(crossAggregate = true, type = Interface.class)
    protected String dstIfcId = null;

    /**
     * related aggregate link
     */
    @Getter
    @Setter
    @ManyToOne(type = AggregateLink.class, idPropertyName = "aggregateLinkId")
    protected AggregateLink aggregateLink = null;

    /**
     * related aggregate link id
     */
    @Getter
    @Setter
    @Property
    private String aggregateLinkId;

    /**
     * related Sub Interface Links
     */
    @Getter
    @Setter
    @OneToMany(type = Point2PointLink.class, addMethodName = "addSubInterfaceLink")
    protected List<SubInterfaceLink> subInterfacesLinks = new ArrayList<>();

    /**
     * new Point to Point Link, srcIfcId and dstIfcId can not be null
     *
     * @param name       diagnosis name
     * @param uniqueId   unique id, generally, its constructed as aaa(a)-bbb(b)
     * @param srcIfcId src Interface unique id
     * @param dstIfcId dst Interface unique id
     */
    public Point2PointLink(String name, String uniqueId, String srcIfcId, String dstIfcId) {
        super(name, uniqueId);

        this.srcIfcId = srcIfcId;
        this.dstIfcId = dstIfcId;

        // Both ends are required because getOppositeInterface, hasInterface and
        // getOppositeInterfaces call equals on them without null checks.
        Assert.notNull(this.srcIfcId, "create Point2PointLink, src Interface is null");
        Assert.notNull(this.dstIfcId, "create Point2PointLink, dst Interface is null");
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
     * get dst interface
     *
     * @return dst interface
     */
    @Override
    public String getDstInterface() {
        return dstIfcId;
    }

    /**
     * get opposite interface
     *
     * @param ifcId represents the unique id of interface
     * @return opposite interface, null if the interface is not in link
     */
    @Override
    public String getOppositeInterface(String ifcId) {
        // The source is checked first; an id matching neither end gives null.
        if (srcIfcId.equals(ifcId)) {
            return dstIfcId;
        }

        if (dstIfcId.equals(ifcId)) {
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
        // A new two-element list, always [src, dst], is built on each call.
        return new ArrayList<>(Arrays.asList(srcIfcId, dstIfcId));
    }

    /**
     * check if the interface is in link
     *
     * @param ifcId represents the unique id of interface
     * @return true, if the interface is in link's ends
     */
    @Override
    public boolean hasInterface(String ifcId) {
        return srcIfcId.equals(ifcId) || dstIfcId.equals(ifcId);
    }

    /**
     * generate link name
     *
     * @param srcNodeName srcNodeName
     * @param srcIfcName srcIfcName
     * @param dstNodeName dstNodeName
     * @param dstIfcName dstIfcName
     * @return generated link name, its constructed as aaa(a)-bbb(b)
     */
    public static String createLinkName(String srcNodeName, String srcIfcName, String dstNodeName, String dstIfcName) {
        // Any missing part yields an empty name instead of a partial one.
        if (null == srcIfcName || null == dstIfcName || null == srcNodeName || null == dstNodeName) {
            return "";
        }
        // A fixed locale keeps formatting independent of the default locale.
        String srcName = String.format(Locale.ENGLISH, "%s(%s)", srcNodeName, srcIfcName);
        String dstName = String.format(Locale.ENGLISH, "%s(%s)", dstNodeName, dstIfcName);
        // Ends are ordered lexicographically, so both directions give the same name, e.g. R2(G0)
        // to R1(G1) gives "R1(G1)-R2(G0)".
        return srcName.compareTo(dstName) < 0
                ? String.format(Locale.ENGLISH, "%s-%s", srcName, dstName)
                : String.format(Locale.ENGLISH, "%s-%s", dstName, srcName);
    }

    /**
     * add Sub Interface Link
     *
     * @param link Sub Interface Link
     */
    public void addSubInterfaceLink(SubInterfaceLink link) {
        // Null links and links equal to an existing one are ignored.
        if (null == link || subInterfacesLinks.contains(link)) {
            return;
        }

        subInterfacesLinks.add(link);
        // The parent reference is set after insertion; removeSubInterfaceLink clears it again.
        link.setParentLink(this);
    }

    /**
     * remove Sub Interface Link
     */
    public void removeSubInterfaceLink(SubInterfaceLink link) {
        if (null == link || !subInterfacesLinks.contains(link)) {
            return;
        }

        subInterfacesLinks.remove(link);
        link.setParentLink(null);
    }

    /**
     * clear SubInterface Links
     */
    public void clearSubInterfaceLinks() {
        // Unlike removeSubInterfaceLink, this leaves each sub-link's parent reference unchanged.
        subInterfacesLinks.clear();
    }

    @Override
    public List<String> getOppositeInterfaces(String ifcId) {
        List<String> oppoIfcs = new ArrayList<>();

        // An end id gives a one-element list with the other end; any other id gives an empty list.
        if (srcIfcId.equals(ifcId)) {
            oppoIfcs.add(getDstInterface());
        } else if (dstIfcId.equals(ifcId)) {
            oppoIfcs.add(getSrcInterface());
        }
        return oppoIfcs;
    }

}
