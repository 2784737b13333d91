package com.misara.app.monitorinstance.telemetry.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The answer of the monitor instance service to a telemetry operation: level, status and message.
 */
@Data
@NoArgsConstructor
public class OperationResult {
    private String level;

    private String status;

    private String message;
}
