package com.misara.srv.monitorinstance.unifymgr.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The answer of one device in a telemetry task: the NE, a status (SUCCESS, FAILED, EXCEPTION) and
 * a description.
 */
@Data
@NoArgsConstructor
public class DeviceRspResult {
    private String neName;

    private String status;

    private String description;
}
