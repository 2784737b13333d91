package com.misara.cbb.monitorinstance.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The failure of one resource reported by the instance management service.
 */
@Data
@NoArgsConstructor
public class MonitorInstanceError {
    private String resID;

    private String resName;

    private String neName;

    private String neIP;

    private int errorCode;

    private String errReason;
}
