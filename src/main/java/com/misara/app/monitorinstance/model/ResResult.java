package com.misara.app.monitorinstance.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The outcome of a telemetry operation on one NE: the NE, the result and its detail.
 */
@Data
@NoArgsConstructor
public class ResResult {
    private String neName;

    private String result;

    private String detail;
}
