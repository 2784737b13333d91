package com.misara.srv.monitorinstance.unifymgr.model.unicollect;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The result of a collection task operation: the task id, whether it succeeded, and the error.
 */
@Data
@NoArgsConstructor
public class TaskOperResult {
    private String taskId;

    private Boolean status = Boolean.FALSE;

    private String errorCode;

    private String errorMsg;
}
