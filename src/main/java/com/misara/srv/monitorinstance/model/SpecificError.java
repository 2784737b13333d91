package com.misara.srv.monitorinstance.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One failure of a command on a monitored object.
 */
@Data
@NoArgsConstructor
public class SpecificError {
    private String id;

    private String errCode;

    private String errReason;
}
