package com.huawei.nce.analyzer.common.model.base.link;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.constant.EnumLinkMediaType;
import com.huawei.nce.analyzer.common.model.constant.EnumLinkPathOrder;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Property;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Link is superclass of the physical and logical links
 * the path in the link is the inner path, except the two interfaces in link.
 */
public abstract class Link extends Measurable {
    /**
     * link media type
     */
    @Property
    protected EnumLinkMediaType linkMediaType = EnumLinkMediaType.LOGIC_LINK;

    /**
     * paths of the link
     */
    private final Map<Map.Entry<String, String>, LinkPath> paths = new HashMap<>();

    public Link(String name, String uniqueId) {
        super(name, uniqueId);
    }

    /**
     * get related interfaces uniqueId
     */
    public abstract List<String> getEndPoints();

    /**
     * check if the interface is in link
     *
     * @param ifcId represents the unique id of interface
     * @return true, if the interface is in link's ends
     */
    public abstract boolean hasInterface(String ifcId);

    /**
     * get source interface
     *
     * @return source interface, null if this link has no source interface
     */
    public abstract String getSrcInterface();

    /**
     * get dst interface
     *
     * @return dst interface, null if this link's type is not PTP
     */
    public abstract String getDstInterface();

    /**
     * get opposite interface
     *
     * @param ifcId represents the unique id of interface
     * @return opposite interface, null if there is no single opposite interface
     */
    public abstract String getOppositeInterface(String ifcId);

    /**
     * get opposite interfaces
     *
     * @param ifcId represents the unique id of interface
     * @return opposite interfaces
     */
    public abstract List<String> getOppositeInterfaces(String ifcId);

    /**
     * get link's path
     *
     * @param outIfcId represents the unique id of eject interface
     * @param inIfcId represents the unique id of enter interface
     * @return link path
     * outIfcId and inIfcId must be in the endPoints of the link
     */
    public LinkPath getPath(String outIfcId, String inIfcId) {
        // Keys are ordered pairs compared by value, so (A, B) and (B, A) are different paths and a
        // new entry finds a stored one.
        Map.Entry<String, String> key = new AbstractMap.SimpleEntry<>(outIfcId, inIfcId);
        return paths.get(key);
    }

    /**
     * create a link basic path
     *
     * @param outIfcId represents the unique id of eject interface
     * @param inIfcId represents the unique id of enter interface
     * @return LinkPath, return null if outIfcId is null, no enter interface is found or the path already exists,
     *         otherwise, return the basic link path from outIfcId to inIfcId.
     */
    public LinkPath createPath(String outIfcId, String inIfcId) {
        // A path needs an exit interface; without one nothing is created or stored.
        if (outIfcId == null) {
            return null;
        }

        String inIfId = inIfcId;
        // Multi-point links never return a single opposite interface, so for them a null inIfcId
        // always ends here with no path.
        if (inIfId == null) {
            /**
             * if inIfcId is null, use the opposite interface of outIfcId;
             * if there is no opposite interface, no path is created
             */
            inIfId = getOppositeInterface(outIfcId);
            if (inIfId == null) {
                return null;
            }
        }

        Map.Entry<String, String> key = new AbstractMap.SimpleEntry<>(outIfcId, inIfId);
        LinkPath path = paths.get(key);
        // An existing path is not returned, so a non-null result always means a new path was
        // stored; use getPath to fetch an existing one.
        if (path != null) {
            /**
             * path already exists, return null
             */
            return null;
        }

        // New paths always start in series order with no children.
        path = new LinkPath(this, outIfcId, inIfId, EnumLinkPathOrder.SERIES);
        paths.put(key, path);
        return path;
    }

    /**
     * check if this link is physical link
     */
    public boolean isPhysicalLink() {
        // A null media type counts as not physical; calling equals on the constant avoids a
        // NullPointerException.
        return EnumLinkMediaType.PHYSICAL_LINK.equals(this.linkMediaType);
    }

    /**
     * set link media type
     *
     * @param linkMediaType linkMediaType
     */
    public void setLinkMediaType(EnumLinkMediaType linkMediaType) {
        this.linkMediaType = linkMediaType;
    }
}
