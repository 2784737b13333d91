/*
 * Cable-segment node of the ODN topology. Both constructors fix the node type to CABLE_SEGMENT,
 * and the class adds eight string attributes that are held as given; length and attenuation are
 * not parsed as numbers. getName prefers a value derived from nativeId over the stored name.
 * equals and hashCode extend Node's identity (resId and node type) with the eight attributes.
 * Jackson skips unknown JSON keys when reading an instance.
 */
package com.huawei.nce.fan.odn.mode;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.apache.commons.lang3.StringUtils;

/**
 * ODN物理拓扑中的线缆段模型
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CableSegment extends Node {
    /**
     * Fixed so that serialized segments keep loading while the field layout stays compatible.
     */
    private static final long serialVersionUID = 4569836308067185182L;

    /**
     * Contains no regex metacharacters, so the replaceAll in getName removes it literally.
     */
    private static final String NATIVEID_CBLSEG_PREFIX = "CBLSEG=";

    private String fiberType;

    private String alias;

    private String length;

    private String attenuation;

    private String model;

    private String vendor;

    private String cableSn;

    private String segmentType;

    /**
     * Goes through Node(NodeType), so resId and name start null and nativeId starts empty until
     * set.
     */
    public CableSegment() {
        super(NodeType.CABLE_SEGMENT);
    }

    /**
     * Sets id and name directly; nativeId still defaults to empty.
     */
    public CableSegment(String resId, String name) {
        super(resId, name, NodeType.CABLE_SEGMENT);
    }

    /**
     * A non-empty nativeId wins over the name field, and every occurrence of the prefix is
     * stripped: "CBLSEG=1001" gives "1001". A nativeId without the prefix is returned unchanged.
     * If nativeId is empty or null, the stored name is returned, which may be null, so setName
     * only shows through while no native id is set.
     */
    @Override
    public String getName() {
        if (StringUtils.isNotEmpty(nativeId)) {
            return nativeId.replaceAll(NATIVEID_CBLSEG_PREFIX, "");
        }
        return name;
    }

    public String getFiberType() {
        return fiberType;
    }

    public String getAlias() {
        return alias;
    }

    public String getLength() {
        return length;
    }

    public String getAttenuation() {
        return attenuation;
    }

    public String getModel() {
        return model;
    }

    public String getVendor() {
        return vendor;
    }

    public String getCableSn() {
        return cableSn;
    }

    public String getSegmentType() {
        return segmentType;
    }

    public void setFiberType(String fiberType) {
        this.fiberType = fiberType;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setAttenuation(String attenuation) {
        this.attenuation = attenuation;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setCableSn(String cableSn) {
        this.cableSn = cableSn;
    }

    public void setSegmentType(String segmentType) {
        this.segmentType = segmentType;
    }

    /**
     * Lists only the eight segment attributes; resId, name, nativeId and node type do not appear.
     */
    @Override
    public String toString() {
        return "CableSegment(fiberType=" + this.getFiberType() + ", alias=" + this.getAlias() + ", length=" + this.getLength() + ", attenuation=" + this.getAttenuation() + ", model=" + this.getModel() + ", vendor=" + this.getVendor() + ", cableSn=" + this.getCableSn() + ", segmentType=" + this.getSegmentType() + ")";
    }

    /**
     * Equal only when both objects are CableSegments that agree on resId and node type and on all
     * eight attributes compared null-safely. name and nativeId take no part.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CableSegment)) {
            return false;
        }
        CableSegment other = (CableSegment) o;
        // Asks the other object whether it accepts this one, so a subclass that overrides canEqual
        // can decline equality.
        if (!other.canEqual(this)) {
            return false;
        }
        // Delegates the resId and node type check to Node.equals.
        if (!super.equals(o)) {
            return false;
        }
        Object this$fiberType = this.getFiberType();
        Object other$fiberType = other.getFiberType();
        if (this$fiberType == null ? other$fiberType != null : !this$fiberType.equals(other$fiberType)) {
            return false;
        }
        Object this$alias = this.getAlias();
        Object other$alias = other.getAlias();
        if (this$alias == null ? other$alias != null : !this$alias.equals(other$alias)) {
            return false;
        }
        Object this$length = this.getLength();
        Object other$length = other.getLength();
        if (this$length == null ? other$length != null : !this$length.equals(other$length)) {
            return false;
        }
        Object this$attenuation = this.getAttenuation();
        Object other$attenuation = other.getAttenuation();
        if (this$attenuation == null ? other$attenuation != null : !this$attenuation.equals(other$attenuation)) {
            return false;
        }
        Object this$model = this.getModel();
        Object other$model = other.getModel();
        if (this$model == null ? other$model != null : !this$model.equals(other$model)) {
            return false;
        }
        Object this$vendor = this.getVendor();
        Object other$vendor = other.getVendor();
        if (this$vendor == null ? other$vendor != null : !this$vendor.equals(other$vendor)) {
            return false;
        }
        Object this$cableSn = this.getCableSn();
        Object other$cableSn = other.getCableSn();
        if (this$cableSn == null ? other$cableSn != null : !this$cableSn.equals(other$cableSn)) {
            return false;
        }
        Object this$segmentType = this.getSegmentType();
        Object other$segmentType = other.getSegmentType();
        if (this$segmentType == null ? other$segmentType != null : !this$segmentType.equals(other$segmentType)) {
            return false;
        }
        return true;
    }

    /**
     * Overridden by subclasses that want to keep their instances unequal to plain segments.
     */
    protected boolean canEqual(Object other) {
        return other instanceof CableSegment;
    }

    /**
     * Starts from Node's hash of resId and type, then folds in each attribute as result*59 plus
     * the attribute's hash, using 43 for null. With all eight null, h becomes h*59+43 eight times.
     * The same fields feed equals, so equal segments hash alike.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = super.hashCode();
        Object $fiberType = this.getFiberType();
        result = result * PRIME + ($fiberType == null ? 43 : $fiberType.hashCode());
        Object $alias = this.getAlias();
        result = result * PRIME + ($alias == null ? 43 : $alias.hashCode());
        Object $length = this.getLength();
        result = result * PRIME + ($length == null ? 43 : $length.hashCode());
        Object $attenuation = this.getAttenuation();
        result = result * PRIME + ($attenuation == null ? 43 : $attenuation.hashCode());
        Object $model = this.getModel();
        result = result * PRIME + ($model == null ? 43 : $model.hashCode());
        Object $vendor = this.getVendor();
        result = result * PRIME + ($vendor == null ? 43 : $vendor.hashCode());
        Object $cableSn = this.getCableSn();
        result = result * PRIME + ($cableSn == null ? 43 : $cableSn.hashCode());
        Object $segmentType = this.getSegmentType();
        result = result * PRIME + ($segmentType == null ? 43 : $segmentType.hashCode());
        return result;
    }
}
