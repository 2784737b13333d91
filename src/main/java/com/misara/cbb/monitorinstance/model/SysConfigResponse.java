package com.misara.cbb.monitorinstance.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The answer of the system configuration service: a result code (0 success), a message and the
 * payload as JSON text.
 */
@Data
@NoArgsConstructor
public class SysConfigResponse {
    private int result;

    private String message;

    private String response;
}
