package com.misara.cbb.monitorinstance.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One session of an instance management request with the errors of its resources.
 */
@Data
@NoArgsConstructor
public class MonitorInstanceSession {
    private String sessionID;

    private List<MonitorInstanceError> errorDetails = new ArrayList<>();
}
