/*
 * Describes a link between two interfaces, with source and destination interface ids plus the
 * device id, device name and interface name of the A end and the Z end. Instances come from
 * builder(), whose chained setters each store one field, and build() passes all eight values to
 * the package-private constructor. Any field not set on the builder is null in the built link, and
 * every field stays mutable through setters afterwards.
 */
package com.huawei.nce.analyzer.anlycommon.l2topo.repository.dto;

public class PointToPointLink {
    private String srcIfcId;
    private String dstIfcId;
    private String aEndDeviceId;
    private String aEndInterfaceName;
    private String aEndDeviceName;
    private String zEndDeviceId;
    private String zEndDeviceName;
    private String zEndInterfaceName;

    /**
     * Package-private, so code outside this package creates links only through builder().
     * Arguments are positional Strings: the A end takes its interface name before its device name,
     * while the Z end takes its device name first.
     */
    PointToPointLink(String srcIfcId, String dstIfcId, String aEndDeviceId, String aEndInterfaceName, String aEndDeviceName, String zEndDeviceId, String zEndDeviceName, String zEndInterfaceName) {
        this.srcIfcId = srcIfcId;
        this.dstIfcId = dstIfcId;
        this.aEndDeviceId = aEndDeviceId;
        this.aEndInterfaceName = aEndInterfaceName;
        this.aEndDeviceName = aEndDeviceName;
        this.zEndDeviceId = zEndDeviceId;
        this.zEndDeviceName = zEndDeviceName;
        this.zEndInterfaceName = zEndInterfaceName;
    }

    /**
     * Each call returns a new empty builder, so separate links never share builder state.
     */
    public static PointToPointLinkBuilder builder() {
        return new PointToPointLinkBuilder();
    }

    public String getSrcIfcId() {
        return this.srcIfcId;
    }

    public String getDstIfcId() {
        return this.dstIfcId;
    }

    public String getAEndDeviceId() {
        return this.aEndDeviceId;
    }

    public String getAEndInterfaceName() {
        return this.aEndInterfaceName;
    }

    public String getAEndDeviceName() {
        return this.aEndDeviceName;
    }

    public String getZEndDeviceId() {
        return this.zEndDeviceId;
    }

    public String getZEndDeviceName() {
        return this.zEndDeviceName;
    }

    public String getZEndInterfaceName() {
        return this.zEndInterfaceName;
    }

    public void setSrcIfcId(String srcIfcId) {
        this.srcIfcId = srcIfcId;
    }

    public void setDstIfcId(String dstIfcId) {
        this.dstIfcId = dstIfcId;
    }

    public void setAEndDeviceId(String aEndDeviceId) {
        this.aEndDeviceId = aEndDeviceId;
    }

    public void setAEndInterfaceName(String aEndInterfaceName) {
        this.aEndInterfaceName = aEndInterfaceName;
    }

    public void setAEndDeviceName(String aEndDeviceName) {
        this.aEndDeviceName = aEndDeviceName;
    }

    public void setZEndDeviceId(String zEndDeviceId) {
        this.zEndDeviceId = zEndDeviceId;
    }

    public void setZEndDeviceName(String zEndDeviceName) {
        this.zEndDeviceName = zEndDeviceName;
    }

    public void setZEndInterfaceName(String zEndInterfaceName) {
        this.zEndInterfaceName = zEndInterfaceName;
    }

    /**
     * Collects values one call at a time; each build() copies the current values into a new link,
     * so later setter calls on the builder leave links already built unchanged.
     */
    public static class PointToPointLinkBuilder {
        private String srcIfcId;
        private String dstIfcId;
        private String aEndDeviceId;
        private String aEndInterfaceName;
        private String aEndDeviceName;
        private String zEndDeviceId;
        private String zEndDeviceName;
        private String zEndInterfaceName;

        /**
         * Package-private, so callers elsewhere obtain a builder through
         * PointToPointLink.builder().
         */
        PointToPointLinkBuilder() {
        }

        /**
         * Each setter overwrites any earlier value for its field and returns this for chaining;
         * passing null clears the field.
         */
        public PointToPointLinkBuilder srcIfcId(String srcIfcId) {
            this.srcIfcId = srcIfcId;
            return this;
        }

        public PointToPointLinkBuilder dstIfcId(String dstIfcId) {
            this.dstIfcId = dstIfcId;
            return this;
        }

        public PointToPointLinkBuilder aEndDeviceId(String aEndDeviceId) {
            this.aEndDeviceId = aEndDeviceId;
            return this;
        }

        public PointToPointLinkBuilder aEndInterfaceName(String aEndInterfaceName) {
            this.aEndInterfaceName = aEndInterfaceName;
            return this;
        }

        public PointToPointLinkBuilder aEndDeviceName(String aEndDeviceName) {
            this.aEndDeviceName = aEndDeviceName;
            return this;
        }

        public PointToPointLinkBuilder zEndDeviceId(String zEndDeviceId) {
            this.zEndDeviceId = zEndDeviceId;
            return this;
        }

        public PointToPointLinkBuilder zEndDeviceName(String zEndDeviceName) {
            this.zEndDeviceName = zEndDeviceName;
            return this;
        }

        public PointToPointLinkBuilder zEndInterfaceName(String zEndInterfaceName) {
            this.zEndInterfaceName = zEndInterfaceName;
            return this;
        }

        /**
         * Arguments follow the constructor's positional order, so any change to that order must be
         * mirrored here, because swapping two String arguments still compiles.
         */
        public PointToPointLink build() {
            return new PointToPointLink(this.srcIfcId, this.dstIfcId, this.aEndDeviceId, this.aEndInterfaceName, this.aEndDeviceName, this.zEndDeviceId, this.zEndDeviceName, this.zEndInterfaceName);
        }

        /**
         * Prints every collected field, with null for unset ones.
         */
        public String toString() {
            return "PointToPointLink.PointToPointLinkBuilder(srcIfcId=" + this.srcIfcId + ", dstIfcId=" + this.dstIfcId + ", aEndDeviceId=" + this.aEndDeviceId + ", aEndInterfaceName=" + this.aEndInterfaceName + ", aEndDeviceName=" + this.aEndDeviceName + ", zEndDeviceId=" + this.zEndDeviceId + ", zEndDeviceName=" + this.zEndDeviceName + ", zEndInterfaceName=" + this.zEndInterfaceName + ")";
        }
    }
}
