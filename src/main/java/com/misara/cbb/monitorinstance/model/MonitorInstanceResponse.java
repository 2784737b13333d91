package com.misara.cbb.monitorinstance.model;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The answer of the instance management service to a create, delete or progress request.
 */
@Data
@NoArgsConstructor
public class MonitorInstanceResponse {
    private String sessionID;

    private int errorCode;

    private boolean finished;

    private List<MonitorInstanceSession> sessionInfo;
}
