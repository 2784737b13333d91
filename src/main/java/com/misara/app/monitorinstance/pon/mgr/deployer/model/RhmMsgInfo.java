package com.misara.app.monitorinstance.pon.mgr.deployer.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A deleted-resource message kept for the automatic deletion of its monitor instances: the
 * resource (or NE) long id, its level (1 NE, 0 resource) and the instance type (0 PON, 1 4K,
 * 2 telemetry).
 */
@Data
@NoArgsConstructor
public class RhmMsgInfo {
    private long uuid;

    private Integer resLevel;

    private int instanceType;
}
