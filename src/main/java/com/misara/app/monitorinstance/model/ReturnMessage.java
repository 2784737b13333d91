package com.misara.app.monitorinstance.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The answer of a telemetry operation request: an HTTP-like status, a message and the result (the
 * task id).
 */
@Data
@NoArgsConstructor
public class ReturnMessage {
    private String status;

    private String message;

    private String result;

    public ReturnMessage(String status, String message, String result) {
        this.status = status;
        this.message = message;
        this.result = result;
    }
}
