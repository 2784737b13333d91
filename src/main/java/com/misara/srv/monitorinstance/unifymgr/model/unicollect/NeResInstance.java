/*
 * Bundles an NE's model, resource list, protocol parameters and ability into one Lombok @Data
 * record.
 */
package com.misara.srv.monitorinstance.unifymgr.model.unicollect;

import com.google.common.collect.Maps;
import com.huawei.cloudsop.performancemonitorservice.model.NeAbility;

import java.util.Map;

import lombok.Data;

@Data
public class NeResInstance {
    private NeModel neModel;
    private NeResource neResource;
    private NetConfProtocolParam cliParam;
    /**
     * Initialized empty rather than null.
     */
    private Map<String, String> extendData = Maps.newHashMap();
    private NeAbility neAbility;
}
