/*
 * Mutable holder for one link between two interfaces. It keeps the IDs of both interfaces and, for
 * each of the aEnd and zEnd sides, a device ID, device name and interface name. The constructor is
 * package-private, so code outside this package creates links through builder(), sets fields with
 * the nested builder's chained methods and then calls build(). The setters on the built link can
 * still change its fields afterwards.
 */
package com.huawei.nce.anlydiagnoseservice.common.model;

/**
 * PTP 级别的链路信息
 *
 */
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
     * Takes all eight values by position. The zEnd order here is device ID, device name, interface
     * name, unlike the aEnd order of device ID, interface name, device name, so callers passing
     * arguments directly must follow this exact order.
     */
    PointToPointLink(String srcIfcId, String dstIfcId, String aEndDeviceId, String aEndInterfaceName,
                     String aEndDeviceName, String zEndDeviceId, String zEndDeviceName, String zEndInterfaceName) {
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
     * Each call returns a fresh builder with every field null.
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
     * Collects values in its own fields, and any field that is never set is passed to the link as
     * null.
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
         * Package-private, so code outside the package gets a builder only through
         * PointToPointLink.builder().
         */
        PointToPointLinkBuilder() {
        }

        /**
         * Each of these methods stores its value and returns this builder, so calls can be chained
         * in any order. A later call for the same field overwrites the earlier one.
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
         * Copies the current builder values into a new link. The same builder can build again, and
         * later changes to it do not affect links already built.
         */
        public PointToPointLink build() {
            return new PointToPointLink(this.srcIfcId, this.dstIfcId, this.aEndDeviceId, this.aEndInterfaceName,
                    this.aEndDeviceName, this.zEndDeviceId, this.zEndDeviceName, this.zEndInterfaceName);
        }

        @Override
        public String toString() {
            return "PointToPointLink.PointToPointLinkBuilder(srcIfcId=" + this.srcIfcId + ", dstIfcId=" +
                    this.dstIfcId + ", aEndDeviceId=" + this.aEndDeviceId + ", aEndInterfaceName=" +
                    this.aEndInterfaceName + ", aEndDeviceName=" + this.aEndDeviceName + ", zEndDeviceId=" +
                    this.zEndDeviceId + ", zEndDeviceName=" + this.zEndDeviceName + ", zEndInterfaceName=" +
                    this.zEndInterfaceName + ")";
        }
    }
}
