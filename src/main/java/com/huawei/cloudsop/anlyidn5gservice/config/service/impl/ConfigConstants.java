/*
 * Holds shared constants for object query requests: the accepted app, solution and domain type
 * values, the paging bounds, the measurable type names and property names used in filters.
 */
package com.huawei.cloudsop.anlyidn5gservice.config.service.impl;

public class ConfigConstants {
    /**
     * The private constructor blocks instantiation, since every member is a static constant.
     */
    private ConfigConstants() {}

    /**
     * APP
     */
    public static final String APP = "5GIDN";

    /**
     * SOLUTION
     */
    public static final String SOLUTION = "MobileCarrier";

    /**
     * IP
     */
    public static final String DOMAINTYPE_IP = "ip";

    /**
     * PTN
     */
    public static final String DOMAINTYPE_PTN = "ptn";

    /**
     * 分页最小值
     */
    public static final int MIN_PAGE_INDEX = 1;


    /**
     * 分页最大值
     */
    public static final int MAX_PAGE_SIZE = 500;

    /**
     * measurableType Node
     */
    public static final String MEASURABLE_TYPE_NODE = "Node";

    /**
     * measurableType MEASURABLE_TYPE_INTERFACE
     */
    public static final String MEASURABLE_TYPE_INTERFACE = "Interface";

    /**
     * measurableType MEASURABLE_TYPE_VRF
     */
    public static final String MEASURABLE_TYPE_VRF = "Vrf";
    public static final String PROPERTY_DOMAIN_TYPE = "domainType";
    public static final String INV_DEFAULT_OBJECT = "Inventory";

}
