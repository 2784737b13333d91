/*
 * Holds the identity, addressing, gateway and product data of one NE as a Lombok @Data bean, so
 * getters, setters, equals, hashCode and toString are generated from the fields below.
 */
package com.huawei.cloudsop.performancemonitorservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The base data of an NE for a collection instance.
 */
@Data
@NoArgsConstructor
public class NeBaseInfo {
    private String uuid;

    private String ip;

    private String groupId;

    private VendorEnum vendor;

    private String productType;

    private String productVersion;

    private String sysname;

    private String vpnInstance;

    /**
     * Boxed, so it is null until set, which is distinct from false.
     */
    private Boolean gateWayFlag;

    private String gatewayIp;

    private List<String> gatewayIps = new ArrayList<>();

    private String phyNeId;

    private String[] localSrcIps;

    /**
     * NE vendors.
     */
    public enum VendorEnum {
        HUAWEI,
        OTHER
    }
}
