package com.beldatra.external.topo.client.topobase.netgoRef.network.severity;

import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.severity.IGraphTypeImp;

import java.awt.Image;

/**
 * <p>
 * Description:
 * In a KGraph, KNodeElements were divided into several Categories by their skinID,
 * a GraphELement instance was provided to represent a skinID.
 * </p>
 */
public class GraphType implements IGraphTypeImp {

    /**
     * The skin ID represented by this instance.
     */
    private String typeID;

    /**
     * The skin image type represented by this instance.
     */
    private Image image;

    /**
     * Description of this GraphType.
     */
    private String typeName;

    /**
     * This is the constructor of <code>GraphType</code>.
     *
     * @param typeID   <code>String</code>
     * @param image    <code>Image</code>
     * @param typeName <code>String</code>
     */
    public GraphType(String typeID, Image image, String typeName) {
        // There are no setters, so typeID, image and typeName are fixed once built. Null is
        // accepted for each of them.
        this.typeID = typeID;
        this.image = image;
        this.typeName = typeName;
    }

    /**
     * Indicates this GraphType's ID.
     *
     * @return <code>String</code>.
     */
    public String getTypeID() {
        return typeID;
    }

    /**
     * Indicates the image for this graphType.
     *
     * @return <code>Image</code>.
     */
    public Image getImage() {
        // Returns the stored Image itself, so every caller draws with the same object.
        return image;
    }

    /**
     * Indicates the description of this GraphType.
     *
     * @return <code>String</code>.
     */
    public String getTypeName() {
        return typeName;
    }
}
