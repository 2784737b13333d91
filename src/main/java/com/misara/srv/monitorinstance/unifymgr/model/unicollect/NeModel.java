/*
 * Lombok @Data holder for an NE's identifying string attributes.
 */
package com.misara.srv.monitorinstance.unifymgr.model.unicollect;

import com.google.common.collect.Maps;

import java.util.Map;

import lombok.Data;

@Data
public class NeModel {
    private String id;
    private String groupId;
    private String ip;
    private String neVendor;
    private String neType;
    private String neVersion;
    private String neName;
    private String vpnInstance;
    /**
     * Starts empty and mutable, so entries can be put without a null check.
     */
    private Map<String, String> extendData = Maps.newHashMap();
}
