package com.misara.app.monitorinstance.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * What the operation log of a telemetry task needs once the task has finished: the task, the
 * operator's terminal and name, the log level, the operation and the resource type.
 */
@Data
@NoArgsConstructor
public class OperLogParamModel {
    private String taskId;

    private String terminal;

    private String user;

    private String logLevel;

    private String operName;

    private String resTypeId;
}
