package com.misara.srv.monitorinstance.telemetry.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The answer of the system configuration service to a resource specification query: a result
 * code, a message and the specifications as JSON text.
 */
@Data
@NoArgsConstructor
public class ModelResSpecRespDTO {
    private int result;

    private String message;

    private String response;
}
