/*
 * Maps category strings to enum constants and groups each constant under a higher-level L1
 * category. The static block runs after all constants exist. It builds five group lists and a
 * lookup map keyed by each constant's string. forStringValue turns incoming text into a constant,
 * and getL1CategoryEnum then finds which group list holds that constant.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model;

import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public enum L2CategoryEnum {
    ENTIRE_SYSTEM("EntireSystem"),

    BOARD("Board"),
    SUBCARD("Subcard"),
    CPU("CPU"),
    MEMORY("Memory"),
    POWER("Power"),

    PHYSICAL_INTERFACE("PhysicalInterface"),
    LOGICAL_INTERFACE("LogicalInterface"),
    OPTICAL_MODULE("OpticalModule"),
    LINK_LAYER_PROTOCOL("LinkLayerProtocol"),

    IGP("IGP"),
    BGP("BGP"),
    MPLS("MPLS"),
    SR("SR"),
    L2_PROTOCOL("L2-Protocol"),
    MULTICAST_PROTOCOL("Multicast-Protocol"),
    MANAGEMENT("Management"),
    L3("L3"),
    OAM("OAM"),
    CLOCK("Clock"),

    L3VPN("L3VPN"),
    L2VPN("L2VPN"),
    NATIVEIP("NativeIP"),
    EVPN("EVPN"),
    MULTICAST_SERVICE("Multicast-Service"),
    USER_ACCESS("UserAccess"),

    DEVICE_SECURITY("DeviceSecurity"),
    NETWORK_SECURITY("NetworkSecurity"),

    OTHER("Other");

    /**
     * The lookup is keyed by strValue with an exact, case-sensitive match, so "CPU" resolves but
     * "cpu" does not.
     */
    private static final Map<String, L2CategoryEnum> STR_VALUE_MAP;
    private static final List<L2CategoryEnum> DEVICE_L2_CATEGORY_ENUMS;
    private static final List<L2CategoryEnum> CONNECTION_L2_CATEGORY_ENUMS;
    private static final List<L2CategoryEnum> PROTOCOL_L2_CATEGORY_ENUMS;
    private static final List<L2CategoryEnum> SERVICE_L2_CATEGORY_ENUMS;
    private static final List<L2CategoryEnum> SECURITY_L2_CATEGORY_ENUMS;

    static {
        // The five lists hold 28 of the 29 constants, and each constant appears in exactly one
        // list. OTHER is in none of them, which is why it falls through to L1CategoryEnum.OTHER.
        DEVICE_L2_CATEGORY_ENUMS = Arrays.asList(ENTIRE_SYSTEM, BOARD, SUBCARD, CPU, MEMORY, POWER);
        CONNECTION_L2_CATEGORY_ENUMS = Arrays.asList(
                PHYSICAL_INTERFACE, LOGICAL_INTERFACE, OPTICAL_MODULE, LINK_LAYER_PROTOCOL);
        PROTOCOL_L2_CATEGORY_ENUMS = Arrays.asList(
                IGP, BGP, MPLS, SR, L2_PROTOCOL, MULTICAST_PROTOCOL, MANAGEMENT, L3, OAM, CLOCK);
        SERVICE_L2_CATEGORY_ENUMS = Arrays.asList(L3VPN, L2VPN, NATIVEIP, EVPN, MULTICAST_SERVICE, USER_ACCESS);
        SECURITY_L2_CATEGORY_ENUMS = Arrays.asList(DEVICE_SECURITY, NETWORK_SECURITY);

        // All strValues are distinct, so no put overwrites another and every constant, including
        // OTHER, is reachable by its string.
        STR_VALUE_MAP = Maps.newHashMap();
        for (L2CategoryEnum categoryEnum : L2CategoryEnum.values()) {
            STR_VALUE_MAP.put(categoryEnum.strValue, categoryEnum);
        }
    }

    private String strValue;

    L2CategoryEnum(String strValue) {
        this.strValue = strValue;
    }

    /**
     * Unknown text and null both fall back to OTHER, because getOrDefault finds no key. For
     * example, "L2-Protocol" gives L2_PROTOCOL, while "L2Protocol" gives OTHER.
     */
    public static L2CategoryEnum forStringValue(String inputValue) {
        return STR_VALUE_MAP.getOrDefault(inputValue, OTHER);
    }

    /**
     * The lists are checked in order, but since no constant is in two lists, the order does not
     * change the result. BGP is found in the protocol list and yields PROTOCOL; OTHER and null
     * match no list and yield L1CategoryEnum.OTHER.
     */
    public static L1CategoryEnum getL1CategoryEnum(L2CategoryEnum l2CategoryEnum) {
        if (DEVICE_L2_CATEGORY_ENUMS.contains(l2CategoryEnum)) {
            return L1CategoryEnum.DEVICE;
        }
        if (CONNECTION_L2_CATEGORY_ENUMS.contains(l2CategoryEnum)) {
            return L1CategoryEnum.CONNECTION;
        }
        if (PROTOCOL_L2_CATEGORY_ENUMS.contains(l2CategoryEnum)) {
            return L1CategoryEnum.PROTOCOL;
        }
        if (SERVICE_L2_CATEGORY_ENUMS.contains(l2CategoryEnum)) {
            return L1CategoryEnum.SERVICE;
        }
        if (SECURITY_L2_CATEGORY_ENUMS.contains(l2CategoryEnum)) {
            return L1CategoryEnum.SECURITY;
        }
        return L1CategoryEnum.OTHER;
    }

    public String getStrValue() {
        return strValue;
    }
}
