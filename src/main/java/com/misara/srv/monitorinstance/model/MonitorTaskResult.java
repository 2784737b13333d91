package com.misara.srv.monitorinstance.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The result of starting a monitor task: the task id, its status and the error message.
 */
@Data
@NoArgsConstructor
public class MonitorTaskResult {
    private Long taskId;

    private ResultEnum status;

    private String errMsg;
}
