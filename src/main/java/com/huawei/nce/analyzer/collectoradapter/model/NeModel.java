/*
 * Describes one network element: its identity, address, vendor, type, version, gateway and VPN
 * details, and extra key/value data. Lombok's @Data generates accessors, equals and hashCode over
 * every field.
 */
package com.huawei.nce.analyzer.collectoradapter.model;

import com.google.common.collect.Maps;

import lombok.Data;
import lombok.ToString;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Data
@ToString
public class NeModel {
    private String id;
    private String groupID;
    private String ip;
    private String neVendor;
    private String neType;
    private String neVersion;
    private String neName;
    /**
     * Defaults to true, so an element counts as a gateway unless a caller sets this to false.
     */
    private boolean gateWayFlag = true;
    private String phyNeId;
    private String gatewayIp;
    private String vpnInstance;
    /**
     * Both collections start empty, so readers never get null unless a setter passes null.
     */
    private List<String> localSrcIps = new ArrayList<>();
    private Map<String, String> extendData = Maps.newHashMap();
}
