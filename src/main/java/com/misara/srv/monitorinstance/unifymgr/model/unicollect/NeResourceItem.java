/*
 * Lombok @Data record for one resource item with UUID and name.
 */
package com.misara.srv.monitorinstance.unifymgr.model.unicollect;

import com.google.common.collect.Maps;

import java.util.Map;

import lombok.Data;

@Data
public class NeResourceItem {
    private String resUUID;
    private String resName;
    /**
     * Both maps start empty rather than null.
     */
    private Map<String, String> resKeyMap = Maps.newHashMap();
    private Map<String, String> extendData = Maps.newHashMap();
}
