/*
 * Describes one kind of network element, keyed by vendor, device type, subtype, platform version
 * and product version read from a parameter map. These five values form the type name passed to
 * the superclass under the NODE measurable kind, and they are also kept in separate fields. create
 * builds a Node by reflection through the class's (String, String) constructor.
 * getTypePropertyNames lists the same five properties in the same order as the name segments.
 * serviceNodeType is not part of the name or the property list and is only set through its setter.
 */
package com.huawei.nce.analyzer.common.model.base.type;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.ObjectType;
import com.huawei.nce.analyzer.common.model.base.node.Node;
import com.huawei.nce.analyzer.common.model.constant.EnumMeasurableType;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * NodeType类
 *
 */
public final class NodeType extends ObjectType {

    /**
     * 属性名：厂家.
     */
    public static final String PROP_NAME_VENDOR = "vendor";

    /**
     * 属性名：网元类型.
     */
    public static final String PROP_NAME_DEVICETYPE = "deviceType";

    /**
     * 属性名：网元子类型.
     */
    public static final String PROP_NAME_DEVICESUBTYPE = "deviceSubType";

    /**
     * 属性名：平台版本.
     */
    public static final String PROP_NAME_PLATFORMVERSION = "platformVersion";

    /**
     * 属性名：产品版本名.
     */
    public static final String PROP_NAME_PRODUCTVERSION = "productVersion";

    /**
     * 网元所属的相关属性
     */
    private String vendor;
    private String deviceType;
    private String deviceSubType;
    private String platformVersion;
    private String productVersion;
    /**
     * Set only by setServiceNodeType, since the constructor leaves it null.
     */
    private String serviceNodeType;

    public NodeType(Map<String, String> nodeParam, Class<? extends Node> clz) {
        // Map keys are the same strings as the PROP_NAME constants. vendor "V", deviceType "R",
        // deviceSubType "S", platformVersion "P1" and productVersion "Q1" give "V_R_S_P1_Q1". A
        // missing key turns its segment into "null".
        super(nodeParam.get("vendor") + "_" + nodeParam.get("deviceType") + "_" + nodeParam.get("deviceSubType") + "_"
            + nodeParam.get("platformVersion") + "_" + nodeParam.get("productVersion"),
            EnumMeasurableType.NODE.toString(), clz);
        this.vendor = nodeParam.get("vendor");
        this.deviceType = nodeParam.get("deviceType");
        this.deviceSubType = nodeParam.get("deviceSubType");
        this.platformVersion = nodeParam.get("platformVersion");
        this.productVersion = nodeParam.get("productVersion");
    }

    @Override
    public Node create(String name, String uniqueId) {
        Constructor<?> constructor = getConstructor(String.class, String.class);
        Measurable measurable = newInstance(constructor, name, uniqueId);
        // Returns null when the created object is not a Node.
        return measurable instanceof Node ? (Node) measurable : null;
    }

    @Override
    public List<String> getTypePropertyNames() {
        return Arrays.asList(NodeType.PROP_NAME_VENDOR, NodeType.PROP_NAME_DEVICETYPE,
            NodeType.PROP_NAME_DEVICESUBTYPE, NodeType.PROP_NAME_PLATFORMVERSION, NodeType.PROP_NAME_PRODUCTVERSION);
    }

    public String getVendor() {
        return vendor;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceSubType() {
        return deviceSubType;
    }

    public String getPlatformVersion() {
        return platformVersion;
    }

    public String getProductVersion() {
        return productVersion;
    }

    public String getServiceNodeType() {
        return serviceNodeType;
    }

    /**
     * Like the other setters here, this does not rebuild the type name fixed at construction.
     */
    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceSubType(String deviceSubType) {
        this.deviceSubType = deviceSubType;
    }

    public void setPlatformVersion(String platformVersion) {
        this.platformVersion = platformVersion;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    public void setServiceNodeType(String serviceNodeType) {
        this.serviceNodeType = serviceNodeType;
    }
}
